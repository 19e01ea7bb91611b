/*
 * Phone-verification step of the withdrawal flow, opened to set a first trade password or to reset
 * one. The screen shows the user's phone number, which can be edited only when the user has none.
 * get_code sends an SMS code and starts a 60-second resend countdown. ok checks the typed code
 * against the one returned by the server, saves a newly entered number first when needed, and
 * opens HSetOutMoneyPasswordActivity with the code and type. The screen closes itself on the
 * flow-finish event or the trade-password-reset event.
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

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HOutMoneyPhoneActivity extends BaseActivity {
    @Bind(R.id.phone_edit)
    EditText phoneNumber;
    @Bind(R.id.code_edit)
    EditText verifyCode;
    @Bind(R.id.get_code)
    TextView codeButton;
    @Bind(R.id.ok)
    TextView okButton;

    /**
     * Both stay null until a code is sent, so ok rejects every code before that.
     */
    private String vCode;
    private String vPhone;
    private HUser user;
    /**
     * 0 when the caller adds no "type" extra, as HOutMoneyActivity does for a first-time setup.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_out_money_phone);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        user = RealmManager.getInstance().getUser();
        initPhoneNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is set when the object is created, so it is never null here. Cancelling it stops
        // ticks from writing to codeButton after the views are unbound.
        timer.cancel();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.get_code, R.id.ok})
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
            case R.id.get_code:
                getCode();
                break;
            case R.id.ok:
                ok();
                break;
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        // The reset-success event lets a later screen close this one once the new password is
        // saved.
        if (event.type == HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH || event.type == HSystemEvent.EVENT_RESET_TRADE_PASSWORD_SUCCESS)
            finish();
    }

    private void initPhoneNumber() {
        String phone = user.getPhoneNum();
        phoneNumber.setText(phone);
        // the number can only be edited when the user has none yet
        phoneNumber.setEnabled(TextUtils.isEmpty(phone));
    }

    private void getCode() {
        final String phone = phoneNumber.getText().toString();
        if (!AppUtils.isPhoneNumber(phone)) {
            showInfoAsToast("请输入正确的手机号");
        } else {
            ApiClient.getInstance().sendSmsCode(phone, new ItemCallbackAdapter<String>() {
                @Override
                public void onSuccess(String message) {
                    onCodeSent(message);
                }

                @Override
                public void onStart() {
                    showProgressDialogWithMessage("发送", false);
                }

                // Saves the code together with the exact number it was sent to. If the phone field
                // is edited afterwards, the check in ok fails.
                public void onCodeSent(String code) {
                    vCode = code;
                    vPhone = phone;
                    hideProgressDialog();
                    // The button stays disabled until the timer's onFinish turns it back on.
                    codeButton.setEnabled(false);
                    timer.start();
                }

                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }

    private void ok() {
        final String code = verifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(code))
            showInfoAsToast("请输入验证码");
        else if (!code.equals(vCode) || !phoneNumber.getText().toString().equals(vPhone)) {
            showInfoAsToast("验证码错误");
        } else if (phoneNumber.isEnabled()) {
            String phone = phoneNumber.getText().toString();
            if (!AppUtils.isPhoneNumber(phone)) {
                showInfoAsToast("请输入正确的手机号");
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("PhoneNum", phone);
                ApiClient.getInstance().updateUserInfo(map, new ItemCallbackAdapter<HUser>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage();
                    }

                    @Override
                    public void onSuccess(HUser updatedUser) {
                        hideProgressDialog();
                        // event 4 carries the updated user
                        EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, updatedUser));
                        // The password screen opens only after the server accepts the number. On
                        // failure the user stays here.
                        startSetPasswordActivity(code);
                    }

                    @Override
                    public void showMessage(String message) {
                        super.showMessage(message);
                        hideProgressDialog();
                    }
                });
            }
        } else {
            startSetPasswordActivity(code);
        }
    }

    private void startSetPasswordActivity(String code) {
        Intent intent = new Intent(this, HSetOutMoneyPasswordActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The label shows whole seconds, so 42500 ms left reads
     * "42s后重发".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // While the activity is finishing, the timer cancels itself instead of updating the
            // button.
            if (!isFinishing())
                codeButton.setText((millisUntilFinished / 1000) + "s后重发");
            else
                this.cancel();
        }

        @Override
        public void onFinish() {
            if (!isFinishing()) {
                codeButton.setEnabled(true);
                codeButton.setText("获取验证码");
            }
        }
    };
}
