/*
 * Covers password login and its refusals, and supplies helpers that the other account tests
 * import. follow takes the next intent a screen started, checks its target class and builds that
 * screen from it. register creates an account on the fake server through ApiClient and leaves the
 * app logged out. launch starts the splash screen and follows it to the main screen. The tests
 * check the toast, the stored user and token, and which fragment the main screen shows.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.fragment.HUserCenterFragment;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** Logging in from the launcher. */
public class AccountLoginTest extends AppTestBase {

    /**
     * Each call consumes the next started intent from the shadow, so a second call for the same
     * start fails with "nothing started".
     */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** An account on the server, the app still logged out. */
    static void register(String phone, String password) {
        // The SMS code returned by the first call feeds the register call, so the two must run in
        // this order.
        String code = answer(callback -> ApiClient.getInstance().sendSmsCode(phone, callback));
        answer(callback -> ApiClient.getInstance().register(phone, password, code, callback));
    }

    static HMainActivity launch() {
        HSplash2Activity splash = Robolectric.buildActivity(HSplash2Activity.class).setup().get();
        // The splash screen must have finished before follow reads the intent it started.
        waitUntil(splash::isFinishing);
        return follow(splash, HMainActivity.class);
    }

    @Test
    public void logsInFromTheUserCentreTab() {
        register("13800070001", "secret1");
        HMainActivity main = launch();
        click(main, R.id.user_center_view);
        HLoginActivity login = follow(main, HLoginActivity.class);
        type(login, R.id.phone_edit, "13800070001");
        type(login, R.id.password_edit, "secret1");
        click(login, R.id.login);
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800070001", RealmManager.getInstance().getUser().getPhoneNum());
        assertFalse(AppPreferences.getInstance().getToken().isEmpty());
        // After login the main screen shows the user-centre fragment under the tag
        // fragment_user_center.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_user_center") instanceof HUserCenterFragment);
    }

    @Test
    public void refusedLoginShowsWhy() {
        register("13800070002", "secret1");
        HLoginActivity login = Robolectric.setupActivity(HLoginActivity.class);
        type(login, R.id.phone_edit, "13800070002");
        // With no password, the refusal toast is asserted without waiting, so it comes
        // synchronously.
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password_edit, "wrong1");
        click(login, R.id.login);
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves no stored user.
        assertNull(RealmManager.getInstance().getUser());
        click(login, R.id.wechat_login);
        // WeChat login first checks that WeChat is installed; under Robolectric it is not, so the
        // flow stops with this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
