/*
 * Menu screen that opens the drafts list or the favourites list and closes on back. ButterKnife
 * connects the clicks. The screen listens on the default EventBus from creation until destruction,
 * so a finish event posted further down the flow can close it.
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
 * Entry to the drafts and the favourites; closes when either of them posts HSystemEvent 7.
 */
public class HFavAndDraftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_fav_and_draft);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears nothing here, because the binder only sets click listeners.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.draft_view, R.id.fav_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.draft_view:
                startActivity(new Intent(this, HMyDraftActivity.class));
                break;
            case R.id.fav_view:
                startActivity(new Intent(this, HMyFavActivity.class));
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_FAV_AND_DRAFT_STORY_LINE_FINISH) {
            finish();
        }
    }
}
