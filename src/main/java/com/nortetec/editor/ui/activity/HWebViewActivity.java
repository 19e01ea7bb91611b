/*
 * The fields are bound by ButterKnife, so they are usable only after bind in onCreate and until
 * unbind in onDestroy; the back view is the only click handled.
 */
package com.nortetec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.haibao.R;

/**
 * Shows the "title" extra in the bar and loads the "url" extra in the web view.
 */
public class HWebViewActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView titleView;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_web_view);
        ButterKnife.bind(this);

        // A missing extra gives null, which the TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
