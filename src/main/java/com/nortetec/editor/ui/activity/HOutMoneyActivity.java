/*
 * Shows the total to withdraw and leads the user through WeChat binding, trade-password setup and
 * password entry before calling withdrawMoney. onCreate reads "ids" and "price" from the intent,
 * and the cached user and config from RealmManager. out_money calls outMoney, which picks the next
 * missing step. A Done on the password field calls doOutMoney, and hiding the success dialog posts
 * EVENT_USE_GIFT_SUCCESS and closes the screen. EventBus keeps the shared user current and lets
 * the close action on any screen in the flow finish this one. For that, registration in onCreate
 * is paired with unregistration in onDestroy.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HOutMoneyActivity extends BaseActivity {
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.password_view)
    View passwordView;
    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.success_view)
    HMessageDialog successView;

    /**
     * Comma-separated numeric ids from the intent. doOutMoney parses them, so "12,34" is sent as
     * [12, 34].
     */
    private String ids;
    /**
     * Used only for display. It defaults to 0 when the intent has no "price" extra.
     */
    private double price;
    private HConfig config;
    /**
     * Starts from the Realm copy. A successful WeChat bind changes it in place, and an
     * account-updated event replaces it.
     */
    private HUser user;
    private UMShareAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_out_money);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        ids = intent.getStringExtra("ids");
        price = intent.getDoubleExtra("price", 0);
        money.setText(AppUtils.formatPriceFixed(price));
        api = UMShareAPI.get(this);
        user = RealmManager.getInstance().getUser();
        config = RealmManager.getInstance().getConfig();
        // Pressing Done submits the withdrawal. Returning false leaves the action unconsumed, so
        // the IME's default handling still runs.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doOutMoney();
                }
                return false;
            }
        });
        // Hiding the success dialog is the only path that reports success and closes the screen. A
        // withdrawal therefore ends here and not in onSuccess.
        successView.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_USE_GIFT_SUCCESS));
                finish();
            }
        });
        // The default summary of the dialog is kept unless the config exists and has a non-empty
        // withdrawal tip.
        if (config != null && !TextUtils.isEmpty(config.getWithdrawTip())) {
            successView.setSummary(config.getWithdrawTip());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * base_view is bound but has no case below, so a click on it does nothing here.
     */
    @OnClick({R.id.back, R.id.close, R.id.record, R.id.forget_password, R.id.out_money, R.id.password_view, R.id.update_password, R.id.base_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // event 8 closes every screen of the withdrawal flow
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.record:
                startActivity(new Intent(HOutMoneyActivity.this, HGiftRecordActivity.class));
                break;
            case R.id.forget_password:
                toSetPassword(0);
                break;
            case R.id.out_money:
                outMoney();
                break;
            // A tap on the password overlay dismisses it with the slide-out animation.
            case R.id.password_view:
                hidePasswordView();
                break;
            case R.id.update_password:
                toSetPassword(1);
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH)
            finish();
    }

    @Subscribe
    public void onEvent(HAccountEvent event) {
        // event 4 carries the updated user
        if (event.type == HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED) {
            HUser user = event.user;
            // A null user in the event is ignored, so the previous user stays in place. This
            // handler also receives the event that bindWeiChat posts.
            if (user != null)
                this.user = user;
        }
    }

    /**
     * The steps are checked in order: a missing withdrawal openId starts WeChat authorization
     * first, then a missing trade password opens phone verification, and only a user with both
     * gets the password panel.
     */
    private void outMoney() {
        if (TextUtils.isEmpty(user.getWithDrawOpenId())) {
            api.getPlatformInfo(HOutMoneyActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    showProgressDialogWithMessage("");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    hideProgressDialog();
                    // A completed authorization with no info map counts as a failed binding.
                    if (map != null)
                        bindWeiChat(map);
                    else
                        showInfoAsToast("绑定失败");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    hideProgressDialog();
                    showInfoAsToast(throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    // On cancel the progress dialog is hidden with no message.
                    hideProgressDialog();
                }
            });
        } else if (TextUtils.isEmpty(user.getWithDrawTradePassword())) {
            // No "type" extra is added here, so the phone screen falls back to 0.
            startActivity(new Intent(HOutMoneyActivity.this, HOutMoneyPhoneActivity.class));
        } else {
            showPasswordView();
        }
    }

    /**
     * Reads the avatar URL, name and openid from the UMShare platform info map and saves them on
     * the server as the withdrawal account.
     */
    private void bindWeiChat(Map<String, String> map) {
        final String avatar = map.get("iconurl");
        final String nickName = map.get("name");
        final String openId = map.get("openid");

        ApiClient.getInstance().bindWechat(avatar, nickName, openId, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean s) {
                hideProgressDialog();
                // The local user is updated only after the server confirms. It is then broadcast
                // so other screens see the new openId.
                user.setWithDrawAvatar(avatar);
                user.setWithDrawNickName(nickName);
                user.setWithDrawOpenId(openId);
                EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
                // This repeats the last two steps of outMoney, so the user continues straight on
                // without tapping out_money again.
                if (TextUtils.isEmpty(user.getWithDrawTradePassword())) {
                    startActivity(new Intent(HOutMoneyActivity.this, HOutMoneyPhoneActivity.class));
                } else {
                    showPasswordView();
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void doOutMoney() {
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showInfoAsToast("请输入提现密码");
        } else {
            AppUtils.hideSoftInput(this, passwordEdit);
            List<Long> idList = new ArrayList<>();
            // A part that is not a valid long makes Long.parseLong throw NumberFormatException
            // before any request is made.
            String[] idTexts = ids.split(",");
            for (String id : idTexts) {
                idList.add(Long.parseLong(id));
            }
            ApiClient.getInstance().withdrawMoney(idList, password, new ItemCallbackAdapter<Double>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(Double balance) {
                    hideProgressDialog();
                    // The returned balance is not used. Closing the dialog triggers its hide
                    // listener.
                    successView.show();
                }

                @Override
                public void showMessage(String message) {
                    // A failure message of "9001" gets its own toast. Any other message goes to
                    // the adapter's default handling.
                    hideProgressDialog();
                    // 9001: wrong withdrawal password
                    if (!TextUtils.isEmpty(message) && message.equals("9001")) {
                        showInfoAsToast("提现密码错误");
                    } else
                        super.showMessage(message);
                }
            });
        }
    }

    private void showPasswordView() {
        // Clears any earlier entry so a stale password is never submitted again.
        passwordEdit.setText("");
        passwordView.setVisibility(View.VISIBLE);
        passwordView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    private void hidePasswordView() {
        AppUtils.hideSoftInput(this, passwordEdit);
        // The view becomes GONE only when the slide-out animation ends, so the animation stays
        // visible until then.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                passwordView.setVisibility(View.GONE);
            }
        });
        passwordView.startAnimation(animation);
    }

    /**
     * type 0 comes from forget_password and 1 from update_password. The phone screen passes it on
     * to HSetOutMoneyPasswordActivity.
     */
    private void toSetPassword(int type) {
        hidePasswordView();
        Intent intent = new Intent(this, HOutMoneyPhoneActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
