/*
 * Renders messages with Content as the title, Remark as the body and CreateDate as the date. The
 * icon is chosen by Type, and a trailing arrow marks rows that lead somewhere. Every row, with or
 * without an arrow, forwards its message to the callback set by setOnItemClickedListener. The
 * callback decides what a tap does.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortetec.editor.data.HMessage;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.List;

public class HMessageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<HMessage> datas;
    private ResultCallback<HMessage> listener;

    public HMessageAdapter(Context context, List<HMessage> datas) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnItemClickedListener(ResultCallback<HMessage> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_message, parent, false));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HMessage message = datas.get(position);
        ItemViewHolder holdder = (ItemViewHolder) holder;
        holdder.title.setText(message.Content);
        holdder.contet.setText(message.Remark);
        holdder.time.setText(AppUtils.formatTimestamp(message.CreateDate, "yyyy年MM月dd日"));
        // Invite records get the mail icon and buy records the money icon; any other Type,
        // including unknown values, falls back to the generic message icon.
        if (message.Type == HMessage.TYPE_INVITE_RECORD) {
            holdder.icon.setImageResource(R.drawable.ic_h_email);
        } else if (message.Type == HMessage.TYPE_BUY_RECORD) {
            holdder.icon.setImageResource(R.drawable.ic_h_money);
        } else {
            holdder.icon.setImageResource(R.drawable.ic_h_home_new_message);
        }
        // Buy, invite and withdrawal messages always show the arrow, while the two types in the
        // else-if never do. Any other type shows it only when PlacardSmallTypeId is non-zero, so
        // an unlisted type with PlacardSmallTypeId 0 has no arrow. INVISIBLE keeps the arrow's
        // space so rows stay aligned.
        if (message.Type == HMessage.TYPE_BUY_RECORD || message.Type == HMessage.TYPE_INVITE_RECORD || message.Type == HMessage.TYPE_TI_XIAN) {
            holdder.arrow.setVisibility(View.VISIBLE);
        } else if (message.Type == HMessage.TYPE_FA_PIAO || message.Type == HMessage.TYPE_FA_HUO) {
            holdder.arrow.setVisibility(View.INVISIBLE);
        } else {
            holdder.arrow.setVisibility(message.PlacardSmallTypeId != 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // The click is forwarded even for rows whose arrow is hidden, so the callback must ignore
        // types it cannot handle. Nothing happens when no listener is set.
        holdder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(message);
                }
            }
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView title;
        TextView contet;
        ImageView icon;
        ImageView arrow;


        public ItemViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            title = view.findViewById(R.id.title);
            contet = view.findViewById(R.id.content);
            icon = view.findViewById(R.id.icon);
            arrow = view.findViewById(R.id.arrow);
        }
    }
}
