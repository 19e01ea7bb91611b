/*
 * A menu screen: the back view closes it, and the two ticket views each start their own list
 * screen. ButterKnife routes the three taps to onClick, and the default EventBus delivers
 * HSystemEvent to onEvent between onCreate and onDestroy.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Entry to the gift tickets and the print tickets; closes on HSystemEvent 8, which the screens of
 * both flows post from their close buttons.
 */
public class HMyGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_gift);
        // Must come after setContentView, because the binder looks up the three views in the
        // layout just set.
        ButterKnife.bind(this);
        // EventBus rejects a subscriber without a @Subscribe method; onEvent supplies it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering keeps the bus from holding and calling a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.gift_ticket_view, R.id.print_ticket_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.gift_ticket_view:
                startActivity(new Intent(this, HMyGiftRecordActivity.class));
                break;
            case R.id.print_ticket_view:
                startActivity(new Intent(this, HPrintTicketActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH) {
            finish();
        }
    }
}
