package com.nortetec.editor.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.ui.splash.HSplash2Activity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps the money and print tests share: the app started and logged in, clicks, the next screen. */
abstract class MoneyTestSupport extends AppTestBase {

    /** Starts the app from its launcher (the config is fetched there) and opens the user centre. */
    static HMainActivity userCentre() {
        Activity splash = Robolectric.buildActivity(HSplash2Activity.class).setup().get();
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
        HMainActivity main = Robolectric.buildActivity(HMainActivity.class).setup().get();
        click(main, R.id.user_center_view);
        return main;
    }

    /** Logs in as the login screen does (the answer carries what the test set up on the server). */
    static void login(String phone) {
        HUser user = answer(callback -> ApiClient.getInstance().login(phone, "secret1", callback));
        EventBus.getDefault().post(new HAccountEvent(0, user));
    }

    /** Pays on a pay screen: the billing stand-ins answer unpaid, so the app's failure toast shows. */
    static void payAndWait(Activity pay) {
        ShadowToast.reset();
        click(pay, R.id.pay);
        waitUntil(() -> "支付失败,请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the screen the activity opened last. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<A> c = (Class<A>) from.getClassLoader().loadClass(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a list screen's first page (loaded after a delay) and answers its row count. */
    static int rows(Activity a) {
        idle(300);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    /** Opens a list screen and closes it while its first page (asked for after 200 ms) is on its way. */
    static void closeWhileLoading(Class<? extends Activity> list) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(list).setup();
        idle(200);
        closeBeforeAnswer(screen);
    }

    static void clickRow(Activity a, int position) {
        clickRow(a.findViewById(android.R.id.content), position);
    }

    static void clickRow(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /** Drags the list's end up: the next page loads. */
    static void pullUp(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(0);
        View frame = a.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** A VIP order of the logged-in user, made as the pay screen makes it; answers its id. */
    static long vipOrder(long productId) {
        HVipOrder order = answer(callback -> ApiClient.getInstance().createVipOrder(productId, "", callback));
        return order.ProductOrderFormId;
    }

    /** Another account registers and orders a membership with the invite code (straight to the server). */
    static void invitee(String phone, String inviteCode) throws IOException {
        post("hCreateVipOrder", register(phone), "{\"productOrderForm\":{\"ProductId\":\"801\",\"InviteCode\":\"" + inviteCode + "\"}}");
    }

    /** Registers an account straight on the server (not through the app); answers its token. */
    static String register(String phone) throws IOException {
        post("hSendCode", "", "{\"phonenum\":\"" + phone + "\"}");
        String user = post("hRegister", "", "{\"user\":{\"Code\":\"" + server().smsCode(phone)
                + "\",\"UserName\":\"" + phone + "\",\"Password\":\"secret1\"}}");
        Matcher token = Pattern.compile("\"Token\":\"([^\"]+)").matcher(user);
        token.find();
        return token.group(1);
    }

    private static String post(String method, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + "/api/" + method).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
