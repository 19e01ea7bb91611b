/*
 * Opens the pushed-use screen for use id 2 and checks that its title is 促销活动 and that it lists 3
 * templates. It also closes that screen while its list is still loading. The first test opens the
 * main screen and waits for the use categories to be stored before the pushed screen is built.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class BrowseUseTest extends AppTestBase {

    @Test
    public void pushedUseListsThatUsesTemplatesUnderItsName() {
        Robolectric.buildActivity(HMainActivity.class).setup();
        // The main screen loads the use categories, and the pushed screen is opened only after
        // they are stored.
        waitUntil(() -> RealmManager.getInstance().getUseCategories() != null);

        Intent push = new Intent(RuntimeEnvironment.getApplication(), HPushUseActivity.class).putExtra("id", 2L);
        HPushUseActivity use = Robolectric.buildActivity(HPushUseActivity.class, push).setup().get();
        assertEquals("促销活动", ((TextView) use.findViewById(R.id.title)).getText().toString());
        RecyclerView list = use.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    /** The screen closed while its list is on its way. */
    @Test
    public void pushedUseClosedWhileItsListLoads() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), HPushUseActivity.class).putExtra("id", 2L);
        ActivityController<HPushUseActivity> use = Robolectric.buildActivity(HPushUseActivity.class, push).setup();
        // 200 ms of looper time lets the screen's posted work run before it is closed with the
        // list still on its way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        closeBeforeAnswer(use);
    }
}
