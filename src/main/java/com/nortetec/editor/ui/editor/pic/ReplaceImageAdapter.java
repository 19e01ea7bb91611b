/*
 * Shows PicCardContentInfo items as image thumbnails in a RecyclerView, with one checked position
 * marked by a cover view. Each row loads its image from a URL, a file URI or a plain path. A tap
 * on the row or on its effect view checks that row, schedules a rebind of all rows, and then tells
 * an optional ImageItemListener through onItemClicked or onEffectClicked. setData and
 * setCheckedIndex also rebind everything.
 */
package com.nortetec.editor.ui.editor.pic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.ArrayList;

public class ReplaceImageAdapter extends RecyclerView.Adapter<ReplaceImageAdapter.ViewHolder>
{
    public interface ImageItemListener
    {
        void onItemClicked(PicCardContentInfo info);

        void onEffectClicked(PicCardContentInfo info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.cover_check)
        View coverCheck;
        @Bind(R.id.image_effect)
        ImageView imageEffect;
        @Bind(R.id.image)
        ImageView imageView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * -1 means no row is checked; any value outside 0..count-1 hides every cover.
     */
    private int checkedIndex = -1;
    private Context mContext;
    private ArrayList<PicCardContentInfo> mDatas = new ArrayList<PicCardContentInfo>();
    private ImageItemListener listener;

    public ReplaceImageAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    public void setData(ArrayList<PicCardContentInfo> datas)
    {
        // The caller's list is kept by reference. A null list gives zero items through
        // getItemCount.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCheckedIndex(int checkedIndex)
    {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public void setOnClickedListener(ImageItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public ReplaceImageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ReplaceImageAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_editor_replace_image, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(final ReplaceImageAdapter.ViewHolder holder, final int position)
    {
        final PicCardContentInfo info = mDatas.get(position);
        if (info.content.startsWith("http"))
        {
            ImageLoader.loadNetworkImage(mContext, info.content, holder.imageView);
        } else if (info.content.startsWith("file"))
        {
            ImageLoader.loadImageNoCache(mContext, info.content.substring(7), holder.imageView);
        } else
        {
            ImageLoader.loadImageNoCache(mContext, info.content, holder.imageView);
        }
        // Both branches set visibility because a recycled holder may still show the cover from
        // another position.
        if (checkedIndex == position)
        {
            holder.coverCheck.setVisibility(View.VISIBLE);
        } else
        {
            holder.coverCheck.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position is the one captured at bind time. The full rebind moves the cover from
                // the old row to this one before the listener is called.
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null)
                {
                    listener.onItemClicked(info);
                }
            }
        });
        holder.imageEffect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The effect view sits inside the row, so its own listener takes its taps. It
                // checks the row just like a row tap but calls onEffectClicked.
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null)
                {
                    listener.onEffectClicked(info);
                }
            }
        });
    }
}
