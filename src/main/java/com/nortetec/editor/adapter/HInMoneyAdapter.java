/*
 * Displays VIP purchase orders as rows with title, price, order number, invoice state and date,
 * and a selection circle shown only on orders whose State is STATE_NO_TICKET. Selection is kept in
 * each HVipOrder's isSelect flag on the list passed to the constructor, so the caller's objects
 * carry it. selectAll, unselectAll and row taps change those flags and redraw every row. getSelect
 * then reads them back. A tap toggles the order's flag, redraws, and then reports the order to the
 * callback set by setOnItemClickedListener.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HVipOrder;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.List;

public class HInMoneyAdapter extends RecyclerView.Adapter {

    private List<HVipOrder> datas;
    private Context context;
    private ResultCallback<HVipOrder> listener;

    public HInMoneyAdapter(Context context, List<HVipOrder> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Marks every order, including invoiced ones whose circle is hidden; getSelect filters those
     * back out. Like unselectAll, this iterates datas directly, so it needs a non-null list,
     * whereas getItemCount treats null as empty.
     */
    public void selectAll() {
        for (HVipOrder order : datas) {
            order.isSelect = true;
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        for (HVipOrder order : datas) {
            order.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list in display order holding only orders that are both selected and
     * STATE_NO_TICKET, so flags set by selectAll on invoiced orders are not returned; it is empty
     * when nothing qualifies.
     */
    public List<HVipOrder> getSelect() {
        List<HVipOrder> select = new ArrayList<>();
        for (HVipOrder order : datas) {
            if (order.isSelect && order.State == HVipOrder.STATE_NO_TICKET) {
                select.add(order);
            }
        }
        return select;
    }

    public void setOnItemClickedListener(ResultCallback<HVipOrder> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_in_money_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The order is final so the click listener can capture it; the listener is reattached on
        // every bind so a recycled holder always acts on its current order.
        final HVipOrder order = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.title.setText(order.ProductTitle + "购买");
        vh.money.setText("￥" + AppUtils.formatPriceFixed(order.TotalPrice));
        vh.number.setText("订单编号 " + order.ProductOrderFormId);
        // Only STATE_NO_TICKET gets the "can apply for invoice" label in gray; every other State
        // value is shown as already invoiced in deep red.
        vh.state.setText(order.State == HVipOrder.STATE_NO_TICKET ? "可申请发票" : "已申请发票");
        vh.state.setTextColor(ContextCompat.getColor(context, order.State == HVipOrder.STATE_NO_TICKET ? R.color.gray_text : R.color.deep_red));
        vh.time.setText(AppUtils.formatTimestamp(order.CreateDate, "yyyy年M月d日"));
        vh.circle.setVisibility(order.State == HVipOrder.STATE_NO_TICKET ? View.VISIBLE : View.GONE);
        vh.circle.setImageResource(order.isSelect ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
        // The spacer view is visible only above the first row (position 0).
        vh.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard tests STATE_YES_TICKET rather than STATE_NO_TICKET, so only invoiced
                // orders ignore taps, while getSelect still requires STATE_NO_TICKET.
                if (order.State != HVipOrder.STATE_YES_TICKET) {
                    order.isSelect = !order.isSelect;
                    // The whole list is redrawn so the circle icon reflects the new flag, and the
                    // callback runs after the flip so it sees the updated isSelect.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onResult(order);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View empty;
        TextView title;
        TextView money;
        TextView number;
        TextView state;
        TextView time;
        ImageView circle;

        public ViewHolder(View itemView) {
            super(itemView);
            empty = itemView.findViewById(R.id.empty_view);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            money = itemView.findViewById(R.id.money);
            state = itemView.findViewById(R.id.state);
            number = itemView.findViewById(R.id.number);
            circle = itemView.findViewById(R.id.circle);
        }
    }

}
