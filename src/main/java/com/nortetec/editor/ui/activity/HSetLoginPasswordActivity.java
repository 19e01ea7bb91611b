/*
 * Screen for changing the login password, given the old one. Each of the three inputs shows a live
 * valid or invalid icon as the user types. On ok, setPassword checks the inputs and sends the
 * change to the server, and the success dialog closes the screen when it is dismissed.
 */
package com.nortetec.editor.ui.activity;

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
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HSetLoginPasswordActivity extends BaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_set_login_password);
        ButterKnife.bind(this);

        oldPasswordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The icon reflects only AppUtils.isValidPassword on the current text; none of the
                // watchers compares the two new passwords.
                oldPasswordRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right
                        : R.drawable.ic_h_password_error);
            }
        });

        passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right
                        : R.drawable.ic_h_password_error);
            }
        });
        passwordAgainEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordAgainRight.setImageResource(AppUtils.isValidPassword(s.toString()) ? R.drawable.ic_h_password_right
                        : R.drawable.ic_h_password_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.close, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Close posts the finish event before closing, so subscribers can end the rest of
                // the flow; back closes only this screen.
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_SETTING_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.ok:
                setPassword();
                break;
        }
    }

    private void setPassword() {
        // All three values are trimmed, so leading and trailing spaces are neither checked nor
        // sent.
        final String password = passwordEdit.getText().toString().trim();
        final String oldPssword = oldPasswordEdit.getText().toString().trim();
        final String passwrodAgain = passwordAgainEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message shows: old
        // password present and valid, new password present and valid, confirmation present and
        // valid, then the two new values equal. A valid new password with an empty confirmation,
        // for example, gives only the confirmation prompt.
        if (TextUtils.isEmpty(oldPssword)) {
            showInfoAsToast("请输入原密码");
        } else if (!AppUtils.isValidPassword(oldPssword)) {
            showInfoAsToast("原密码必须为字母加数字的组合");
        } else if (TextUtils.isEmpty(password)) {
            showInfoAsToast("请输入新密码");
        } else if (!AppUtils.isValidPassword(password)) {
            showInfoAsToast("新密码必须为字母加数字的组合");
        } else if (TextUtils.isEmpty(passwrodAgain)) {
            showInfoAsToast("请输入验证新密码");
        } else if (!AppUtils.isValidPassword(passwrodAgain)) {
            showInfoAsToast("验证新密码必须为字母加数字的组合");
        } else if (!password.equals(passwrodAgain)) {
            showInfoAsToast("新密码和验证新密码不一致");
        } else {
            // Only the old and new passwords are sent; the confirmation is checked only on this
            // screen.
            ApiClient.getInstance().updatePassword(oldPssword, password, new ItemCallbackAdapter<Boolean>() {
                @Override
                public void onStart() {
                    showProgressDialogWithMessage();
                }

                @Override
                public void onSuccess(Boolean resp) {
                    hideProgressDialog();
                    showSuccessView();
                }

                @Override
                public void showMessage(String message) {
                    // A message hides the progress dialog and leaves the form filled in for
                    // another try.
                    super.showMessage(message);
                    hideProgressDialog();
                }
            });
        }
    }

    private void showSuccessView() {
        // Hides the keyboard and registers the hide listener before showing, so dismissing the
        // dialog always finishes the activity.
        AppUtils.hideSoftInput(this, passwordEdit);
        successView.setOnDialogHideListener(new HMessageDialog.DialogHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
        successView.show();
    }
}
