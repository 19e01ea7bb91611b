/*
 * First step of a password reset: it checks the phone number and requests an SMS code. When the
 * entered code matches the one returned by that request, it opens HSetPassword2Activity with the
 * code, the phone and the login_from value. After a successful send, a 60-second countdown on the
 * code button blocks new requests. The activity listens on the default EventBus so that later
 * steps can close it, and close() ends the login flow, opening HMainActivity when login_from was 0
 * or absent.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 忘记密码: verifies the phone with an SMS code, then HSetPassword2Activity sets the new password.
 */
public class HForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneNumber;
    private EditText verifyCode;
    private TextView codeButton;

    /**
     * Read from the login_from extra and 0 when it is absent; it is forwarded to the next step and
     * decides in close() whether the main screen opens.
     */
    private int from;
    /**
     * Null until a code request succeeds.
     */
    private String codeText;

    /**
     * Runs for 60 s with a tick each second; the label shows whole seconds left, so 42 500 ms left
     * shows as 42s后重发.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // If a tick arrives while the activity is finishing, the timer stops itself instead of
            // touching the view.
            if (!HForgetPasswordActivity.this.isFinishing()) {
                codeButton.setText((millisUntilFinished / 1000) + "s后重发");
            } else {
                timer.cancel();
            }
        }

        @Override
        public void onFinish() {
            if (!HForgetPasswordActivity.this.isFinishing()) {
                codeButton.setEnabled(true);
                codeButton.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_forget_password);
        phoneNumber = (EditText) findViewById(R.id.phone_edit);
        verifyCode = (EditText) findViewById(R.id.code_edit);
        codeButton = (TextView) findViewById(R.id.get_code);
        codeButton.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        EventBus.getDefault().register(this);
        from = getIntent().getIntExtra("login_from", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from firing after the activity is gone.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                close();
                break;
            case R.id.get_code:
                getCode();
                break;
            case R.id.ok:
                next();
                break;
        }
    }

    /**
     * 2 ends the login flow, 3 follows a successful reset (both posted by HSetPassword2Activity).
     */
    @Subscribe
    public void onEvent(HSystemEvent event) {
        if (event.type == HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH || event.type == HSystemEvent.EVENT_LOGIN_PASSWORD_RESET_SUCCESS) {
            finish();
        }
    }

    private void getCode() {
        final String phone = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showInfoAsToast("请输入手机号");
            return;
        }
        if (!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
            return;
        }
        ApiClient.getInstance()
                .sendSmsCode(phone, new ItemCallbackAdapter<String>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(String code) {
                        hideProgressDialog();
                        // The button is disabled only after the server accepts, so a failed
                        // request leaves it usable at once.
                        codeButton.setEnabled(false);
                        codeText = code;
                        timer.start();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        hideProgressDialog();
                    }
                });
    }

    private void next() {
        String code = verifyCode.getText().toString().trim();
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
        // Before any code has been sent codeText is null, so equals returns false and the entry is
        // rejected as wrong.
        if (!code.equals(codeText)) {
            showInfoAsToast("验证码错误");
            return;
        }
        Intent intent = new Intent(this, HSetPassword2Activity.class);
        intent.putExtra("code", code);
        intent.putExtra("phone", phone);
        intent.putExtra("login_from", from);
        startActivity(intent);
    }

    private void close() {
        // The event also reaches this activity, which is subscribed, so it finishes through
        // onEvent as well as through the finish below.
        EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH));
        // A login_from of 0, the default, opens HMainActivity before this screen closes; any other
        // value just closes it.
        if (from == 0) {
            startActivity(new Intent(this, HMainActivity.class));
        }
        finish();
    }
}
