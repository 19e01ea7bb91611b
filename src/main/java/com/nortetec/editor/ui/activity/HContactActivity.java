/*
 * Shows the customer-service contacts: the WeChat entry opens a dialog with its name and remark,
 * and the phone entry dials the number held in its remark. The service list comes from the Realm
 * cache when the cache has entries, otherwise from the server, and a non-empty answer from the
 * server also replaces the cache. Taps on either entry do nothing until the matching service has
 * been found.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.nortetec.editor.data.HCustomService;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.widget.HMessageDialog2;
import com.nortetec.haibao.R;

import java.util.List;

/**
 * 联系我们: the WeChat (type 1) and phone (type 2) entries of the service list, shown the way
 * HSpecServiceFragment shows them.
 */
public class HContactActivity extends BaseActivity implements View.OnClickListener {

    private HMessageDialog2 messageDialog;
    private HCustomService wechatService;
    private HCustomService phoneService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_contact);
        messageDialog = (HMessageDialog2) findViewById(R.id.message_view);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.wechat_contact).setOnClickListener(this);
        findViewById(R.id.phone_contact).setOnClickListener(this);

        // A non-empty cache is used as is and no request is made; the server is asked only when
        // the cache is null or empty.
        List<HCustomService> list = RealmManager.getInstance().getCustomServices();
        if (list != null && !list.isEmpty()) {
            setServices(list);
        } else {
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.wechat_contact:
                showWechat();
                break;
            case R.id.phone_contact:
                callPhone();
                break;
        }
    }

    private void setServices(List<HCustomService> list) {
        // Entries of other types are ignored, and when two entries share a type the later one
        // wins.
        for (HCustomService customService : list) {
            if (customService.getType() == HCustomService.TYPE_PHONE) {
                phoneService = customService;
            } else if (customService.getType() == HCustomService.TYPE_WECHAT) {
                wechatService = customService;
            }
        }
    }

    private void loadData() {
        ApiClient.getInstance().getServiceList(new ListCallbackAdapter<HCustomService>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onDataLoaded(List<HCustomService> list) {
                hideProgressDialog();
                // An empty or null answer leaves both the fields and the cache untouched; a
                // non-empty one is applied first, then the cache is cleared and rewritten with it.
                if (list != null && !list.isEmpty()) {
                    setServices(list);
                    RealmManager.getInstance().clearCustomServices();
                    RealmManager.getInstance().saveCustomServices(list);
                }
            }

            @Override
            public void showMessage(String message) {
                // On an error message the progress dialog is closed as well; the contact taps stay
                // inactive, since loadData runs only when the cache gave no services.
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void showWechat() {
        if (wechatService != null) {
            messageDialog.setTitle(wechatService.getName());
            messageDialog.setContent(wechatService.getRemark());
            messageDialog.show();
        }
    }

    private void callPhone() {
        if (phoneService != null) {
            Intent callIntent = new Intent();
            // ACTION_CALL starts the call directly, unlike ACTION_DIAL, which only opens the
            // dialer; the remark field is used as the number.
            callIntent.setAction(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneService.getRemark()));
            startActivity(callIntent);
        }
    }
}
