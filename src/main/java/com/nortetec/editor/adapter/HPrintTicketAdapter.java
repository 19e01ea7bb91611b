/*
 * Binds a list of HPrint rows into RecyclerView cells inflated from item_h_print_ticket. Each cell
 * shows the price after a yuan sign, the creation date in a year-month-day pattern, and a used or
 * unused label coloured by state. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HPrint;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * Print tickets: price, date and state (0 unused, anything else used).
 */
public class HPrintTicketAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed in. A null list is allowed and shows no rows.
     */
    private List<HPrint> datas;
    private Context context;

    public HPrintTicketAdapter(Context context, List<HPrint> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_print_ticket, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HPrint print = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.money.setText("￥" + AppUtils.formatPrice(print.Price));
        viewHolder.time.setText(AppUtils.formatTimestamp(print.CreateDate, "yyyy年M月d日"));
        // State 0 reads as unused with a blue label. Every other value, including negative ones,
        // reads as used in grey.
        viewHolder.state.setText(print.State == 0 ? "未使用" : "已使用");
        viewHolder.state.setTextColor(ContextCompat.getColor(context, print.State == 0
                ? R.color.deep_sky_blue : R.color.gray_text));

        // Only the row at position 0 shows the spacer view. Holders are recycled, so the GONE
        // branch is needed to hide the spacer again when a holder that was first is rebound
        // further down.
        viewHolder.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        View empty;
        TextView money, time, state;

        public ViewHolder(View itemView) {
            super(itemView);
            empty = itemView.findViewById(R.id.empty_view);
            money = (TextView) itemView.findViewById(R.id.money);
            time = (TextView) itemView.findViewById(R.id.time);
            state = (TextView) itemView.findViewById(R.id.state);
        }
    }
}
