/*
 * Lays out HTemplate cards in cells sized for two columns, each showing the cover image, the
 * favourite count and a filled or empty favourite icon. Cell size is computed once in the
 * constructor from the screen width. Taps on the card and on its favourite area are reported
 * separately through TemplateActionListener. The adapter never changes favourite state itself, so
 * the listener's owner must update the data and refresh.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.List;

public class HUseDataAdapter extends RecyclerView.Adapter {

    private List<HTemplate> datas;
    private Context context;
    private TemplateActionListener listener;
    /**
     * Computed once from the screen width at construction and reused for every bind.
     */
    private int itemWidth, itemHeight;

    public HUseDataAdapter(Context context, List<HTemplate> datas) {
        this.datas = datas;
        this.context = context;
        // two columns, height follows the fixed template aspect ratio
        itemWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(66.0f)) / 2.0f);
        // The cast truncates, so the height is rounded down.
        itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
    }

    public void setOnUseActionClickedListener(TemplateActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_use_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HTemplate template = datas.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        ViewGroup.LayoutParams lp = viewHolder.baseView.getLayoutParams();
        // The sizes are applied only when the inflated view already has layout params.
        if (lp != null) {
            lp.width = itemWidth;
            lp.height = itemHeight;
            viewHolder.baseView.setLayoutParams(lp);
        }
        viewHolder.count.setText(String.valueOf(template.FavCount));
        // Any IsFav above zero counts as favourited. Zero or a negative value shows the empty
        // icon.
        viewHolder.favImage.setImageResource(template.IsFav > 0 ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);
        // itemWidth goes into an imageView2 query on the picture URL, so the requested image is
        // tied to the cell width.
        ImageLoader.loadImage(context, template.Pic + "?imageView2/2/w/" + itemWidth, viewHolder.image);

        viewHolder.baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onUseClicked(template);
            }
        });

        viewHolder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCollectClicked(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, favImage;
        View baseView, collectView;
        TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.base_view);
            collectView = itemView.findViewById(R.id.fav_view);
            count = (TextView) itemView.findViewById(R.id.count);
            image = (ImageView) itemView.findViewById(R.id.image);
            favImage = (ImageView) itemView.findViewById(R.id.fav_image);
        }
    }

    /**
     * onUseClicked fires for taps on the card and onCollectClicked for taps on the favourite area.
     * Both receive the bound template.
     */
    public interface TemplateActionListener{
        void onUseClicked(HTemplate template);
        void onCollectClicked(HTemplate template);
    }
}
