/*
 * Exercises the company-info screen reached from the user-centre tab: editing the name, the
 * address and two phone numbers, and saving once both images are picked. It also covers choosing
 * an industry in the second editor. openCompanyInfo walks from the main screen through the
 * user-centre tab and the avatar, then builds the started screen with follow. Results are read
 * from the fake server's user state. The industry test also checks that closing the editor ends
 * both screens, that a destroyed company-info screen is off the default EventBus, and that the
 * user stays logged in.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.follow;
import static com.nortetec.editor.ui.activity.AccountLoginTest.launch;
import static com.nortetec.editor.ui.activity.AccountRegisterTest.item;
import static com.nortetec.editor.ui.activity.AccountRegisterTest.pickImage;
import static com.nortetec.editor.ui.activity.AccountRegisterTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Company info from the user centre, and its industry editor. */
public class AccountCompanyInfoTest extends AppTestBase {

    /**
     * Needs a logged-in user; follow fails unless the avatar tap started HCompanyInfoActivity.
     */
    static HCompanyInfoActivity openCompanyInfo(HMainActivity main) {
        click(main, R.id.user_center_view);
        click(main, R.id.avatar);
        return follow(main, HCompanyInfoActivity.class);
    }

    @Test
    public void editsAndSavesCompanyInfo() throws Exception {
        String phone = "13800070041";
        loginAs(phone);
        HCompanyInfoActivity info = openCompanyInfo(launch());
        type(info, R.id.name_edit, "四一商行");
        type(info, R.id.address_edit, "四一路");
        type(info, R.id.phone_edit, "02100000041");
        // Opens the drop-down of phone rows, edits row 0 and closes it again; the server then
        // holds the first field as CompanyTel4Act and the row's value as CompanyTel.
        click(info, R.id.drop_down);
        tapItem(info, R.id.phone_view, 0);
        ((EditText) item(info, R.id.phone_view, 0).findViewById(R.id.edit)).setText("02100000042");
        click(info, R.id.drop_down);
        click(info, R.id.save);
        // The toast is asserted without waiting, so the missing-logo refusal happens synchronously
        // on save.
        assertEquals("请上传企业标志", ShadowToast.getTextOfLatestToast());
        // Both images are picked with picker source 14 and must land in logoUrl and codeUrl before
        // save can go through.
        pickImage(info, R.id.company_logo, 14, "logoUrl");
        pickImage(info, R.id.company_code, 14, "codeUrl");
        click(info, R.id.save);
        waitUntil(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String state = server().userState(phone);
        // The whole state string is the failure message, so a mismatch prints the full server
        // record.
        assertTrue(state, state.contains("\"CompanyName\":\"四一商行\"") && state.contains("\"CompanyTel\":\"02100000042\"")
                && state.contains("\"CompanyTel4Act\":\"02100000041\"") && state.contains("/files/u"));
    }

    @Test
    public void savesTheIndustryAndClosesTheEditorStillLoggedIn() {
        String phone = "13800070042";
        loginAs(phone);
        HMainActivity main = launch();
        HCompanyInfoActivity info = openCompanyInfo(main);
        click(info, R.id.industry_view);
        HSelectIndustry2Activity industry = follow(info, HSelectIndustry2Activity.class);
        // Both lists fill asynchronously; tapping before they have items would find no view
        // holder.
        waitUntil(() -> ((RecyclerView) industry.findViewById(R.id.like)).getAdapter().getItemCount() > 0
                && ((RecyclerView) industry.findViewById(R.id.industry)).getAdapter().getItemCount() > 0);
        // Position 1 of the like list and position 0 of the industry list are stored on the server
        // as CsmenStyle 202 and PlacardType 101.
        tapItem(industry, R.id.like, 1);
        tapItem(industry, R.id.industry, 0);
        click(industry, R.id.save);
        waitUntil(industry::isFinishing);
        String state = server().userState(phone);
        assertTrue(state, state.contains("\"CsmenStyle\":\"202\"") && state.contains("\"PlacardType\":\"101\""));

        click(info, R.id.industry_view);
        // Closing the industry editor without saving also finishes the company-info screen beneath
        // it.
        click(follow(info, HSelectIndustry2Activity.class), R.id.close);
        assertTrue(info.isFinishing());
        // A separate company-info screen is built, set up and destroyed to check that destruction
        // takes it off the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(Robolectric.buildActivity(HCompanyInfoActivity.class).setup().destroy().get()));
        click(main, R.id.home_view);
        click(main, R.id.user_center_view);
        // Returning to the user-centre tab starts no screen, so no login was asked for and the
        // user is still logged in.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
