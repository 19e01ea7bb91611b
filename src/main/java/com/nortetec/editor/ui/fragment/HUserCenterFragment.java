/*
 * Shows the signed-in user's profile header, membership status and a menu whose entries each open
 * an activity, or post a ShareEvent for sharing. The user and config are read from Realm in
 * onActivityCreated and rendered by init. An HAccountEvent carrying updated account info replaces
 * the user and renders again. The unread-message dot is refreshed from the server on every resume
 * and whenever the page becomes visible. EventBus registration spans onCreateView to
 * onDestroyView, matching the life of the bound views.
 */
package com.nortetec.editor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.ShareEvent;
import com.nortetec.editor.ui.activity.HBuyVipActivity;
import com.nortetec.editor.ui.activity.HCalendarActivity;
import com.nortetec.editor.ui.activity.HCompanyInfoActivity;
import com.nortetec.editor.ui.activity.HFavAndDraftActivity;
import com.nortetec.editor.ui.activity.HGuideActivity;
import com.nortetec.editor.ui.activity.HMessagesActivity;
import com.nortetec.editor.ui.activity.HMyGiftActivity;
import com.nortetec.editor.ui.activity.HMyInviteActivity;
import com.nortetec.editor.ui.activity.HSettingsActivity;
import com.nortetec.editor.ui.base.BaseFragment;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HUserCenterFragment extends BaseFragment {
    @Bind(R.id.new_message)
    View newMessagePoint;
    @Bind(R.id.date)
    TextView vipEndDate;
    @Bind(R.id.vip_flag)
    View vipFlag;
    @Bind(R.id.avatar)
    CircleImageView avatar;
    @Bind(R.id.nickname)
    TextView nickName;
    @Bind(R.id.money_view)
    View moneyView;
    @Bind(R.id.gift_view)
    View giftView;
    @Bind(R.id.yaoqing_view)
    View yaoqingView;

    /**
     * Read in init with no null check, so the user must be non-null once onActivityCreated runs.
     */
    private HUser user;
    /**
     * May be null, in which case the three purchase entries keep their layout visibility.
     */
    private HConfig config;

    public static HUserCenterFragment newInstance() {
        return new HUserCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_h_user_center, null);
        ButterKnife.bind(this, v);
        // Registered after binding, so an event handled by onEvent finds the views already set.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshed on resume, so returning from another activity such as the messages screen
        // updates the dot.
        getNotReadMessage();
        if (getUserVisibleHint()){
            AppUtils.setStatusBarBeige(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            getNotReadMessage();
            AppUtils.setStatusBarBeige(getActivity());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user = RealmManager.getInstance().getUser();
        config = RealmManager.getInstance().getConfig();
        init();
    }

    @OnClick({R.id.fav_view, R.id.calendar_view, R.id.money_view, R.id.guide_view, R.id.settings_view, R.id.message_center, R.id.share_app, R.id.avatar, R.id.gift_view, R.id.yaoqing_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.money_view:
                startActivity(new Intent(getActivity(), HBuyVipActivity.class));
                break;
            case R.id.avatar:
                startActivity(new Intent(getActivity(), HCompanyInfoActivity.class));
                break;
            case R.id.guide_view:
                startActivity(new Intent(getActivity(), HGuideActivity.class));
                break;
            case R.id.settings_view:
                startActivity(new Intent(getActivity(), HSettingsActivity.class));
                break;
            case R.id.gift_view:
                startActivity(new Intent(getActivity(), HMyGiftActivity.class));
                break;
            case R.id.fav_view:
                startActivity(new Intent(getActivity(), HFavAndDraftActivity.class));
                break;
            case R.id.message_center:
                startActivity(new Intent(getActivity(), HMessagesActivity.class));
                break;
            case R.id.calendar_view:
                startActivity(new Intent(getActivity(), HCalendarActivity.class));
                break;
            case R.id.yaoqing_view:
                startActivity(new Intent(getActivity(), HMyInviteActivity.class));
                break;
            case R.id.share_app:
                EventBus.getDefault().post(new ShareEvent(ShareEvent.EVENT_SHARE_APP));
                break;
        }
    }

    @Subscribe
    public void onEvent(HAccountEvent event) {
        // Other event types and events with a null user are ignored. config is kept from
        // onActivityCreated, so only the user-derived views change.
        if (event.type == HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED) {
            HUser eventUser = event.user;
            if (eventUser != null) {
                user = eventUser;
                init();
            }
        }
    }

    private void init() {
        nickName.setText(user.getCompanyName());
        // Membership is shown only for a positive count of valid days; at zero or below, both the
        // flag and the date line are hidden.
        vipFlag.setVisibility(user.getValidDays() > 0 ? View.VISIBLE : View.GONE);
        vipEndDate.setVisibility(user.getValidDays() > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the line is hidden. For 30 valid days, the number 30 is
        // placed between the fixed prefix and 天.
        vipEndDate.setText("您的会员特权还有" + user.getValidDays() + "天");
        // Loads the company logo into the avatar, with the default avatar drawable passed as the
        // placeholder.
        ImageLoader.loadPlaceholderImage(getContext(), user.getCompanyLogo(), avatar, R.drawable.ic_h_item_defalut_avatar);

        if (config != null) {
            // All three purchase-related entries share one flag: the value 1 shows them and any
            // other value hides them.
            moneyView.setVisibility(config.getIsShowBuyView() == 1 ? View.VISIBLE : View.GONE);
            giftView.setVisibility(config.getIsShowBuyView() == 1 ? View.VISIBLE : View.GONE);
            yaoqingView.setVisibility(config.getIsShowBuyView() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void getNotReadMessage() {
        ApiClient.getInstance().getUnreadMessage(new ItemCallbackAdapter<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // Any count above zero shows the dot; zero hides it.
                newMessagePoint.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
            }

            // Left empty so that a failed unread count leaves the dot as it was, with no message
            // shown.
            @Override
            public void showMessage(String message) {
            }
        });
    }
}
