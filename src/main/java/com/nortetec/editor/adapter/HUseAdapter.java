/*
 * Shows a single-choice row of use categories as images, swapping an item's icon for its active
 * icon while it is selected. setSelect flags the items whose id matches and clears the rest, both
 * for programmatic selection and on tap. The tapped category is then passed to an optional
 * ResultCallback.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortetec.editor.data.HUseCategory;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.List;

public class HUseAdapter extends RecyclerView.Adapter {

    private List<HUseCategory> datas;
    private Context context;
    private ResultCallback<HUseCategory> listener;

    public HUseAdapter(Context context, List<HUseCategory> datas) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Returns -1 without touching anything when id is zero or negative. Otherwise it flags the
     * items with that id, clears all others, refreshes, and returns the index of the last match.
     * It returns 0 when none match, and then nothing stays selected. For example, ids 3, 7, 9 with
     * id 7 give flags false, true, false and return 1. It assumes datas is non-null.
     */
    public int setSelect(long id) {
        if (id <= 0) return -1;
        int position = 0;
        for (int i = 0; i < datas.size(); i++) {
            HUseCategory category = datas.get(i);
            if (category.getPlacardSmallTypeId() == id) {
                position = i;
                category.isSelect = true;
            } else {
                category.isSelect = false;
            }
        }
        notifyDataSetChanged();
        return position;
    }

    public void clearSelect(){
        if (datas != null && !datas.isEmpty()) {
            for (HUseCategory data: datas) {
                data.isSelect = false;
            }
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickedListener(ResultCallback<HUseCategory> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_use, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HUseCategory category = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Only the selected item gets its active icon. Both kinds of icon are loaded through
        // ImageLoader on every bind.
        ImageLoader.loadImageSource(context, category.isSelect ? category.getActIco() : category.getIco(), viewHolder.image);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated before the listener runs, so the listener already sees this
                // category flagged.
                setSelect(category.getPlacardSmallTypeId());
                if (listener != null)
                    listener.onResult(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
