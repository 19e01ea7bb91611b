/*
 * Opens the user agreement from the login screen and the guide from the user centre. Each test
 * follows the activity that was started and checks that its close control finishes it. The guide
 * path needs a logged-in user before the main screen starts.
 */
package com.nortetec.editor.ui.activity;

import static com.nortetec.editor.ui.activity.AccountLoginTest.follow;
import static com.nortetec.editor.ui.activity.AccountLoginTest.launch;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nortetec.editor.testing.AppTestBase;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The user agreement and the guide. */
public class AccountAgreementTest extends AppTestBase {

    @Test
    public void agreementOpensFromTheLoginScreen() {
        HLoginActivity login = Robolectric.setupActivity(HLoginActivity.class);
        click(login, R.id.xieyi_text);
        HServiceActivity agreement = follow(login, HServiceActivity.class);
        // Reads all the text rendered under the content root; passing it as the failure message
        // shows what was on screen.
        String text = shadowOf((android.view.View) agreement.findViewById(android.R.id.content)).innerText();
        assertTrue(text, text.contains(agreement.getString(R.string.h_agreement_text)));
        click(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void guideOpensFromTheUserCentre() {
        loginAs("13800070061");
        HMainActivity main = launch();
        click(main, R.id.user_center_view);
        // The guide entry sits inside the user centre, so both clicks are needed before the guide
        // activity starts.
        click(main, R.id.guide_view);
        HGuideActivity guide = follow(main, HGuideActivity.class);
        click(guide, R.id.close);
        assertTrue(guide.isFinishing());
    }
}
