/*
 * Shows the splash layout, warns when launched after an expired login, and requests the config
 * from ApiClient. Either answer leads to openMain: success first replaces the stored configs with
 * the new one, while a failure leaves whatever was stored before.
 */
package com.nortetec.editor.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.main.HMainActivity;
import com.nortetec.haibao.R;

import rx.Subscription;

/**
 * 启动页: stores the config the screens read, then opens the main screen.
 */
public class HSplash2Activity extends BaseActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_splash);

        // AppManager restarts here with "expired" when the server answers 9999.
        if (getIntent().getBooleanExtra("expired", false)) {
            Toast.makeText(this, "登录帐号已过期", Toast.LENGTH_LONG).show();
        }

        // The subscription is kept so onDestroy can end the request if the activity goes away
        // first.
        subscription = ApiClient.getInstance().getConfigInfo(new ItemCallbackAdapter<HConfig>() {
            @Override
            public void onSuccess(HConfig config) {
                RealmManager.getInstance().clearConfigs();
                RealmManager.getInstance().saveConfig(config);
                openMain();
            }

            @Override
            public void onFailure(String message) {
                openMain();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribe(subscription);
    }

    private void openMain() {
        startActivity(new Intent(this, HMainActivity.class));
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }
}
