/*
 * Shows the guide page. Back finishes it directly; close finishes it only when the posted event
 * comes back through the screen's own subscription, and the same event reaches any other
 * subscriber.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 使用指南: three steps on one page. Close posts HSystemEvent 13, which ends the guide flow.
 */
public class HGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_guide);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // Subscribing from creation to destruction lets the close event reach this screen, since
        // close does not call finish itself.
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
            case R.id.close:
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_GUIDE_STORY_LINE_FINISH));
                // No finish here: the screen closes through onEvent once the bus delivers the
                // event.
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_GUIDE_STORY_LINE_FINISH) {
            finish();
        }
    }
}
