/*
 * Lets the user either set a withdrawal trade password for the first time or change an existing
 * one, chosen by the "type" extra, using a verification "code" passed in the intent. Each field
 * shows a right or error icon as its text changes, and the confirm button runs a fixed chain of
 * local checks before calling the API. Type 0 calls resetTradePassword, and any other type calls
 * updateTradePassword, which also sends the old password. On success the cached user gets an MD5
 * of the new password, an account update event is posted, and a message dialog finishes the
 * activity when it hides.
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

import com.nortetec.editor.data.HUser;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HSetOutMoneyPasswordActivity extends BaseActivity {

    @Bind(R.id.old_passsword_view)
    View oldPasswordView;
    @Bind(R.id.old_password_edit)
    EditText oldPasswordEdit;
    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.password_again_edit)
    TextView passwordAgainEdit;
    @Bind(R.id.old_password_right)
    ImageView oldPasswordRight;
    @Bind(R.id.password_right)
    ImageView passwordRight;
    @Bind(R.id.password_again_right)
    ImageView passwordAgainRight;
    @Bind(R.id.success_view)
    HMessageDialog successView;

    /**
     * Verification code, read once in onCreate and sent unchanged with either API call; it is null
     * if the extra is absent.
     */
    private String code;
    /**
     * User snapshot taken at creation. If it is null, a successful change skips updating it and
     * skips posting the account event.
     */
    private HUser user;

    //0 :设置密码 1:修改密码(需要原密码)
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_set_out_money_password);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        type = intent.getIntExtra("type", 0);
        // When a first password is being set, the old-password row is hidden and setPassword skips
        // the old-password check for this type, so the empty hidden field never blocks submission.
        if (type == 0) {
            oldPasswordView.setVisibility(View.GONE);
            passwordEdit.setHint("设置密码");
            passwordAgainEdit.setHint("验证密码");
        }
        // Each watcher only swaps its icon after every edit. The icons are advisory, and
        // setPassword repeats the validity checks itself.
        oldPasswordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                oldPasswordRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right : R.drawable.ic_h_password_error);
            }
        });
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
        user = RealmManager.getInstance().getUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Unlike back, close also posts a story-line-finish event to the bus before
                // finishing, so subscribers elsewhere can react.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_MY_GIFT_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.ok:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        // Inputs are trimmed, so surrounding spaces are ignored and a field holding only spaces
        // counts as empty. password is final because the API callbacks read it.
        final String password = passwordEdit.getText().toString().trim();
        final String oldPassword = oldPasswordEdit.getText().toString().trim();
        String passwrodAgain = passwordAgainEdit.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure with a single toast. For
        // example, type 1 with an empty old password reports only that, even if the new fields are
        // blank too. The old password is checked only for emptiness, not for format.
        if (type == 1 && TextUtils.isEmpty(oldPassword)) {
            showInfoAsToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showInfoAsToast(type == 0 ? "请输入密码" : "请输入新密码");
            return;
        }
        if (!AppUtils.isValidPassword(password)) {
            showInfoAsToast(type == 0 ? "密码必须为字母加数字的组合" : "新密码必须为字母加数字的组合");
            return;
        }
        if (TextUtils.isEmpty(passwrodAgain)) {
            showInfoAsToast(type == 0 ? "请输入验证密码" : "请输入验证新密码");
            return;
        }
        if (!AppUtils.isValidPassword(passwrodAgain)) {
            showInfoAsToast(type == 0 ? "验证密码必须为字母加数字的组合" : "验证新密码必须为字母加数字的组合");
            return;
        }
        // Both entries have already passed the format check, so a mismatch is the last local
        // failure. The comparison is case-sensitive.
        if (!password.equals(passwrodAgain)) {
            showInfoAsToast(type == 0 ? "密码和验证密码不一致" : "新密码和验证新密码不一致");
            return;
        }
        if (type == 0) {
            ApiClient.getInstance().resetTradePassword(code, password, new ItemCallbackAdapter<Boolean>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(Boolean item) {
                    hideProgressDialog();
                    showSuccessView(password);
                }

                // Overridden so the progress dialog is also hidden when the adapter reports a
                // message, not only on success. super runs first to keep the adapter's own
                // handling.
                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        } else {
            ApiClient.getInstance().updateTradePassword(code, oldPassword, password, new ItemCallbackAdapter<Boolean>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(Boolean item) {
                    hideProgressDialog();
                    showSuccessView(password);
                }

                @Override
                public void showMessage(String message) {
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }

    /**
     * The raw password is not kept. Only its MD5 digest is written to the user object before the
     * event carries that user to subscribers.
     */
    private void showSuccessView(String password) {
        if (user != null) {
            user.setWithDrawTradePassword(AppUtils.md5(password));
            EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
        }
        // The keyboard is hidden before the dialog appears. The hide listener is attached here
        // rather than in onCreate, so the reset-success event and finish happen only after a
        // successful call.
        AppUtils.hideSoftInput(HSetOutMoneyPasswordActivity.this, passwordEdit);
        successView.setText(type == 0 ? "密码设置成功" : "密码重置成功");
        successView.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_RESET_TRADE_PASSWORD_SUCCESS));
                finish();
            }
        });
        successView.show();
    }
}
