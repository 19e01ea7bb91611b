/*
 * Invite menu: back closes it, and the code and record views start their own screens, with the
 * activity itself as the click listener for all three, dispatching on view id. It listens on the
 * default EventBus from onCreate to onDestroy and finishes when either invite flow reports it has
 * closed, so closing either flow also closes this menu.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 邀请好友: the invite code (and its share) and the invite records.
 */
public class HMyInviteActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_invite);
        // These ids must match the cases in onClick; a view missing from the layout makes
        // findViewById return null and this line throw.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.invite_code_view).setOnClickListener(this);
        findViewById(R.id.invite_record_view).setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.invite_code_view:
                startActivity(new Intent(this, HMyInviteCodeActivity.class));
                break;
            case R.id.invite_record_view:
                startActivity(new Intent(this, HInviteRecordActivity.class));
                break;
        }
    }

    /**
     * 4: the invite records were closed; 9: the invite code screen was closed
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_INVITE_STORY_LINE_FINISH || event.type == HSystemEvent.EVENT_INVITE_CODE_STORY_LINE_FINISH) {
            finish();
        }
    }
}
