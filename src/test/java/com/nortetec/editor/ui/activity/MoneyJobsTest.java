/*
 * Runs the membership, invoice and invite flows end to end against the test server. Each test logs
 * in, starts the app at the user centre, and walks screens by clicking and building the next
 * started activity. It then reads the account's server state as text and counts exact substrings
 * in it. payScreen opens the products list, picks the second of three rows, types an invite code
 * and reaches the pay screen, switching to Alipay when asked. One test swaps the static Alipay
 * answer and restores it in finally.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyJobsTest extends MoneyTestSupport {

    /** User centre -> products -> pay screen (the quarter product), with the pay way picked. */
    private static HBuyVip3Activity payScreen(HMainActivity main, boolean alipay, String inviteCode) {
        click(main, R.id.money_view);
        HBuyVipActivity vips = next(main);
        // Row 1 is the quarterly product, which the first test finds as ProductId 802 at 68.0.
        assertEquals(3, rows(vips));
        clickRow(vips, 1);
        type(vips, R.id.code_edit, inviteCode);
        click(vips, R.id.ok);
        HBuyVip3Activity pay = next(vips);
        // Without this branch the pay screen keeps the pay way it opened with.
        if (alipay) {
            click(pay, R.id.pay_view);
            click(pay, R.id.alipay_view);
            click(pay, R.id.pay_way_ok);
        }
        return pay;
    }

    /** Each pay way makes an order (with an invite code) on the server; neither stand-in pays. */
    @Test
    public void membershipUnpaid() throws Exception {
        String phone = "13800120001";
        // The second account is registered only so that its server state yields a real invite
        // code.
        register("13800120009");
        Matcher code = Pattern.compile("\"InviteCode\":\"(\\w+)").matcher(server().userState("13800120009"));
        // If nothing matches, group(1) below throws IllegalStateException.
        code.find();
        loginAs(phone);
        HMainActivity main = userCentre();
        // Two orders: the first carries the invitee's code and the second none, so state holds two
        // unpaid quarter orders but that code only once.
        payAndWait(payScreen(main, false, code.group(1)));
        payAndWait(payScreen(main, true, ""));
        String state = server().userState(phone);
        assertEquals(2, count(state, "\"ProductId\":802,\"ProductTitle\":\"季度会员\",\"TotalPrice\":68.0,\"State\":0"));
        assertEquals(1, count(state, "\"InviteCode\":\"" + code.group(1) + "\""));
        assertTrue(state.contains("\"IsVip\":0"));
        // The VIP flag stays hidden because neither order was paid.
        assertEquals(View.GONE, main.findViewById(R.id.vip_flag).getVisibility());
    }

    /** Paid: Alipay answers paid (and the payment notice reaches the server); the user is refreshed. */
    @Test
    public void membershipPaidByAlipay() {
        // The hook is saved so finally can restore it for the tests that expect an unpaid answer.
        PayTask.Answer unpaid = PayTask.answer;
        PayTask.answer = orderInfo -> {
            // The order info is URL-decoded before out_trade_no is matched. The server order is
            // then marked paid before the app receives the paid answer.
            Matcher m = Pattern.compile("out_trade_no\":\"(\\d+)").matcher(URLDecoder.decode(orderInfo));
            assertTrue(m.find());
            server().payVipOrder(Long.parseLong(m.group(1)));
            return Collections.singletonMap("resultStatus", "9000");
        };
        try {
            loginAs("13800120002");
            HMainActivity main = userCentre();
            HBuyVip3Activity pay = payScreen(main, true, "");
            click(pay, R.id.pay);
            View dialog = pay.findViewById(R.id.message_dialog);
            waitUntil(() -> dialog.getVisibility() == View.VISIBLE);
            assertEquals("您已支付成功 恭喜您成为季度会员", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
            // Four seconds of looper time let the delayed work after the dialog run; only then
            // must the screen finish and the user refresh.
            idle(4000);
            waitUntil(() -> RealmManager.getInstance().getUser().getValidDays() > 0);
            assertTrue(pay.isFinishing());
            assertEquals(View.VISIBLE, main.findViewById(R.id.vip_flag).getVisibility());
        } finally {
            PayTask.answer = unpaid;
        }
    }

    /** The paid orders list; the selected one is invoiced; a bad email is refused first. */
    @Test
    public void invoiceForSelectedOrder() {
        String phone = "13800120003";
        loginAs(phone);
        HMainActivity main = userCentre();
        // Both orders are made through the app's API client and paid directly on the server, so no
        // pay screen is involved.
        long first = vipOrder(801), second = vipOrder(803);
        server().payVipOrder(first);
        server().payVipOrder(second);
        click(main, R.id.message_center);
        Activity messages = next(main);
        // Called only to wait for the message list to load; its count is not checked.
        rows(messages);
        clickRow(messages, 0);
        HInMoneyRecordActivity records = next(messages);
        assertEquals(2, rows(records));
        // The state checks show that row 1 is the first order (product 801), so the list puts the
        // newest order first.
        clickRow(records, 1);
        click(records, R.id.fapiao);
        HInvoiceActivity invoice = next(records);
        type(invoice, R.id.company_name_edit, "海报科技");
        type(invoice, R.id.number_edit, "91330000");
        type(invoice, R.id.name_edit, "张三");
        type(invoice, R.id.phone_edit, "13800120003");
        // This email has no top-level domain, so a toast refuses it before the confirmation view
        // appears.
        type(invoice, R.id.email_edit, "zhang@example");
        click(invoice, R.id.apply);
        assertEquals("请输入正确的收票人邮箱", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, invoice.findViewById(R.id.ok_view).getVisibility());
        type(invoice, R.id.email_edit, "zhang@example.com");
        click(invoice, R.id.apply);
        // ok belongs to the confirmation view that a valid apply brings up.
        click(invoice, R.id.ok);
        View done = invoice.findViewById(R.id.success_view);
        waitUntil(() -> done.getVisibility() == View.VISIBLE);
        String state = server().userState(phone);
        assertTrue(state, state.contains("\"ProductOrderFormId\":\"" + first + "\""));
        // The invoiced order moves to State 2, and the other paid order stays at 1.
        assertEquals(1, count(state, "\"TotalPrice\":30.0,\"State\":2"));
        assertEquals(1, count(state, "\"TotalPrice\":198.0,\"State\":1"));
    }

    /** The paid orders and the invite records, each closed before its first page arrives. */
    @Test
    public void recordListsClosedWhileLoading() {
        loginAs("13800120005");
        // Each list is closed 200 ms after setup while its first request is out; the test passes
        // if nothing throws.
        closeWhileLoading(HInMoneyRecordActivity.class);
        closeWhileLoading(HInviteRecordActivity.class);
    }

    /** The invite code and its share (WeChat absent), and the invite records, 18 a page. */
    @Test
    public void invites() throws Exception {
        String phone = "13800120004";
        loginAs(phone);
        HMainActivity main = userCentre();
        String code = RealmManager.getInstance().getUser().getInviteCode();
        // Nineteen invitees (numbers ending 10 to 28) are one more than a page of 18, so pulling
        // up must load a second page with one row.
        for (int i = 10; i < 29; i++) {
            invitee("138001205" + i, code);
        }
        click(main, R.id.yaoqing_view);
        HMyInviteActivity invite = next(main);
        click(invite, R.id.invite_code_view);
        HMyInviteCodeActivity codeScreen = next(invite);
        assertEquals(code, ((TextView) codeScreen.findViewById(R.id.code_text)).getText().toString());
        click(codeScreen, R.id.share);
        // Share row 1 is expected to end in the failure toast.
        clickRow(codeScreen.findViewById(R.id.share_view), 1);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        click(invite, R.id.invite_record_view);
        HInviteRecordActivity records = next(invite);
        assertEquals(18, rows(records));
        pullUp(records);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 19);
    }
}
