/*
 * Shows a paged list of invite records that the user pulls down to reload or up to load more.
 * onCreate hands the shared datas list to the adapter and starts a delayed refresh. The refresh
 * frame's handler then calls loadData, whose callback edits datas, switches the frame between
 * refresh-only and both directions, and toggles the empty-state view. The callbacks test mRefresh
 * for null because ButterKnife.unbind in onDestroy clears it while a request may still be pending.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HInviteRecordAdapter;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HInviteRecordActivity extends BaseActivity {

    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view)
    View noDataView;

    /**
     * The adapter and datas share one list instance, so loadData changes datas in place and then
     * calls notifyDataSetChanged.
     */
    private HInviteRecordAdapter adapter;
    private List<HUser> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_invite_record);
        ButterKnife.bind(this);

        datas = new ArrayList<>();
        adapter = new HInviteRecordAdapter(this, datas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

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

        // autoRefresh fetches the first page through the same onRefreshBegin path as a manual
        // pull, 200 ms after onCreate.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Close also posts EVENT_INVITE_STORY_LINE_FINISH on the default EventBus before
                // finishing; back only finishes this screen.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_INVITE_STORY_LINE_FINISH));
                finish();
                break;
        }
    }

    private void refresh() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is null once onDestroy has unbound the views: the screen is gone.
                if (mRefresh == null) return;
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    private void loadData(final boolean isFirst) {
        // 每页 18 条，按已加载数量推算下一页页码
        int page = isFirst ? 1 : datas.size() / 18 + 1;

        ApiClient.getInstance().getInviteList(page, new ListCallbackAdapter<HUser>() {
            @Override
            public void onDataLoaded(List<HUser> list) {
                if (mRefresh == null) return;
                // On refresh the old records are dropped only when the reply arrives, so the list
                // stays filled while the request runs.
                if (isFirst) {
                    datas.clear();
                }

                // A null or empty page leaves only pull-to-refresh, which turns load-more off.
                if (list == null || list.isEmpty()) {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    datas.addAll(list);

                    // A full page of 18 may be followed by more, so the footer is added once (a
                    // footer height of 0 means none yet) and load-more is enabled. A shorter page
                    // is treated as the last one.
                    if (list.size() >= 18) {
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }

                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }

                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) {
                    showNoDataView(true);
                } else {
                    showNoDataView(false);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                if (mRefresh == null) return;
                // On an error the spinner still stops, but datas, the mode and the empty view keep
                // their previous state.
                mRefresh.refreshComplete();
            }
        });
    }

    private void showNoDataView(boolean show) {
        if (show) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }
}
