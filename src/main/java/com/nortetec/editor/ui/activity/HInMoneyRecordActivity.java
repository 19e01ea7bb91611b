/*
 * Shows a paged, pull-to-refresh list of VIP orders and lets the user select some of them and open
 * the invoice screen with their ids. refresh starts the pull layout, whose handler calls loadData
 * for page 1 on refresh or for the next page on load-more. Results go into datas, which the
 * adapter shares. Selection is kept on the orders by the adapter, and isSelectAll mirrors it for
 * the select-all icon. EventBus events close this screen when the purchase flow ends and reload
 * the list after invoice details change.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HInMoneyAdapter;
import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HInMoneyRecordActivity extends BaseActivity {

    @Bind(R.id.refresh)
    PtrFrameLayout mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_view)
    View bottomView;
    @Bind(R.id.all_select)
    TextView selectAll;
    @Bind(R.id.no_data_view)
    View noDataView;

    private HInMoneyAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loadData edits it in place and then only
     * needs notifyDataSetChanged.
     */
    private List<HVipOrder> datas;

    /**
     * Drives the select-all icon; toggled by selectAll and recomputed by triggerSelectAll after
     * each item click.
     */
    private boolean isSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_in_money_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        datas = new ArrayList<>();
        adapter = new HInMoneyAdapter(this, datas);
        adapter.setOnItemClickedListener(new ResultCallback<HVipOrder>() {
            @Override
            public void onResult(HVipOrder result) {
                triggerSelectAll();
            }
        });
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
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.all_select, R.id.fapiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Every subscriber to this event finishes, this screen included through onEvent,
                // so the whole flow closes at once.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_BUY_VIP_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.all_select:
                selectAll();
                break;
            case R.id.fapiao:
                toTicket();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_BUY_VIP_STORY_LINE_FINISH) {
            finish();
        } else if (event.type == HSystemEvent.EVENT_TICKET_INFO_UPDATED) {
            refresh();
        }
    }

    private void refresh() {
        // After 200 ms, autoRefresh starts the header animation and fires onRefreshBegin, which
        // reloads page 1.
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
        // Pages hold 18 items and are counted from 1. For example, with 36 orders loaded the next
        // page is 36 / 18 + 1 = 3.
        int page = isFirst ? 1 : (datas.size() / 18 + 1);
        ApiClient.getInstance().getInMoneyRecords(page, new ListCallbackAdapter<HVipOrder>() {
            @Override
            public void onDataLoaded(List<HVipOrder> result) {
                // A response that arrives after unbinding is dropped here, before datas is
                // touched.
                if (mRefresh == null) return;
                if (isFirst) {
                    // Clearing only once the response arrives keeps the old rows visible during a
                    // pull-to-refresh.
                    datas.clear();
                }
                if (null != result && !result.isEmpty()) {
                    datas.addAll(result);
                    // A full page of 18 means more may follow, so load-more is enabled. The footer
                    // is added only while none is present, judged by a zero footer height. A short
                    // or empty page switches back to refresh-only.
                    if (result.size() >= 18) {
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                } else {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                }
                mRefresh.refreshComplete();
                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) {
                    showNoDataView(true);
                    bottomView.setVisibility(View.GONE);
                } else {
                    showNoDataView(false);
                    // The bottom bar with select-all and the invoice action stays hidden when no
                    // order has State below 2.
                    bottomView.setVisibility(isAllYesTicket() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void showMessage(String message) {
                // On failure datas is left as it was and only the pull animation is stopped.
                super.showMessage(message);
                if (mRefresh == null) return;
                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * Returns true for an empty list; loadData calls this only when datas has items.
     */
    private boolean isAllYesTicket() {
        boolean isAllYes = true;
        for (HVipOrder order : datas) {
            if (order.State < 2) {
                isAllYes = false;
                break;
            }
        }
        return isAllYes;
    }

    private void showNoDataView(boolean flag) {
        if (flag) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    private void toTicket() {
        List<HVipOrder> orders = adapter.getSelect();
        if (orders.isEmpty()) {
            showInfoAsToast("请选择可申请发票项");
        } else {
            StringBuilder sb = new StringBuilder();
            // Ids are joined with commas and no trailing separator; for selected ids 5 and 9 the
            // extra is "5,9".
            for (int i = 0; i < orders.size() ; i++) {
                sb.append(orders.get(i).ProductOrderFormId);
                if (i != orders.size() - 1) {
                    sb.append(",");
                }
            }
            Intent intent = new Intent(this, HInvoiceActivity.class);
            intent.putExtra("ids", sb.toString());
            startActivity(intent);
        }
    }

    private void selectAll() {
        // Flips the state on each tap and pushes it to every row through the adapter. The icon
        // uses the same choice as triggerSelectAll.
        isSelectAll = !isSelectAll;
        selectAll.setCompoundDrawablesWithIntrinsicBounds(isSelectAll ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle, 0,0,0);
        if (isSelectAll) {
            adapter.selectAll();
        } else {
            adapter.unselectAll();
        }
    }

    private void triggerSelectAll() {
        boolean allSelected = true;
        for (HVipOrder order : datas) {
            // Only orders with State 1 are considered, so rows in other states never block the
            // all-selected icon. An empty list counts as all selected.
            if (!order.isSelect && order.State == 1) {
                allSelected = false;
                break;
            }
        }
        isSelectAll = allSelected;
        selectAll.setCompoundDrawablesWithIntrinsicBounds(isSelectAll ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle, 0,0,0);
    }
}
