/*
 * Shows the about screen with the app's version and closes it on the back button.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

/**
 * 关于我们: the app's name and version.
 */
public class HAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the layout is set, the version label reads "V" followed by the version name, so a
        // version name of 2.1.0 shows as V2.1.0.
        setContentView(R.layout.activity_h_about);
        ((TextView) findViewById(R.id.version_code)).setText("V" + AppUtils.getAppVersionName(this));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
