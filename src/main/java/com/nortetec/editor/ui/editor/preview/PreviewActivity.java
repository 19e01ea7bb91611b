/*
 * Shows an article's published HTML in an EditorView and offers sharing and printing. onCreate
 * binds the views, registers for EventBus events, reads the current user and installs the load,
 * progress and print listeners. initData then finds the article and loads it, first fetching
 * content from the server when a card article has none. For card previews the view is sized to the
 * page once it finishes loading; for any other origin it fills the screen height. Incoming events
 * can replace the article and reload it, or open the share view.
 */
package com.nortetec.editor.ui.editor.preview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.listener.ShareListenerAdapter;
import com.nortetec.editor.ui.activity.HPrintActivity;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.webview.EditorListener2;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.widget.HShareView;
import com.nortetec.haibao.R;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * 预览文章
 */

public class PreviewActivity extends BaseActivity {
    // preview_from key
    public final static String PREVIEW_FROM = "preview_from";
    // from 未知
    public final static int FROM_UNKNOWN = 0;
    // 从我的图文卡片中来
    public final static int FROM_MY_IMAGE_CARD = 1;
    // 从编辑器中来
    public final static int FROM_EDIT_IMAGE_CARD = 2;
    // 文章对象
    public final static String ARTICLE_TAG = "article_tag";
    // 文章 local id
    public final static String ARTICLE_LOCAL_ID_TAG = "article_local_id_tag";
    /**
     * ButterKnife fills these three fields in onCreate and sets them to null again in onDestroy.
     */
    @Bind(R.id.webview_ll)
    View mWebViewLl;
    @Bind(R.id.webview)
    EditorView mWebView;
    @Bind(R.id.share_view)
    HShareView shareView;
    // 从哪里过来的
    private int mFrom;
    // 文章
    private Article mArticle;
    /**
     * Read once in onCreate; share() uses it to check whether membership is still valid.
     */
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_preview);
        AppUtils.setStatusBarBlack(this);
        // Must run before the listener setup below, which uses mWebView and shareView.
        ButterKnife.bind(this);
        // 注册事件
        EventBus.getDefault().register(this);
        user = RealmManager.getInstance().getUser();
        // Every page load, whether started by loadContent or by onEvent, shows a progress dialog
        // when it begins and hides it when it stops.
        mWebView.setUIClient(new XWalkUIClient(mWebView) {
            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                super.onPageLoadStarted(view, url);

                showProgressDialogWithMessage("");
            }

            @Override
            public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
                super.onPageLoadStopped(view, url, status);
                hideProgressDialog();
            }
        });

        mWebView.setEditorListener(new EditorListener2() {
            @Override
            public void onLoadFinished() { // 加载完成
                // Only card previews (origin 1 or 2) measure the content after loading; other
                // origins keep the screen-height layout that initData set.
                if (mFrom == FROM_MY_IMAGE_CARD || mFrom == FROM_EDIT_IMAGE_CARD) {
                    htmlLoadFinished();
                }
            }
        });
        shareView.setOnShareActionListener(new ShareListenerAdapter() {
            @Override
            public void onPrint(String filePath) {
                // An empty file path counts as a failed print. Any other path is passed to
                // HPrintActivity in the "url" extra.
                if (TextUtils.isEmpty(filePath)) {
                    showInfoAsToast("打印失败");
                } else {
                    Intent i = new Intent(PreviewActivity.this, HPrintActivity.class);
                    i.putExtra("url", filePath);
                    startActivity(i);
                }
            }
        });
        // Runs last, so the load and share listeners above are in place before the first page
        // load.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.close, R.id.share_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Close sets the shared isRunning flag and posts the finish event for subscribers
                // before finishing this screen. Back only finishes this screen.
                EditorConstants.isRunning = true;
                EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_EDIT_PIC_CARD_STORY_LINE_FINISH));
                finish();
                break;
            case R.id.share_print:
                share();
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler loads pages and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemEvent event) {
        // A preview update replaces the article and reloads it with the font CSS added. A null
        // article or empty HTML leaves the current page as it is.
        if (event.getType() == SystemEvent.EVENT_UPDATE_ARTICLE_PREVIEW) { // 预览文章
            Article article = event.getArticle();
            if (article != null) {
                mArticle = article;
                String html = article.getPublishHtml();
                if (!TextUtils.isEmpty(html)) {
                    // 加字体
                    html = html.replaceFirst("<style>",
                            "<style> " + EditorConstants.FONT_FACE_CSS);
                    // The asset base URL makes relative references in the HTML resolve to the
                    // app's bundled assets.
                    mWebView.load("file:///android_asset/", html);
                }
            }
        } else if (event.getType() == SystemEvent.EVENT_GET_PREVIEW_2_SUCCESS) {
            // The article is replaced by the event's one before the share view opens. This is
            // where share() ends up when a preview image had to be requested first.
            mArticle = event.getArticle();
            shareView.show();
        }
    }

    /**
     * 显示获取数据错误提示
     */
    private void showArticleError() {
        showInfoAsToast("获取文章数据失败");
        finish();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // If the extra is missing, the origin is FROM_UNKNOWN, which takes the full-screen layout
        // branch below.
        mFrom = intent.getIntExtra(PREVIEW_FROM, FROM_UNKNOWN);
        mArticle = (Article) intent.getSerializableExtra(ARTICLE_TAG);
        if (mArticle == null) {
            // The serialized article is tried first; if it is absent, a local id greater than 0 is
            // looked up in Realm. A missing id reads as 0 and goes straight to the error.
            long articleLocalId = intent.getLongExtra(ARTICLE_LOCAL_ID_TAG, 0);
            if (articleLocalId > 0) {
                mArticle = RealmManager.getInstance().getArticleByLocalId(articleLocalId);
                if (mArticle == null) {
                    showArticleError();
                    // Returning here skips loading and shareView.setArticle; showArticleError has
                    // already finished the screen.
                    return;
                }
            } else {
                showArticleError();
                return;
            }
        }

        // 调整显示区域的高度

        if (mFrom == FROM_MY_IMAGE_CARD || mFrom == FROM_EDIT_IMAGE_CARD) {
            // Card previews give the container and the view the same fixed background, so the
            // margin around the centered content matches the content area.
            mWebViewLl.setBackgroundColor(Color.parseColor("#333333"));
            mWebView.setBackgroundColor(Color.parseColor("#333333"));
        } else {
            // 设置为屏幕高度
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
            if (lp != null) {
                lp.height = DensityUtils.getScreenHeight();
                lp.topMargin = 0;
                mWebView.setLayoutParams(lp);
            }
        }

        if (mFrom == FROM_MY_IMAGE_CARD) {
            // 没有文章数据需要从服务器获取
            if (mArticle.getArticleId() > 0 && TextUtils.isEmpty(mArticle.getContent())) {
                ApiClient.getInstance().getArticleDetail(mArticle.getArticleId(), new ItemCallbackAdapter<Article>() {
                    @Override
                    public void onStart() {
                        showProgressDialogWithMessage("");
                    }

                    @Override
                    public void onSuccess(Article article) {
                        hideProgressDialog();
                        if (article != null) {
                            // 重新保存到数据库
                            mArticle.setContent(article.getContent());
                            mArticle.setPublishHtml(article.getPublishHtml());
                            RealmManager.getInstance().saveArticle(mArticle);
                            EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOCAL_ARTICLE_CHANGED, mArticle));
                            // The screen may have been left meanwhile; the article is saved all the same.
                            if (!isDestroyed()) {
                                loadContent();
                            }
                        } else {
                            // A null article from the server is treated as a failure: the screen
                            // closes with an error toast.
                            finish();
                            showInfoAsToast("获取文章数据失败");
                        }
                    }

                    @Override
                    public void showMessage(String message) {
                        // An error message from the API is handled like a null result: the dialog
                        // is hidden, the screen closes and a toast is shown.
                        hideProgressDialog();
                        finish();
                        showInfoAsToast("获取文章数据失败");
                    }
                });
            } else {
                loadContent();
            }
        } else {
            loadContent();
        }
        // Runs straight away, even while the server fetch is still pending.
        shareView.setArticle(mArticle);
    }

    private void loadContent() {
        String html = mArticle.getPublishHtml();
        // Empty HTML is still loaded as it is; only non-empty HTML gets the font CSS.
        if (!TextUtils.isEmpty(html)) {
            // 加字体
            html = html.replaceFirst("<style>",
                    "<style> " + EditorConstants.FONT_FACE_CSS);
        }
        mWebView.load("file:///android_asset/", html);
    }

    /**
     * html加载完成
     */
    private void htmlLoadFinished() {
        // 获取内容高度
        mWebView.evaluateJavascript("javascript:document.body.scrollHeight", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                try {
                    // 调整显示区域的高度
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                    if (lp != null) {
                        // The available height is the screen height minus 90dp. Example at density
                        // 3 on a 1920px screen: 1920 − 270 = 1650. A 400 result gives 1200px, so
                        // the height is 1200 and the top margin is 225. A 600 result gives 1800px,
                        // so the height is capped at 1650 with margin 0.
                        int viewHeight = (int) (DensityUtils.getScreenHeight() - DensityUtils.dpToPx(90.0F));
                        int contentHeight = (int) DensityUtils.dpToPx(Integer.parseInt(value));
                        if (contentHeight < viewHeight) {
                            lp.height = contentHeight;
                            lp.topMargin = (viewHeight - contentHeight) / 2;
                        } else {
                            lp.height = viewHeight;
                            lp.topMargin = 0;
                        }
                        mWebView.setLayoutParams(lp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void share() {
        // 验证会员是否过期
        if (user.getValidDays() > 0) {
            if (TextUtils.isEmpty(mArticle.getPreview2())) {
                // 还没有卡片图片，发起事件
                EventBus.getDefault().post(new SystemEvent(4005, mArticle));
            } else { // 已经有卡片图片了
                // 直接打开分享页面
                shareView.show();
            }
        } else {
            showInfoAsToast("请先购买会员");
        }
    }
}
