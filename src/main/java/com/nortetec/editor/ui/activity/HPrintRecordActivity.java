/*
 * Shows the user's print records as a pull-to-refresh list paged from ApiClient.getPrintRecords. A
 * refresh, either pulled or started automatically 200 ms after onCreate, loads page 1 and replaces
 * datas; load-more appends the next page. datas is the list given to HPrintRecordAdapter, and
 * every change to it is followed by notifyDataSetChanged.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HPrintRecordAdapter;
import com.nortetec.editor.data.HPrintRecord;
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

public class HPrintRecordActivity extends BaseActivity {

    @Bind(R.id.refresh) PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.no_data_view) View noDataView;

    private List<HPrintRecord> datas;
    private HPrintRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_print_record);
        ButterKnife.bind(this);

        // init
        datas = new ArrayList<HPrintRecord>();
        // datas is handed to the adapter here and afterwards only changed in place with clear and
        // addAll, never reassigned.
        adapter = new HPrintRecordAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Only the header is added now; the load-more footer is added later, the first time a full
        // page arrives.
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
                // HPrintTicketActivity finishes on this event type, so close also dismisses that
                // screen when it is open beneath this one; back leaves it in place.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
                finish();
            } break;
        }
    }

    private void refresh() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is null once onDestroy has unbound the views: the screen is gone.
                if (mRefresh == null) return;
                // autoRefresh starts the header refresh, which calls onRefreshBegin and so
                // loadData(true).
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    /*加载数据*/
    private void loadData(final boolean isFirst) {
        // Pages are 1-based with 18 rows each, so the next page follows from the rows already
        // held: with 36 rows, 36 / 18 + 1 = 3.
        int page = isFirst ? 1 : datas.size() / 18 + 1;

        ApiClient.getInstance().getPrintRecords(page, new ListCallbackAdapter<HPrintRecord>() {
            @Override
            public void onDataLoaded(List<HPrintRecord> list) {
                // A reply that arrives after onDestroy finds the views unbound and is dropped.
                if (mRefresh == null) return;
                // Clearing only when the reply arrives keeps the old rows on screen while a
                // refresh is in flight.
                if (isFirst) datas.clear();

                if (list != null && !list.isEmpty()) {
                    datas.addAll(list);

                    // A full page of 18 or more means more may follow, so load-more stays on. A
                    // shorter or empty page switches to REFRESH only, so the page formula is never
                    // applied after a partial page.
                    if (list.size() >= 18) {
                        // A footer height of zero or less means no footer is attached yet, so the
                        // footer is added only once.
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

                // Decided from datas, not from list, so an empty load-more keeps the existing rows
                // and keeps the placeholder hidden.
                if (datas.isEmpty()) showNoDataView(true);
                else showNoDataView(false);
            }

            @Override
            public void showMessage(String message) {
                // Failure path: the base handling of the message runs, then only the spinner is
                // stopped. datas, the adapter and the mode are left as they were.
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
}
