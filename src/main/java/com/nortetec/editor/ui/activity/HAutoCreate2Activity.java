/*
 * Shows the first template that getRandomArticles returns for the id in the intent, filled with
 * the signed-in user's company details, as a fixed-size preview in an editor web view. The user
 * can swap the template, open it for editing or share it. onCreate binds views, registers on
 * EventBus, sizes the views in init and starts loadData. A loaded template triggers loadEditor,
 * whose load-finished callback runs whenEditorLoadFinish to inject the template HTML and then fill
 * in the name, phone, address, logo and QR code blocks. template, user and mArticle are shared by
 * these steps: change clears mArticle, so the next share builds a fresh article.
 */
package com.nortetec.editor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.listener.ShareListenerAdapter;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.pic.HEditorPicCardActivity;
import com.nortetec.editor.ui.webview.EditorListener2;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.ui.webview.ResultCallback;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.widget.HShareView;
import com.nortetec.haibao.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HAutoCreate2Activity extends BaseActivity{

    @Bind(R.id.webView)
    EditorView webview;
    @Bind(R.id.mask_view)
    View maskView;
    @Bind(R.id.share_view)
    HShareView shareView;

    /**
     * Template set id read from the intent; 0 when the extra is absent.
     */
    private long useId;
    private HTemplate template;
    private Article mArticle;
    private HUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_auto_create_2);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so pic-card events only reach a live
        // screen.
        EventBus.getDefault().register(this);
        init();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(HSystemEvent event){
        switch (event.type){
            case HSystemEvent.EVENT_EDIT_PIC_CARD_STORY_LINE_FINISH:
            // Either pic-card event closes this screen as well.
            case HSystemEvent.EVENT_EDIT_PIC_CARD_CLOSED:
                finish();
                break;
        }
    }

    @OnClick({R.id.back, R.id.change, R.id.mask_view, R.id.share_button})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.change:
                // Dropping the article makes the next share build a new article and preview from
                // the newly loaded template.
                mArticle = null;
                loadData();
                break;
            case R.id.mask_view:
                // template stays null until the first successful load, so mask and share taps do
                // nothing before then.
                if(template!=null){
                    Intent intent = new Intent(this, HEditorPicCardActivity.class);
                    intent.putExtra("template_tag", template);
                    intent.putExtra("from_tag", HEditorPicCardActivity.FROM_CREATE_IMAGE_CARD);
                    startActivity(intent);
                }
                break;
            case R.id.share_button:
                if(template!=null){
                    share();
                }
                break;
        }
    }

    private void init(){
        useId = getIntent().getLongExtra("id", 0);
        user = RealmManager.getInstance().getUser();

        // The width is the screen width less 44dp, and the height follows the cover ratio.
        // Example: a 1080px screen at density 3 gives 1080 - 132 = 948px, and the height is 948
        // divided by COVER_RATIO.
        int maxWidth = DensityUtils.getScreenWidth() - (int) DensityUtils.dpToPx(40 + 4);
        int maxHeight = (int) (maxWidth/EditorConstants.COVER_RATIO);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webview.getLayoutParams();
        if(params!=null){
            params.width = maxWidth;
            params.height = maxHeight;
            webview.setLayoutParams(params);
        }

        params = (FrameLayout.LayoutParams) maskView.getLayoutParams();
        if(params!=null){
            params.width = maxWidth;
            params.height = maxHeight;
            maskView.setLayoutParams(params);
        }

        // The initial scale is a percentage equal to the view's share of the screen width: 948 /
        // 1080 * 100 = 87.7, truncated to 87.
        webview.setInitialScale((int) (maxWidth*1f/DensityUtils.getScreenWidth()*100));
        webview.setEditorListener(new EditorListener2() {
            @Override
            public void onLoadFinished() {
                // whenEditorLoadFinish drives the web view, so the work is posted to the UI thread
                // whatever thread reports the load.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whenEditorLoadFinish();
                    }
                });
            }
        });

        shareView.setOnShareActionListener(new ShareListenerAdapter(){
            @Override
            public void onPrint(String URL) {
                // An empty URL means printing produced nothing, so a failure toast is shown
                // instead of the print screen.
                if(TextUtils.isEmpty(URL)) {
                    showInfoAsToast("打印失败");
                } else {
                    Intent intent = new Intent(HAutoCreate2Activity.this, HPrintActivity.class);
                    intent.putExtra("url", URL);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadData() {
        ApiClient.getInstance().getRandomArticles(useId, new ListCallbackAdapter<HTemplate>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage();
            }

            @Override
            public void onDataLoaded(List<HTemplate> elements) {
                hideProgressDialog();
                // On an empty result the previous template, if any, is kept and the editor is not
                // reloaded.
                if (elements == null || elements.isEmpty()) {
                    showInfoAsToast("无内容");
                } else {
                    // Only the first template in the list is used.
                    template = elements.get(0);
                    webview.loadEditor();
                }
            }

            @Override
            public void showMessage(String message) {
                // The progress dialog is also hidden on the message path, so an error does not
                // leave it showing.
                super.showMessage(message);
                hideProgressDialog();
            }
        });
    }

    private void whenEditorLoadFinish() {
        // Layout settings go in before the content, so the template HTML is rendered with zero
        // spacing and padding on a transparent background.
        webview.SetComspace(0);
        webview.SetTextPadding(0);
        webview.SetBlockBackgroundColor( "transparent", false);
        webview.SetCompositionStyle(1);
        webview.SetSuperEditorHtml(template.Content, new ResultCallback<String>() {
            @Override
            public void onResult(String params) {
                // Requested only after SetSuperEditorHtml answers, so the list describes the new
                // content.
                webview.ComsListCoreInfo(new ResultCallback<List<PicCardContentInfo>>() {
                    @Override
                    public void onResult(List<PicCardContentInfo> infos) {
                        // No blocks means nothing to fill; the template is shown as it is.
                        if (infos == null || infos.isEmpty()) return;
                        for (PicCardContentInfo info : infos) {
                            info.type = info.getType();
                            // Type 1 blocks take text: block type 1 gets the company name, 4 the
                            // labelled phone and 5 the labelled address.
                            if (info.type == 1) {
                                if (!TextUtils.isEmpty(info.block_flag)) {
                                    if (info.getBlockType() == 1) {//名字
                                        updateInfo(user.getCompanyName(), info);
                                    }
                                    if (info.getBlockType() == 4) {//电话
                                        updateInfo("电话：" + user.getCompanyTel4Act(), info);
                                    }
                                    if (info.getBlockType() == 5) {//地址
                                        updateInfo("地址：" + user.getCompanyAddress(), info);
                                    }
                                }
                            } else if (info.type == 2) {
                                // Type 2 blocks are images; their position and size strings are
                                // turned into floats before any update, so the info sent back
                                // carries numeric geometry. Block type 3 gets the logo and 2 the
                                // QR code.
                                info.imageX = info.getFloatValue(info.img_x);
                                info.imageY = info.getFloatValue(info.img_y);
                                info.imageWidth = info.getFloatValue(info.img_w);
                                info.imageHeight = info.getFloatValue(info.img_h);
                                if (!TextUtils.isEmpty(info.block_flag)) {
                                    if (info.getBlockType() == 3) {//Logo
                                        updateInfo(user.getCompanyLogo(), info);
                                    }
                                    if (info.getBlockType() == 2) {//二维码
                                        updateInfo(user.getCompanyQrcode(), info);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    private void updateInfo(final String content, final PicCardContentInfo info) {
        // An empty user value leaves that block's template content untouched, and the editor is
        // not called.
        if (!TextUtils.isEmpty(content)) {
            info.content = content;
            webview.UpdateComsListByCoreInfo(info);
        }
    }

    private void share() {
        // A user with zero or fewer valid days gets only the membership toast.
        if (user.getValidDays() > 0) {
            if (mArticle == null) {
                mArticle = new Article();
                mArticle.setArticleType(Article.MCIArticleTypeImageCard);
                // Both dates are the current time in milliseconds, stored as strings.
                mArticle.setCreateDate(System.currentTimeMillis() + "");
                mArticle.setModifyDate(System.currentTimeMillis() + "");
                mArticle.setPublishArticleType(Article.MCIArticlePublishTypeHTML);
                mArticle.setArticleId(-1);
                mArticle.setTitle(template.Tags);
                mArticle.setTemplateId((int) template.TemplateId);
                // The preview is produced asynchronously, and the share view opens only from its
                // result.
                webview.Preview2("", new ResultCallback<String>() {
                    @Override
                    public void onResult(String preview) {
                        mArticle.setPreview2(preview);
                        shareView.setArticle(mArticle);
                        shareView.show();
                    }
                });
            } else if (mArticle.getPreview2() != null) {
                // A tap before the preview result arrives does nothing; that result opens the view.
                shareView.show();
            }
        } else {
            showInfoAsToast("请先购买会员");
        }
    }
}
