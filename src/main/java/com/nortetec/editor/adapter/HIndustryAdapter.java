/*
 * Shows industry categories as a single-choice list where the chosen row gets blue text and a blue
 * underline bar. The choice is stored in each HIndustryCategory's isSelect flag. Both setSelect
 * methods rewrite every flag by comparing getPlacardTypeId with a target id and then redraw all
 * rows. The public one preselects by id from outside; a tap uses the private one and then notifies
 * the callback.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HIndustryCategory;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.haibao.R;

import java.util.List;

public class HIndustryAdapter extends RecyclerView.Adapter {

    private List<HIndustryCategory> datas;
    private Context context;
    private ResultCallback<HIndustryCategory> listener;

    public HIndustryAdapter(Context context, List<HIndustryCategory> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Every category whose id equals the given one is marked and all others are cleared. An id
     * that matches nothing leaves no row highlighted. With unique ids at most one row is selected.
     */
    public void setSelect(long id) {
        for (HIndustryCategory category : datas) {
            category.isSelect = (category.getPlacardTypeId() == id);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(ResultCallback<HIndustryCategory> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HIndustryCategory c = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.name.setText(c.getName());
        vh.name.setTextColor(ContextCompat.getColor(context, c.isSelect ? R.color.deep_sky_blue : R.color.black));
        // The unselected bar is painted transparent rather than hidden, so row height stays the
        // same whether or not it is selected.
        vh.line.setBackgroundColor(ContextCompat.getColor(context, c.isSelect ? R.color.deep_sky_blue : R.color.transparent));
        // The spacer is shown below every row except the last; with one item it is hidden on that
        // only row.
        vh.empty.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting is not a toggle: tapping the already chosen row keeps it chosen. Flags
                // are updated before the callback so the listener sees the new selection.
                setSelect(c);
                if (listener != null) {
                    listener.onResult(c);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Same matching as the public overload, keyed on the tapped category's id, so selection
     * follows id equality rather than object identity.
     */
    private void setSelect(HIndustryCategory selected) {
        for (HIndustryCategory category : datas) {
            category.isSelect = (category.getPlacardTypeId() == selected.getPlacardTypeId());
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View line;
        View empty;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            empty = itemView.findViewById(R.id.empty_view);
            name = itemView.findViewById(R.id.name);
        }
    }
}
