/*
 * Covers turning gift tickets into a withdrawal: the path from the user centre, SMS verification,
 * setting a trade password and entering it. Further tests cover a code sent to another number, a
 * missing WeChat binding and a list closed early. withdrawScreen selects every ticket on the list
 * and opens the withdraw screen. withdraw types the password and fires the IME done action, the
 * route by which the screen takes it.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MoneyWithdrawTest extends MoneyTestSupport {

    /**
     * tickets is the row count the list must show before all rows are selected; the withdraw
     * amount is their sum.
     */
    private static HOutMoneyActivity withdrawScreen(HMainActivity main, int tickets) {
        click(main, R.id.gift_view);
        HMyGiftActivity gift = next(main);
        click(gift, R.id.gift_ticket_view);
        HMyGiftRecordActivity list = next(gift);
        assertEquals(tickets, rows(list));
        click(list, R.id.all_select);
        click(list, R.id.duihuan);
        return next(list);
    }

    private static void withdraw(HOutMoneyActivity out, String password) {
        EditText edit = out.findViewById(R.id.password_edit);
        edit.setText(password);
        // Submits through the editor action, since the screen takes the password on DONE.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** A user with a WeChat binding sets a trade password by SMS code and withdraws the tickets. */
    @Test
    public void setPasswordAndWithdraw() throws Exception {
        String phone = "13800130001";
        register(phone);
        server().bindWechat(phone, "wx-13001", "微信用户", "");
        server().giveGiftTicket(phone, 10);
        server().giveGiftTicket(phone, 5.5);
        // The binding and the tickets are set on the server before login, so the login answer
        // already carries them.
        login(phone);
        HMainActivity main = userCentre();
        HOutMoneyActivity out = withdrawScreen(main, 2);
        // Tickets of 10 and 5.5 sum to 15.50, shown with two decimals.
        assertEquals("15.50", text(out, R.id.money));
        click(out, R.id.out_money);
        HOutMoneyPhoneActivity sms = next(out);
        click(sms, R.id.get_code);
        // The code button turns disabled once the send starts; only then is the SMS code read from
        // the server.
        waitUntil(() -> !sms.findViewById(R.id.get_code).isEnabled());
        type(sms, R.id.code_edit, server().smsCode(phone));
        click(sms, R.id.ok);
        HSetOutMoneyPasswordActivity set = next(sms);
        type(set, R.id.password_edit, "abc123");
        type(set, R.id.password_again_edit, "abc123");
        click(set, R.id.ok);
        waitUntil(() -> set.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);
        // Four seconds of looper time let the delayed work after success run, and that work must
        // finish the SMS screen.
        idle(4000);
        assertTrue(sms.isFinishing());

        click(out, R.id.out_money);
        // A wrong password must first produce the error toast before the right one is tried.
        withdraw(out, "abc999");
        waitUntil(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        withdraw(out, "abc123");
        waitUntil(() -> out.findViewById(R.id.success_view).getVisibility() == View.VISIBLE);
        String state = server().userState(phone);
        assertEquals(1, count(state, "\"Amount\":15.5,"));
        // Both tickets are expected with the withdrawn state and a trade id starting with W.
        assertEquals(2, count(state, "\"State\":1,\"PayType\":0,\"TradeId\":\"W"));

        click(out, R.id.record);
        assertEquals(1, rows(next(out)));

        server().giveGiftTicket(phone, 3);
        // Only the new ticket of 3 is listed, so tickets already withdrawn are not offered again.
        assertEquals("3.00", text(withdrawScreen(main, 1), R.id.money));
    }

    /** A user without a phone confirms only the number the code went to; a recreated screen stops the countdown. */
    @Test
    public void codeConfirmsOnlyItsNumber() {
        wechatLoginAs("openid-13003", "微信一三");
        // Kept as a controller so the same screen can be recreated below.
        ActivityController<HOutMoneyPhoneActivity> screen = Robolectric.buildActivity(HOutMoneyPhoneActivity.class).setup();
        HOutMoneyPhoneActivity sms = screen.get();
        type(sms, R.id.phone_edit, "13800130003");
        click(sms, R.id.get_code);
        waitUntil(() -> !sms.findViewById(R.id.get_code).isEnabled());
        // The number changes after the code was sent, so the code for the first number must be
        // refused for the second.
        type(sms, R.id.phone_edit, "13800130004");
        type(sms, R.id.code_edit, server().smsCode("13800130003"));
        click(sms, R.id.ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());

        // After recreation and 2 s of looper time the button must be enabled, so no countdown
        // carries over to the new screen.
        screen.recreate();
        idle(2000);
        assertTrue(screen.get().findViewById(R.id.get_code).isEnabled());
    }

    /** Without a WeChat binding the withdrawal stops at the notice (WeChat is absent here). */
    @Test
    public void withdrawalNeedsWechat() {
        String phone = "13800130002";
        loginAs(phone);
        server().giveGiftTicket(phone, 8);
        HMainActivity main = userCentre();
        HOutMoneyActivity out = withdrawScreen(main, 1);
        click(out, R.id.out_money);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not installed"));
        assertNull(shadowOf(out).getNextStartedActivity());
        // No Amount field in the state means no withdrawal was recorded.
        assertEquals(0, count(server().userState(phone), "\"Amount\""));
    }

    /** The gift tickets list closed before its first load starts, and again while it loads. */
    @Test
    public void giftTicketsClosedEarly() {
        loginAs("13800130005");
        // Destroyed before any delayed load runs; the 300 ms idle lets a load posted during setup
        // fire after destruction.
        Robolectric.buildActivity(HMyGiftRecordActivity.class).setup().pause().stop().destroy();
        idle(300);
        closeWhileLoading(HMyGiftRecordActivity.class);
    }
}
