/*
 * Stand-in for Crosswalk's XWalkView: a FrameLayout holding one platform android.webkit.WebView,
 * which does all the loading and script work (no Crosswalk renderer). Page start, page finish and
 * URL overrides of the WebView are passed to the XWalkUIClient and XWalkResourceClient set here;
 * the WebView's scrolling is reported through this view's onScrollChanged. Not the real library.
 */
package org.xwalk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {

    private WebView webView;
    private XWalkSettings settings;
    private XWalkResourceClient resourceClient;
    private XWalkUIClient uiClient;
    private boolean loadFailed;

    public XWalkView(Context context) {
        super(context);
        init(context);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        webView = new WebView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                XWalkView.this.onScrollChanged(l, t, oldl, oldt);
            }
        };
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                if (uiClient != null) {
                    uiClient.onPageLoadStarted(XWalkView.this, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (uiClient != null) {
                    uiClient.onPageLoadStopped(XWalkView.this, url,
                            loadFailed ? XWalkUIClient.LoadStatus.FAILED : XWalkUIClient.LoadStatus.FINISHED);
                }
                if (resourceClient != null) {
                    resourceClient.onLoadFinished(XWalkView.this, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return resourceClient != null && resourceClient.shouldOverrideUrlLoading(XWalkView.this, url);
            }
        });
        settings = new XWalkSettings(webView.getSettings());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the URL when content is null or empty; otherwise shows content as HTML with the URL
     * as its base.
     */
    public void load(String url, String content) {
        if (content == null || content.isEmpty()) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    /**
     * Draws this view into a bitmap of its size, on the main thread after the current message.
     * The callback gets response 0 with the bitmap, or -1 and no bitmap while the view has no
     * size.
     */
    public void captureBitmapAsync(final XWalkGetBitmapCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getWidth() <= 0 || getHeight() <= 0) {
                    callback.onFinishGetBitmap(null, -1);
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
                callback.onFinishGetBitmap(bitmap, 0);
            }
        });
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void onDestroy() {
        webView.destroy();
    }

    public void setInitialScale(int scaleInPercent) {
        webView.setInitialScale(scaleInPercent);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        super.setOnLongClickListener(listener);
        webView.setOnLongClickListener(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
