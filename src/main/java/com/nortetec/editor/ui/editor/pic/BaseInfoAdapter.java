/*
 * Shows a list of PicCardContentInfo entries in a RecyclerView, each as a text row or an image row
 * with a close icon. getItemViewType picks the row kind from the entry's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it in. It also wires taps on the row
 * and on the close icon to the OnActionListener. setData swaps the whole list and redraws every
 * row.
 */
package com.nortetec.editor.ui.editor.pic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;

public class BaseInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TEXT = 0;

    private static final int TYPE_IMAGE = 1;

    private Context mContext;

    /**
     * Holds the caller's list object itself, not a copy, so later changes to that list appear only
     * after a notify call.
     */
    private ArrayList<PicCardContentInfo> mDatas = new ArrayList<>();

    /**
     * May be null; each click handler reads it at click time, so a listener set later also serves
     * rows already bound.
     */
    private OnActionListener listener;

    public BaseInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is accepted; getItemCount then reports zero rows.
     */
    public void setData(ArrayList<PicCardContentInfo> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        PicCardContentInfo info = mDatas.get(position);
        // content type 1 is shown as text, everything else as an image
        return info.type == 1 ? TYPE_TEXT : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Any view type other than TYPE_TEXT gets the image layout.
        return viewType == TYPE_TEXT ?
                new TextViewHolder(inflater.inflate(R.layout.h_item_base_info_text, parent, false)) :
                new ImageViewHolder(inflater.inflate(R.layout.h_item_base_info_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PicCardContentInfo info = mDatas.get(position);
        // Recomputes the type for this position so the cast matches the holder that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == TYPE_TEXT) {
            final TextViewHolder holder = (TextViewHolder) viewHolder;
            holder.text.setText(info.content);
            // Fresh listeners are set on every bind, replacing those left from the holder's
            // previous row, so a tap reports the entry now shown.
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClose(info);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(info);
                    }
                }
            });
        } else {
            final ImageViewHolder holder = (ImageViewHolder) viewHolder;
            if (info.content.startsWith("http")) {
                ImageLoader.loadNetworkImage(mContext, info.content, holder.image);
            } else if (info.content.startsWith("file")) {
                // strip the "file://" scheme
                ImageLoader.loadImageNoCache(mContext, info.content.substring(7), holder.image);
            } else {
                ImageLoader.loadImageNoCache(mContext, info.content, holder.image);
            }
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClose(info);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setData.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Caches the text and close views found in the text row layout.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView close;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            close = (ImageView) itemView.findViewById(R.id.text_close);
        }
    }

    /**
     * Caches the image and close views found in the image row layout.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView close;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            close = (ImageView) itemView.findViewById(R.id.image_close);
        }
    }

    /**
     * onItemClick fires on a row tap and onItemClose on its close icon; both receive the entry
     * bound to that row.
     */
    public interface OnActionListener {
        void onItemClick(PicCardContentInfo info);
        void onItemClose(PicCardContentInfo info);
    }
}
