/*
 * Shows favourited templates as a grid using the same three-per-row cell size as the drafts grid.
 * Each cell shows the template image, its favourite count and a filled or empty favourite icon. It
 * has two tap targets: the cell body opens the card editor to create a card from the template, and
 * the favourite area hands the template to the callback. The adapter never changes IsFav or
 * FavCount itself.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.List;

public class HMyFavdapter extends RecyclerView.Adapter {

    private List<HTemplate> datas;
    private Context context;
    private ResultCallback<HTemplate> listener;

    private int itemWidth;
    private int itemHeight;

    public HMyFavdapter(Context context, List<HTemplate> datas) {
        this.datas = datas;
        this.context = context;
        // Cell width is (screen width − 68dp) / 3 and height is width / COVER_RATIO, both
        // truncated to int. For example, 1080px with dpToPx(68) = 204 gives 292px wide. The size
        // is fixed at construction.
        itemWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(68.0F)) / 3f);
        itemHeight = (int) (itemWidth / EditorConstants.COVER_RATIO);
    }

    public void setOnItemClickedListener(ResultCallback<HTemplate> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_my_fav, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HTemplate t = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // The container view is sized rather than the image, so the image and favourite overlay
        // share one fixed cell.
        ViewGroup.LayoutParams lp = vh.baseView.getLayoutParams();
        if (lp != null) {
            lp.width = itemWidth;
            lp.height = itemHeight;
            vh.baseView.setLayoutParams(lp);
        }
        vh.count.setText(String.valueOf(t.FavCount));
        // Any IsFav above zero shows the filled icon; zero or negative shows the empty one.
        vh.favImage.setImageResource(t.IsFav > 0 ? R.drawable.ic_h_fav : R.drawable.ic_h_not_fav);
        ImageLoader.loadImage(context, t.Pic, vh.image);
        // The editor is started with FROM_CREATE_IMAGE_CARD and the template under "template_tag";
        // this path never involves the callback.
        vh.baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HEditorPicCardActivity.class);
                intent.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);
                intent.putExtra("template_tag", t);
                context.startActivity(intent);
            }
        });
        // Only forwards the template. The caller must update IsFav and FavCount and notify the
        // adapter for the icon and count to change, and without a listener the tap does nothing.
        vh.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(t);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View baseView;
        View collectView;
        TextView count;
        ImageView image;
        ImageView favImage;

        public ViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.base_view);
            collectView = itemView.findViewById(R.id.fav_view);
            count = itemView.findViewById(R.id.count);
            image = itemView.findViewById(R.id.image);
            favImage = itemView.findViewById(R.id.fav_image);
        }
    }
}
