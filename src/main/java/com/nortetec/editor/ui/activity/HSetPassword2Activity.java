/*
 * Collects and confirms a new login password for the account identified by the phone and
 * verification code passed in the intent, then calls resetPassword. Two fields show live
 * right-or-error icons, and confirm applies the same ordered local checks as the trade password
 * screen before sending the request. A success dialog, whose hide listener is set in onCreate,
 * posts a login-reset event and finishes the screen. Closing instead posts a story-line-finish
 * event and, depending on the login_from extra, opens the main activity.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HSetPassword2Activity extends BaseActivity {
    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.password_again_edit)
    TextView passwordAgainEdit;
    @Bind(R.id.password_right)
    ImageView passwordRight;
    @Bind(R.id.password_again_right)
    ImageView passwordAgainRight;
    @Bind(R.id.success_view)
    HMessageDialog successView;

    private String code;
    private String phone;

    // 0: 关闭时打开 HMainActivity
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_set_password_2);
        ButterKnife.bind(this);
        
        Intent intent = getIntent();
        // code and phone are null if their extras are missing, and they are passed to the API as
        // they are.
        code = intent.getStringExtra("code");
        phone = intent.getStringExtra("phone");
        // Defaults to 0 when the extra is absent, so the main activity opens on close unless a
        // caller passes a non-zero value.
        from = intent.getIntExtra("login_from",0);
        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right : R.drawable.ic_h_password_error);
            }
        });
        passwordAgainEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordAgainRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right : R.drawable.ic_h_password_error);
            }
        });
        // Set once here because this screen has one success outcome. The dialog only appears from
        // onSuccess, so the event and finish run only after a completed reset.
        successView.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_PASSWORD_RESET_SUCCESS));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ok, R.id.back, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                setPassword();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.close:
                close();
                break;
        }
    }

    private void setPassword() {
        String password = passwordEdit.getText().toString().trim();
        String passwrodAgain = passwordAgainEdit.getText().toString().trim();
        // Stops at the first failure with a single toast. For example, an empty first field with a
        // filled second one reports only the missing new password. Trimming makes an entry of only
        // spaces count as empty.
        if (TextUtils.isEmpty(password)) {
            showInfoAsToast("请输入新密码");
            return;
        }
        if (!AppUtils.isValidPassword(password)) {
            showInfoAsToast("新密码必须为字母加数字的组合");
            return;
        }
        if (TextUtils.isEmpty(passwrodAgain)) {
            showInfoAsToast("请输入验证新密码");
            return;
        }
        if (!AppUtils.isValidPassword(passwrodAgain)) {
            showInfoAsToast("验证新密码必须为字母加数字的组合");
            return;
        }
        if (!password.equals(passwrodAgain)) {
            showInfoAsToast("新密码和验证新密码不一致");
            return;
        }
        ApiClient.getInstance().resetPassword(phone, password, code, new ItemCallbackAdapter<Boolean>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Boolean item) {
                hideProgressDialog();
                // The response can arrive after the user has left. onDestroy unbinds and nulls
                // successView, so showing it at that point would fail. The progress dialog is
                // still hidden first.
                if (isDestroyed()) return;
                successView.show();
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    /**
     * The finish event is posted on every close. The main activity is started only when from is 0,
     * and this screen finishes in both cases.
     */
    private void close() {
        EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_LOGIN_STORY_LINE_FINISH));
        if (from == 0) {
            startActivity(new Intent(this, HMainActivity.class));
        }
        finish();
    }
}
