/*
 * Lists the user's conversion tickets in a pull-to-refresh list, lets the user select tickets one
 * by one or all at once, and sends the chosen ids and total price to HOutMoneyActivity. loadData
 * fetches pages of 18 from ApiClient: the first page replaces datas, later pages are appended, and
 * a full page keeps pull-up loading on. Selection is read from each ticket's isSelect flag.
 * selectAll and triggerSelectAll turn it into the select-all icon, the count and total, and the
 * look of the exchange button. The screen is registered on EventBus from onCreate to onDestroy; it
 * reloads on EVENT_USE_GIFT_SUCCESS and closes on EVENT_MY_GIFT_STORY_LINE_FINISH.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.adapter.HMyGiftRecordAdapter;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HConversionTicket;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog2;
import com.nortetec.haibao.R;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HMyGiftRecordActivity extends BaseActivity {

    @Bind(R.id.refresh)
    PtrFrameLayout     mRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView       mRecyclerView;
    @Bind(R.id.all_select)
    TextView           selectAll;
    @Bind(R.id.duihuan)
    TextView           duihuan;
    @Bind(R.id.money_view)
    View               moneyView;
    @Bind(R.id.count)
    TextView           count;
    @Bind(R.id.money)
    TextView           money;
    @Bind(R.id.no_data_view)
    View               noDataView;
    @Bind(R.id.guide_view)
    HMessageDialog2    guideView;
    /**
     * The adapter is built on the same datas list, so clearing or appending to datas changes what
     * it shows after notifyDataSetChanged.
     */
    private HMyGiftRecordAdapter adapter;
    private List<HConversionTicket> datas;
    private HConfig                 config;
    /**
     * Mirrors the select-all icon. selectAll toggles it, triggerSelectAll recomputes it from the
     * tickets, and a first-page load resets it to false.
     */
    private boolean isSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_my_gift_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // May be null. Its only use is the exchange notice shown by the guide click.
        config = RealmManager.getInstance().getConfig();

        datas = new ArrayList<>();
        adapter = new HMyGiftRecordAdapter(this, datas);
        // The clicked ticket is ignored; every item click recomputes the whole selection state
        // from datas.
        adapter.setOnItemClickedListener(new ResultCallback<HConversionTicket>() {
            @Override
            public void onResult(HConversionTicket ticket) {
                triggerSelectAll();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        addLoadingHeader(mRefresh);
        // Pull-down reloads from page 1. Pull-up only works while the mode is BOTH, and it loads
        // the next page.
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

        // The first load goes through autoRefresh, which starts the pull handler's refresh and so
        // calls loadData(true).
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.all_select, R.id.duihuan, R.id.gift_record, R.id.guide})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.back:
            finish();
            break;
        case R.id.close:
            // This activity is registered on EventBus too, so onEvent also receives this event and
            // finishes.
            EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
            finish();
            break;
        case R.id.all_select:
            selectAll();
            break;
        case R.id.guide:
            // With no config, the dialog keeps whatever content it already had.
            if (config != null) {
                guideView.setContent(config.getExchangeNotice());
            }
            guideView.show();
            break;
        case R.id.duihuan:
            duihuan();
            break;
        case R.id.gift_record: {
            Intent intent = new Intent(this, HGiftRecordActivity.class);
            startActivity(intent);
        }
        break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH) {
            finish();
        } else if (event.type == HSystemEvent.EVENT_USE_GIFT_SUCCESS) {
            // Using a ticket elsewhere changes the list, so it is reloaded from page 1 through the
            // same pull-refresh path.
            refresh();
        }
    }

    private void refresh() {
        // The refresh runs 200 ms later through the view's message queue, so the screen may
        // already be destroyed when it runs.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is null once onDestroy has unbound the views: the screen is gone.
                if (mRefresh == null) return;
                mRefresh.autoRefresh(false);
            }
        }, 200);
    }

    /**
     * 分页加载
     */
    private void loadData(final boolean isFirst) {
        // Next page from the item count at 18 per page: 36 items give 36 / 18 + 1 = 3; 40 items
        // also give 3 because of integer division.
        int page = isFirst ? 1 : datas.size() / 18 + 1;
        ApiClient.getInstance().getConversionTicketList(page, new ListCallbackAdapter<HConversionTicket>() {
            @Override
            public void onDataLoaded(List<HConversionTicket> list) {
                // A response that arrives after onDestroy finds the views unbound and is dropped.
                if (mRefresh == null) return;
                if (isFirst) {
                    // A first-page result replaces the list, so the select-all box, the total and
                    // the button are reset before the selection is checked again below.
                    datas.clear();
                    isSelectAll = false;
                    selectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_h_pay_way_circle, 0, 0, 0);
                    moneyView.setVisibility(View.GONE);
                    setDuihuanUnable();
                }
                // A null or empty page means nothing more to load, so REFRESH mode turns pull-up
                // off.
                if (list == null || list.isEmpty()) {
                    mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    datas.addAll(list);
                    // A full page of 18 may mean more pages exist. The footer is added only once
                    // (a height of zero means it is missing), and BOTH mode turns pull-up on.
                    if (list.size() >= 18) {
                        if (mRefresh.getFooterHeight() <= 0) {
                            addLoadingFooter(mRefresh);
                        }
                        mRefresh.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                }
                // This ends whichever header or footer animation started the load.
                mRefresh.refreshComplete();

                adapter.notifyDataSetChanged();

                if (datas.isEmpty()) {
                    setDuihuanUnable();
                    showNoDataView(true);
                } else {
                    showNoDataView(false);
                    // For a later page, tickets selected on earlier pages keep the exchange button
                    // enabled.
                    List<HConversionTicket> tickets = adapter.getSelect();
                    if (tickets.isEmpty()) {
                        setDuihuanUnable();
                    } else {
                        setDuihuanEnable();
                    }
                }
            }

            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                if (mRefresh == null) return;
                mRefresh.refreshComplete();
            }
        });
    }

    /**
     * 无数据
     */
    private void showNoDataView(boolean isShow) {
        if (isShow) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    /**
     * These change only the button's background and text colour. duihuan() checks the selection
     * itself, so a tap with nothing selected does nothing.
     */
    private void setDuihuanEnable() {
        duihuan.setBackgroundResource(R.drawable.bg_h_message_dialog_button);
        duihuan.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void setDuihuanUnable() {
        duihuan.setBackgroundResource(R.drawable.bg_h_dui_huan_normal);
        duihuan.setTextColor(ContextCompat.getColor(this, R.color.dui_huan_noraml));
    }

    /**
     * 兑换现金
     */
    private void duihuan() {
        List<HConversionTicket> tickets = adapter.getSelect();
        if (tickets.isEmpty()) {
            //do nothing
        } else {
            // Example: tickets with UserCouponId 5 and 9 and Price 10.0 and 2.5 give ids "5,9" and
            // price 12.5. The comma goes only between items.
            double price = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tickets.size(); i++) {
                HConversionTicket ticket = tickets.get(i);
                price += ticket.Price;
                sb.append(ticket.UserCouponId);
                if (i != (tickets.size() - 1)) {
                    sb.append(",");
                }
            }

            Intent intent = new Intent(this, HOutMoneyActivity.class);
            // The ids are sent as a string under "ids" and the summed price as a double under
            // "price".
            intent.putExtra("ids", sb.toString());
            intent.putExtra("price", price);
            startActivity(intent);
        }
    }

    /**
     * 全选
     */
    private void selectAll() {
        // In the checked state the icon is ic_h_radio_noraml; in the unchecked state it is
        // ic_h_pay_way_circle.
        isSelectAll = !isSelectAll;
        selectAll.setCompoundDrawablesWithIntrinsicBounds(isSelectAll ? R.drawable.ic_h_radio_noraml
                : R.drawable.ic_h_pay_way_circle, 0, 0, 0);
        if (isSelectAll) {
            adapter.selectAll();

            // Every loaded ticket is now selected, so the count is datas.size(). The total sums
            // the isSelect flags, so it depends on adapter.selectAll having set them.
            count.setText(String.valueOf(datas.size()));
            money.setText(AppUtils.formatPrice(getTotalPrice()));

            moneyView.setVisibility(View.VISIBLE);
            setDuihuanEnable();
        } else {
            adapter.unselectAll();
            moneyView.setVisibility(View.GONE);
            setDuihuanUnable();
        }
    }

    /**
     * 触发全选事件
     */
    private void triggerSelectAll() {
        // Select-all counts as on only when no ticket in datas has isSelect false. One unselected
        // ticket is enough to break out of the loop.
        boolean allSelected = true;
        for (HConversionTicket ticket : datas) {
            if (!ticket.isSelect) {
                allSelected = false;
                break;
            }
        }
        isSelectAll = allSelected;

        selectAll.setCompoundDrawablesWithIntrinsicBounds(isSelectAll ? R.drawable.ic_h_radio_noraml
                : R.drawable.ic_h_pay_way_circle, 0, 0, 0);

        List<HConversionTicket> tickets = adapter.getSelect();
        if (tickets.isEmpty()) {
            moneyView.setVisibility(View.GONE);
            setDuihuanUnable();
        } else {
            setDuihuanEnable();
            // The count comes from adapter.getSelect(), and the total comes from the isSelect
            // flags in datas.
            count.setText(String.valueOf(tickets.size()));
            money.setText(AppUtils.formatPrice(getTotalPrice()));
            moneyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取选中礼券总钱数
     */
    private double getTotalPrice() {
        // Sums Price over tickets flagged isSelect, giving 0 when none are selected.
        double price = 0;
        for (HConversionTicket ticket : datas) {
            if (ticket.isSelect) {
                price += ticket.Price;
            }
        }
        return price;
    }
}
