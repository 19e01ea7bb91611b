/*
 * Shows the stored user's invite code in two text views and offers a share panel. onCreate reads
 * the user from RealmManager, passes screenShotView to the share panel, and shows a success dialog
 * when the panel reports a save. back finishes the screen; close also posts an event so other
 * screens in the same flow can close.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ShareListenerAdapter;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.editor.widget.HShareView;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HMyInviteCodeActivity extends BaseActivity {

    @Bind(R.id.share_view)
    HShareView      shareView;
    @Bind(R.id.save_success_view)
    HMessageDialog  successView;
    @Bind(R.id.screen_shot_view)
    View            screenShotView;
    @Bind(R.id.code_text)
    TextView        codeText;
    @Bind(R.id.code_text_2)
    TextView        codeText2;
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_invite_code);
        ButterKnife.bind(this);
        user = RealmManager.getInstance().getUser();
        // With no stored user, both code views keep the text set in the layout.
        if (user != null) {
            codeText.setText(user.getInviteCode());
            codeText2.setText(user.getInviteCode());
        }

        shareView.setScreenShotView(screenShotView);
        // Only onSaved is overridden; every other share callback keeps the adapter's behaviour.
        shareView.setOnShareActionListener(new ShareListenerAdapter() {
            @Override
            public void onSaved() {
                successView.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This screen never registers on EventBus, so it does not receive the close event it
        // posts.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.close:
            // The event goes to any registered screen listening for
            // EVENT_INVITE_CODE_STORY_LINE_FINISH; this screen then finishes on its own.
            EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_INVITE_CODE_STORY_LINE_FINISH));
            finish();
            break;
        case R.id.share:
            shareView.show();
            break;
        }
    }
}
