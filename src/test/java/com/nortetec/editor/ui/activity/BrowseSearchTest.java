/*
 * Opens search from the home screen's search box and checks the result list. It shows 12 templates
 * on open, 2 for the query 新品, and the no-data view with an empty list for a query that matches
 * nothing. Each step advances the main looper by 300 ms before waiting on the list.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class BrowseSearchTest extends AppTestBase {

    @Test
    public void homeSearchBoxFindsTemplatesByNameAndShowsNoDataForNone() {
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        // Idles the main looper so the main screen's posted setup runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.search_view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HSearchActivity.class.getName(), intent.getComponent().getClassName());

        HSearchActivity search = Robolectric.buildActivity(HSearchActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        View noData = search.findViewById(R.id.no_data_view);
        EditText edit = search.findViewById(R.id.search_edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        edit.setText("新品");
        // The query is submitted through the IME search action, as the keyboard's search key would
        // do.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // When there are results, the no-data view stays gone.
        assertEquals(View.GONE, noData.getVisibility());

        edit.setText("没有这个模板");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
