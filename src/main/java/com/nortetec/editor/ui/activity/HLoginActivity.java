/*
 * Runs the login screen, which offers phone-and-password login and WeChat login, both gated on the
 * agreement toggle. The integer extra "login_from" (0 when absent) records where login was entered
 * from. It is passed on to the register, forgot-password and phone-binding screens, and toMain and
 * close use it to choose between opening the main screen and posting an EventBus event. Each login
 * path shows a progress dialog on start and hides it on success or on a message. On a non-null
 * user it posts an HAccountEvent and then finishes this activity. The activity stays registered
 * with EventBus from onCreate to onDestroy, so a login-flow finish event can close it.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HLoginActivity extends BaseActivity {

    @Bind(R.id.phone_edit) EditText phoneEdit;
    @Bind(R.id.password_edit) EditText passwordEdit;
    @Bind(R.id.xieyi) ImageView xieyi;

    /**
     * Entry-point code: 0 opens HMainActivity on close or after login, 1 and 2 post different
     * system events after login, and any other value does neither.
     */
    private int from;
    /**
     * Starts true and flips on each tap of the agreement image; both login paths stop with a toast
     * while it is false.
     */
    private boolean agree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        from = getIntent().getIntExtra("login_from", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The empty override means the back key does nothing here, so the close button is the control
     * that leaves without logging in.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.close, R.id.login, R.id.forget_password, R.id.register, R.id.wechat_login, R.id.xieyi, R.id.xieyi_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                close();
                break;
            case R.id.login:
                login();
                break;
            case R.id.forget_password:
                toForgetPassword();
                break;
            case R.id.register:
                toRegister();
                break;
            case R.id.wechat_login:
                loginByWechat();
                break;
            case R.id.xieyi:
                agree = !agree;
                // The drawable follows the new value: the checked image when agree becomes true,
                // the plain one when it becomes false.
                xieyi.setImageResource(agree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
                break;
            case R.id.xieyi_text:
                startActivity(new Intent(this, HServiceActivity.class));
                break;
        }
    }

    /**
     * Lets other screens close this one by posting EVENT_LOGIN_STORY_LINE_FINISH; any other system
     * event type is ignored.
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH) {
            finish();
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, malformed phone, empty
        // password, then agreement. Input is trimmed first, so a password of only spaces counts as
        // empty.
        if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入手机号");
        } else if (!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(password)) {
            showInfoAsToast("请输入密码");
        } else if (!agree) {
            showInfoAsToast("登录前必须同意用户服务使用协议");
        } else {
            AppUtils.hideSoftInput(this, phoneEdit);
            ApiClient.getInstance().login(phone, password, new ItemCallbackAdapter<HUser>(){
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(HUser data) {
                    hideProgressDialog();
                    // A null user on a successful response is reported as a failed login and
                    // leaves the screen open for another try.
                    if (data == null) {
                        showInfoAsToast("登录失败");
                    } else {
                        showInfoAsToast("登录成功");
                        // The account event is posted before toMain and finish; this is the only
                        // branch that closes the screen.
                        EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_LOGIN, data));
                        toMain();
                        finish();
                    }
                }

                @Override
                public void showMessage(String msg) {
                    // A server or network message also ends the progress dialog; the screen stays
                    // open.
                    super.showMessage(msg);
                    hideProgressDialog();
                }
            });
        }
    }

    private void loginByWechat() {
        if (!agree) {
            showInfoAsToast("登录前必须同意用户服务使用协议");
        } else {
            UMShareAPI mShareAPI = UMShareAPI.get(this);
            // Without the WeChat app installed the flow stops with a toast, and no authorization
            // request is made.
            boolean install = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
            if (!install) {
                showInfoAsToast("请先安装微信");
            } else {
                AppUtils.hideSoftInput(this, phoneEdit);
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The profile map's "uid" value is sent as the first login argument and
                        // its "openid" value as the second, followed by the avatar URL and display
                        // name.
                        String openId = map.get("uid");
                        String uniqueId = map.get("openid");
                        String iconUrl = map.get("iconurl");
                        String nickname = map.get("name");
                        ApiClient.getInstance().socialLogin(openId, uniqueId, "", iconUrl, nickname, new ItemCallbackAdapter<HUser>(){
                            @Override
                            public void onStart() {
                                showProgressDialogWithMessage();
                            }

                            @Override
                            public void onSuccess(HUser data) {
                                hideProgressDialog();
                                if (data == null) {
                                    showInfoAsToast("登录失败");
                                    return;
                                }
                                EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_LOGIN_SOCIAL, data));
                                // Accounts without a phone number must bind one first
                                if (TextUtils.isEmpty(data.getPhoneNum())) {
                                    // The phone-binding screen is given the same login_from value;
                                    // this screen finishes in both branches, whichever screen
                                    // follows.
                                    Intent intent = new Intent(HLoginActivity.this, HBindPhoneActivity.class);
                                    intent.putExtra("login_from", from);
                                    startActivity(intent);
                                } else {
                                    showInfoAsToast("登录成功");
                                    toMain();
                                }
                                finish();
                            }

                            @Override
                            public void showMessage(String msg) {
                                super.showMessage(msg);
                                hideProgressDialog();
                            }
                        });
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // Authorization errors show the throwable's message as a toast; the start
                        // and cancel callbacks do nothing.
                        showInfoAsToast(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });
            }
        }
    }

    private void toRegister() {
        Intent intent = new Intent(this, HRegisterActivity.class);
        intent.putExtra("login_from", from);
        startActivity(intent);
    }

    private void toForgetPassword() {
        Intent intent = new Intent(this, HForgetPasswordActivity.class);
        intent.putExtra("login_from", from);
        startActivity(intent);
    }

    private void close() {
        // Closing from entry point 0 opens the main screen before finishing; other entry points
        // just finish.
        if (from == 0) {
            startActivity(new Intent(this, HMainActivity.class));
        }
        finish();
    }

    private void toMain() {
        // Example: from 2 posts EVENT_LOGIN_FROM_USER_CENTER and starts no activity, and the
        // caller then finishes this screen. A value outside 0 to 2 does nothing here.
        if (from == 0) {
            startActivity(new Intent(this, HMainActivity.class));
        } else if (from == 1) {
            EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_FROM_AUTO_CREATE));
        } else if (from == 2) {
            EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_FROM_USER_CENTER));
        }
    }
}
