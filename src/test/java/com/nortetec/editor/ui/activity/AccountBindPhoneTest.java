/*
 * Drives the bind-phone screen after a WeChat login. A number that is already registered is
 * refused with a toast. A second number is then refused because the code on screen was sent to the
 * first one. After the screen is recreated and a fresh code is sent to the second number, the bind
 * succeeds. The screen stays open after each refusal and closes only on success, after which the
 * local user and the server record are checked.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Binding a phone after a WeChat login that brought none; the code binds only the number it went to. */
public class AccountBindPhoneTest extends AppTestBase {

    @Test
    public void bindsAPhone() {
        // The number gets an account first, so binding it to the WeChat login must be refused.
        register("13800070051", "secret1");
        wechatLoginAs("openid7", "微信七");

        Intent start = new Intent(RuntimeEnvironment.getApplication(), HBindPhoneActivity.class).putExtra("login_from", 2);
        ActivityController<HBindPhoneActivity> screen = Robolectric.buildActivity(HBindPhoneActivity.class, start).setup();
        HBindPhoneActivity bind = screen.get();
        type(bind, R.id.phone_edit, "13800070051");
        click(bind, R.id.get_code);
        waitUntil(() -> !bind.findViewById(R.id.get_code).isEnabled());
        type(bind, R.id.code_edit, server().smsCode("13800070051"));
        click(bind, R.id.ok);
        waitUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        // The code still in the field was sent to the first number, so submitting it for this
        // number must fail with no new code requested.
        String phone = "13800070052";
        type(bind, R.id.phone_edit, phone);
        click(bind, R.id.ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        screen.recreate();
        HBindPhoneActivity again = screen.get();
        // Advances the main looper clock by 61 seconds before the recreated screen asks for a new
        // code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        type(again, R.id.phone_edit, phone);
        click(again, R.id.get_code);
        waitUntil(() -> !again.findViewById(R.id.get_code).isEnabled());
        type(again, R.id.code_edit, server().smsCode(phone));
        click(again, R.id.ok);
        waitUntil(again::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, RealmManager.getInstance().getUser().getPhoneNum());
        // The server record for the bound number carries the WeChat nickname, so the number went
        // to the account made by the WeChat login.
        assertTrue(server().userState(phone).contains("微信七"));
    }
}
