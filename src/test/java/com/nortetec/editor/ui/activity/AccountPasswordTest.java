/*
 * Resets a forgotten password through the forgot-password and new-password screens, then logs in
 * with the new password on the login screen that stayed open. codeSent opens the forgot screen
 * from a login screen, asks for a code and returns once the get-code button is disabled. The
 * second test destroys the new-password screen right after submitting. It then checks that the
 * reset still reaches the server and that no extra toast is shown.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.follow;
import static com.nortetec.editor.ui.activity.AccountLoginTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A forgotten password reset from the login screen. */
public class AccountPasswordTest extends AppTestBase {

    /** Opens the forgotten-password screen from the login screen and has a code sent to the phone. */
    private static HForgetPasswordActivity codeSent(HLoginActivity login, String phone) {
        click(login, R.id.forget_password);
        HForgetPasswordActivity forget = follow(login, HForgetPasswordActivity.class);
        type(forget, R.id.phone_edit, phone);
        click(forget, R.id.get_code);
        // Returns only after the get-code button has turned disabled, so callers can read the code
        // from the fake server.
        waitUntil(() -> !forget.findViewById(R.id.get_code).isEnabled());
        return forget;
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        String phone = "13800070021";
        register(phone, "secret1");
        HLoginActivity login = Robolectric.setupActivity(HLoginActivity.class);
        HForgetPasswordActivity forget = codeSent(login, phone);
        // A wrong code is refused with a toast asserted without waiting, and the flow stays on the
        // forgot screen.
        type(forget, R.id.code_edit, "000000");
        click(forget, R.id.ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The right code is read from the fake server.
        type(forget, R.id.code_edit, server().smsCode(phone));
        click(forget, R.id.ok);

        HSetPassword2Activity reset = follow(forget, HSetPassword2Activity.class);
        type(reset, R.id.password_edit, "fresh22");
        type(reset, R.id.password_again_edit, "fresh22");
        click(reset, R.id.ok);
        // The success view appears first, and the screens close only after more looper time, hence
        // the 5 seconds below.
        waitUntil(() -> reset.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(reset.isFinishing());
        // Both reset screens finish, while the login screen stays open to take the new password.
        assertTrue(forget.isFinishing());
        assertFalse(login.isFinishing());

        type(login, R.id.phone_edit, phone);
        type(login, R.id.password_edit, "fresh22");
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals(phone, RealmManager.getInstance().getUser().getPhoneNum());
    }

    /** The user leaves the new-password screen before the reset answers; the reset still lands. */
    @Test
    public void leavesBeforeTheResetAnswers() {
        String phone = "13800070022";
        register(phone, "secret1");
        HLoginActivity login = Robolectric.setupActivity(HLoginActivity.class);
        HForgetPasswordActivity forget = codeSent(login, phone);
        type(forget, R.id.code_edit, server().smsCode(phone));
        click(forget, R.id.ok);

        // Built by hand from the started intent rather than with follow, so the test holds the
        // controller and can destroy the screen.
        ActivityController<HSetPassword2Activity> screen =
                Robolectric.buildActivity(HSetPassword2Activity.class, shadowOf(forget).getNextStartedActivity()).setup();
        type(screen.get(), R.id.password_edit, "fresh23");
        type(screen.get(), R.id.password_again_edit, "fresh23");
        screen.get().findViewById(R.id.ok).performClick();
        // The screen is paused, stopped and destroyed straight after the click, before the reset
        // request has answered.
        screen.pause().stop().destroy();
        // Waits until the fake server holds no code for the phone, which is taken as the sign that
        // the reset was handled.
        waitUntil(() -> server().smsCode(phone) == null);

        type(login, R.id.phone_edit, phone);
        type(login, R.id.password_edit, "fresh23");
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Only the login toast was shown, so the destroyed screen raised no toast when its answer
        // came back.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
