/*
 * Displays a list of HPrintRecord entries, one row per record, showing address, print standard,
 * phone and name, a labelled order id, the formatted paid price and the creation date. The list
 * passed in is held by reference and read on every bind, so changes to it appear only after the
 * caller notifies the adapter.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HPrintRecord;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.List;

public class HPrintRecordAdapter extends RecyclerView.Adapter {

    /**
     * Read on each bind. It may be null, in which case getItemCount reports zero rows.
     */
    private List<HPrintRecord> datas;
    private Context context;

    public HPrintRecordAdapter(Context context, List<HPrintRecord> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_print_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HPrintRecord record = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.address.setText(record.Address);
        viewHolder.type.setText(record.PrintStandard);
        // Phone and real name share one TextView, joined by a single space.
        viewHolder.name.setText(record.Tel + " " + record.TrueName);
        viewHolder.number.setText("兑换编号" + " " + record.UserPrintOrderFormId);
        viewHolder.money.setText(AppUtils.formatPrice(record.TruePayPrice));
        // The pattern gives year, month and day, with month and day unpadded. The formatting
        // itself is left to AppUtils.
        viewHolder.time.setText(AppUtils.formatTimestamp(record.CreateDate, "yyyy年M月d日"));

        // This is set on every bind, not only for the first row, because holders are recycled. A
        // holder that once showed row 0 must hide the view again when it is reused for a later
        // row, so only the top row shows it.
        viewHolder.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        View empty;
        TextView type, name, address, time, money, number;

        public ViewHolder(View itemView) {
            super(itemView);
            empty = itemView.findViewById(R.id.empty_view);
            type = (TextView) itemView.findViewById(R.id.type_text);
            name = (TextView) itemView.findViewById(R.id.phone_text);
            address = (TextView) itemView.findViewById(R.id.address_text);
            time = (TextView) itemView.findViewById(R.id.time);
            money = (TextView) itemView.findViewById(R.id.money);
            number = (TextView) itemView.findViewById(R.id.number);
        }
    }
}
