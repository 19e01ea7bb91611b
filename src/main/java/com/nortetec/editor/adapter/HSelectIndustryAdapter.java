/*
 * Shows industry categories as toggleable chips for multi-selection. Selection lives in each
 * HIndustryCategory's isSelect flag rather than in the adapter: setSelectDatas preloads the flags
 * from a comma-separated id string, taps flip them, clearSelect resets them, and getSelectDatas
 * collects the flagged items. The type field only picks between two highlight styles for selected
 * chips.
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

import java.util.ArrayList;
import java.util.List;

public class HSelectIndustryAdapter extends RecyclerView.Adapter {

    private List<HIndustryCategory> datas;
    private Context context;
    private ResultCallback<HIndustryCategory> listener;
    /**
     * A value of 0, the default, selects the deep sky blue style. Any other value selects the
     * theme-colour style.
     */
    private int type;

    public HSelectIndustryAdapter(Context context, List<HIndustryCategory> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Does nothing, not even a refresh, when the list is null or empty.
     */
    public void clearSelect(){
        if (datas != null && !datas.isEmpty()) {
            for (HIndustryCategory data: datas) {
                data.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Marks every category whose id equals one of the comma-separated values and leaves other
     * flags untouched, so it adds to any existing selection. It expects a non-null argument and
     * list, and a piece that is not a valid long makes Long.parseLong throw NumberFormatException.
     * It does not notify the adapter, so call it before the list is shown or refresh afterwards.
     */
    public void setSelectDatas(String selectDatas){
        String[] ids = selectDatas.split(",");
        for (String s : ids) {
            for (HIndustryCategory data: datas) {
                if (data.getPlacardTypeId() == Long.parseLong(s))
                    data.isSelect = true;
            }
        }
    }

    /**
     * Returns a new list in adapter order. The list is empty when nothing is selected or the data
     * list is null.
     */
    public List<HIndustryCategory> getSelectDatas(){
        List<HIndustryCategory> selectDatas = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (HIndustryCategory data: datas) {
                if (data.isSelect)
                    selectDatas.add(data);
            }
        }
        return selectDatas;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemClickedListener(ResultCallback<HIndustryCategory> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_select_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HIndustryCategory category = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(category.getName());
        viewHolder.name.setTextColor(ContextCompat.getColor(context, category.isSelect ? (
                type == 0 ? R.color.deep_sky_blue : R.color.user_center_theme_color
                ) : R.color.gray_text));
        viewHolder.bg.setBackgroundResource(category.isSelect ? (
                type == 0 ? R.drawable.bg_h_industry_item_select : R.drawable.bg_h_industry_item_select_2
                ) : R.drawable.bg_h_industry_item) ;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the flag flips, so it sees the category's previous
                // isSelect value, which is false when the tap is selecting it.
                if (listener != null)
                    listener.onResult(category);
                category.isSelect = !category.isSelect;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View bg;
        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg_view);
            name = (TextView) itemView.findViewById(R.id.item_text);
        }
    }
}
