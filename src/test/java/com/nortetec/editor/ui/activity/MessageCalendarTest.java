/*
 * Drives the calendar screen through Robolectric. A logged-in user opens it from the user centre,
 * and the test waits for eight day entries and for the loading overlay to go. It then moves a
 * month forward and back, opens one day's entry and returns home. A second test checks that the
 * overlay also goes when loading fails. The helpers find the 1st in a Monday-first grid, count
 * visible message markers and advance the main looper 50 ms on each poll.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

/**
 * The 2000dp screen height lets the grid lay out a month's day cells as children, which the
 * index-based getChildAt lookups below depend on.
 */
@Config(qualifiers = "h2000dp")
public class MessageCalendarTest extends AppTestBase {

    @Test
    public void calendarShowsTheMonthsEntriesAndMovesToTheNextMonth() {
        loginAs("13800140002");
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_center_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.calendar_view).performClick();
        // The click only queues the intent on the shadow, so the calendar activity is built here
        // from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        HCalendarActivity calendar = Robolectric.buildActivity(HCalendarActivity.class, open).setup().get();
        RecyclerView grid = calendar.findViewById(R.id.recycler_view);
        // The logged-in account is expected to have entries on eight days of the current month.
        waitUntil(() -> entries(grid) == 8);
        // The overlay is the parent of the luobo view, and its visibility is what the waits check.
        View overlay = (View) calendar.findViewById(R.id.luobo).getParent();
        waitUntil(() -> gone(overlay));

        calendar.findViewById(R.id.right_arrow).performClick();
        // The test waits on the overlay rather than on entries because the next month is expected
        // to have none, so a zero-entries condition could pass before loading ends.
        waitUntil(() -> gone(overlay));
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // MONTH is 0-based and the label is 1-based, so for June MONTH is 5 and the label must
        // read 6.
        assertEquals(String.valueOf(next.get(Calendar.MONTH) + 1), ((TextView) calendar.findViewById(R.id.month)).getText().toString());
        TextView day1 = grid.getChildAt(day1Index(next)).findViewById(R.id.day);
        assertEquals("1", day1.getText().toString());
        assertEquals(0, entries(grid));

        calendar.findViewById(R.id.left_arrow).performClick();
        waitUntil(() -> entries(grid) == 8);
        // The child four cells after the 1st is the 5th of the current month, the day whose title
        // is checked next.
        grid.getChildAt(day1Index(Calendar.getInstance()) + 4).performClick();
        assertEquals("店庆准备", ((TextView) calendar.findViewById(R.id.title)).getText().toString());
        calendar.findViewById(R.id.go_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going home finishes the calendar, and the main activity's home fragment must be shown
        // again.
        assertTrue(calendar.isFinishing());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("fragment_home").isHidden());
    }

    @Test
    public void failedLoadDropsTheOverlay() {
        loginAs("13800140003");
        // Expired sessions make the load fail, and the overlay must still be hidden afterwards.
        server().expireSessions("13800140003");
        HCalendarActivity calendar = Robolectric.buildActivity(HCalendarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = (View) calendar.findViewById(R.id.luobo).getParent();
        waitUntil(() -> gone(overlay));
    }

    /**
     * Maps DAY_OF_WEEK (Sunday 1 to Saturday 7) to a Monday-first column: Monday gives (2+5)%7 = 0
     * and Sunday gives (1+5)%7 = 6. It also sets the caller's Calendar to the 1st.
     */
    private static int day1Index(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        // weeks start on Monday
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private static boolean gone(View overlay) {
        // Each call advances the looper 50 ms, so a waitUntil on this condition also moves delayed
        // work forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return overlay.getVisibility() == View.GONE;
    }

    /**
     * Counts only the children laid out now whose message marker is visible.
     */
    private static int entries(RecyclerView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.message).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }
}
