package com.nortetec.editor.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stub.server.StubServer;

/**
 * Base of the app tests: the app runs from its own Application against the replacement backend.
 * Its singletons live in static fields, so they are dropped after each test and the next test's
 * Application starts them afresh.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    private static final String[] SINGLETONS = {
            "com.nortetec.editor.engine.impl.AppManager", "com.nortetec.editor.engine.impl.AppPreferences",
            "com.nortetec.editor.engine.impl.RealmManager", "com.nortetec.editor.engine.impl.ServiceManager",
            "com.nortetec.editor.engine.api.ApiClient", "com.nortetec.editor.sync.ArticleSyncManager",
            "com.nortetec.editor.sync.UploadQueue"};

    private static final long QUIET_MS = 200;

    protected static StubServer server() {
        return AppTestRunner.server();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 15 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and runs what the click posted (ButterKnife's click guard reopens on the main looper). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Closes the screen while what it asked for is on its way, then lets the answers arrive as the
     * tests end do. An exception that reaches the main thread's handler meanwhile (as one from an Rx
     * callback does) fails the test, as it ends the app on a device.
     */
    protected static void closeBeforeAnswer(ActivityController<?> screen) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError(e);
        });
        try {
            screen.pause().stop().destroy();
            settle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
    }

    /** Makes a request through the app's ApiClient with the given callback and waits for its answer. */
    protected static <T> T answer(Consumer<ItemCallbackAdapter<T>> request) {
        final AtomicReference<T> result = new AtomicReference<>();
        request.accept(new ItemCallbackAdapter<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    /** Registers the phone on the server and logs in as the login screen does (HAccountEvent 0). */
    protected static HUser loginAs(String phone) {
        String code = answer(callback -> ApiClient.getInstance().sendSmsCode(phone, callback));
        HUser user = answer(callback -> ApiClient.getInstance().register(phone, "secret1", code, callback));
        EventBus.getDefault().post(new HAccountEvent(0, user));
        return user;
    }

    /** Logs in with a WeChat profile as the login screen does (HAccountEvent 3); a new user has no phone. */
    protected static HUser wechatLoginAs(String openId, String nickName) {
        HUser user = answer(callback -> ApiClient.getInstance().socialLogin("uid-" + openId, openId, "", "", nickName, callback));
        EventBus.getDefault().post(new HAccountEvent(3, user));
        return user;
    }

    @After
    public void dropSingletons() throws Exception {
        // Lets what the app started (network answers and the calls they make) end in this test: an
        // answer arriving in the next one would run against that test's singletons and user.
        settle();
        for (String name : SINGLETONS) {
            setStatic(Class.forName(name), "instance", null);
        }
        setStatic(EventBus.class, "defaultInstance", null);
        // ButterKnife ignores clicks until a posted runnable re-enables them, in a static flag;
        // should it not have run (Robolectric drops what is left posted), the next test's first click is lost.
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        Field store = Class.forName("io.realm.Realm").getDeclaredField("STORE");
        store.setAccessible(true);
        synchronized (store.get(null)) {
            ((Map<?, ?>) store.get(null)).clear();
        }
    }

    private static void settle() {
        long start = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!(server().quietFor(QUIET_MS) && System.currentTimeMillis() - start >= QUIET_MS)
                && System.currentTimeMillis() - start < 15000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setStatic(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
