/*
 * Lists conversion records through HGiftRecordAdapter inside a pull-to-refresh frame. Refresh
 * reloads page 1 and replaces the list, while load-more asks for the page after the records
 * already held and appends it. Load-more is turned on only while the last page came back full, and
 * an empty result shows the no-data view. Close posts a finish event for the whole flow, while
 * back closes only this screen.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HGiftRecordAdapter;
import com.nortetec.editor.data.HConversionRecord;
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

/**
 * Withdrawal records, paged by 18 with pull-to-refresh and load-more.
 */
public class HGiftRecordActivity extends BaseActivity {

    @Bind(R.id.refresh) PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view) View noDataView;

    private List<HConversionRecord> datas;
    private HGiftRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_gift_record);
        ButterKnife.bind(this);

        datas = new ArrayList<HConversionRecord>();
        adapter = new HGiftRecordAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The frame gets a loading header here; a footer is added later, and only once a full page
        // shows that more may follow.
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
    }

    @OnClick({R.id.back, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                finish();
            } break;
            case R.id.close: {
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
                finish();
            } break;
        }
    }

    private void refresh() {
        // The refresh starts after 200 ms, and the resulting onRefreshBegin loads page 1.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    /*加载数据*/
    private void loadData(final boolean isFirst) {
        // Page numbers start at 1; with 36 records held, load-more asks for page 36 / 18 + 1 = 3.
        int page = isFirst ? 1 : datas.size() / 18 + 1;

        ApiClient.getInstance().getConversionRecords(page, new ListCallbackAdapter<HConversionRecord>() {
            @Override
            public void onDataLoaded(List<HConversionRecord> list) {
                // Clearing happens inside the callback, so the old rows stay visible until the
                // first page arrives.
                if (isFirst) datas.clear();

                if (list != null && !list.isEmpty()) {
                    datas.addAll(list);

                    // A page of 18 or more may have a successor, so load-more is enabled; a
                    // shorter or empty page disables it.
                    if (list.size() >= 18) {
                        // The height check keeps the footer from being added again on every full
                        // page.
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

                // The indicator is stopped both here and on an error message, so the frame can be
                // pulled again.
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) showNoDataView(true);
                else showNoDataView(false);
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                // On an error the list and the mode stay as they were.
                mRefresh.refreshComplete();
            }
        });
    }

    private void showNoDataView(boolean show) {
        if (show) noDataView.setVisibility(View.VISIBLE);
        else noDataView.setVisibility(View.GONE);
    }
}
