/*
 * Shows each colour string as a filled swatch and keeps one checked index, -1 for none. The check
 * moves either from the caller, by colour value through setCheckedIndex, or from a tap, which also
 * sends the tapped string to the listener; both redraw every row.
 */
package com.nortetec.editor.ui.editor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.haibao.R;

import java.util.ArrayList;

/**
 * Colour picker: one swatch per colour string ("#RRGGBB"). At most one swatch is checked.
 */
public class ShapeColorAdapter extends RecyclerView.Adapter<ShapeColorAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        View color;
        View coverCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            color = itemView.findViewById(R.id.color);
            coverCheck = itemView.findViewById(R.id.cover_check);
        }
    }

    private int checkedIndex = -1;
    private Context mContext;
    private ArrayList<String> mDatas;
    private ResultCallback<String> listener;

    public ShapeColorAdapter(Context mContext, ArrayList<String> datas) {
        this.mContext = mContext;
        // The list is kept by reference, so later changes to it appear after the next redraw.
        mDatas = datas;
    }

    /**
     * Checks the swatch of the given colour, compared without regard to case, and scrolls the list
     * to it; a colour not in the list leaves no swatch checked.
     */
    public void setCheckedIndex(String color, RecyclerView recyclerView) {
        // Reset first so that a colour with no match clears the old check instead of keeping it.
        checkedIndex = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            // Example: with ["#FF0000", "#00ff00"], passing "#00FF00" checks index 1; the break
            // makes the first match win when a colour appears twice.
            if (mDatas.get(i).equalsIgnoreCase(color)) {
                checkedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
        // Scrolling happens only on a match; otherwise the redraw above has already cleared the
        // check.
        if (checkedIndex >= 0) {
            recyclerView.smoothScrollToPosition(checkedIndex);
        }
    }

    public void setOnItemClickedListener(ResultCallback<String> l) {
        listener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_editor_shape_color, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String color = mDatas.get(position);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a valid colour.
        holder.color.setBackgroundColor(Color.parseColor(color));
        holder.coverCheck.setVisibility(checkedIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onResult(color);
                }
            }
        });
    }
}
