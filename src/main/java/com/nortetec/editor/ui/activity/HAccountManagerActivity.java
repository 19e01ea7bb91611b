/*
 * Account screen with three taps: back closes it, the password row opens
 * HSetLoginPasswordActivity, and logout posts an HAccountEvent for other subscribers to act on. It
 * listens on the default EventBus from creation to destruction, so it also hears events while it
 * sits under the password screen.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号管理: change the login password or log out. AppManager handles the logout event.
 */
public class HAccountManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_account_manager);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.password_view).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // activity and not only while it is visible.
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
            case R.id.password_view:
                startActivity(new Intent(this, HSetLoginPasswordActivity.class));
                break;
            case R.id.logout:
                // The screen does not finish itself on logout; it only posts the event and leaves
                // the rest to the receivers.
                EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_LOGOUT));
                break;
        }
    }

    /**
     * Type 10 ends the settings flow (HSetLoginPasswordActivity's close).
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_SETTING_STORY_LINE_FINISH) {
            finish();
        }
    }
}
