/*
 * Walks a new account from the login screen through registration, the password step, the industry
 * guide and the company guide to the main screen. It also checks that a recreated register screen
 * keeps no stale countdown. pickImage imitates the picker and cropper by posting an ImageEvent on
 * the default EventBus, then waits until the screen's URL field, read by reflection, is set. item
 * measures and lays out a RecyclerView so its view holders exist, and tapItem clicks one. Other
 * tests import all three helpers.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.image.ImageChooseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/** Registering, from the login screen through the guide to the main screen. */
public class AccountRegisterTest extends AppTestBase {

    /** Taps the view that opens the picker and hands back a picked image as the cropper does. */
    static void pickImage(Activity screen, int viewId, int source, String urlField) throws Exception {
        // The tapped view must start ImageChooseActivity with the given activity_source, and the
        // same source value goes into the posted event.
        click(screen, viewId);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageChooseActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(source, picker.getIntExtra("activity_source", 0));
        // A temp .png file is written to the screen's cache directory, so the picked item points
        // at a file that exists.
        File png = File.createTempFile("pick", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<ImagePojo> picked = new ArrayList<>();
        picked.add(new ImagePojo(png.getPath(), "", 0L, 0));
        // Posted on the default EventBus the way the cropper hands back its result.
        EventBus.getDefault().post(new ImageEvent(8, 7, source, picked));
        // urlField names a private field of the screen, which stays null until the picked image
        // has been handled.
        Field url = screen.getClass().getDeclaredField(urlField);
        url.setAccessible(true);
        waitUntil(() -> {
            try {
                return url.get(screen) != null;
            } catch (IllegalAccessException e) {
                // Rethrown as an AssertionError so the lambda can fail the test without declaring
                // a checked exception.
                throw new AssertionError(e);
            }
        });
    }

    static View item(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Without a measure and layout the list binds no view holders and
        // findViewHolderForAdapterPosition returns null. 1000 by 2000 leaves room for the early
        // positions the tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tapItem(Activity a, int listId, int position) {
        item(a, listId, position).performClick();
    }

    @Test
    public void registersThroughToTheMainScreen() throws Exception {
        String phone = "13800070011";
        HLoginActivity login = Robolectric.setupActivity(HLoginActivity.class);
        click(login, R.id.register);
        HRegisterActivity register = follow(login, HRegisterActivity.class);
        // A second number is registered on the server, so asking for its code gives the
        // already-registered toast.
        AccountLoginTest.register("13800070012", "secret1");
        type(register, R.id.phone_edit, "13800070012");
        click(register, R.id.get_code);
        waitUntil(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.phone_edit, phone);
        click(register, R.id.get_code);
        // Waits for both the server-side code and the disabled button, so the code typed next is
        // not null.
        waitUntil(() -> server().smsCode(phone) != null && !register.findViewById(R.id.get_code).isEnabled());
        type(register, R.id.code_edit, server().smsCode(phone));
        click(register, R.id.ok);

        HSetPasswordActivity password = follow(register, HSetPasswordActivity.class);
        type(password, R.id.password_edit, "abc123");
        type(password, R.id.password_again_edit, "abc123");
        click(password, R.id.ok);
        waitUntil(password::isFinishing);
        // Finishing the password step also closes the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals(phone, RealmManager.getInstance().getUser().getPhoneNum());

        // The password screen has finished, but follow can still read the intent it started for
        // the industry guide.
        HSelectIndustryActivity industry = follow(password, HSelectIndustryActivity.class);
        waitUntil(() -> ((RecyclerView) industry.findViewById(R.id.like)).getAdapter().getItemCount() > 0);
        tapItem(industry, R.id.like, 0);
        // Like item 0 plus a typed custom industry; the server stores the typed text as
        // CsmenIndustry.
        type(industry, R.id.custom_edit, "餐饮");
        click(industry, R.id.next);
        waitUntil(industry::isFinishing);

        HGuideCompanyInfoActivity company = follow(industry, HGuideCompanyInfoActivity.class);
        type(company, R.id.name_edit, "七号公司");
        type(company, R.id.phone_edit, "02100000007");
        type(company, R.id.address_edit, "一号路");
        // The guide opens the picker with source 13, while the company-info screen uses 14.
        pickImage(company, R.id.logo_view, 13, "logoUrl");
        pickImage(company, R.id.code_view, 13, "codeUrl");
        click(company, R.id.next);
        waitUntil(company::isFinishing);
        assertNotNull(follow(company, HMainActivity.class));
        String state = server().userState(phone);
        assertTrue(state, state.contains("\"CsmenIndustry\":\"餐饮\"") && state.contains("\"CompanyName\":\"七号公司\""));
        assertEquals("七号公司", RealmManager.getInstance().getUser().getCompanyName());
    }

    /** A screen recreated during the resend countdown, as on rotation, stops the old countdown. */
    @Test
    public void recreatedDuringTheCountdown() {
        ActivityController<HRegisterActivity> screen = Robolectric.buildActivity(HRegisterActivity.class).setup();
        HRegisterActivity register = screen.get();
        type(register, R.id.phone_edit, "13800070013");
        click(register, R.id.get_code);
        waitUntil(() -> !register.findViewById(R.id.get_code).isEnabled());
        // After 2 seconds of looper time the new screen's get-code button is enabled, so no
        // countdown carried over from the old screen.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.get().findViewById(R.id.get_code).isEnabled());
    }
}
