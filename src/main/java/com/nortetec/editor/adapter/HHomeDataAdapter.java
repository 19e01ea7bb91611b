/*
 * Shows templates as cells of a fixed size: half the screen width after 66dp is taken off, with
 * the height from COVER_RATIO. Each bind sizes the base view, shows the favourite count and an
 * icon that is filled when IsFav is above 0, and loads the cover at the cell width. A tap on the
 * favourite area goes to onFavClicked, and a tap elsewhere on the row goes to onTemplateClicked.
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

/**
 * 首页模板列表
 */
public class HHomeDataAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HTemplate> datas;
    private int itemWidth;
    private int itemHeight;
    private HomeActionListener listener;

    public HHomeDataAdapter(Context context, List<HTemplate> datas) {
        this.datas = datas;
        this.context = context;
        // Example: a 1080 px screen at density 3 takes off 198 px, giving (1080-198)/2 = 441 px.
        // The int casts truncate, so the height is 441 / COVER_RATIO rounded down.
        this.itemWidth = (int) ((DensityUtils.getScreenWidth()
                - DensityUtils.dpToPx(66.0F)) / 2f);
        this.itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
    }

    public void setOnActionClickedListener(HomeActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_home_data, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HTemplate template = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The size is forced on every bind; if base has null layout params, it keeps the size from
        // the layout.
        ViewGroup.LayoutParams params = viewHolder.base.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            params.height = itemHeight;
            viewHolder.base.setLayoutParams(params);
        }

        // Count and icon come from the template fields at bind time, so they change on screen only
        // after the row is bound again.
        viewHolder.count.setText(String.valueOf(template.FavCount));
        viewHolder.fav.setImageResource(template.IsFav > 0
                ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);

        // The cover is requested with the cell width as a query, for example Pic +
        // "?imageView2/2/w/441".
        ImageLoader.loadImage(context, template.Pic + "?imageView2/2/w/"
                + itemWidth, viewHolder.image);

        // favView is found inside itemView. As a clickable child it takes its own taps, so those
        // reach onFavClicked and not onTemplateClicked.
        viewHolder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFavClicked(template);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTemplateClicked(template);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return datas == null ? 0 : datas.size();
    }

    public interface HomeActionListener {
        void onTemplateClicked(HTemplate template);
        void onFavClicked(HTemplate template);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View base;
        View favView;
        TextView count;
        ImageView fav;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            base = itemView.findViewById(R.id.base_view);
            favView = itemView.findViewById(R.id.fav_view);
            count = (TextView) itemView.findViewById(R.id.count);
            fav = (ImageView) itemView.findViewById(R.id.fav_image);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
