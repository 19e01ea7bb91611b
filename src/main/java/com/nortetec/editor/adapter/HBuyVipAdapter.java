/*
 * Shows purchasable VIP options as fixed-size cards with a title and a formatted price, and marks
 * the chosen one. A tap selects that option by ProductId, refreshes every card and then reports
 * the option through the ResultCallback.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortetec.editor.data.HVip;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;

import java.util.List;

public class HBuyVipAdapter extends RecyclerView.Adapter {

    private final static float IMAGE_SCALE = 1.3809524f;

    private List<HVip> datas;
    private Context context;
    private int itemWidth;
    private int itemHeight;
    private ResultCallback<HVip> listener;

    public HBuyVipAdapter(Context context, List<HVip> datas) {
        this.datas = datas;
        this.context = context;
        // Two cards share the screen width minus 145 dp, and height is width / IMAGE_SCALE. On a
        // 1080 px screen where 145 dp is 435 px, width is (1080 − 435) / 2 = 322 px and height is
        // (int)(322 / 1.3809524) = 233 px.
        itemWidth = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(145f)) / 2f);
        itemHeight = (int) (itemWidth / IMAGE_SCALE);
    }

    public void setOnItemClickedListener(ResultCallback<HVip> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_h_buy_vip, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HVip vip = datas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires the background view's parent to be a LinearLayout. Sizes are applied
        // again on every bind so recycled cards stay uniform.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.bg.getLayoutParams();
        if (params != null) {
            params.width = itemWidth;
            params.height = itemHeight;
            viewHolder.bg.setLayoutParams(params);
        }

        viewHolder.type.setText(vip.Title);
        // The price is formatted by AppUtils and prefixed with a currency sign.
        viewHolder.money.setText("￥" + AppUtils.formatPrice(vip.Price));

        viewHolder.circle.setImageResource(vip.isSelect ? R.drawable.ic_h_radio_check : R.drawable.ic_h_circle);
        viewHolder.bg.setBackgroundResource(vip.isSelect ? R.drawable.bg_h_vip_select : R.drawable.bg_h_vip_normal);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection and refresh happen before the listener is called, so the listener sees
                // the updated flags.
                setSelect(vip);
                if (listener != null) {
                    listener.onResult(vip);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Selection goes by ProductId, not identity: every entry whose ProductId equals the tapped one
     * is flagged and all others are cleared, so two options sharing an id would both show as
     * selected.
     */
    private void setSelect(HVip vip) {
        for (HVip hvip : datas) {
            hvip.isSelect = vip.ProductId == hvip.ProductId;
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View bg;
        TextView type;
        TextView money;
        ImageView circle;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.background);
            type = (TextView) itemView.findViewById(R.id.type);
            money = (TextView) itemView.findViewById(R.id.money);
            circle = (ImageView) itemView.findViewById(R.id.circle);
        }
    }

}
