/*
 * Follows a print order from the address form through the print count and price to payment, then
 * checks the server state and the ticket and record lists. A second test closes both list screens
 * while their first page loads. printScreen builds the address form with the image url as an
 * extra.
 */
package com.nortetec.editor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrintJobsTest extends MoneyTestSupport {

    private static HPrintActivity printScreen(String url) {
        return Robolectric.buildActivity(HPrintActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /** A card's print order (count and price from the config, a print ticket) reaches the server; neither stand-in pays. */
    @Test
    public void printCard() throws Exception {
        String phone = "13800130003";
        register(phone);
        // The account gets one print ticket, which the pay screen later counts as 1.
        server().givePrintTicket(phone, 0);
        login(phone);
        HMainActivity main = userCentre();
        String url = server().url() + "/files/card.png";
        HPrintActivity print = printScreen(url);
        type(print, R.id.name_edit, "李四");
        type(print, R.id.phone_edit, "13800130003");
        type(print, R.id.address_edit, "杭州市文三路1号");
        click(print, R.id.ok);
        HPrint2Activity count = next(print);
        // A fresh address form opens with the name already filled in, so the form keeps what was
        // entered.
        assertEquals("李四", text(printScreen(url), R.id.name_edit));
        assertEquals("￥12.5", text(count, R.id.pay_money));
        click(count, R.id.jia);
        click(count, R.id.jia);
        // One print costs 12.5 and two increments make 3 prints at 17.5, so each extra print adds
        // 2.5.
        assertEquals("￥17.5", text(count, R.id.pay_money));
        click(count, R.id.pay);
        HPrint3Activity pay = next(count);
        assertEquals("1", text(pay, R.id.count_quan));
        click(pay, R.id.switch_quan);
        // Using the ticket takes 2.5 off: 17.5 becomes 15.
        assertEquals("￥15", text(pay, R.id.pay_money));
        payAndWait(pay);
        click(pay, R.id.pay_way_view);
        click(pay, R.id.alipay_view);
        click(pay, R.id.pay_way_ok);
        // Paid once with the initial pay way and once with Alipay; both attempts fail, leaving two
        // unpaid orders of 3 prints at 15.
        payAndWait(pay);
        String state = server().userState(phone);
        assertEquals(2, count(state, "\"PrintCount\":3,\"State\":0"));
        assertEquals(2, count(state, "\"Image\":\"" + url + "\",\"Address\":\"杭州市文三路1号\",\"Tel\":\"13800130003\",\"TrueName\":\"李四\""));
        assertEquals(2, count(state, "\"TotalPrice\":15.0"));

        click(main, R.id.gift_view);
        HMyGiftActivity gift = next(main);
        click(gift, R.id.print_ticket_view);
        HPrintTicketActivity tickets = next(gift);
        // The ticket is still listed because neither order was paid, and the record list shows
        // both orders.
        assertEquals(1, rows(tickets));
        click(tickets, R.id.print_record);
        assertEquals(2, rows(next(tickets)));
    }

    /** The print tickets and the print records, each closed before its first page arrives. */
    @Test
    public void printListsClosedWhileLoading() {
        loginAs("13800130004");
        closeWhileLoading(HPrintTicketActivity.class);
        closeWhileLoading(HPrintRecordActivity.class);
    }
}
