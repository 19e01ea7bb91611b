/*
 * A multi-select chip list like the industry selector, but for HLike items keyed by
 * getCsmenStyleId, and it reuses the industry item layout. Selection is kept in each item's
 * isSelect flag: setSelectDatas marks items from a comma-separated id string, taps toggle them,
 * and getSelectDatas gathers them. No click listener is exposed, so callers read the result only
 * through getSelectDatas.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HLike;
import com.nortetec.haibao.R;

import java.util.ArrayList;
import java.util.List;

public class HSelectLikeAdapter extends RecyclerView.Adapter {

    private List<HLike> datas;
    private Context context;
    /**
     * A value of 0 uses the deep sky blue highlight. Any other value uses the theme-colour
     * highlight.
     */
    private int type;

    public HSelectLikeAdapter(Context context, List<HLike> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Adds to the current selection without clearing other items and without notifying the
     * adapter. It needs a non-null argument and list, and a non-numeric piece makes Long.parseLong
     * throw NumberFormatException.
     */
    public void setSelectDatas(String selectDatas){
        String[] ids = selectDatas.split(",");
        for (String s : ids) {
            for (HLike data: datas) {
                if (data.getCsmenStyleId() == Long.parseLong(s))
                    data.isSelect = true;
            }
        }
    }

    public List<HLike> getSelectDatas(){
        List<HLike> selectDatas = new ArrayList<>();
        if (datas != null && !datas.isEmpty()) {
            for (HLike data: datas) {
                if (data.isSelect)
                    selectDatas.add(data);
            }
        }
        return selectDatas;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_select_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HLike like = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(like.getName());
        viewHolder.name.setTextColor(ContextCompat.getColor(context, like.isSelect ? (
                type == 0 ? R.color.deep_sky_blue : R.color.user_center_theme_color
                ) : R.color.gray_text));
        viewHolder.bg.setBackgroundResource(like.isSelect ? (
                type == 0 ? R.drawable.bg_h_industry_item_select : R.drawable.bg_h_industry_item_select_2
                ) : R.drawable.bg_h_industry_item) ;

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the flag and then refreshing every row is the only reaction to a tap.
                // Nothing outside the adapter is told.
                like.isSelect = !like.isSelect;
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
