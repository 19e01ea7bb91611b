/*
 * Lists text entries in a RecyclerView, one row per PicCardContentInfo showing its content, with a
 * single checked position marked by a cover view. A tap on the row or on its color panel checks
 * that row, schedules a rebind of all rows, and then notifies an optional TextItemListener through
 * onItemClicked or onColorPanelClicked. Callers set the list with setData and may preselect a row
 * with setCheckedIndex.
 */
package com.nortetec.editor.ui.editor.pic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.widget.RatioFrameLayout;
import com.nortetec.haibao.R;

import java.util.ArrayList;

public class ReplaceTextAdapter extends RecyclerView.Adapter<ReplaceTextAdapter.ViewHolder>
{

    public interface TextItemListener
    {
        void onItemClicked(PicCardContentInfo info);

        void onColorPanelClicked(PicCardContentInfo info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        @Bind(R.id.root_ll)
        RatioFrameLayout root;
        @Bind(R.id.cover_check)
        RatioFrameLayout coverCheck;
        @Bind(R.id.text)
        TextView textView;
        @Bind(R.id.color_panel)
        ImageView colorPanel;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * -1 means nothing is checked; any value outside 0..count-1 hides every cover.
     */
    private int checkedIndex = -1;
    private Context mContext;
    private ArrayList<PicCardContentInfo> mDatas = new ArrayList<PicCardContentInfo>();
    private TextItemListener listener;

    public ReplaceTextAdapter(Context mContext)
    {
        this.mContext = mContext;
    }

    public void setData(ArrayList<PicCardContentInfo> datas)
    {
        // The caller's list is used directly. null is allowed and makes getItemCount return 0.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setCheckedIndex(int checkedIndex)
    {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public void setOnClickedListener(TextItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_editor_replace_text, parent, false));
    }

    @Override
    public int getItemCount()
    {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position)
    {
        final PicCardContentInfo info = mDatas.get(position);
        holder.textView.setText(info.content);

        // Both branches set visibility because a recycled holder may carry the cover from another
        // position.
        if (checkedIndex == position)
        {
            holder.coverCheck.setVisibility(View.VISIBLE);
        } else
        {
            holder.coverCheck.setVisibility(View.GONE);
        }
        (holder.itemView).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position was captured when this row was bound. The full rebind moves the cover
                // from the old row to this one before the listener runs.
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null)
                {
                    listener.onItemClicked(info);
                }
            }
        });
        (holder.colorPanel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The color panel sits inside the row, so its own listener takes its taps and the
                // row listener is not called for them. It still checks this row.
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null)
                {
                    listener.onColorPanelClicked(info);
                }
            }
        });
    }
}
