/*
 * Shows the user's message list with pull-to-refresh and paged loading, and routes a tapped
 * message to a screen chosen by its type. The list is created once and handed to the adapter, so
 * loadData fills that same list and then calls notifyDataSetChanged. The pull handler maps refresh
 * to loadData(true) and load-more to loadData(false), and refresh() starts the first refresh
 * automatically. EventBus registration spans onCreate to onDestroy, so the VIP purchase and invite
 * flows can close the screen.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HMessageAdapter;
import com.nortetec.editor.data.HMessage;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HMessagesActivity extends BaseActivity {

    @Bind(R.id.refresh) PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Shared with the adapter: change its contents rather than assigning a new list, or the
     * adapter keeps showing the old one.
     */
    private List<HMessage> datas;
    private HMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_messages);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        datas = new ArrayList<>();
        adapter = new HMessageAdapter(this, datas);
        adapter.setOnItemClickedListener(new ResultCallback<HMessage>() {
            @Override
            public void onResult(HMessage message) {
                // Type 1 branches on PlacardSmallTypeId. -1 opens VIP purchase, -2 searches with
                // TemplateName as the key, -4 opens Url in a web view, and a positive id posts a
                // home-category event carrying that id and closes this screen. Ids of 0, -3 or
                // below -4 do nothing.
                if (message.Type == 1) {
                    if (message.PlacardSmallTypeId == -1) {
                        startActivity(new Intent(HMessagesActivity.this, HBuyVipActivity.class));
                    } else if (message.PlacardSmallTypeId == -2) {
                        Intent intent = new Intent(HMessagesActivity.this, HSearchActivity.class);
                        intent.putExtra("key", message.TemplateName);
                        startActivity(intent);
                    } else if (message.PlacardSmallTypeId == -4) {
                        Intent intent = new Intent(HMessagesActivity.this, HWebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("url", message.Url);
                        startActivity(intent);
                    } else if (message.PlacardSmallTypeId > 0) {
                        EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_TO_HOME_USE_CATEGORY, message.PlacardSmallTypeId));
                        finish();
                    }
                } else if (message.Type == 2) {
                    startActivity(new Intent(HMessagesActivity.this, HInMoneyRecordActivity.class));
                } else if (message.Type == 3) {
                    startActivity(new Intent(HMessagesActivity.this, HInviteRecordActivity.class));
                } else if (message.Type == 6){
                    startActivity(new Intent(HMessagesActivity.this, HGiftRecordActivity.class));
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The loading header is added up front, while a footer is added only after a full page
        // arrives.
        addLoadingHeader(mRefresh);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        refresh();
        AnalyticsEvents.trackPageNoticeCenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        // Both finish events close this screen; other event types are ignored.
        if (event.type == HSystemEvent.EVENT_BUY_VIP_STORY_LINE_FINISH) {
            finish();
        } else if (event.type == HSystemEvent.EVENT_INVITE_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void refresh() {
        // The automatic refresh fires 200 ms after scheduling and reaches loadData(true) through
        // onRefreshBegin rather than by a direct call.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    private void loadData(final boolean isFirst) {
        // Further pages continue from the creation date of the last loaded message
        String lastDateTime = "0";
        // Example: on load-more with 36 messages loaded, the value extracted from message 36's
        // CreateDate is sent; a first load, or an empty list, sends "0".
        if (!isFirst && datas.size() > 0) {
            HMessage message = datas.get(datas.size() - 1);
            lastDateTime = AppUtils.extractParenthesized(message.CreateDate);
        }
        ApiClient.getInstance().getMessageList(lastDateTime, new ListCallbackAdapter<HMessage>(){
            @Override
            public void onDataLoaded(List<HMessage> data) {
                if (isFirst) {
                    // The list is cleared only when a first-page response arrives, so old messages
                    // stay visible during the refresh and after a failed one.
                    datas.clear();
                }
                if (data != null && !data.isEmpty()) {
                    datas.addAll(data);
                    // A full page means more messages may follow
                    if (data.size() >= 18) {
                        // A footer height of zero or less means no footer has been added yet, so
                        // it is added once and reused on later full pages.
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                } else {
                    // A null or empty page turns off load-more and leaves only pull-to-refresh.
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                // The indicator is stopped on every loaded response, whatever the page size.
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                // A failed load only stops the indicator; the list and the pull mode stay as they
                // were.
                mRefresh.refreshComplete();
            }
        });
    }
}
