/*
 * Lists the user's print tickets in a paged pull-to-refresh view fed by
 * ApiClient.getPrintTicketList, with a notice dialog and a way into the print records screen.
 * Loading follows one rule: a refresh loads page 1 and replaces datas, and load-more appends page
 * datas.size() / 18 + 1. The footer and load-more mode turn on only after a full page of 18. The
 * screen is registered on the default EventBus between onCreate and onDestroy. It finishes on
 * EVENT_MY_GIFT_STORY_LINE_FINISH, which both its own close button and the record screen's close
 * button post.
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

import com.nortetec.editor.adapter.HPrintTicketAdapter;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HPrint;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.widget.HMessageDialog2;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HPrintTicketActivity extends BaseActivity {

    @Bind(R.id.refresh) PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view) View noDataView;
    @Bind(R.id.message_dialog) HMessageDialog2 messageDialog;

    private HConfig config;
    private List<HPrint> datas;
    private HPrintTicketAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_print_ticket);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // init
        config = RealmManager.getInstance().getConfig();
        datas = new ArrayList<HPrint>();
        // The adapter receives datas, which is afterwards changed only in place and followed by
        // notifyDataSetChanged.
        adapter = new HPrintTicketAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Header only; the footer is added in loadData once a full page has come back.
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.guide, R.id.print_record})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            } break;
            case R.id.close: {
                // Posted before finishing so every screen subscribed to this event type closes
                // along with this one.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
                finish();
            } break;
            case R.id.guide: {
                showGuide();
            } break;
            case R.id.print_record: {
                // The record screen opens on top. Its close button posts the same finish event,
                // which closes this screen too.
                startActivity(new Intent(this, HPrintRecordActivity.class));
            } break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void refresh() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is null once onDestroy has unbound the views: the screen is gone.
                if (mRefresh == null) return;
                // Starts the header refresh, which reaches onRefreshBegin and so loadData(true).
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    /*加载数据*/
    private void loadData(final boolean isFirst) {
        // Example: with 18 tickets held, load-more asks for 18 / 18 + 1 = 2; a refresh always asks
        // for page 1.
        int page = isFirst ? 1 : datas.size() / 18 + 1;

        ApiClient.getInstance().getPrintTicketList(page, new ListCallbackAdapter<HPrint>() {
            @Override
            public void onDataLoaded(List<HPrint> list) {
                // A reply after onDestroy finds mRefresh null and changes nothing.
                if (mRefresh == null) return;
                // Cleared only on a successful reply, so old rows stay visible while a refresh
                // runs.
                if (isFirst) datas.clear();

                if (list != null && !list.isEmpty()) {
                    datas.addAll(list);

                    // Eighteen or more rows enable load-more. A shorter or empty page falls back
                    // to REFRESH, which stops further paging.
                    if (list.size() >= 18) {
                        // A zero or negative footer height means no footer yet, so it is added at
                        // most once.
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    }
                    else mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                else {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }

                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                // Based on the whole list, so an empty later page does not bring the placeholder
                // back while rows remain.
                if (datas.isEmpty()) showNoDataView(true);
                else showNoDataView(false);
            }

            @Override
            public void showMessage(String message) {
                // Failure path: the base handling of the message runs, then the spinner stops.
                // datas and the mode stay unchanged.
                super.showMessage(message);
                if (mRefresh == null) return;
                mRefresh.refreshComplete();
            }
        });
    }

    private void showNoDataView(boolean show) {
        if (show) noDataView.setVisibility(View.VISIBLE);
        else noDataView.setVisibility(View.GONE);
    }

    private void showGuide() {
        // A null config skips setContent, and the dialog opens with whatever content it already
        // holds.
        if (config != null) {
            messageDialog.setContent(config.getPrintNotice());
        }
        messageDialog.show();
    }
}
