/*
 * Static page: it only sets the layout and makes the back view finish the activity, with no data
 * loaded or state kept.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

/**
 * 用户服务使用协议: the agreement text on a plain scrolling page.
 */
public class HServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_service);
        // findViewById returns null, and this line throws, if the layout lacks the back id.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
