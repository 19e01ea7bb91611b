/*
 * Shows HCustomService entries as cells inflated from item_h_service, each with a name and an icon
 * fetched through ImageLoader. A tapped entry is handed to an optional ResultCallback. The
 * listener field is read at tap time, so a listener set after binding still receives taps.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * Grid of custom services (type 3): icon and name; a tap reports the service to the listener.
 */
public class HServiceAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HCustomService> datas;
    /**
     * Stays null until setOnItemClickedListener is called. Taps are ignored while it is null.
     */
    private ResultCallback<HCustomService> listener;

    public HServiceAdapter(Context context, List<HCustomService> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickedListener(ResultCallback<HCustomService> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_service, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HCustomService service = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(service.getName());
        ImageLoader.loadImage(context, service.getIco(), viewHolder.image);
        // Each bind replaces the click listener left from the holder's previous position, so a tap
        // always reports the service now bound to that row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap because the listener is optional and can be set or replaced
                // after the rows are bound.
                if (listener != null) {
                    listener.onResult(service);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
