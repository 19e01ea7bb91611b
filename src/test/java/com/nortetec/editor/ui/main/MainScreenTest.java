/*
 * Drives the main screen through Robolectric: each test reaches HMainActivity with startApp
 * (launcher, then the main screen once its feed has rows), sometimes after loginAs, then taps
 * views and checks the next started activity, the latest toast, or what the test server recorded.
 * The helpers share one pattern: click performs the tap and runs the posted work, and loginFrom
 * consumes the resulting intent. Each logged-in test uses its own user id, and server().userState
 * and expireSessions are keyed by that id.
 */
package com.nortetec.editor.ui.main;

import static com.nortetec.editor.ui.main.StartAppTest.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.activity.HLoginActivity;
import com.nortetec.editor.ui.activity.HSelectIndustry2Activity;
import com.nortetec.editor.ui.activity.HWebViewActivity;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The main screen's jobs, each started from the launcher.
 */
public class MainScreenTest extends AppTestBase {

    /**
     * Asserting performClick's result fails the test when the view has no click listener. Idling
     * the main looper for 500 ms lets delayed work posted by the tap run before the caller checks
     * anything.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Throws NullPointerException when no fragment with this tag has been added, so call it only
     * after its tab was tapped.
     */
    private static View tab(HMainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * getNextStartedActivity removes the intent from Robolectric's queue, so each call checks a
     * different start. The result is the "login_from" extra, or 0 when the extra is absent.
     */
    private static int loginFrom(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HLoginActivity.class.getName(), next.getComponent().getClassName());
        return next.getIntExtra("login_from", 0);
    }

    /**
     * The origin codes differ per entry point: 1 for the create tab, 2 for the user centre, 3 for
     * a feed template (checked in the next test).
     */
    @Test
    public void loggedOutTabsAskForLoginAndBackTwiceExits() {
        HMainActivity main = startApp();
        // Even without a login, the launcher path leaves an image upload token stored.
        assertNotNull(AppPreferences.getInstance().getQiNiuImageToken());
        click(main.findViewById(R.id.create_view));
        assertEquals(1, loginFrom(main));
        click(main.findViewById(R.id.user_center_view));
        assertEquals(2, loginFrom(main));

        // The first back press only shows the toast and keeps the activity. The second one
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // The same home ad shows once.
        HMainActivity again = startApp();
        assertEquals(View.GONE, again.findViewById(R.id.home_ad_view).getVisibility());
    }

    @Test
    public void loggedOutBrowsesAndTemplateTapOpensLogin() {
        HMainActivity main = startApp();
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.use)).getAdapter().getItemCount());
        assertEquals(1 + 4, ((RecyclerView) main.findViewById(R.id.industry)).getAdapter().getItemCount());
        // The message badge stays hidden while logged out; the logged-in test below waits for it
        // to show.
        assertEquals(View.GONE, main.findViewById(R.id.new_message).getVisibility());

        // A pull up at the feed's end loads the next page.
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // The feed is scrolled far past its end so canScrollVertically(1) is false, which the
        // load-more check requires.
        feed.scrollBy(0, 10000);
        View frame = main.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // Down at y=400 and a move to y=50 give dy = -350, past the touch slop, so a pull-up
        // starts. The offset is dy/2 = -175, and on release 175 must reach the footer height (60dp
        // without a footer) for onLoadMoreBegin.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 50, 0));
        // The load answers asynchronously, so the test polls until the second page is appended and
        // the feed holds 8 items.
        waitUntil(() -> feed.getAdapter().getItemCount() == 8);

        click(feed.getChildAt(0));
        assertEquals(3, loginFrom(main));
    }

    @Test
    public void loggedInTemplateTapOpensEditorAndHeartFavourites() {
        loginAs("13800060601");
        HMainActivity main = startApp();
        waitUntil(() -> main.findViewById(R.id.new_message).getVisibility() == View.VISIBLE);
        RecyclerView feed = main.findViewById(R.id.recycler_view);

        click(feed.getChildAt(0));
        // The editor is opened with from_tag 1 and the tapped template parcelled in, here template
        // 1.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(HEditorPicCardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("from_tag", 0));
        assertEquals(1, ((HTemplate) editor.getParcelableExtra("template_tag")).TemplateId);

        // The count is every user's, so other tests may have moved it: the heart is this user's.
        String count = favCount(feed);
        click(feed.getChildAt(0).findViewById(R.id.fav_view));
        // The favourite request answers asynchronously; the heart's drawable resource id changes
        // only after the answer arrives.
        waitUntil(() -> heart(feed) == R.drawable.ic_h_fav);
        assertTrue(server().userState("13800060601").contains("\"favourites\":[1]"));
        // Example: a count of "7" must now read "8".
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), favCount(feed));

        // A second tap removes the favourite: the server's list becomes empty and the count
        // returns to the string read first.
        click(feed.getChildAt(0).findViewById(R.id.fav_view));
        waitUntil(() -> heart(feed) == R.drawable.ic_h_not_fav);
        assertTrue(server().userState("13800060601").contains("\"favourites\":[]"));
        assertEquals(count, favCount(feed));
    }

    /**
     * Reads row 0 of the feed, which is assumed to still show the same template after rebinding.
     */
    private static String favCount(RecyclerView feed) {
        return ((TextView) feed.getChildAt(0).findViewById(R.id.count)).getText().toString();
    }

    private static int heart(RecyclerView feed) {
        ImageView heart = feed.getChildAt(0).findViewById(R.id.fav_image);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void closingTheIndustryEditorKeepsTheUserLoggedIn() {
        loginAs("13800060602");
        HMainActivity main = startApp();
        // The industry picker is built on its own, beside the main screen, and closing it must not
        // log the user out.
        Activity industry = Robolectric.buildActivity(HSelectIndustry2Activity.class).setup().get();
        click(industry.findViewById(R.id.close));
        click(main.findViewById(R.id.create_view));
        // No login screen is started; the create tab shows its auto-create fragment instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("fragment_auto_create"));
    }

    @Test
    public void expiredSessionRestartsAtLauncherWithNotice() {
        loginAs("13800060603");
        HMainActivity main = startApp();
        server().expireSessions("13800060603");
        RecyclerView feed = main.findViewById(R.id.recycler_view);
        // After the server expires the sessions, the favourite tap is the next request that needs
        // the session.
        click(feed.getChildAt(0).findViewById(R.id.fav_view));

        // The restart is recorded on the application's shadow, not the activity's, so the test
        // polls there.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HSplash2Activity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The expiry toast appears only once the launcher is built from the restart intent. The
        // stored token is then the empty string.
        Robolectric.buildActivity(HSplash2Activity.class, restart).setup();
        assertEquals("登录帐号已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppPreferences.getInstance().getToken());
    }

    @Test
    public void servicesTabListsServicesAndOverlayOpensWebPage() {
        HMainActivity main = startApp();
        click(main.findViewById(R.id.service_view));
        View services = tab(main, "fragment_spec_service");
        RecyclerView grid = services.findViewById(R.id.recycler_view);
        waitUntil(() -> grid.getChildCount() == 1);
        assertEquals("海报定制", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());

        click(services.findViewById(R.id.wechat_contact));
        assertEquals("haibao_service", ((TextView) services.findViewById(R.id.message_view)
                .findViewById(R.id.content)).getText().toString());
        click(services.findViewById(R.id.phone_contact));
        // The phone contact starts ACTION_CALL with a tel: URI.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());

        click(grid.getChildAt(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.service_dialog).getVisibility());
        click(main.findViewById(R.id.service_action));
        Intent web = shadowOf(main).getNextStartedActivity();
        // A started intent is only recorded, so the web screen is built from it to check its title
        // and the URL it loaded under the test server.
        HWebViewActivity page = Robolectric.buildActivity(HWebViewActivity.class, web).setup().get();
        assertEquals("海报定制服务", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(server().url() + "/files/custom.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A second tab tapped before the services tab has been shown. */
    @Test
    public void servicesTabLeftBeforeItShows() {
        HMainActivity main = startApp();
        // Without idling, the tab's fragment transaction is still queued when the home tab is
        // tapped.
        main.findViewById(R.id.service_view).performClick();
        // Lets clicks through again (ButterKnife) while the tab's transaction still waits.
        shadowOf(Looper.getMainLooper()).runOneTask();
        click(main.findViewById(R.id.home_view));
        // The home fragment must end up shown even though the services transaction ran late.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("fragment_home").isHidden());
    }

    /** The main screen closed while the home feed is on its way. */
    @Test
    public void mainScreenClosedWhileTheFeedLoads() {
        ActivityController<HMainActivity> main = Robolectric.buildActivity(HMainActivity.class).setup();
        // The feed request starts 200 ms after the screen opens, so after this idle the request is
        // out and its answer is still pending at close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        closeBeforeAnswer(main);
    }

    @Test
    public void userCentreSharesTheAppThroughTheShareStandIn() {
        loginAs("13800060604");
        HMainActivity main = startApp();
        click(main.findViewById(R.id.user_center_view));
        click(tab(main, "fragment_user_center").findViewById(R.id.share_app));
        View share = main.findViewById(R.id.share_view);
        assertEquals(View.VISIBLE, share.getVisibility());
        RecyclerView targets = share.findViewById(R.id.recycler_view);
        assertEquals("微信", ((TextView) targets.getChildAt(0).findViewById(R.id.text)).getText().toString());
        // ShareAction.share calls the listener's onError because no platform app is installed, and
        // the app answers with a failure toast.
        click(targets.getChildAt(0));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
