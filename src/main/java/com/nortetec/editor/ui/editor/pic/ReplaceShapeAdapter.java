/*
 * Lists shape entries as previews in a RecyclerView with one checked position. Each row maps
 * svg_type to a built-in drawable and sizes the image so its longer side is 110dp while keeping
 * the svg_width to svg_height ratio. When the entry has a visible color, the row tints, fades and
 * rotates the image and shows its parent. A tap checks the row, schedules a rebind of all rows and
 * passes the entry to an optional ResultCallback.
 */
package com.nortetec.editor.ui.editor.pic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;

public class ReplaceShapeAdapter extends RecyclerView.Adapter<ReplaceShapeAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cover_check)
        FrameLayout coverCheck;
        @Bind(R.id.image_p)
        LinearLayout imagePraent;
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.root_ll)
        FrameLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int checkedIndex = -1;
    private Context mContext;
    private ArrayList<PicCardContentInfo> mDatas = new ArrayList<>();
    /**
     * Pixel length of each preview's longer side, converted from 110dp once at construction.
     */
    private int maxWidth;
    private ResultCallback<PicCardContentInfo> listener;

    public ReplaceShapeAdapter(Context mContext) {
        this.mContext = mContext;
        maxWidth = (int)DensityUtils.dpToPx(110f);
    }

    public void setData(ArrayList<PicCardContentInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(ResultCallback<PicCardContentInfo> l) {
        listener = l;
    }

    @Override
    public ReplaceShapeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplaceShapeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_editor_replace_shape, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(final ReplaceShapeAdapter.ViewHolder holder, final int position) {
        final PicCardContentInfo info = mDatas.get(position);
        // An svg_type outside these nine values sets no image, so a recycled holder keeps the
        // drawable of the row it showed before.
        if (TextUtils.equals(info.svg_type, "circle")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_circle);
        } else if (TextUtils.equals(info.svg_type, "line")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_line);
        } else if (TextUtils.equals(info.svg_type, "trigon")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_trigon);
        } else if (TextUtils.equals(info.svg_type, "rhombus")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_rhombus);
        } else if (TextUtils.equals(info.svg_type, "star")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_star);
        } else if (TextUtils.equals(info.svg_type, "roundrectangle")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_roundrectangle);
        } else if (TextUtils.equals(info.svg_type, "irtrianglel")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_irtrianglel);
        } else if (TextUtils.equals(info.svg_type, "irtriangler")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_irtriangler);
        } else if (TextUtils.equals(info.svg_type, "rectangle")) {
            holder.imageView.setImageResource(R.drawable.ic_svg_rectangle);
        }
        // The cast requires the image's parent to be a LinearLayout. The params are changed in
        // place and set back so the view lays out again.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        if (params != null) {
            // The wider side gets maxWidth and the other side scales by the ratio. With maxWidth
            // 330 and a 200 by 100 shape, this gives 330 by 165 when the sizes divide as floating
            // point. Equal sides take the else branch and give 330 by 330.
            if (info.svg_width > info.svg_height) {
                params.width = maxWidth;
                params.height = (int)(maxWidth * (info.svg_height / info.svg_width));
            } else {
                params.width = (int)(maxWidth * (info.svg_width / info.svg_height));
                params.height = maxWidth;
            }
            holder.imageView.setLayoutParams(params);
        }
        // Tinting runs only for a non-empty color other than "none" with alpha above 0. Otherwise
        // the parent is hidden. Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        if (!TextUtils.isEmpty(info.color) && !TextUtils.equals(info.color, "none") && info.alpha > 0.0f) {
            holder.imagePraent.setVisibility(View.VISIBLE);
            // This is the drawable chosen from svg_type just above, so the tint applies to this
            // row's shape.
            Drawable src = holder.imageView.getDrawable();
            holder.imageView.setImageDrawable(ImageLoader.tintDrawable(src, ColorStateList.valueOf(Color.parseColor(info.color))));
            holder.imageView.setAlpha(info.alpha);
            // Both branches set rotation, so a recycled view never keeps a previous row's angle on
            // the visible path.
            if (info.rotation != 0) {
                holder.imageView.setRotation(info.rotation);
            } else {
                holder.imageView.setRotation(0);
            }

        } else {
            holder.imagePraent.setVisibility(View.GONE);
        }
        // Both visibility states are set because holders are reused across positions.
        if (checkedIndex == position) {
            holder.coverCheck.setVisibility(View.VISIBLE);
        } else {
            holder.coverCheck.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks this row and schedules a rebind of all rows before reporting the entry
                // through onResult.
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onResult(info);
                }
            }
        });
    }
}
