/*
 * Runs the first step of phone registration. getCode validates the number and asks the server
 * whether it is already registered. If not, it requests an SMS code, keeps the code the server
 * returns in codeText and starts a 60 second countdown on the button. regist checks the typed code
 * against codeText, passes the phone, the code and the incoming login_from value on to
 * HSetPasswordActivity, and then closes. close posts a login story-line finish event and opens the
 * main screen first when login_from was 0 or absent.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class HRegisterActivity extends BaseActivity {

    @Bind(R.id.phone_edit)
    EditText phoneNumber;
    @Bind(R.id.code_edit)
    EditText verifyCode;
    @Bind(R.id.get_code)
    TextView codeButton;

    private int from;
    /**
     * Code returned by sendSmsCode. It is null until a request succeeds, so regist rejects every
     * code before then.
     */
    private String codeText;

    /**
     * Counts 60 s in 1 s ticks. getCode disables the button and starts the countdown, and onFinish
     * enables it again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (!HRegisterActivity.this.isFinishing()) {
                // Shows whole seconds left; for example, 42500 ms gives 42.
                codeButton.setText((millisUntilFinished / 1000) + "s后重发");
            } else {
                // A tick that arrives after the screen has begun finishing stops the countdown
                // instead of writing to the button.
                timer.cancel();
            }
        }

        @Override
        public void onFinish() {
            if (!HRegisterActivity.this.isFinishing()) {
                codeButton.setEnabled(true);
                codeButton.setText("获取验证码");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_register);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("login_from", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching codeButton after unbind nulls it.
        timer.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick(value = {
            R.id.back,
            R.id.close,
            R.id.get_code,
            R.id.ok
    })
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
                regist();
                break;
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
                .checkPhoneNumber(phone, new ItemCallbackAdapter<Boolean>() {

                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(Boolean isNumberExist) {
                        hideProgressDialog();
                        // A registered number gets a toast and no SMS; only an unregistered number
                        // moves on to sendSmsCode.
                        if (isNumberExist) {
                            showInfoAsToast("手机号已注册");
                        } else {
                            ApiClient.getInstance()
                                    .sendSmsCode(phone, new ItemCallbackAdapter<String>() {
                                        @Override
                                        public void onStart() {
                                            showProgressDialogWithMessage();
                                        }

                                        @Override
                                        public void onSuccess(String code) {
                                            hideProgressDialog();
                                            // The button locks and the countdown starts only after
                                            // the SMS request succeeds; after any failure the
                                            // button stays enabled for another try.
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
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        hideProgressDialog();
                    }
                });
    }

    private void regist() {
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
        // The code is checked locally against codeText; the server is not asked again here.
        if (!code.equals(codeText)) {
            showInfoAsToast("验证码错误");
            return;
        }
        Intent intent = new Intent(HRegisterActivity.this, HSetPasswordActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("phone", phone);
        // login_from is passed on unchanged from the intent that opened this screen.
        intent.putExtra("login_from", from);
        startActivity(intent);
        // Finishing removes this screen, so going back from the password step skips it.
        finish();
    }

    private void close() {
        // The event is posted so that other screens listening on the bus can end the login flow as
        // well.
        EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH));
        // The main screen is started before this one finishes only when login_from was 0 or
        // missing.
        if (from == 0) {
            startActivity(new Intent(this, HMainActivity.class));
        }
        finish();
    }
}
