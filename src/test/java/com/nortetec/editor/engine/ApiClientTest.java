/*
 * Drives the app's ApiClient and the Luban image compressor against the test server, then checks
 * where each result lands. It covers success versus failure hooks, a session-expiry event for an
 * unknown token, both list hooks of a paged request, and compressed output written to the app's
 * folder on the main thread. Every answer arrives asynchronously, so each check first spins
 * waitUntil, which runs the main looper until the recorded value shows up.
 */
package com.nortetec.editor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.luban.Luban;
import com.nortetec.editor.luban.OnCompressListener;
import com.nortetec.editor.testing.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The request rules every job rests on, against the replacement server. */
public class ApiClientTest extends AppTestBase {

    /** Records what reaches each hook of a callback. */
    static class Item<T> extends ItemCallbackAdapter<T> {
        /**
         * Each AtomicReference stays null until its hook fires, which is what the waits and
         * assertNull checks look for.
         */
        final AtomicReference<T> success = new AtomicReference<>();
        final AtomicReference<String> failure = new AtomicReference<>();

        @Override
        public void onSuccess(T data) {
            success.set(data);
        }

        @Override
        public void onFailure(String message) {
            failure.set(message);
        }
    }

    /**
     * Registered on the default bus; the registration does not carry into the next test, because
     * AppTestBase clears EventBus's default instance after each test.
     */
    public static class Events {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onEvent(SystemEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void successAndServerRefusalReachTheirOwnHooks() {
        Item<HConfig> config = new Item<>();
        ApiClient.getInstance().getConfigInfo(config);
        // Waits on the hook expected to fire, then checks that the other one stayed null, so an
        // answer routed through both hooks fails.
        waitUntil(() -> config.success.get() != null);
        assertNull(config.failure.get());

        Item<HUser> login = new Item<>();
        ApiClient.getInstance().login("13800040001", "wrong", login);
        waitUntil(() -> login.failure.get() != null);
        // A server refusal must reach the failure hook with a non-empty message.
        assertFalse(login.failure.get().isEmpty());
        assertNull(login.success.get());
    }

    @Test
    public void unknownTokenPostsSessionExpiry() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The server does not know this token; besides the failure hook, the expiry must be
        // reported as SystemEvent type 1003.
        AppPreferences.getInstance().setToken("no-such-token");
        Item<HUser> user = new Item<>();
        ApiClient.getInstance().getUserInfo(user);
        // Waiting for the failure hook first ensures the answer has been handled before the event
        // list is read.
        waitUntil(() -> user.failure.get() != null);
        assertTrue(events.types.contains(1003));
    }

    @Test
    public void pagedListReachesBothListHooks() {
        final List<HTemplate> updated = new ArrayList<>();
        final List<HTemplate> loaded = new ArrayList<>();
        ApiClient.getInstance().getHomeData(1, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onDataUpdated(List<HTemplate> datas) {
                updated.addAll(datas);
            }

            @Override
            public void onDataLoaded(List<HTemplate> datas) {
                loaded.addAll(datas);
            }
        });
        waitUntil(() -> !loaded.isEmpty());
        // Page 1 holds four templates on the test server, and both hooks must receive the same
        // list in the same order.
        assertEquals(4, loaded.size());
        assertEquals(loaded, updated);
    }

    @Test
    public void lubanWritesIntoItsFolderAndAnswersOnTheMainThread() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // Writes a real JPEG so the compressor has a decodable source file.
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final AtomicReference<File> result = new AtomicReference<>();
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        Luban.with(RuntimeEnvironment.getApplication()).load(source).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Recorded inside the callback because the calling thread is what the test checks;
                // waitUntil idling the main looper is what lets a main-thread answer run.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                result.set(file);
            }

            @Override
            public void onError(Throwable e) {
                // Any compression error becomes a test failure.
                throw new AssertionError(e);
            }
        }).launch();
        waitUntil(() -> result.get() != null);
        assertTrue(onMain.get());
        // The output must sit directly in the base path plus LUBAN_DIR, which is checked through
        // its parent folder.
        assertEquals(new File(AppConstants.getBasePath(RuntimeEnvironment.getApplication()) + AppConstants.LUBAN_DIR),
                result.get().getParentFile());
        assertTrue(result.get().length() > 0);
    }
}
