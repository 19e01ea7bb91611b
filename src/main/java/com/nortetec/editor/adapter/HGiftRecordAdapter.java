/*
 * Shows a read-only list of HConversionRecord rows with no click handling. Each row shows the
 * title and the UserMoneyLogId after a fixed label. It also shows the Amount through
 * formatPriceFixed with a ￥ sign, CreateDate formatted as a Chinese year-month-day, and a state
 * label.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HConversionRecord;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * 兑换记录
 */
public class HGiftRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HConversionRecord> datas;

    public HGiftRecordAdapter(Context context, List<HConversionRecord> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_my_gift_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HConversionRecord record = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(record.Title);
        viewHolder.number.setText("兑换编号 " + record.UserMoneyLogId);
        viewHolder.money.setText("￥" + AppUtils.formatPriceFixed(record.Amount));
        // empty_view shows only on the first row. It is hidden explicitly on the others because a
        // holder bound at position 0 can be reused further down the list.
        viewHolder.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.time.setText(AppUtils.formatTimestamp(record.CreateDate, "yyyy年M月d日"));
        // Only STATE_NOT_OUT_MONEY reads 提现中 in red. Any other State value, known or not, reads
        // 已提现 in the done colour.
        viewHolder.state.setText(record.State == HConversionRecord.STATE_NOT_OUT_MONEY ? "提现中" : "已提现");
        viewHolder.state.setTextColor(ContextCompat.getColor(context, record.State == HConversionRecord.STATE_NOT_OUT_MONEY
                ? R.color.red : R.color.out_money_state_done));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder is never called and needs no null check
        // of its own.
        return datas == null ? 0 : datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View empty;

        TextView time;
        TextView title;
        TextView state;
        TextView money;
        TextView number;

        public ViewHolder(View itemView) {
            super(itemView);

            empty = itemView.findViewById(R.id.empty_view);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
            state = (TextView) itemView.findViewById(R.id.state);
            money = (TextView) itemView.findViewById(R.id.money);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
