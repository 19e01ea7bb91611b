/*
 * Lets a signed-in user attach a phone number. getCode validates the number and asks the server to
 * send an SMS code, keeping the returned code and number and locking the button for a 60-second
 * countdown. bindPhone checks the typed code and number against those stored values and the
 * agreement toggle, then updates the user's phone on the server. On success it posts an
 * account-updated event and, depending on the login_from extra read in onCreate, opens the main
 * screen or posts a system event before finishing. Back presses are ignored; close logs out and
 * finishes.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号绑定
 */
public class HBindPhoneActivity extends BaseActivity {

    @Bind(R.id.phone_edit)
    EditText phoneNumber;

    @Bind(R.id.code_edit)
    EditText verifyCode;

    @Bind(R.id.get_code)
    TextView codeButton;

    @Bind(R.id.xieyi)
    ImageView xieyi;

    /**
     * Agreement starts checked; the xieyi click flips it and its icon, and bindPhone refuses while
     * it is false.
     */
    private boolean agree = true;
    /**
     * Code and number from the last successful send; both stay null until a send succeeds, so
     * bindPhone rejects any code before then.
     */
    private String codeText;
    private String codePhone;

    /**
     * Read once from the login_from extra, defaulting to 0 when absent; bindPhone picks its
     * follow-up by it.
     */
    private int from;

    //倒计时
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Integer division truncates, so 45800 ms left shows "45s后重发".
                codeButton.setText(millisUntilFinished / 1000 + "s后重发");
            } else {
                // When the activity is finishing, the countdown stops instead of writing to a
                // closing screen.
                timer.cancel();
            }

        }

        @Override
        public void onFinish() {
            if (!isFinishing()) {
                codeButton.setEnabled(true);
                codeButton.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_bind_phone);
        ButterKnife.bind(this);

        from = getIntent().getIntExtra("login_from", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind keeps later ticks from touching codeButton after its field is
        // cleared.
        timer.cancel();
        ButterKnife.unbind(this);
    }

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.close, R.id.xieyi_text, R.id.xieyi, R.id.get_code, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                AppUtils.logout(this);
                finish();
                break;
            case R.id.xieyi_text:
                startActivity(new Intent(this, HServiceActivity.class));
                break;
            case R.id.xieyi:
                agree = !agree;
                xieyi.setImageResource(agree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.ok:
                bindPhone();
                break;
        }
    }

    private void getCode() {
        // Empty input and numbers failing the format check are rejected before any request is
        // sent.
        final String phone = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入手机号");
            return;
        }

        if (!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
            return;
        }

        ApiClient.getInstance().sendSmsCode(phone, new ItemCallbackAdapter<String>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(String code) {
                onCodeSent(code);
            }

            /**
             * 验证码已发送成功
             *
             * @param code 验证码
             */
            protected void onCodeSent(String code) {
                hideProgressDialog();
                // The button is disabled only once the send succeeds; the timer's onFinish
                // re-enables it after 60 seconds.
                codeButton.setEnabled(false);
                // Each successful send overwrites the stored pair, so only the most recent code
                // and number pass bindPhone's check.
                codeText = code;
                codePhone = phone;
                timer.start();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideProgressDialog();
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        final String code = verifyCode.getText().toString().trim();
        final String phone = phoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入手机号");
            return;
        }

        if (!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showInfoAsToast("请输入验证码");
            return;
        }

        // Both must match the last send: a code sent to one number and then submitted with a
        // different number is rejected here. With no send yet, codeText is null, equals returns
        // false and the error toast shows.
        if (!code.equals(codeText) || !phone.equals(codePhone)) {
            showInfoAsToast("验证码错误");
            return;
        }

        if (!agree) {
            showInfoAsToast("确定前必须同意用户服务使用协议");
            return;
        }

        // The request body holds a single entry, the trimmed phone already checked above.
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNum", phone);
        ApiClient.getInstance().updateUserInfo(map, new ItemCallbackAdapter<HUser>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(HUser user) {
                hideProgressDialog();

                showInfoAsToast("绑定成功");
                // Listeners receive the updated user before this screen decides where to go next.
                EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));

                // login_from 0, also the default, opens the main screen; 1 and 2 post different
                // system events; any other value just finishes.
                if (from == 0) {
                    startActivity(new Intent(HBindPhoneActivity.this, HMainActivity.class));
                } else if (from == 1) {
                    EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_FROM_AUTO_CREATE));
                } else if (from == 2) {
                    EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_FROM_USER_CENTER));
                }

                finish();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                hideProgressDialog();
            }
        });

    }
}
