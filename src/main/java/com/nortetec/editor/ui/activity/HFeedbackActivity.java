/*
 * Sends feedback: the text is required, the contact phone may be empty, and both are trimmed
 * before they go to ApiClient.feedback. A progress dialog covers the request. Success shows a
 * thank-you toast and closes the screen, while failure keeps the screen open with the input
 * intact.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

/**
 * 意见反馈: a contact phone and the text, sent with ApiClient.feedback.
 */
public class HFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_feedback);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ok:
                send();
                break;
        }
    }

    private void send() {
        String content = contentEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Only the content is checked; an empty phone is passed on as an empty string.
        if (TextUtils.isEmpty(content)) {
            showInfoAsToast("请输入反馈内容");
            return;
        }
        // The third argument is always an empty string here.
        ApiClient.getInstance().feedback(content, phone, "", new ItemCallbackAdapter<Object>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                showInfoAsToast("提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onFailure(String message) {
                // The parent handling runs first, then the dialog is hidden; the activity stays
                // open so the user can send again.
                super.onFailure(message);
                hideProgressDialog();
            }
        });
    }
}
