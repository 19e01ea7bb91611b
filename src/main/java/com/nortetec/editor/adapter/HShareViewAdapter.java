/*
 * Lists share targets, each with a label and a drawable icon, and hands the tapped HSharePojo to
 * an optional ResultCallback. The adapter is typed with its own ItemHolder, so binding needs no
 * cast.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HSharePojo;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.haibao.R;

import java.util.List;

public class HShareViewAdapter extends RecyclerView.Adapter<HShareViewAdapter.ItemHolder> {

    private List<HSharePojo> datas;
    private Context context;
    /**
     * Optional, and taps are ignored while it is null. It can be set or replaced at any time
     * because the click handler reads the field when the tap happens.
     */
    private ResultCallback<HSharePojo> listener;

    public HShareViewAdapter(Context context, List<HSharePojo> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickedListener(ResultCallback<HSharePojo> listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_h_share_view, parent, false));
    }

    @Override
    public void onBindViewHolder(HShareViewAdapter.ItemHolder holder, int position) {
        final HSharePojo sharePojo = datas.get(position);

        holder.text.setText(sharePojo.name);
        // setImageResource takes an int, so icon is a drawable resource id.
        holder.icon.setImageResource(sharePojo.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onResult(sharePojo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return datas == null ? 0 : datas.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView icon;

        public ItemHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
            icon = (ImageView) view.findViewById(R.id.icon);
        }
    }
}
