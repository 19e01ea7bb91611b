/*
 * Lists HUseCategory choices and keeps a single selection by PlacardSmallTypeId. Each row's text
 * colour and background come from the item's own isSelect flag, so the selection lives in the
 * shared data objects rather than in the adapter. A click sets isSelect on every item whose id
 * equals the clicked one and clears the rest. It then redraws all rows and passes the clicked
 * category to the listener.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * 选择用途适配器
 */
public class HCreateUseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HUseCategory> datas;
    private ResultCallback<HUseCategory> listener;

    public HCreateUseAdapter(Context context, List<HUseCategory> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickedListener(ResultCallback<HUseCategory> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_select_use, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HUseCategory category = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(category.getName());
        // Selected rows get the blue text and the select background. Both are set on every bind,
        // so a recycled row drops the look of the item it showed before.
        viewHolder.name.setTextColor(ContextCompat.getColor(context,
                category.isSelect ? R.color.deep_sky_blue : R.color.gray_text));
        viewHolder.bg.setBackgroundResource(category.isSelect
                ? R.drawable.bg_h_industry_item_select : R.drawable.bg_h_industry_item);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags are updated before the callback, so the listener already sees the new
                // selection.
                setSelect(category);
                if (listener != null) {
                    listener.onResult(category);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private void setSelect(HUseCategory category) {
        for (HUseCategory uc : datas) {
            // Items that share the clicked id all end up selected; with unique ids exactly one is.
            uc.isSelect = uc.getPlacardSmallTypeId() == category.getPlacardSmallTypeId();
        }
        // The old selection can be on any row, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View bg;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg_view);
            name = (TextView) itemView.findViewById(R.id.item_text);
        }
    }
}
