/*
 * Lists invited users as read-only rows with no click handling. Each row shows a display name, the
 * total price and title of the user's product order, an in-use or expired label, the order date,
 * and an avatar. The avatar is loaded from the company logo with a default drawable as
 * placeholder. getName picks the first non-empty of three name fields.
 */
package com.nortetec.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HInviteRecordAdapter extends RecyclerView.Adapter {

    private List<HUser> datas;
    private Context context;

    public HInviteRecordAdapter(Context context, List<HUser> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_h_invite_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HUser u = datas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.nickname.setText("用户名 " + getName(u));
        // The spacer view is visible only on the first row.
        vh.empty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        vh.money.setText(AppUtils.formatPrice(u.getProductOrderTotalPrice()));
        // The label is the order title plus a status: getValidDays() of 3 gives title + "使用中" in
        // gray; 0 or any negative value gives title + "已到期" in red.
        vh.state.setText(u.getProductOrderTitle() + (u.getValidDays() > 0 ? "使用中" : "已到期"));
        vh.state.setTextColor(ContextCompat.getColor(context, u.getValidDays() > 0 ? R.color.gray_text : R.color.red));
        vh.time.setText(AppUtils.formatTimestamp(u.getProductOrderCreateDate(), "yyyy年M月d日"));
        // The default avatar drawable is passed as the placeholder for the logo image.
        ImageLoader.loadPlaceholderImage(context, u.getCompanyLogo(), vh.avatar, R.drawable.ic_h_item_defalut_avatar);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Falls back from user name to company name to nickname. For example, an empty user name with
     * a company name of "X" yields "X". If the first two are empty, the nickname is returned
     * as-is, even if it is also empty.
     */
    private String getName(HUser u) {
        String name = u.getUserName();
        if (TextUtils.isEmpty(name)) {
            name = u.getCompanyName();
            if (TextUtils.isEmpty(name)) {
                name = u.getNickName();
            }
        }
        return name;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        View empty;
        TextView time;
        TextView money;
        TextView state;
        TextView nickname;
        CircleImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            empty = itemView.findViewById(R.id.empty_view);
            time = itemView.findViewById(R.id.time);
            state = itemView.findViewById(R.id.state);
            money = itemView.findViewById(R.id.money);
            nickname = itemView.findViewById(R.id.nickname);
            avatar = itemView.findViewById(R.id.avatar);
        }
    }
}
