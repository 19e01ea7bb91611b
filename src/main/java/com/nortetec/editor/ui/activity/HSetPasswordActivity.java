/*
 * Lets a new user choose a password, typed twice, and submits it to ApiClient.register together
 * with the phone and code taken from the starting intent. Text watchers on both boxes redraw a
 * check icon and the confirm button's style on every edit. setPassword, run on the confirm tap,
 * repeats the full checks and stops at the first failure with a toast. Only when register succeeds
 * does the screen post the account and login-flow events, open HSelectIndustryActivity and finish.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of registration: arrives with "code" and "phone" extras and registers the account with
 * them and the password. This screen calls finish() only after the server accepts the password.
 */
public class HSetPasswordActivity extends BaseActivity {

    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.password_again_edit)
    EditText passwordAgainEdit;
    @Bind(R.id.xieyi)
    ImageView xieyi;
    @Bind(R.id.password_right)
    ImageView passwordRight;
    @Bind(R.id.password_again_right)
    ImageView passwordAgainRight;
    @Bind(R.id.ok)
    TextView okView;

    private String phone;
    private String code;
    /**
     * Starts accepted; each tap on xieyi flips it and swaps the checkbox image, and setPassword
     * refuses to register while it is false.
     */
    private boolean agree = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_set_password);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. Both values go to register
        // exactly as read.
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        // Each watcher judges only its own box, on untrimmed text, so a right icon on both boxes
        // does not mean they match; matching is left to setPassword.
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right : R.drawable.ic_h_password_error);
                updateOkView();
            }
        });
        passwordAgainEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordAgainRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right : R.drawable.ic_h_password_error);
                updateOkView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Back is disabled on this screen.
    }

    @OnClick({R.id.ok, R.id.xieyi_text, R.id.xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                setPassword();
                break;
            case R.id.xieyi_text:
                startActivity(new Intent(this, HServiceActivity.class));
                break;
            case R.id.xieyi:
                agree = !agree;
                xieyi.setImageResource(agree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure: first box empty, first box
     * format, second box empty, second box format, equality, agreement. For example, two
     * well-formed but different passwords pass the first four checks and get the mismatch toast,
     * and no request is made.
     */
    private void setPassword() {
        String password = passwordEdit.getText().toString().trim();
        String passwrodAgain = passwordAgainEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showInfoAsToast("请输入密码");
            return;
        }
        if (!AppUtils.isValidPassword(password)) {
            showInfoAsToast("密码必须为字母加数字的组合");
            return;
        }
        if (TextUtils.isEmpty(passwrodAgain)) {
            showInfoAsToast("请输入验证密码");
            return;
        }
        if (!AppUtils.isValidPassword(passwrodAgain)) {
            showInfoAsToast("验证密码必须为字母加数字的组合");
            return;
        }
        if (!password.equals(passwrodAgain)) {
            showInfoAsToast("密码和验证密码不一致");
            return;
        }
        if (!agree) {
            showInfoAsToast("确定前必须同意用户服务使用协议");
            return;
        }
        ApiClient.getInstance().register(phone, password, code, new ItemCallbackAdapter<HUser>() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed both in onSuccess and in showMessage.
                showProgressDialogWithMessage();
            }


            @Override
            public void onSuccess(HUser user) {
                hideProgressDialog();
                showInfoAsToast("设置密码成功");
                // The account event carries the user returned by the server, and both events go
                // out before the next screen starts.
                EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_REGISTER, user));
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH));
                startActivity(new Intent(HSetPasswordActivity.this, HSelectIndustryActivity.class));
                finish();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    /**
     * Only restyles the button: ok stays clickable in either state, and whether the two boxes are
     * equal is not considered here.
     */
    private void updateOkView() {
        String password = passwordEdit.getText().toString();
        String passwordAgain = passwordAgainEdit.getText().toString();
        if (AppUtils.isValidPassword(password) && AppUtils.isValidPassword(passwordAgain)) {
            okView.setBackgroundResource(R.drawable.bg_h_pay_button);
            okView.setTextColor(ContextCompat.getColor(this,R.color.white));
        } else {
            okView.setBackgroundResource(R.drawable.bg_h_login_button);
            okView.setTextColor(ContextCompat.getColor(this,R.color.black));
        }
    }
}
