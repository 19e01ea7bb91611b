/*
 * Builds a bottom share panel whose row of targets depends on a share_type attribute read before
 * the view inflates, and routes a tapped target to saving, printing or posting through a social
 * share SDK. For picture cards, a remote image URL is generated once from the article preview and
 * then reused. The invite type renders a captured view to a file that later saves reuse. Other
 * targets post a web link built from the stored config. Progress dialogs and the share dialog cast
 * the context, so it must be a BaseActivity.
 */
package com.nortetec.editor.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nortetec.editor.adapter.HShareViewAdapter;
import com.nortetec.editor.data.HConfig;
import com.nortetec.editor.data.HSharePojo;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.MessageCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.rx.RequestCallback;
import com.nortetec.editor.rx.RxRequest;
import com.nortetec.editor.ui.activity.HServiceActivity;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.haibao.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HShareView extends LinearLayout {

    private static final String SHARE_DESCRIPTION = "这是一款叫做飞鱼的海报自动生成器～这里有一群不要钱的设计师等你来用。传说中的海报自动生成器了解一下？";
    private static final String SHARE_TITLE = "报告，5分钟我竟然做完了2张大师级海报，速来围观！";
    /**
     * Values of the share_type XML attribute; they pick both the list of targets and the branch
     * taken in shareWithType.
     */
    private static final int TYPE_PIC_CARD = 0;
    private static final int TYPE_MY_INVITE = 1;
    private static final int TYPE_USER_CENTER = 2;

    /**
     * Maps SDK outcomes to shareAfter codes: 0 for a result, 1 for an error, 2 for a cancel.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareAfter(0);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareAfter(1);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Code 2 matches no branch in shareAfter, so a cancelled share shows no toast.
            shareAfter(2);
        }
    };
    private Context mContext;
    private RecyclerView recyclerView;
    private Article article;
    private TextView xieyi;
    private ImageView agree;
    private View screenShotView;
    private HShareViewAdapter adapter;
    private int type;
    private String imageUrl;
    private HConfig config;
    private String imagePath;
    private HSharePojo sharePojo;
    private ShareActionListener listener;
    /**
     * Starts true, so sharing works until the user unticks the agreement box.
     */
    private boolean isAgree = true;
    /**
     * Left gap in pixels placed before every target except the first; computed once in init from
     * the screen width.
     */
    private int margin;

    public HShareView(Context context) {
        super(context);
        init(context);
    }

    /**
     * initAttributes runs before init because init builds the adapter from type, which has to be
     * set first.
     */
    public HShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        init(context);
    }

    public HShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void show() {
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.h_share_view_in);
        startAnimation(animation);
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setScreenShotView(View screenShotView) {
        this.screenShotView = screenShotView;
    }

    public void setOnShareActionListener(ShareActionListener listener) {
        this.listener = listener;
    }

    /**
     * The view becomes GONE only in onAnimationEnd; hiding it at once would cut off the exit
     * animation.
     */
    private void hide() {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.h_share_view_out);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        startAnimation(animation);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HShareView);
        // Reads share_type and defaults to TYPE_PIC_CARD. The
        // one-argument constructor never calls this, so its type stays TYPE_PIC_CARD.
        type = typedArray.getInteger(R.styleable.HShareView_share_type, TYPE_PIC_CARD);
        typedArray.recycle();
    }

    private void init(Context context) {
        mContext = context;

        // Splits the screen width left over after 310dp into four parts; e.g. a 1080px screen at
        // density 3 leaves 1080 - 930 = 150, and 150 / 4 = 37.5, truncated to 37.
        margin = (int) ((DensityUtils.getScreenWidth() - DensityUtils.dpToPx(310.0F))/4.0f);

        final View v = View.inflate(context, R.layout.layout_h_share_view, this);
        agree = (ImageView) v.findViewById(R.id.xieyi);
        xieyi = (TextView) v.findViewById(R.id.xieyi_text);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Position 0 gets no offset and every later item gets margin on its left only, so the gaps
        // sit between items and not at the row's edges.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(margin, 0, 0, 0);
                }
            }

        });
        // The target list is fixed here from type; a type change after construction would not
        // rebuild it.
        adapter = new HShareViewAdapter(context, getDatas(type));
        adapter.setOnItemClickedListener(new ResultCallback<HSharePojo>() {
            @Override
            public void onResult(HSharePojo entity) {
                // With the agreement unticked, only a toast is shown; the panel stays open and
                // nothing is shared.
                if (!isAgree) {
                    AppUtils.showToast(mContext, "分享前必须同意用户服务使用协议");
                } else {
                    // The panel hides before the share starts, and sharePojo must be stored before
                    // shareWithType, which reads it for every type.
                    hide();
                    sharePojo = entity;
                    shareWithType();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        agree.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                agree.setImageResource(isAgree ? R.drawable.ic_h_xieyi_check : R.drawable.ic_h_xieyi);
            }
        });
        xieyi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, HServiceActivity.class));
            }
        });
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Tapping outside the panel content hides it; base_view below consumes its own taps so
        // that touches inside the panel do not reach this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        v.findViewById(R.id.base_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
        // Read once here; the share title, description and thumbnail come from this object, and
        // empty title or description values fall back to the built-in constants.
        config = RealmManager.getInstance().getConfig();
    }


    /**
     * Builds targets in display order: picture cards get 8 (save, two chat targets, print, three
     * more social targets, email), invites get 6 without print and email, and the user-centre type
     * gets 5 with no save either.
     */
    private List<HSharePojo> getDatas(int type) {
        List<HSharePojo> datas = new ArrayList<>();
        if (type == TYPE_MY_INVITE || type == TYPE_PIC_CARD) {
            HSharePojo save = new HSharePojo();
            save.name = "保存相册";
            save.type = HSharePojo.TYPE_SAVE;
            save.icon = R.drawable.ic_h_share_save;
            datas.add(save);
        }

        HSharePojo shareWx = new HSharePojo();
        shareWx.name = "微信";
        shareWx.type = HSharePojo.TYPE_WECHAT;
        shareWx.icon = R.drawable.ic_h_share_wechat;
        shareWx.shareMedia = SHARE_MEDIA.WEIXIN;
        datas.add(shareWx);
        HSharePojo shareWxCircle = new HSharePojo();
        shareWxCircle.name = "朋友圈";
        shareWxCircle.type = HSharePojo.TYPE_CIRCLE;
        shareWxCircle.icon = R.drawable.ic_h_share_circle;
        shareWxCircle.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        datas.add(shareWxCircle);

        if (type == TYPE_PIC_CARD) {
            HSharePojo print = new HSharePojo();
            print.name = "打印";
            print.type = HSharePojo.TYPE_PRINT;
            print.icon = R.drawable.ic_h_share_print;
            datas.add(print);
        }

        HSharePojo shareQQ = new HSharePojo();
        shareQQ.name = "QQ好友";
        shareQQ.type = HSharePojo.TYPE_QQ;
        shareQQ.icon = R.drawable.ic_h_share_qq;
        shareQQ.shareMedia = SHARE_MEDIA.QQ;
        datas.add(shareQQ);
        HSharePojo shareQzone = new HSharePojo();
        shareQzone.name = "QQ空间";
        shareQzone.type = HSharePojo.TYPE_QZONE;
        shareQzone.icon = R.drawable.ic_h_share_qzone;
        shareQzone.shareMedia = SHARE_MEDIA.QZONE;
        datas.add(shareQzone);
        HSharePojo shareWeibo = new HSharePojo();
        shareWeibo.name = "微博";
        shareWeibo.type = HSharePojo.TYPE_WEIBO;
        shareWeibo.icon = R.drawable.ic_h_share_weibo;
        shareWeibo.shareMedia = SHARE_MEDIA.SINA;
        datas.add(shareWeibo);

        if (type == TYPE_PIC_CARD) {
            HSharePojo mail = new HSharePojo();
            mail.name = "邮件";
            mail.type = HSharePojo.TYPE_EMAIL;
            mail.icon = R.drawable.ic_h_share_mail;
            mail.shareMedia = SHARE_MEDIA.EMAIL;
            datas.add(mail);
        }
        return datas;
    }


    /**
     * Dispatches on the view type, then on the tapped target in sharePojo.
     */
    private void shareWithType() {
        if (this.type == TYPE_PIC_CARD) {
            // The generated URL is cached in imageUrl, so only the first pick calls the server and
            // later picks go straight to shareWithPicCard.
            if (TextUtils.isEmpty(imageUrl)) {
                // If article is null, nothing happens after the panel hides.
                if (article != null) {
                    ApiClient apiClient = ApiClient.getInstance();
                    apiClient.generateImageFromHtml(article.getPreview2(), new MessageCallbackAdapter() {
                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(String url) {
                            hideLoading();
                            imageUrl = url;
                            shareWithPicCard();
                        }

                        // On failure only the loading dialog is dismissed; imageUrl stays empty,
                        // so the next pick asks the server again.
                        @Override
                        public void showMessage(String message) {
                            super.showMessage(message);
                            hideLoading();
                        }
                    });
                }
            } else {
                shareWithPicCard();
            }
        } else if (type == TYPE_MY_INVITE) {
            if (sharePojo.type == HSharePojo.TYPE_SAVE) {  //保存相册
                // An empty imagePath means there is no capture yet, or the last one failed and was
                // reset, so the view is captured again; otherwise the existing file is copied
                // straight into the gallery.
                if (TextUtils.isEmpty(imagePath)) {
                    saveScreenShot(true);
                } else {
                    AppUtils.copyImageToGallery(mContext, imagePath);
                    if (listener != null) {
                        listener.onSaved();
                    }
                }
            } else {
                shareWithUserCenter();
            }
        } else if (type == TYPE_USER_CENTER) {
            shareWithUserCenter();
        }
    }

    private void shareWithCode() {
        // Shares the captured file at imagePath to the chosen platform, so a capture must have set
        // imagePath first.
        ShareAction shareAction = new ShareAction((Activity) mContext);
        final UMImage image = new UMImage(mContext, new File(imagePath));
        shareAction.withMedia(image);
        shareAction.setPlatform(sharePojo.shareMedia).setCallback(mUMShareListener).share();
    }

    //用户中心分享
    private void shareWithUserCenter(){
        // Posts a fixed web page with a title, description and thumbnail taken from config; it
        // does not use article or imageUrl.
        ShareAction shareAction = new ShareAction((Activity) mContext);
        UMWeb web = new UMWeb("http://www.posterapp.example/index.html");
        web.setTitle(TextUtils.isEmpty(config.getShareTitle()) ? SHARE_TITLE : config.getShareTitle());
        web.setDescription(TextUtils.isEmpty(config.getShareDesc()) ? SHARE_DESCRIPTION : config.getShareDesc());
        UMImage img= new UMImage(mContext, config.getShareImg());
        // Sets the thumbnail's compress format to PNG.
        img.compressFormat = Bitmap.CompressFormat.PNG;
        web.setThumb(img);
        shareAction.withMedia(web);
        shareAction.setPlatform(sharePojo.shareMedia).setCallback(mUMShareListener).share();
    }

    private void shareWithPicCard() {
        // Three paths for a generated card: download and store the bitmap, hand the URL to the
        // listener to print, or post the image with the SDK.
        if (sharePojo.type == HSharePojo.TYPE_SAVE) {  //保存相册
            Glide.with(mContext).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (resource != null) {
                        // The file name is the current time in milliseconds, so repeated saves do
                        // not overwrite each other.
                        AppUtils.saveBitmapToGallery(mContext, resource, System.currentTimeMillis() + ".jpg");
                        showToast("已保存至相册");
                    } else {
                        // A null bitmap or a failed load both show the save-failed toast and clear
                        // imagePath.
                        showCaptureErrorInfo(true);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    showCaptureErrorInfo(true);
                }
            });
        } else if (sharePojo.type == HSharePojo.TYPE_PRINT) {   //打印
            // Printing is left entirely to the listener; with no listener set the tap does
            // nothing.
            if (listener != null) {
                listener.onPrint(imageUrl);
            }
        } else {
            ShareAction shareAction = new ShareAction((Activity) mContext);
            final UMImage image = new UMImage(mContext, imageUrl);
            shareAction.withMedia(image);
            // Only email gets a subject and body, using the same config-or-default rule as the web
            // share.
            if (sharePojo.type == HSharePojo.TYPE_EMAIL) {  //邮件附带标题和正文
                shareAction.withSubject(TextUtils.isEmpty(config.getShareTitle()) ? SHARE_TITLE : config.getShareTitle());
                shareAction.withText(TextUtils.isEmpty(config.getShareDesc()) ? SHARE_DESCRIPTION : config.getShareDesc());
            }
            shareAction.setPlatform(sharePojo.shareMedia).setCallback(mUMShareListener).share();
            // The share event is tracked right after share() is called, before the SDK reports
            // success or failure.
            AnalyticsEvents.trackPlacardShare(mContext, sharePojo.name, imageUrl);
        }
    }

    /**
     * Renders screenShotView onto a white ARGB_8888 bitmap, writes it to a file through RxRequest,
     * then either copies the file to the gallery or shares it. If screenShotView is unset, nothing
     * happens.
     */
    private void saveScreenShot(final boolean saveToAlbum) {
        if (screenShotView != null) {
            final int width = screenShotView.getWidth();
            final int height = screenShotView.getHeight();
            // The size is the view's current measured size; Bitmap.createBitmap throws for a width
            // or height of zero, so the view must have been laid out first.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // Filling with white first gives transparent parts of the view a white background in
            // the saved image.
            canvas.drawColor(Color.WHITE);
            // Lays the view out at the origin so that draw() paints it at the bitmap's top-left
            // corner.
            screenShotView.layout(0, 0, width, height);
            screenShotView.draw(canvas);
            showLoading();
            RxRequest<String, Bitmap> utils = new RxRequest<>();
            utils.execute(bitmap, new RequestCallback<String, Bitmap>() {
                @Override
                public void onSuccess(String path) {
                    File file = new File(path);
                    // Success is trusted only if the file actually exists; otherwise it is handled
                    // like an error.
                    if (file != null && file.exists()) {
                        if (saveToAlbum) {
                            hideLoading();
                            AppUtils.copyImageToGallery(mContext, path);
                            if (listener != null) {
                                listener.onSaved();
                            }
                        } else {
                            shareWithCode();
                        }
                    } else {
                        showCaptureErrorInfo(saveToAlbum);
                    }
                }

                @Override
                public String convert(Bitmap bitmap) {
                    imagePath = AppUtils.createImageFilePath(mContext);
                    AppUtils.saveBitmap(bitmap, imagePath);
                    return imagePath;
                }

                @Override
                public void onError(String error) {
                    showCaptureErrorInfo(saveToAlbum);
                }

            });
        }
    }

    /**
     * Shared failure path for saving and capturing: closes the dialog, shows a save or share
     * failure toast, and empties imagePath so the next attempt starts from scratch.
     */
    private void showCaptureErrorInfo(boolean saveToAlbum) {
        hideLoading();
        showToast(saveToAlbum ? "保存相册失败" : "分享失败");
        imagePath = "";
    }

    /**
     * Casts the context to BaseActivity, as hideLoading does, so the view only works inside that
     * activity type.
     */
    private void showLoading() {
        ((BaseActivity) mContext).showProgressDialogWithMessage();
    }

    private void hideLoading() {
        ((BaseActivity)mContext).hideProgressDialog();
    }

    private void showToast(String message) {
        AppUtils.showToast(mContext, message);
    }

    /**
     * 0 shows a success toast, 1 a failure toast, and any other code shows nothing.
     */
    private void shareAfter(int code) {
        if (code == 0) {
            showToast("分享成功");
        } else if (code == 1) {
            showToast("分享失败");
        }
    }

    /**
     * Hooks for the host: onPrint receives the generated card URL, and onSaved fires after an
     * invite capture is copied into the gallery.
     */
    public interface ShareActionListener {

        void onPrint(String imgUrl);

        void onSaved();

    }

}
