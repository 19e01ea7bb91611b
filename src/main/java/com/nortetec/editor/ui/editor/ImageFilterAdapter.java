/*
 * Holds a list of Template rows and one checked index; binding shows each name and the check cover
 * on the checked row only. A tap stores its row as checked, redraws every row so the old check
 * disappears, then hands that row's Template to the listener.
 */
package com.nortetec.editor.ui.editor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.body.Template;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.haibao.R;

import java.util.ArrayList;

/**
 * Image filter picker, and border style picker (BorderStyleAdapter): one row per filter or style,
 * showing its name. At most one row is checked.
 */
public class ImageFilterAdapter extends RecyclerView.Adapter<ImageFilterAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View coverCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            coverCheck = itemView.findViewById(R.id.cover_check);
        }
    }

    /**
     * -1 means no row is checked; any index outside the list also leaves every cover hidden.
     */
    private int checkedIndex = -1;
    private Context mContext;
    private ArrayList<Template> mDatas = new ArrayList<>();
    private ResultCallback<Template> listener;

    public ImageFilterAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws; null is allowed and shows no rows.
     */
    public void setData(ArrayList<Template> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Unlike a tap, this moves the check without calling the listener.
     */
    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(ResultCallback<Template> l) {
        listener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_editor_image_filter, parent, false));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Template template = mDatas.get(position);
        holder.name.setText(template.getName());
        holder.coverCheck.setVisibility(checkedIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 2 checked, tapping row 5 sets the index to 5, and the full
                // refresh hides row 2's cover and shows row 5's.
                checkedIndex = position;
                notifyDataSetChanged();
                // The listener is optional; without one a tap only moves the check.
                if (listener != null) {
                    listener.onResult(template);
                }
            }
        });
    }
}
