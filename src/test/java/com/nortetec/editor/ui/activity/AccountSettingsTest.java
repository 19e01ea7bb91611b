/*
 * Covers the settings screen and account management: showing and clearing the cache size, the
 * version text, changing the login password, sending feedback and logging out. Each test logs in
 * first, moves between screens with follow and checks the UI, the stored user and token, or the
 * fake server's user state.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.editor.util.CacheSizeUtils;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

/** Settings and account management. */
public class AccountSettingsTest extends AppTestBase {

    @Test
    public void showsVersionAndClearsTheCache() throws Exception {
        loginAs("13800070031");
        Context app = RuntimeEnvironment.getApplication();
        // Puts a 30000-byte file in the app's image directory so the cache has a known non-zero
        // size.
        try (FileOutputStream out = new FileOutputStream(AppConstants.getBasePath(app) + AppConstants.IMAGE_DIR + "crop.jpg")) {
            out.write(new byte[30000]);
        }
        // A first settings screen, created, started and resumed, goes through closeBeforeAnswer
        // before a second one is opened for the checks.
        closeBeforeAnswer(Robolectric.buildActivity(HSettingsActivity.class).create().start().resume());
        HSettingsActivity settings = Robolectric.setupActivity(HSettingsActivity.class);
        TextView size = (TextView) settings.findViewById(R.id.cache_size);
        // The size appears asynchronously. 30000 bytes rounds to 0.03M whether divided by 1000000
        // or by 1048576, which gives 0.0286.
        waitUntil(() -> "0.03M".contentEquals(size.getText()));
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.version_code)).getText().toString());
        click(settings, R.id.cache_view);
        waitUntil(() -> "0.00M".contentEquals(size.getText()));
        assertTrue(settings.findViewById(R.id.success_view).isShown());
        // The utility reads 0.00M too, so the file is gone from disk and not only from the label.
        assertEquals("0.00M", CacheSizeUtils.getCacheSize(app));
    }

    @Test
    public void changesTheLoginPassword() {
        String phone = "13800070032";
        loginAs(phone);
        HSettingsActivity settings = Robolectric.setupActivity(HSettingsActivity.class);
        click(settings, R.id.account_view);
        HAccountManagerActivity account = follow(settings, HAccountManagerActivity.class);
        click(account, R.id.password_view);
        HSetLoginPasswordActivity password = follow(account, HSetLoginPasswordActivity.class);
        type(password, R.id.old_password_edit, "wrong1");
        type(password, R.id.password_edit, "newer33");
        type(password, R.id.password_again_edit, "newer33");
        // A wrong old password is refused by the server with a toast, and the screen stays open.
        click(password, R.id.ok);
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.old_password_edit, "secret1");
        click(password, R.id.ok);
        // One second of looper time lets the request settle before the success view is awaited.
        // The 5 seconds after it let the screen close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> password.findViewById(R.id.success_view).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(password.isFinishing());

        // A direct API login with the new password checks that the change reached the server.
        answer(callback -> ApiClient.getInstance().login(phone, "newer33", callback));
    }

    @Test
    public void sendsFeedback() {
        String phone = "13800070033";
        loginAs(phone);
        HSettingsActivity settings = Robolectric.setupActivity(HSettingsActivity.class);
        click(settings, R.id.feedback_view);
        HFeedbackActivity feedback = follow(settings, HFeedbackActivity.class);
        // Empty feedback is refused with a toast asserted without waiting.
        click(feedback, R.id.ok);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.content_edit, "模板再多一些");
        type(feedback, R.id.phone_edit, phone);
        click(feedback, R.id.ok);
        waitUntil(feedback::isFinishing);
        String state = server().userState(phone);
        // The feedback text lands in the server's record for the user.
        assertTrue(state, state.contains("模板再多一些"));
    }

    @Test
    public void logsOutBackToTheLauncher() {
        loginAs("13800070034");
        HSettingsActivity settings = Robolectric.setupActivity(HSettingsActivity.class);
        click(settings, R.id.account_view);
        HAccountManagerActivity account = follow(settings, HAccountManagerActivity.class);
        click(account, R.id.logout);
        // Logout finishes both the account screen and the settings screen beneath it.
        assertTrue(account.isFinishing() && settings.isFinishing());
        assertNull(RealmManager.getInstance().getUser());
        // The token is cleared to the empty string, not to null.
        assertEquals("", AppPreferences.getInstance().getToken());
        // Logout starts the splash screen; follow asserts that the next intent targets it.
        follow(account, HSplash2Activity.class);
    }
}
