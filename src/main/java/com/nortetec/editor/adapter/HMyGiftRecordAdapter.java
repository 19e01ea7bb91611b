/*
 * Lists conversion tickets with their price and a selection circle. The selection lives in each
 * HConversionTicket's isSelect flag on the list given to the constructor. selectAll, unselectAll
 * and row taps change those flags and redraw every row. A tap toggles its ticket and then reports
 * it to the callback. Unlike the invoice-order list, there is no state check, so any ticket can be
 * selected.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HConversionTicket;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.List;

public class HMyGiftRecordAdapter extends RecyclerView.Adapter {

    private List<HConversionTicket> datas;
    private Context context;
    private ResultCallback<HConversionTicket> listener;

    public HMyGiftRecordAdapter(Context context, List<HConversionTicket> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Like unselectAll, this iterates datas directly, so it needs a non-null list even though
     * getItemCount treats null as empty.
     */
    public void selectAll() {
        for (HConversionTicket ticket : datas) {
            ticket.isSelect = true;
        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        for (HConversionTicket ticket : datas) {
            ticket.isSelect = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of selected tickets in display order, empty when none are selected; no
     * other field is checked.
     */
    public List<HConversionTicket> getSelect() {
        List<HConversionTicket> select = new ArrayList<>();
        for (HConversionTicket ticket : datas) {
            if (ticket.isSelect) {
                select.add(ticket);
            }
        }
        return select;
    }

    public void setOnItemClickedListener(ResultCallback<HConversionTicket> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_gift_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HConversionTicket ticket = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.money.setText(AppUtils.formatPrice(ticket.Price));
        vh.circle.setImageResource(ticket.isSelect ? R.drawable.ic_h_radio_noraml : R.drawable.ic_h_pay_way_circle);
        // The spacer view is visible only above the first row.
        vh.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped and all rows redrawn before the callback runs, so the
                // listener sees the updated selection; with no listener set the toggle still
                // happens.
                ticket.isSelect = !ticket.isSelect;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onResult(ticket);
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
        TextView money;
        ImageView circle;

        public ViewHolder(View itemView) {
            super(itemView);
            empty = itemView.findViewById(R.id.empty_view);
            money = itemView.findViewById(R.id.money);
            circle = itemView.findViewById(R.id.circle);
        }
    }
}
