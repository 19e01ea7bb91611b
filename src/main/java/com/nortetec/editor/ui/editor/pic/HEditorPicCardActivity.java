/*
 * Runs the image-card editor: a web-based EditorView (mWebView) renders the card, and native
 * panels below it let the user replace images, edit text, recolor shapes and fill company-info
 * blocks. Once the editor reports ready, whenEditorLoadFinish loads the template or article HTML,
 * reads the component list back, sorts it by type into image, text, shape and base-info lists, and
 * hands them to four adapters. A selection starts either from those lists or from a tap in the
 * page (urlAction), and mCurrentPicCardContentInfo is the shared record that each open panel reads
 * and writes. Leaving compares the editor HTML with mOldContent; if it changed, the publish HTML
 * is rendered in captureView, captured as a bitmap and saved as the cover, and the article is
 * enqueued on UploadQueue. Most editor calls answer through callbacks, so the order of steps is
 * carried by nested callbacks rather than by straight-line code.
 */
package com.nortetec.editor.ui.editor.pic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.EditorConstants;
import com.nortetec.editor.data.HTemplate;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.data.body.Article;
import com.nortetec.editor.data.body.PicCardContentInfo;
import com.nortetec.editor.data.body.Template;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ListCallbackAdapter;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HSystemEvent;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.eventbus.SystemEvent;
import com.nortetec.editor.listener.ResultCallback;
import com.nortetec.editor.rx.RxRequest;
import com.nortetec.editor.rx.UIAction;
import com.nortetec.editor.sync.UploadQueue;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.ui.editor.BorderStyleAdapter;
import com.nortetec.editor.ui.editor.ImageFilterAdapter;
import com.nortetec.editor.ui.editor.KeyboardChangeListener;
import com.nortetec.editor.ui.editor.ShapeColorAdapter;
import com.nortetec.editor.ui.editor.SimpleTextWatcher;
import com.nortetec.editor.ui.editor.preview.PreviewActivity;
import com.nortetec.editor.ui.webview.EditorCallback;
import com.nortetec.editor.ui.webview.EditorListener;
import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.editor.util.AnalyticsEvents;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.FileUtils;
import com.nortetec.editor.util.StringFormatUtils;
import com.nortetec.editor.widget.ios_menu.IosMenuListener;
import com.nortetec.haibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xwalk.core.XWalkGetBitmapCallback;

import rx.Subscription;

/**
 * Built on BaseActivity, whose progress dialog, toast, bottom menu and unsubscribe helpers are
 * used throughout this class.
 */
public class HEditorPicCardActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; ARTICLE_TAG is also the key under which the article is
     * handed on to PreviewActivity.
     */
    public static final String TEMPLATE_TAG = "template_tag";
    public static final String FROM_TAG = "from_tag";
    public static final String ARTICLE_TAG = "article_tag";
    public static final String SKIN_ID_TAG = "skin_id_tag";

    /**
     * mFrom picks the flow and defaults to FROM_EDIT_IMAGE_CARD when the extra is absent; any
     * other value skips both setup branches in initData, and back, close and preview then take no
     * branch.
     */
    public static final int FROM_CREATE_IMAGE_CARD = 1;
    public static final int FROM_EDIT_IMAGE_CARD = 0;
    private int mFrom;

    /**
     * colorType decides what the shared color panel edits: TYPE_COLOR_TEXT sends colors to the
     * active block's fore color, TYPE_COLOR_SHAPE sends them to the shape fill and lets the seek
     * bar change opacity.
     */
    private static final int TYPE_COLOR_TEXT = 0;
    private static final int TYPE_COLOR_SHAPE = 1;
    private int colorType;

    /**
     * Selectors for showReplaceOperateView; REPLACE_VIEW_INIT only makes the root visible and
     * leaves the currently shown list as it is.
     */
    private static final int REPLACE_VIEW_INIT = 0;
    private static final int REPLACE_VIEW_IMAGE = 1;
    private static final int REPLACE_VIEW_TEXT = 2;
    private static final int REPLACE_VIEW_BG = 3;
    private static final int REPLACE_VIEW_BASE_INFO = 4;
    /**
     * Tab selectors for showImageFilterAndStyle; they share the int range of the replace selectors
     * but are only passed to that method.
     */
    private static final int IMAGE_VIEW_EFFECT = 5;
    private static final int IMAGE_VIEW_BORDER = 6;

    /**
     * Second EditorView used only to render the publish HTML for the cover capture; its listener
     * starts setCaptureViewHeight each time content finishes loading.
     */
    @Bind(R.id.capture_view)
    EditorView captureView;
    /**
     * Set once SetSuperEditorHtml answers; in create mode doPreview refuses to start until then.
     */
    private boolean contentReady;
    /**
     * Latest HTML read from the editor on back or close; saveArticle writes this value into the
     * article.
     */
    private String superEditorHtml;
    /**
     * Baseline for change detection: taken from the article in edit mode, then overwritten with
     * the editor's own output after loading, so a card reformatted by the editor but not edited
     * still compares equal.
     */
    private String mOldContent;

    private KeyboardChangeListener keyboardListener;
    @Bind(R.id.cancel_input)
    View cancelInput;
    @Bind(R.id.tool_zone)
    LinearLayout mToolZone;
    @Bind(R.id.input_text_ll)
    RelativeLayout mInputTextRl;
    @Bind(R.id.input)
    EditText mInputEt;
    @Bind(R.id.input_count)
    TextView inputCount;
    /**
     * Lets the keyboard-hidden callback skip a second hideInputTextToolbar when the done button
     * already ran it; that callback resets it to false.
     */
    private boolean isInputOkButtonClicked;

    @Bind(R.id.operate_zone_panel)
    LinearLayout mOperateZonePanel;
    @Bind(R.id.replace_root_ll)
    LinearLayout mReplaceRootLl;

    @Bind(R.id.replace_image_rl)
    RelativeLayout mReplaceImageRl;
    @Bind(R.id.replace_image_indicator)
    ImageView mReplaceImageIndicator;
    @Bind(R.id.replace_image_rclv)
    RecyclerView mReplaceImageRclv;
    private ReplaceImageAdapter mReplaceImageAdapter;

    @Bind(R.id.replace_text_rl)
    RelativeLayout mReplaceTextRl;
    @Bind(R.id.replace_text_indicator)
    ImageView mReplaceTextIndicator;
    @Bind(R.id.replace_text_rclv)
    RecyclerView mReplaceTextRclv;
    private ReplaceTextAdapter mReplaceTextAdapter;

    @Bind(R.id.replace_bg_rl)
    RelativeLayout mReplaceBgRl;
    @Bind(R.id.replace_bg_indicator)
    ImageView mReplaceBgIndicator;
    @Bind(R.id.replace_bg_rclv)
    RecyclerView mReplaceBgRclv;
    private ReplaceShapeAdapter mReplaceShapeAdapter;

    @Bind(R.id.base_info_view)
    RelativeLayout mBaseInfoBgRl;
    @Bind(R.id.base_info_indicator)
    ImageView mBaseInfoIndicator;
    @Bind(R.id.base_info_rclv)
    RecyclerView mBaseInfoRclv;
    private BaseInfoAdapter mBaseInfoAdapter;

    @Bind(R.id.webview)
    EditorView mWebView;

    @Bind(R.id.img_filter_and_style_root_ll)
    LinearLayout mImgFilterAndStyleRootLl;

    @Bind(R.id.img_filter_indicator)
    ImageView mImgFilterIndicator;
    @Bind(R.id.img_filter_rclv)
    RecyclerView mImgFilterRclv;
    private ImageFilterAdapter mImageFilterAdapter;
    private ArrayList<Template> mImageFilterData;

    @Bind(R.id.style_indicator)
    ImageView mStyleIndicator;
    @Bind(R.id.style_rclv)
    RecyclerView mStyleRclv;
    private BorderStyleAdapter mBorderStyleAdapter;
    private ArrayList<Template> mBorderStyleData;

    @Bind(R.id.shape_style_root_ll)
    LinearLayout mShapeStyleRootLl;
    @Bind(R.id.shape_style_seekbar)
    SeekBar mShapeStyleSeekBar;

    /**
     * Preset color palette for the color panel; initData builds a fresh copy from the same presets
     * before creating the adapter.
     */
    private ArrayList<String> mShapeColorData = new ArrayList<>(Arrays.asList(AppConstants.PRESET_COLORS));
    @Bind(R.id.shape_style_rclv)
        //底色
    RecyclerView mShapeStyleRclv;
    private ShapeColorAdapter mShapeColorAdapter;
    @Bind(R.id.alpha_view)
    View colorAlphaView;

    /**
     * Crop bounds for startLocalResourceSelect: origin at 0,0 with the selected image block's
     * width and height.
     */
    private RectF mRect;
    /**
     * Component being edited. Every selection path sets it, and the image event, text box, color
     * panel and cancel actions all read it, so a selection must happen before any of those run.
     */
    private PicCardContentInfo mCurrentPicCardContentInfo;

    private Subscription subscription;// 增加浏览数
    private HTemplate mPicCardTemplate;

    /**
     * Built in initListener, which initData calls before the adapters are created, because the
     * adapters receive these fields by value at that point; urlAction also calls them directly.
     */
    private ReplaceTextAdapter.TextItemListener textListener;
    private ReplaceImageAdapter.ImageItemListener imageListener;
    private ResultCallback<PicCardContentInfo> shapeListener;

    /**
     * Filled by updateReplaceViewData; they stay null until the editor's component list arrives,
     * which is why urlAction checks for null before using them.
     */
    private ArrayList<PicCardContentInfo> mBaseInfoList;
    private ArrayList<PicCardContentInfo> mImageList;
    private ArrayList<PicCardContentInfo> mTextList;
    private ArrayList<PicCardContentInfo> mShapeList;

    /**
     * Filter and border read from the editor when the effect panel opens;
     * cancelImageFilterAndStyle sends them back to undo live previews.
     */
    private String mImageFilter;//缓存记录
    private String mImageStyle;//缓存记录
    private HUser user;

    /**
     * Comes from the SKIN_ID_TAG extra (default 0) when creating, or from the article when
     * editing.
     */
    private long mArticleTemplateSkinId;//正常的已有模板ID和皮肤ID
    Article mArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_editor_pic_card);

        // If the flag is set, the activity finishes right after setContentView, before binding
        // views, registering on the event bus or loading the editor.
        if(EditorConstants.isRunning){
            finish();
            return;
        }

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // initView runs before initData so the editor listeners are in place before initData calls
        // loadEditor; addViewCountIfNeed comes last because it needs mFrom and the template read
        // in initData.
        initView();
        initData();
        addViewCountIfNeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the flag is set, this matches the early exit in onCreate where nothing was bound or
        // registered, so only the flag is cleared and the teardown below is skipped.
        if(EditorConstants.isRunning){
            EditorConstants.isRunning = false;
            return;
        }

        // keyboardListener is created in initData, so this teardown relies on onCreate having run
        // past the isRunning check.
        keyboardListener.destroy();
        mWebView.onDestroy();
        captureView.onDestroy();
        unsubscribe(subscription);

        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        doBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to doBack, so the default finish never runs while
        // the changed-content check is still waiting on the editor.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.back_ll, R.id.close, R.id.ok_ll, R.id.cancel_input, R.id.input_done_ll, R.id.input_clear_ll,
            R.id.image_style_close_ll, R.id.img_filter_rl, R.id.style_rl, R.id.image_style_post_ll,
            R.id.replace_image_rl, R.id.replace_text_rl, R.id.replace_bg_rl, R.id.base_info_view
            , R.id.shape_style_close_ll, R.id.shape_style_post_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                doBack();
                break;
            case R.id.close:
                doClose();
                break;
            case R.id.ok_ll:
                doPreview();
                break;
            case R.id.cancel_input:
                hideInputTextToolbar();
                break;
            // The flag is set before hiding so that the keyboard-closed callback which follows
            // does not hide the toolbar a second time.
            case R.id.input_done_ll:
                isInputOkButtonClicked = true;
                hideInputTextToolbar();
                showReplaceOperateView(REPLACE_VIEW_INIT);
                break;
            case R.id.input_clear_ll:
                mInputEt.setText("");
                break;
            // Close reverts the filter and border to the cached values; image_style_post_ll below
            // only hides the panel and keeps what the editor now shows.
            case R.id.image_style_close_ll:
                cancelImageFilterAndStyle();
                break;
            case R.id.img_filter_rl:
                showImageFilterAndStyle(IMAGE_VIEW_EFFECT);
                break;
            case R.id.style_rl:
                showImageFilterAndStyle(IMAGE_VIEW_BORDER);
                break;
            case R.id.image_style_post_ll:
                hideImageFilterAndStyle();
                break;
            case R.id.replace_image_rl:
                showReplaceOperateView(REPLACE_VIEW_IMAGE);
                break;
            case R.id.replace_text_rl:
                showReplaceOperateView(REPLACE_VIEW_TEXT);
                break;
            case R.id.replace_bg_rl:
                showReplaceOperateView(REPLACE_VIEW_BG);
                break;
            case R.id.base_info_view:
                showReplaceOperateView(REPLACE_VIEW_BASE_INFO);
                break;
            // Close restores the color and opacity stored on the info; shape_style_post_ll reads
            // the new values back from the editor into the info.
            case R.id.shape_style_close_ll:
                cancelShapeColor();
                break;
            case R.id.shape_style_post_ll:
                applyShapeStyle();
                break;
        }
    }

    /**
     * 图片选择回调
     */
    @Subscribe
    public void onEvent(ImageEvent event) {
        // Result of startLocalResourceSelect: only compressed-image events with from code 9, the
        // code passed when an image block is tapped, are applied, and only the first image in the
        // list is used.
        if (event.getType() == ImageEvent.IMAGE_COMPRESSED) {
            ArrayList<ImagePojo> list = event.getImageList();
            if (list != null && list.size() > 0 && event.getFrom() == 9) {
                ImagePojo info = list.get(0);
                String imgPath = "file://" + info.path;
                ImagePojo imageSize = AppUtils.getImageSize(info.path);
                // Movable blocks get their frame moved to the origin and resized to the picture,
                // for example an 800 by 600 picture gives x 0, y 0, width 800, height 600; fixed
                // blocks keep their frame and only record the picture size.
                if (mCurrentPicCardContentInfo.can_move) {
                    mCurrentPicCardContentInfo.imageX = 0;
                    mCurrentPicCardContentInfo.imageY = 0;
                    mCurrentPicCardContentInfo.width = imageSize.width;
                    mCurrentPicCardContentInfo.height = imageSize.height;
                }
                mCurrentPicCardContentInfo.content = imgPath;
                mCurrentPicCardContentInfo.imageWidth = imageSize.width;
                mCurrentPicCardContentInfo.imageHeight = imageSize.height;
                // Pushes the changed info into the page, then refreshes both lists that can show
                // this component.
                mWebView.UpdateComsListByCoreInfo(mCurrentPicCardContentInfo);
                mBaseInfoAdapter.notifyDataSetChanged();
                mReplaceImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEvent(SystemEvent event) {
        // A QR replacement only flags the article; a local-article change swaps in the event's
        // article only when both the current and the event's article are non-null.
        if (event.getType() == SystemEvent.EVENT_IMAGE_CARD_QRCODE_REPLACED) {
            mArticle.setReplacedQRCode(true);
        }else if(event.getType() == SystemEvent.EVENT_LOCAL_ARTICLE_CHANGED){
            Article eArticle = event.getArticle();
            if(mArticle!=null && eArticle !=null){
                mArticle = eArticle;
            }
        }
    }

    @Subscribe
    public void onEvent(HSystemEvent event) {
        // Another screen signals the story-line step is done, and this editor closes itself.
        if (event.type == HSystemEvent.EVENT_EDIT_PIC_CARD_STORY_LINE_FINISH) {
            finish();
        }
    }

    /**
     * 页面初始化
     */
    private void initView() {
        inputCount.setVisibility(View.GONE);
        // Limits typed text to 200 characters; the count view stays hidden.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});

        //初始背景色
        mWebView.setBackgroundColor(Color.parseColor("#333333"));

        //控制颜色透明度
        mShapeStyleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (colorType == TYPE_COLOR_SHAPE) {
                    mWebView.SetOpacity(progress / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mInputEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke updates the active block live, trimmed. The
                // untrimmed text is what hideInputTextToolbar stores on the info object.
                mWebView.SetActiveBlockText(s.toString().trim());
            }
        });

        //预览图
        captureView.setEditorListener(new EditorListener() {
            @Override
            public void onContentLoaded() {
                setCaptureViewHeight();
            }
        });

        // Editor callbacks are posted to the UI thread before they touch views or panel state.
        mWebView.setEditorListener(new EditorListener() {
            @Override
            public void onEditorReady() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        whenEditorLoadFinish();
                    }
                });
            }

            @Override
            public void onUrlAction(final String action) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        urlAction(action);
                    }
                });
            }
        });
    }

    private void initData() {
        user = RealmManager.getInstance().getUser();

        mFrom = getIntent().getIntExtra(FROM_TAG, FROM_EDIT_IMAGE_CARD);
        mArticle = (Article) getIntent().getSerializableExtra(ARTICLE_TAG);

        // Create mode builds a new Article from the template extra; mOldContent stays null here
        // and first gets a value when the editor reports its HTML after loading.
        if (mFrom == FROM_CREATE_IMAGE_CARD) {
            mPicCardTemplate = (HTemplate) getIntent().getParcelableExtra(TEMPLATE_TAG);
            mArticleTemplateSkinId = getIntent().getLongExtra(SKIN_ID_TAG, 0);
            initArticle();
        } else if (mFrom == FROM_EDIT_IMAGE_CARD) {
            // Edit mode needs the ARTICLE_TAG extra. If its content is empty, the stored article
            // with the same local id is used instead, but only when that copy has content.
            mArticleTemplateSkinId = mArticle.getSkinId();

            if(TextUtils.isEmpty(mArticle.getContent())){
                Article realmArticle = RealmManager.getInstance().getArticleByLocalId(mArticle.getLocalId());
                if(realmArticle!=null && !TextUtils.isEmpty(realmArticle.getContent())){
                    mArticle = realmArticle;
                }
            }

            mOldContent = mArticle.getContent();
        }

        keyboardListener = new KeyboardChangeListener(this);
        keyboardListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChanged(boolean isShow, int keyboardHeight) {//isShow=键盘是否展开;keyboardHeight=键盘高度
                // Visible height is screen height minus keyboard height minus 104 dp of panels,
                // converted back to dp; if dpToPx scales by a density of 3, a 1920 px screen with
                // an 800 px keyboard gives 1920 - 800 - 312 = 808 px, about 269 dp.
                float height = DensityUtils.getScreenHeight() - keyboardHeight - DensityUtils.dpToPx(104);
                mWebView.SetWindowVisibleHeight(DensityUtils.pxToDp(height));
                // While the keyboard is up, the tool zone and cancel overlay are shown and the
                // edited block is scrolled into view.
                if (isShow) {
                    mToolZone.setVisibility(View.VISIBLE);
                    cancelInput.setVisibility(View.VISIBLE);
                    if (mCurrentPicCardContentInfo != null)
                        mWebView.ComScrollToVisibleByCoreID(mCurrentPicCardContentInfo.core_id, 0, true);
                } else {
                    cancelInput.setVisibility(View.GONE);
                    // Hidden by the done button: only the flag is reset. Hidden any other way,
                    // such as the system back key: the text is still committed and the panels come
                    // back.
                    if (isInputOkButtonClicked) {
                        isInputOkButtonClicked = false;
                    } else {
                        hideInputTextToolbar();
                    }
                }
            }
        });

        //初始化listener
        initListener();

        //初始化 图片UI
        mReplaceImageAdapter = new ReplaceImageAdapter(this);
        mReplaceImageAdapter.setOnClickedListener(imageListener);
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(this);
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReplaceImageRclv.setLayoutManager(imageLayoutManager);
        mReplaceImageRclv.setAdapter(mReplaceImageAdapter);

        //初始化 文字UI
        mReplaceTextAdapter = new ReplaceTextAdapter(this);
        mReplaceTextAdapter.setOnClickedListener(textListener);
        LinearLayoutManager textLayoutManager = new LinearLayoutManager(this);
        textLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReplaceTextRclv.setLayoutManager(textLayoutManager);
        mReplaceTextRclv.setAdapter(mReplaceTextAdapter);

        //初始化 形状UI
        mReplaceShapeAdapter = new ReplaceShapeAdapter(this);
        mReplaceShapeAdapter.setOnItemClickedListener(shapeListener);
        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(this);
        shapeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mReplaceBgRclv.setLayoutManager(shapeLayoutManager);
        mReplaceBgRclv.setAdapter(mReplaceShapeAdapter);

        //初始化 基本信息UI
        mBaseInfoAdapter = new BaseInfoAdapter(HEditorPicCardActivity.this);
        mBaseInfoAdapter.setOnActionListener(new BaseInfoAdapter.OnActionListener() {
            @Override
            public void onItemClick(PicCardContentInfo info) {
                // Type 1 is text and type 2 is an image, the same codes whenEditorLoadFinish sorts
                // by; other types do nothing here.
                if (info.getType() == 1) {//文字操作
                    mCurrentPicCardContentInfo = info;
                    showInputTextToolbar();
                    mReplaceTextAdapter.setCheckedIndex(-1);
                    mReplaceImageAdapter.setCheckedIndex(-1);
                    mReplaceShapeAdapter.setCheckedIndex(-1);
                } else if (info.getType() == 2) {//图片操作
                    mCurrentPicCardContentInfo = info;
                    activeComponent(info);
                    // Crop bounds start at the origin with the block's size; 9 is the from code
                    // that onEvent(ImageEvent) checks before applying the picture.
                    mRect = new RectF();
                    mRect.right = info.width;
                    mRect.bottom = info.height;
                    startLocalResourceSelect(9, 11, mRect, info.can_move);
                    mReplaceTextAdapter.setCheckedIndex(-1);
                    mReplaceImageAdapter.setCheckedIndex(-1);
                    mReplaceShapeAdapter.setCheckedIndex(-1);
                }
            }

            @Override
            public void onItemClose(PicCardContentInfo info) {
                // The close action depends on type: an image block is emptied and pushed to the
                // page, while a text block opens the color panel in text mode.
                if (info.getType() == 2) {//清空图片
                    info.content = "";
                    mWebView.UpdateComsListByCoreInfo(info);
                    mBaseInfoAdapter.notifyDataSetChanged();
                } else if (info.getType() == 1) {//更换颜色
                    colorType = TYPE_COLOR_TEXT;
                    mCurrentPicCardContentInfo = info;
                    activeComponent(info);
                    // The current color is read back into the info so cancelShapeColor can restore
                    // it; the alpha row is hidden because opacity is only applied in shape mode.
                    mWebView.GetForeColor4Active(new EditorCallback<String>() {
                        @Override
                        public void onResult(String data) {
                            mCurrentPicCardContentInfo.color = data;
                        }
                    });

                    colorAlphaView.setVisibility(View.GONE);
                    showShapeStyle();
                    mReplaceImageAdapter.setCheckedIndex(-1);
                    mReplaceShapeAdapter.setCheckedIndex(-1);
                }
            }
        });
        LinearLayoutManager baseInfoLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBaseInfoRclv.setLayoutManager(baseInfoLayoutManager);
        mBaseInfoRclv.setAdapter(mBaseInfoAdapter);

        //初始化 图片滤镜UI
        mImageFilterAdapter = new ImageFilterAdapter(this);
        // Tapping a filter applies it live to the active image; the close button later sends back
        // mImageFilter.
        mImageFilterAdapter.setOnItemClickedListener(new ResultCallback<Template>() {
            @Override
            public void onResult(Template template) {
                mWebView.SetImageFilter(template.getContent());
            }
        });
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this);
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImgFilterRclv.setLayoutManager(filterLayoutManager);
        mImgFilterRclv.setAdapter(mImageFilterAdapter);


        //初始化 图片边框UI 与图片滤镜共用
        mBorderStyleAdapter = new BorderStyleAdapter(this);
        // Tapping a border applies it live; closing the panel sends back mImageStyle.
        mBorderStyleAdapter.setOnItemClickedListener(new ResultCallback<Template>() {
            @Override
            public void onResult(Template template) {
                mWebView.SetBlockBorderStyle(template.getContent());
            }
        });
        LinearLayoutManager borderLayoutManager = new LinearLayoutManager(this);
        borderLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mStyleRclv.setLayoutManager(borderLayoutManager);
        mStyleRclv.setAdapter(mBorderStyleAdapter);


        //初始化形状底色UI
        mShapeColorData = new ArrayList<>(Arrays.asList(AppConstants.PRESET_COLORS));
        mShapeColorAdapter = new ShapeColorAdapter(this, mShapeColorData);
        // One adapter serves both modes: shapes get the raw color as fill, text gets it converted
        // by colorToRgba first.
        mShapeColorAdapter.setOnItemClickedListener(new ResultCallback<String>() {
            @Override
            public void onResult(String color) {
                if (colorType == TYPE_COLOR_SHAPE) {
                    mWebView.SetColorFill(color);
                } else {
                    mWebView.SetForeColor4Active(StringFormatUtils.colorToRgba(color));
                }
            }
        });
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShapeStyleRclv.setLayoutManager(colorLayoutManager);
        mShapeStyleRclv.setAdapter(mShapeColorAdapter);

        //获取滤镜和边框数据
        loadImageFilterData(1);
        loadImageFilterData(2);
        mWebView.loadEditor();
    }

    private void initListener() {

        imageListener = new ReplaceImageAdapter.ImageItemListener() {
            @Override
            public void onItemClicked(PicCardContentInfo info) {
                mCurrentPicCardContentInfo = info;
                activeComponent(info);
                mRect = new RectF();
                mRect.right = info.width;
                mRect.bottom = info.height;
                startLocalResourceSelect(9, 11, mRect, info.can_move);
                mReplaceTextAdapter.setCheckedIndex(-1);
                mReplaceShapeAdapter.setCheckedIndex(-1);
            }

            @Override
            public void onEffectClicked(PicCardContentInfo info) {
                mCurrentPicCardContentInfo = info;
                activeComponent(info);
                mWebView.GetImageFilter(new EditorCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        mImageFilter = data;
                        imageStyleFilterCallBack(data);
                        showImageFilterAndStyle(IMAGE_VIEW_EFFECT);//初始化滤镜样式
                    }
                });
                mWebView.GetSoonBlockStyle(new EditorCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        mImageStyle = data;
                        imageStyleBorderCallBack(data);
                    }
                });

                mReplaceTextAdapter.setCheckedIndex(-1);
                mReplaceShapeAdapter.setCheckedIndex(-1);
            }
        };

        textListener = new ReplaceTextAdapter.TextItemListener() {
            @Override
            public void onItemClicked(PicCardContentInfo info) {
                mCurrentPicCardContentInfo = info;
                showInputTextToolbar();
                mReplaceImageAdapter.setCheckedIndex(-1);
                mReplaceShapeAdapter.setCheckedIndex(-1);
            }

            @Override
            public void onColorPanelClicked(PicCardContentInfo info) {
                colorType = TYPE_COLOR_TEXT;
                mCurrentPicCardContentInfo = info;
                activeComponent(info);
                mWebView.GetForeColor4Active(new EditorCallback<String>() {
                    @Override
                    public void onResult(String data) {
                        mCurrentPicCardContentInfo.color = data;
                    }
                });
                colorAlphaView.setVisibility(View.GONE);
                showShapeStyle();
                mReplaceImageAdapter.setCheckedIndex(-1);
                mReplaceShapeAdapter.setCheckedIndex(-1);
            }
        };

        shapeListener = new ResultCallback<PicCardContentInfo>() {
            @Override
            public void onResult(PicCardContentInfo info) {
                colorType = TYPE_COLOR_SHAPE;
                mCurrentPicCardContentInfo = info;
                activeComponent(info);
                colorAlphaView.setVisibility(View.VISIBLE);
                shapeStyleColorCallBack(info.color);
                shapeStyleTransparencyCallBack(info.alpha * 100);
                showShapeStyle();
                mReplaceTextAdapter.setCheckedIndex(-1);
                mReplaceImageAdapter.setCheckedIndex(-1);
            }
        };
    }

    private void activeComponent(PicCardContentInfo info) {
        // A null info is ignored; otherwise the block is made active in the page and then scrolled
        // into view.
        if (info != null) {
            mWebView.ActiveComByCoreID(info.core_id);
            mWebView.ComScrollToVisibleByCoreID(info.core_id, 0, true);
        }
    }

    /**
     * Linear search by core_id returning the first match. No match or an empty list gives 0, so an
     * unknown id selects the first item: ids a, b, c with c give 2, with x give 0.
     */
    private int getPosition(List<PicCardContentInfo> list, String coreId) {
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            PicCardContentInfo c = list.get(i);
            if (TextUtils.equals(c.core_id, coreId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void scrollToPosition(RecyclerView rcv, int index) {
        rcv.smoothScrollToPosition(index);
    }

    private void urlAction(String action) {
        // Action strings come from the page through onUrlAction. For each block kind an empty or
        // missing list ignores the tap; otherwise the panel is shown, the active block id is
        // fetched, and the matching item is checked, scrolled to and opened as if tapped in the
        // list.
        if (TextUtils.equals(action, "imageblock")) {//图片
            if (mImageList == null || mImageList.size() == 0) {
                return;
            }
            showReplaceOperateView(REPLACE_VIEW_IMAGE);
            mWebView.GetActiveBlockCoreID(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    // Open filter or color panels are reverted before the new selection replaces
                    // mCurrentPicCardContentInfo, because the revert targets the block that was
                    // current before this tap.
                    clearSelection();
                    cancelFilterAndColor();
                    int position = getPosition(mImageList, data);
                    mReplaceImageAdapter.setCheckedIndex(position);
                    scrollToPosition(mReplaceImageRclv, position);
                    replaceImage(position);
                }
            });
        } else if (TextUtils.equals(action, "fontblock")) {//文字
            if (mTextList == null || mTextList.size() == 0) {
                return;
            }
            showReplaceOperateView(REPLACE_VIEW_TEXT);
            mWebView.GetActiveBlockCoreID(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    clearSelection();
                    cancelFilterAndColor();
                    int position = getPosition(mTextList, data);
                    mReplaceTextAdapter.setCheckedIndex(position);
                    scrollToPosition(mReplaceTextRclv, position);
                    editText(position);
                }
            });
        } else if (TextUtils.equals(action, "shapeblock")) {//色块
            if (mShapeList == null || mShapeList.size() == 0) {
                return;
            }
            showReplaceOperateView(REPLACE_VIEW_BG);
            mWebView.GetActiveBlockCoreID(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    clearSelection();
                    cancelFilterAndColor();
                    int position = getPosition(mShapeList, data);
                    mReplaceShapeAdapter.setCheckedIndex(position);
                    scrollToPosition(mReplaceBgRclv, position);
                    editShape(position);
                }
            });
        } else if (TextUtils.equals(action, "cancel_selection")) {//取消
            // Deselecting in the page clears all list checks and reverts any panel still open.
            clearSelection();
            cancelFilterAndColor();
        }
    }

    private void editText(int position) {
        // Positions outside the list and a missing listener are ignored; the list's own listener
        // does the work.
        if (position >= 0 && position < mTextList.size() && textListener != null) {
            textListener.onItemClicked(mTextList.get(position));
        }
    }

    private void editShape(int position) {
        if (position >= 0 && position < mShapeList.size() && shapeListener != null) {
            shapeListener.onResult(mShapeList.get(position));
        }
    }

    private void replaceImage(int position) {
        if (position >= 0 && position < mImageList.size() && imageListener != null) {
            imageListener.onItemClicked(mImageList.get(position));
        }
    }

    private void initArticle() {
        // Needs the TEMPLATE_TAG extra. The new article gets id -1, both dates set to the current
        // time in milliseconds as text, the template's Tags as title and its TemplateId cast to
        // int.
        mArticle = new Article();
        mArticle.setSkinId(mArticleTemplateSkinId);

        mArticle.setArticleType(Article.MCIArticleTypeImageCard);
        mArticle.setCreateDate(String.valueOf(System.currentTimeMillis()));
        mArticle.setModifyDate(String.valueOf(System.currentTimeMillis()));
        mArticle.setPublishArticleType(Article.MCIArticlePublishTypeHTML);
        mArticle.setArticleId(-1);
        mArticle.setTitle(mPicCardTemplate.Tags);
        mArticle.setTemplateId((int) mPicCardTemplate.TemplateId);
    }

    private void clearSelection() {
        mReplaceTextAdapter.setCheckedIndex(-1);
        mReplaceImageAdapter.setCheckedIndex(-1);
        mReplaceShapeAdapter.setCheckedIndex(-1);
    }

    /**
     * 显示输入框、关闭选择UI
     */
    private void showInputTextToolbar() {
        // Needs mCurrentPicCardContentInfo. Only the panel is hidden here; the tool zone appears
        // from the keyboard callback once the keyboard opens. setText fires the text watcher,
        // which writes the same text back to the block, and the cursor goes to the end.
        mOperateZonePanel.setVisibility(View.GONE);

        mWebView.ActiveComByCoreID(mCurrentPicCardContentInfo.core_id);
        mInputEt.setText(mCurrentPicCardContentInfo.content);
        mInputEt.setSelection(mInputEt.getText().length());
        AppUtils.showSoftInput(this, mInputEt);
    }

    /**
     * 隐藏输入框，选择UI
     */
    private void hideInputTextToolbar() {
        // Commits the typed, untrimmed text to the info; the page already shows the trimmed text
        // from the watcher. The cancel overlay also ends here, so cancelling keeps what was typed.
        mToolZone.setVisibility(View.GONE);
        mOperateZonePanel.setVisibility(View.VISIBLE);
        if (mCurrentPicCardContentInfo != null)
            mCurrentPicCardContentInfo.content = mInputEt.getText().toString();
        mReplaceTextAdapter.notifyDataSetChanged();
        mBaseInfoAdapter.notifyDataSetChanged();
        AppUtils.hideSoftInput(this, mInputEt);
    }

    private void showReplaceOperateView(int type) {
        // Hides all four lists and indicators, then shows the pair for type; REPLACE_VIEW_INIT
        // returns before hiding anything, and an unknown type leaves all four hidden.
        mReplaceRootLl.setVisibility(View.VISIBLE);
        if (type == REPLACE_VIEW_INIT) {
            return;
        }
        mReplaceBgIndicator.setVisibility(View.GONE);
        mReplaceTextIndicator.setVisibility(View.GONE);
        mReplaceImageIndicator.setVisibility(View.GONE);
        mBaseInfoIndicator.setVisibility(View.GONE);
        mReplaceBgRclv.setVisibility(View.GONE);
        mReplaceTextRclv.setVisibility(View.GONE);
        mReplaceImageRclv.setVisibility(View.GONE);
        mBaseInfoRclv.setVisibility(View.GONE);
        switch (type) {
            case REPLACE_VIEW_IMAGE:
                mReplaceImageRclv.setVisibility(View.VISIBLE);
                mReplaceImageIndicator.setVisibility(View.VISIBLE);
                break;
            case REPLACE_VIEW_TEXT:
                mReplaceTextRclv.setVisibility(View.VISIBLE);
                mReplaceTextIndicator.setVisibility(View.VISIBLE);
                break;
            case REPLACE_VIEW_BG:
                mReplaceBgRclv.setVisibility(View.VISIBLE);
                mReplaceBgIndicator.setVisibility(View.VISIBLE);
                break;
            case REPLACE_VIEW_BASE_INFO:
                mBaseInfoRclv.setVisibility(View.VISIBLE);
                mBaseInfoIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateReplaceViewData(ArrayList<PicCardContentInfo> imgList,
                                       ArrayList<PicCardContentInfo> textList,
                                       ArrayList<PicCardContentInfo> shapeList,
                                       ArrayList<PicCardContentInfo> baseInfoList) {
        // Stores the lists, hands each one to its adapter, and hides every tab header whose list
        // is null or empty.
        mImageList = imgList;
        mTextList = textList;
        mShapeList = shapeList;
        mBaseInfoList = baseInfoList;

        mReplaceImageAdapter.setData(mImageList);
        mReplaceTextAdapter.setData(mTextList);
        mReplaceShapeAdapter.setData(mShapeList);
        mBaseInfoAdapter.setData(mBaseInfoList);

        if (mImageList == null || mImageList.size() == 0) {
            mReplaceImageRl.setVisibility(View.GONE);
        } else {
            mReplaceImageRl.setVisibility(View.VISIBLE);
        }

        if (mTextList == null || mTextList.size() == 0) {
            mReplaceTextRl.setVisibility(View.GONE);
        } else {
            mReplaceTextRl.setVisibility(View.VISIBLE);
        }

        if (mShapeList == null || mShapeList.size() == 0) {
            mReplaceBgRl.setVisibility(View.GONE);
        } else {
            mReplaceBgRl.setVisibility(View.VISIBLE);
        }

        if (mBaseInfoList == null || mBaseInfoList.size() == 0) {
            mBaseInfoBgRl.setVisibility(View.GONE);
        } else {
            mBaseInfoBgRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示滤镜、样式
     *
     * @param type :IMAGE_VIEW_EFFECT/IMAGE_VIEW_BORDER
     */
    private void showImageFilterAndStyle(int type) {
        // Indicators use INVISIBLE so the tab row keeps its layout, while the lists use GONE; an
        // unknown type leaves both tabs unselected.
        mImgFilterAndStyleRootLl.setVisibility(View.VISIBLE);
        mImgFilterIndicator.setVisibility(View.INVISIBLE);
        mStyleIndicator.setVisibility(View.INVISIBLE);
        mImgFilterRclv.setVisibility(View.GONE);
        mStyleRclv.setVisibility(View.GONE);

        switch (type) {
            case IMAGE_VIEW_EFFECT:
                mImgFilterIndicator.setVisibility(View.VISIBLE);
                mImgFilterRclv.setVisibility(View.VISIBLE);
                break;
            case IMAGE_VIEW_BORDER:
                mStyleIndicator.setVisibility(View.VISIBLE);
                mStyleRclv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideImageFilterAndStyle() {
        mImgFilterAndStyleRootLl.setVisibility(View.GONE);
    }

    private void updateImageFilterData(ArrayList<Template> data) {
        mImageFilterData = data;
        mImageFilterAdapter.setData(data);
    }

    private void updateImageBorderStyleData(ArrayList<Template> data) {
        mBorderStyleData = data;
        mBorderStyleAdapter.setData(data);
    }

    private void imageStyleFilterCallBack(String filter) {
        if (mImageFilterAdapter != null) {
            // Picks the tile whose content equals the editor's filter. No data, an empty value or
            // no match selects 0, which after loading is the none entry that loadImageFilterData
            // puts first.
            int index = 0;
            if (mImageFilterData != null && mImageFilterData.size() > 0 && !TextUtils.isEmpty(filter)) {
                for (int i = 0; i < mImageFilterData.size(); i++) {
                    Template info = mImageFilterData.get(i);
                    if (TextUtils.equals(filter, info.getContent())) {
                        index = i;
                        break;
                    }
                }
            }
            mImageFilterAdapter.setCheckedIndex(index);
            scrollToPosition(mImgFilterRclv, index);
        }
    }

    private void imageStyleBorderCallBack(String border) {
        if (mBorderStyleAdapter != null) {
            // Same lookup for borders against mBorderStyleData, falling back to index 0.
            int index = 0;
            if (mBorderStyleData != null && mBorderStyleData.size() > 0 && !TextUtils.isEmpty(border)) {
                for (int i = 0; i < mBorderStyleData.size(); i++) {
                    Template info = mBorderStyleData.get(i);
                    if (TextUtils.equals(border, info.getContent())) {
                        index = i;
                        break;
                    }
                }
            }
            mBorderStyleAdapter.setCheckedIndex(index);
            scrollToPosition(mStyleRclv, index);
        }
    }

    private void showShapeStyle() {
        mShapeStyleRootLl.setVisibility(View.VISIBLE);
    }

    private void applyShapeStyle() {
        // Values are read back from the editor rather than tracked here. In shape mode opacity is
        // fetched first, then fill, and the shape list refreshes only after both have arrived;
        // text mode refreshes no list.
        mShapeStyleRootLl.setVisibility(View.GONE);

        if (colorType == TYPE_COLOR_TEXT) {
            mWebView.GetForeColor4Active(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    mCurrentPicCardContentInfo.color = data;
                }
            });
        } else {
            mWebView.GetOpacity(new EditorCallback<Float>() {
                @Override
                public void onResult(Float data) {
                    mCurrentPicCardContentInfo.alpha = data;
                    mWebView.GetColorFill(new EditorCallback<String>() {
                        @Override
                        public void onResult(String data) {
                            mCurrentPicCardContentInfo.color = data;
                            mReplaceShapeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    private void shapeStyleTransparencyCallBack(float val) {
        // The cast truncates, e.g. 0.555 gives 55.5 and then 55.
        mShapeStyleSeekBar.setProgress((int) val);
    }

    private void shapeStyleColorCallBack(String color) {
        // The stored color is normalized in its own detected format before it is matched against
        // the palette, with mShapeStyleRclv passed along for the scroll.
        mShapeColorAdapter.setCheckedIndex(StringFormatUtils.normalizeColor(StringFormatUtils.getColorType(color), color), mShapeStyleRclv);
    }

    private void doBack() {
        // Editing is deactivated first, then the current HTML is compared with mOldContent.
        // Unchanged content finishes at once. In create mode a change shows a two-item menu: item
        // 0 captures and saves, any other item finishes without saving.
        mWebView.DeactivateEditable();
        if (mFrom == FROM_CREATE_IMAGE_CARD) {
            mWebView.GetSuperEditorHtml(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    superEditorHtml = data;
                    if (TextUtils.equals(mOldContent, superEditorHtml)) {
                        finish();
                    } else {
                        showBottomMenu(new String[]{"保存作品", "删除作品"});
                        setOnMenuItemClickedListener(new IosMenuListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                if (position == 0) {
                                    showProgressDialogWithMessage("生成预览图", false);
                                    loadCaptureContent();
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } else if (mFrom == FROM_EDIT_IMAGE_CARD) {
            // In edit mode a change is saved without asking: the progress dialog opens and the
            // capture chain starts.
            mWebView.GetSuperEditorHtml(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    superEditorHtml = data;
                    if (TextUtils.equals(data, mOldContent)) {
                        finish();
                    } else {
                        showProgressDialogWithMessage("生成预览图", false);
                        loadCaptureContent();
                    }
                }
            });
        }
    }

    private void doClose() {
        // Posted before anything else, so listeners get the closed event on every path, including
        // unchanged content; the rest matches doBack.
        EventBus.getDefault().post(new HSystemEvent(HSystemEvent.EVENT_EDIT_PIC_CARD_CLOSED));
        mWebView.DeactivateEditable();
        if (mFrom == FROM_CREATE_IMAGE_CARD) {
            mWebView.GetSuperEditorHtml(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    superEditorHtml = data;
                    if (TextUtils.equals(mOldContent, superEditorHtml)) {
                        finish();
                    } else {
                        showBottomMenu(new String[]{"保存作品", "删除作品"});
                        setOnMenuItemClickedListener(new IosMenuListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                if (position == 0) {
                                    showProgressDialogWithMessage("生成预览图", false);
                                    loadCaptureContent();
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                }
            });
        } else if (mFrom == FROM_EDIT_IMAGE_CARD) {
            mWebView.GetSuperEditorHtml(new EditorCallback<String>() {
                @Override
                public void onResult(String data) {
                    superEditorHtml = data;
                    if (TextUtils.equals(data, mOldContent)) {
                        finish();
                    } else {
                        showProgressDialogWithMessage("生成预览图", false);
                        loadCaptureContent();
                    }
                }
            });
        }
    }

    private void doPreview() {
        // Only create mode waits for contentReady; edit mode previews whatever the editor
        // currently holds.
        if (mFrom == FROM_CREATE_IMAGE_CARD) {
            if (contentReady) {
                startPreviewActivity();
            } else {
                showInfoAsToast("内容未加载完成, 无法预览");
            }
        } else if (mFrom == FROM_EDIT_IMAGE_CARD) {
            startPreviewActivity();
        }
    }

    private void startPreviewActivity() {

        // Two editor reads in a row: Preview gives the publish HTML, and an empty result shows a
        // toast and stops.
        mWebView.Preview(new EditorCallback<String>() {
            @Override
            public void onResult(String data) {
                if (TextUtils.isEmpty(data)) {
                    showInfoAsToast("获取预览信息失败");
                } else {
                    mArticle.setPublishHtml(data);
                    // Preview2 is asked with an empty argument; its result is stored next to the
                    // publish HTML on the article handed to PreviewActivity.
                    mWebView.Preview2("", new EditorCallback<String>() {
                        @Override
                        public void onResult(String data) {
                            mArticle.setPreview2(data);
                            Intent intent = new Intent(HEditorPicCardActivity.this, PreviewActivity.class);
                            intent.putExtra(ARTICLE_TAG, mArticle);
                            intent.putExtra(PreviewActivity.PREVIEW_FROM, PreviewActivity.FROM_EDIT_IMAGE_CARD);//PICCARD
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * First step of the cover chain. The preview HTML becomes the publish HTML and is loaded into
     * captureView, with the font faces added to its first <style>, whose onContentLoaded then
     * calls setCaptureViewHeight, which captures and saves.
     */
    final void loadCaptureContent() {
        mWebView.Preview(new EditorCallback<String>() {
            @Override
            public void onResult(final String data) {
                // An empty publish HTML ends the chain at once with the error toast, which also
                // closes the progress dialog.
                if (TextUtils.isEmpty(data)) {
                    showCaptureErrorInfo();
                } else {
                    mArticle.setPublishHtml(data);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Loaded on the UI thread because the Preview callback is not posted
                            // there. The font urls resolve under the asset base url.
                            captureView.load("file:///android_asset/", data.replaceFirst("<style>", "<style> " + EditorConstants.FONT_FACE_CSS));
                        }
                    });
                }
            }
        });
    }

    private void setCaptureViewHeight() {
        // Sizes captureView to its full scroll height so the capture covers the whole card; the
        // height is treated as dp and converted to px, e.g. 640 becomes 1920 at a density of 3.
        captureView.getScrollHeight(new EditorCallback<Integer>() {
            @Override
            public void onResult(Integer data) {

                try {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) captureView.getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) DensityUtils.dpToPx(data);
                        captureView.setLayoutParams(lp);
                        // Capture waits 1000 ms after the resize. A response of 0 means success;
                        // any other value loads the content again. A missing layout params
                        // object or any exception (including a failed cast) ends with the error
                        // toast, which also closes the progress dialog.
                        captureView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                captureView.captureBitmapAsync(new XWalkGetBitmapCallback() {
                                    @Override
                                    public void onFinishGetBitmap(Bitmap bitmap, int response) {
                                        if (response == 0) {
                                            saveCoverOnBackground(bitmap);
                                        } else {
                                            loadCaptureContent();
                                        }
                                    }
                                });
                            }
                        }, 1000);
                    } else {
                        showCaptureErrorInfo();
                    }
                } catch (Exception e) {
                    showCaptureErrorInfo();
                }
            }
        });
    }


    /**
     * The cover is saved in execute; the article is saved and enqueued on the main thread once that
     * returns true, and the activity finishes. Every other outcome hides the dialog and shows the
     * error toast.
     */
    private void saveCoverOnBackground(final Bitmap bitmap) {
        // A null bitmap skips the background step and goes straight to the error toast.
        if (bitmap != null) {
            final RxRequest<Boolean, Bitmap> request = new RxRequest<>();
            request.execute(bitmap, new UIAction<Boolean>() {
                @Override
                public Boolean execute() {
                    String filePath = saveCover(bitmap);
                    if (TextUtils.isEmpty(filePath)) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public void success(Boolean data) {
                    hideProgressDialog();
                    // saveArticle runs before finish, so the events it posts go out while this
                    // activity is still alive.
                    if (data) {
                        saveArticle();
                        finish();
                    } else showCaptureErrorInfo();
                }

                @Override
                public void failed(Throwable e) {
                    hideProgressDialog();
                    showCaptureErrorInfo();
                }
            });
        } else {
            showCaptureErrorInfo();
        }
    }

    final String saveCover(Bitmap bitmap) {
        // Compresses toward a 300 KB target (300 * 1024 bytes) and writes it to a new path. On
        // failure the path becomes empty; on success the old cover is deleted and ico and group
        // pic point to the new file. Both bitmaps are recycled afterwards, so the caller's bitmap
        // is unusable after this returns.
        Bitmap compressBitmap = FileUtils.compressBitmap(bitmap, 300 * 1024);
        String imgPath = AppUtils.createCameraFilePath(this);
        boolean saveOK = FileUtils.saveBitmapToFile(imgPath, compressBitmap);
        if (!saveOK) {
            imgPath = "";
        } else {
            // Must run before setIco: it deletes whatever getIco returns, which after setIco would
            // be the new file.
            deleteOldCoverIfNeed();
            mArticle.setIco(imgPath);
            mArticle.setGroupPic(imgPath);
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Checked separately because compressBitmap may be the same object as bitmap, already
        // recycled one step earlier.
        if (!compressBitmap.isRecycled()) {
            compressBitmap.recycle();
        }

        return imgPath;
    }

    final void saveArticle() {
        // Writes the HTML read on back or close, stamps the modify date, enqueues the article,
        // then posts the list-changed and preview-update events.
        mArticle.setContent(superEditorHtml);
        mArticle.setModifyDate(String.valueOf(System.currentTimeMillis()));

        UploadQueue.getInstance().enqueueArticle(mArticle, true);
        EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_LOCAL_IMAGE_CARD_CHANGED));
        EventBus.getDefault().post(new SystemEvent(SystemEvent.EVENT_UPDATE_ARTICLE_PREVIEW, mArticle));
    }

    private void deleteOldCoverIfNeed() {
        // Errors are only printed; an empty cover path or a missing file just skips the delete.
        try {
            String preCover = mArticle.getIco();
            if (!TextUtils.isEmpty(preCover)) {
                File coverFile = new File(preCover);
                if (coverFile != null && coverFile.exists()) {
                    coverFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showCaptureErrorInfo() {
        hideProgressDialog();
        showInfoAsToast("生成预览图失败");
    }


    //region ui

    private String getContent() {
        // Template content wins in create mode, then the article's content, otherwise an empty
        // string.
        return mPicCardTemplate != null ? mPicCardTemplate.Content
                : mArticle != null ? mArticle.getContent() : "";
    }

    private void whenEditorLoadFinish() {
        // Spacing, padding, transparent block background and the image-card composition are set
        // before the HTML goes in.
        mWebView.SetComspace(0);
        mWebView.SetTextPadding(0);
        mWebView.SetBlockBackgroundColor("transparent", false);
        mWebView.SetCompositionStyle(EditorView.COMPOSITION_STYLE_IMAGECARD);

        mWebView.SetSuperEditorHtml(getContent(), new EditorCallback<String>() {
            @Override
            public void onResult(String data) {

                // Set before the component list is read, so preview is allowed as soon as the HTML
                // is in the editor.
                contentReady = true;

                mWebView.ComsListCoreInfo(new EditorCallback<List<PicCardContentInfo>>() {

                    @Override
                    public void onResult(List<PicCardContentInfo> data) {

                        // A null or empty component list leaves the panels untouched, but the
                        // baseline HTML below is still recorded.
                        if (data != null && !data.isEmpty()) {
                            ArrayList<PicCardContentInfo> imgList = new ArrayList<PicCardContentInfo>();
                            ArrayList<PicCardContentInfo> textList = new ArrayList<PicCardContentInfo>();
                            ArrayList<PicCardContentInfo> shapeList = new ArrayList<PicCardContentInfo>();
                            ArrayList<PicCardContentInfo> baseInfoList = new ArrayList<PicCardContentInfo>();
                            for (PicCardContentInfo info : data) {
                                // The type is cached on the info. Blocks without block_flag go to
                                // the free lists; flagged text blocks are filled from the user's
                                // data by block type 1 from getCompanyName, 4 the phone with a
                                // label and 5 the address with a label, and phone and address are
                                // skipped when empty.
                                info.type = info.getType();

                                if (info.type == 1) {//文字操作
                                    if (TextUtils.isEmpty(info.block_flag)) {
                                        textList.add(info);
                                    } else {
                                        if (info.getBlockType() == 1) {
                                            updateInfo(user.getCompanyName(), info);
                                        }
                                        if (info.getBlockType() == 4 && !TextUtils.isEmpty(user.getCompanyTel4Act())) {
                                            updateInfo("电话：" + user.getCompanyTel4Act(), info);
                                        }
                                        if (info.getBlockType() == 5 && !TextUtils.isEmpty(user.getCompanyAddress())) {
                                            updateInfo("地址：" + user.getCompanyAddress(), info);
                                        }
                                        baseInfoList.add(info);
                                    }
                                } else if (info.type == 2) {//图片操作
                                    // Image offsets and size are parsed from their string fields
                                    // into floats, which the picture event later updates.
                                    info.imageX = info.getFloatValue(info.img_x);
                                    info.imageY = info.getFloatValue(info.img_y);
                                    info.imageWidth = info.getFloatValue(info.img_w);
                                    info.imageHeight = info.getFloatValue(info.img_h);
                                    if (TextUtils.isEmpty(info.block_flag)) {
                                        imgList.add(info);
                                    } else {
                                        // Flagged image blocks get block type 3 from
                                        // getCompanyLogo and type 2 from getCompanyQrcode;
                                        // updateInfo skips either when empty.
                                        if (info.getBlockType() == 3) {
                                            updateInfo(user.getCompanyLogo(), info);
                                        }
                                        if (info.getBlockType() == 2) {
                                            updateInfo(user.getCompanyQrcode(), info);
                                        }
                                        baseInfoList.add(info);
                                    }
                                } else if (info.type == 3) {//色块操作
                                    // The shape fill is split into a detected color format, a
                                    // normalized color and an alpha, which the color panel and its
                                    // cancel use.
                                    info.colorType = StringFormatUtils.getColorType(info.fill);
                                    info.color = StringFormatUtils.normalizeColor(info.colorType, info.fill);
                                    info.alpha = StringFormatUtils.getColorAlpha(info.colorType, info.fill);
                                    shapeList.add(info);
                                }
                            }

                            updateReplaceViewData(imgList, textList, shapeList, baseInfoList);

                            // Opens the first non-empty panel in the order image, text, shape,
                            // base info.
                            if (imgList.size() > 0) {
                                showReplaceOperateView(REPLACE_VIEW_IMAGE);
                            } else if (textList.size() > 0) {
                                showReplaceOperateView(REPLACE_VIEW_TEXT);
                            } else if (shapeList.size() > 0) {
                                showReplaceOperateView(REPLACE_VIEW_BG);
                            } else if (baseInfoList.size() > 0) {
                                showReplaceOperateView(REPLACE_VIEW_BASE_INFO);
                            } else {
                                showReplaceOperateView(REPLACE_VIEW_INIT);
                            }
                        }

                        // Requested after the base-info updates were sent. In create mode this is
                        // the first value mOldContent gets, and the article content is set to the
                        // same HTML.
                        mWebView.GetSuperEditorHtml(new EditorCallback<String>() {
                            @Override
                            public void onResult(String data) {
                                mOldContent = data;
                                mArticle.setContent(data);
                            }
                        });
                    }
                });
            }
        });
    }

    private void updateInfo(String content, PicCardContentInfo info) {
        // An empty value leaves the block and the page as they are.
        if (!TextUtils.isEmpty(content)) {
            info.content = content;
            mWebView.UpdateComsListByCoreInfo(info);
        }
    }
    //endregion

    //region cancel

    private void cancelImageFilterAndStyle() {
        // Sends back the filter and border cached when the effect panel opened, then hides the
        // panel.
        mWebView.SetImageFilter(mImageFilter);
        mWebView.SetBlockBorderStyle(mImageStyle);
        hideImageFilterAndStyle();
    }

    private void cancelShapeColor() {
        // Restores from the info: shapes get opacity, then fill; text gets its color through
        // colorToRgba.
        mShapeStyleRootLl.setVisibility(View.GONE);

        if (colorType == TYPE_COLOR_SHAPE) {
            mWebView.SetOpacity(mCurrentPicCardContentInfo.alpha);
            mWebView.SetColorFill(mCurrentPicCardContentInfo.color);
        } else {
            mWebView.SetForeColor4Active(StringFormatUtils.colorToRgba(mCurrentPicCardContentInfo.color));
        }
    }

    private void cancelFilterAndColor() {
        // Each open panel first re-activates the block it was opened for, so the reverts apply to
        // that block rather than to a block just tapped in the page.
        if (mImgFilterAndStyleRootLl.getVisibility() == View.VISIBLE) {
            mWebView.ActiveComByCoreID(mCurrentPicCardContentInfo.core_id);
            cancelImageFilterAndStyle();
        }
        if (mShapeStyleRootLl.getVisibility() == View.VISIBLE) {
            mWebView.ActiveComByCoreID(mCurrentPicCardContentInfo.core_id);
            cancelShapeColor();
        }
    }

    //endregion

    //region data

    private void loadImageFilterData(final int type) {
        // Type 1 fills the filter list and type 2 the border list. Each call shows and hides the
        // progress dialog itself, and a failure shows a toast naming the list that failed.
        ApiClient.getInstance().getTemplateStyles(type, new ListCallbackAdapter<Template>() {
            @Override
            public void onStart() {
                showProgressDialogWithMessage("", false);
            }

            @Override
            public void onDataLoaded(List<Template> data) {
                hideProgressDialog();

                // A none entry with content none is put first, so index 0 always means no filter
                // or border; a null list is passed on without it.
                if (data != null) {
                    Template item = new Template();
                    item.setName("无");
                    item.setContent("none");
                    data.add(0, item);
                }

                if (type == 1) {
                    updateImageFilterData((ArrayList<Template>) data);
                } else if (type == 2) {
                    updateImageBorderStyleData((ArrayList<Template>) data);
                }
            }

            @Override
            public void showMessage(String msg) {
                hideProgressDialog();

                if (type == 1) {
                    showInfoAsToast("加载滤镜样式失败");
                } else if (type == 2) {
                    showInfoAsToast("加载边框样式失败");
                }
            }
        });
    }

    //endregion


    /*region 增加浏览次数*/
    private void addViewCountIfNeed() {
        // Only when creating from a template: reports a view with no callback and tracks the
        // template click; the returned subscription is cancelled in onDestroy.
        if (mFrom == FROM_CREATE_IMAGE_CARD && mPicCardTemplate != null) {
            subscription = ApiClient.getInstance().addViewCount(mPicCardTemplate.TemplateId, null);
            AnalyticsEvents.trackTemplateClick(this, mPicCardTemplate.TemplateId);
        }
    }
    /*endregion*/

}
