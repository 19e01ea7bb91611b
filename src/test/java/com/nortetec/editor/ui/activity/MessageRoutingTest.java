/*
 * Checks that tapping each kind of message in the message centre starts the screen that kind leads
 * to. The test logs in, opens the message centre from the user centre and waits for nine rows. It
 * then taps rows by adapter position, and each tap returns the next intent the messages activity
 * started, or null.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The tall screen keeps all nine rows laid out, which findViewHolderForAdapterPosition needs to
 * return a holder.
 */
@Config(qualifiers = "h2000dp")
public class MessageRoutingTest extends AppTestBase {

    @Test
    public void eachKindOfMessageOpensItsScreen() {
        loginAs("13800140001");
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_center_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.message_center).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        HMessagesActivity messages = Robolectric.buildActivity(HMessagesActivity.class, open).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The first page arrives after a delay, so the looper is advanced 300 ms before the
        // adapter count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> list.getAdapter().getItemCount() == 9);

        // newest first: 909 type 6, 908 type 5, 907 type 4, 906 type 3, 905 type 2, 904 use 2,
        // 903 web page, 902 search, 901 membership
        assertEquals(HGiftRecordActivity.class.getName(), tap(messages, list, 0).getComponent().getClassName());
        // A tap on row 1 is expected to start no activity.
        assertEquals(null, tap(messages, list, 1));
        assertEquals(HInviteRecordActivity.class.getName(), tap(messages, list, 3).getComponent().getClassName());
        assertEquals(HInMoneyRecordActivity.class.getName(), tap(messages, list, 4).getComponent().getClassName());
        Intent web = tap(messages, list, 6);
        assertEquals(HWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The url extra is expected to be the test server's address followed by the file path.
        assertEquals(server().url() + "/files/custom.html", web.getStringExtra("url"));
        Intent search = tap(messages, list, 7);
        assertEquals(HSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("新年", search.getStringExtra("key"));
        assertEquals(HBuyVipActivity.class.getName(), tap(messages, list, 8).getComponent().getClassName());

        // Row 5 is tapped last because it finishes the messages screen and switches the main
        // activity to home.
        assertEquals(null, tap(messages, list, 5));
        assertTrue(messages.isFinishing());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("fragment_home");
        assertFalse(home.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_user_center").isHidden());
    }

    /**
     * Each call takes one intent off the messages shadow's queue, so the result of a tap that
     * starts nothing is null.
     */
    private static Intent tap(HMessagesActivity messages, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(messages).getNextStartedActivity();
    }
}
