/*
 * Lets the user pick images from local albums shown as a three-column grid, then either posts them
 * as an EventBus ImageEvent or hands a single image to CropImageActivity. onCreate reads the
 * launch extras, and source_constant (mFrom) decides which buttons show, whether a camera tile is
 * offered and how the crop rectangle is sized; it then builds the adapters and asks
 * ImageChoosePresenter to load. The presenter calls back through the ImageChooseView methods to
 * switch between the loading, error and content layouts, fill the folder list and grid, and change
 * the selection, which updateSelectedNum mirrors in the counter and finish button. mCurrentView
 * gates most of these callbacks, so they act only while the album view is current. Paths starting
 * with "http" are downloaded on a background thread before cropping.
 */
package com.nortetec.editor.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.FileUtils;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageChooseActivity extends BaseActivity implements ImageChooseContract.ImageChooseView{

    /**
     * Index of the view now shown; the view-dependent methods compare it with VIEW_PHOTO_ALBUM,
     * the only view type defined here.
     */
    private int mCurrentView = 0;
    private static final int VIEW_PHOTO_ALBUM = 0; // 本地相册
    private final static int PAGE_SIZE = 18; // 分页条目

    /*** layout组件 ****/
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.titlearrow)
    ImageView mTitleArrow;
    @Bind(R.id.finish_ll)
    LinearLayout mFinishLl;
    @Bind(R.id.choose_num)
    TextView mNum;
    // 3个根据状态加载的根布局
    @Bind(R.id.loading)
    RelativeLayout mLoadingRl; // loading根布局
    @Bind(R.id.error)
    RelativeLayout mErrorRl; // error根布局
    @Bind(R.id.error_info)
    TextView mErrorInfo; // error时显示的文字
    // **************相册专有组件******************
    @Bind(R.id.top)
    RelativeLayout mRelativeLayout;
    @Bind(R.id.title_ll)
    RelativeLayout mLinearLayout;
    @Bind(R.id.local_image_rclv)
    RecyclerView mLocalImageRclv;
    /*** layout组件 end ****/


    /*** 动态对象 ****/
    private ImageChooseAdapter mLocalImageChooseAdapter;
    /**
     * Adapter marked as holding server images in onCreate; it is filled by updateServerAdapter and
     * has its selection cleared together with the local adapter when the album view is entered.
     */
    private ImageChooseAdapter mServerImageChooseAdapter;

    private FolderAdapter mFolderAdapter;
    private FolderAdapter mServerImageFolderAdapter;
    /**
     * Folder chooser for local albums, created on the first title tap by createPopupFolderList and
     * reused after that.
     */
    private ListPopupWindow mFolderPopupWindow;
    private ListPopupWindow mResourcePopupWindow;
    private ImageChoosePresenter mImageChoosePresenter;
    /*** 动态对象 end ****/

    private boolean needShowCamera = false; // 是否需要启动拍照
    private boolean mLocalResourceNeedVideo = false;
    /**
     * Defaults to 9 when the extra is missing; applied to the adapters only for mFrom 6 and always
     * forwarded to the preview screen.
     */
    private int maxSelectedSize; // 最大可选图片数量
    private int mFrom; // 启动来源
    private int mSource;
    /**
     * Crop rectangle from the image_rect extra, read only for mFrom 6, 7 and 9 and null otherwise;
     * it is forwarded to the preview and crop screens.
     */
    private RectF mRectF;
    private boolean onlyChooseImage; // 是否只选择图片
    /**
     * Read only when mFrom is 9; forwarded as image_can_move, and when true it makes crops of
     * downloaded images size their rectangle from the image itself.
     */
    private boolean mReplaceImageCanMove; // 替换图片是否需要经过移动
    /**
     * Download started by startCropImageActivity for remote images; it is unsubscribed in
     * onDestroy so its result no longer reaches this screen.
     */
    private Subscription mDownloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
        // Binding must follow setContentView, because the binder looks up every bound id in the
        // inflated layout and fails if one is missing.
        ButterKnife.bind(this);

        // 初始化启动数据
        Intent intent = getIntent();
        mSource = intent.getIntExtra("activity_source", 0);
        onlyChooseImage = intent.getBooleanExtra("onlyChooseImage", false);
        mFrom = intent.getIntExtra("source_constant",-1);
        // Missing extras fall back to source 0, onlyChooseImage false, mFrom -1 (which matches no
        // branch below) and 9 selectable images.
        maxSelectedSize = intent.getIntExtra("max_image_selected", 9);

        // init Presenter
        mImageChoosePresenter = new ImageChoosePresenter(this);
        mImageChoosePresenter.attach(this);

        // init Adapter
        mLocalImageChooseAdapter = new ImageChooseAdapter(this, needShowCamera);
        mServerImageChooseAdapter = new ImageChooseAdapter(this, false);

        // Sources 9 and 7 show the camera and hide the finish button. Source 6 shows the camera
        // and applies maxSelectedSize to the local adapter, and to the server adapter as well
        // unless onlyChooseImage is set. Source 12 sets needShowCamera, which takes effect when
        // the first folder is picked in the popup, and hides the counter. Source 10 shows the
        // title arrow and names the title. Any other value keeps the defaults.
        if (mFrom == 9) {
            mRectF = getIntent().getParcelableExtra("image_rect");
            mReplaceImageCanMove = getIntent().getBooleanExtra("image_can_move",false);
            needShowCamera = true;
            mLocalImageChooseAdapter.setShowCamera(needShowCamera);
            mLocalResourceNeedVideo = false;
            mFinishLl.setVisibility(View.GONE);
        }else if(mFrom == 12){
            needShowCamera = true;
            mNum.setVisibility(View.GONE);
        }else if(mFrom == 6){
            mRectF = getIntent().getParcelableExtra("image_rect");
            needShowCamera = true;
            mLocalImageChooseAdapter.setMaxSize(maxSelectedSize);
            mLocalImageChooseAdapter.setShowCamera(needShowCamera);
            if (onlyChooseImage){
                mLocalResourceNeedVideo = false;
            }else {
                mServerImageChooseAdapter.setMaxSize(maxSelectedSize);
            }
        }else if(mFrom == 7){
            mRectF = getIntent().getParcelableExtra("image_rect");
            needShowCamera = true;
            mLocalImageChooseAdapter.setShowCamera(needShowCamera);
            mLocalResourceNeedVideo = false;
            mFinishLl.setVisibility(View.GONE);
        }else if(mFrom == 10){
            mLinearLayout.setClickable(true);
            mTitleArrow.setVisibility(View.VISIBLE);
            mTitle.setText("所有素材");
        }

        // init RecyclerView
        GridLayoutManager localGridLayoutManager = new GridLayoutManager(this, 3);
        mLocalImageRclv.setLayoutManager(localGridLayoutManager);
        mLocalImageRclv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets 5 dp on all four sides, so neighbouring cells sit 10 dp apart
                // and the outer cells keep 5 dp from the grid edge.
                int space = (int) DensityUtils.dpToPx(5f);
                outRect.set(space, space, space, space);
            }
        });
        mFolderAdapter = new FolderAdapter(this,true); // 相册目录列表
        mLocalImageChooseAdapter.setFrom(mFrom);
        mLocalImageChooseAdapter.setSource(mSource);

        mServerImageFolderAdapter = new FolderAdapter(this,false); // 资源目录列表
        mServerImageFolderAdapter.setIsServerFolder(true);
        mServerImageChooseAdapter.setImageFromServer(true);
        mServerImageChooseAdapter.setFrom(mFrom);
        mServerImageChooseAdapter.setSource(mSource);


        // 设置Adapter
        mLocalImageRclv.setAdapter(mLocalImageChooseAdapter);

        // Loading is requested with mLocalResourceNeedVideo; the presenter then switches the
        // loading, error and content layouts through the ImageChooseView callbacks.
        mImageChoosePresenter.showProgress(mLocalResourceNeedVideo);
        showViewByType(VIEW_PHOTO_ALBUM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the reference is nulled, the pending scan callback in outPutImage sees null and
        // skips reloading.
        mImageChoosePresenter.detach();
        mImageChoosePresenter = null;
        // Unsubscribing stops a download still in progress from opening the crop screen after this
        // screen is gone.
        unsubscribe(mDownloadSubscription);
    }

    @OnClick({R.id.back_ll,R.id.title_ll,R.id.finish_ll})
    public void onClick(View view){
        // Dispatch is by view id for the three views wired in the binder.
        switch (view.getId()){
            case R.id.back_ll:
                // Back reports RESULT_OK with no data before closing.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.title_ll:
                // The folder popup opens only in the album view; the title tap toggles it and
                // switches the arrow to up, and the popup's dismiss listener sets the arrow back
                // to down.
                if(mCurrentView == VIEW_PHOTO_ALBUM) { // 相册的
                    // init PopupWindow
                    if (mFolderPopupWindow == null) {
                        createPopupFolderList();
                    }

                    if (mFolderPopupWindow.isShowing()) {
                        mFolderPopupWindow.dismiss();
                    } else {
                        mFolderPopupWindow.show();
                        mTitleArrow.setImageResource(R.drawable.a_up);
                        int index = mFolderAdapter.getSelectIndex();
                        // The list scrolls to one row above the chosen folder. For example, a
                        // selected index of 3 gives setSelection(2), while index 0 stays 0.
                        index = index == 0 ? index : index - 1;
                        mFolderPopupWindow.getListView().setSelection(index);
                    }
                }
                break;
            case R.id.finish_ll:
                // For mFrom 6 in the album view, an empty selection closes the screen, exactly one
                // image goes to the crop screen, and several are posted as an IMAGE_SELECTED event
                // while the screen stays open. For mFrom 10 the selection is posted and the screen
                // closes, and any other source simply closes.
                if (mFrom == 6){
                    if (mCurrentView == 0){
                        if (mLocalImageChooseAdapter.getSelectedImages().size() == 0){ // 未选择
                            finish();
                            return;
                        }
                        if (mLocalImageChooseAdapter.getSelectedImages().size() == 1){ // 单张, 继续裁剪
                            startCropImageActivity(mLocalImageChooseAdapter.getSelectedImages().get(0).path);
                        }else{ // 多张, 直接回传
                            EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED,mFrom,mSource,mLocalImageChooseAdapter.getSelectedImages()));
                        }
                    }
                }else if(mFrom == 10){
                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED,mFrom,mSource,mLocalImageChooseAdapter.getSelectedImages()));
                    finish();
                    return;
                }else{
                    finish();
                }

                break;
        }
    }

    /**
     * The loading, error and content layouts exclude one another: each of these three methods sets
     * both state layouts and changes the grid's visibility only in the album view.
     */
    @Override
    public void showLoading() {
        mLoadingRl.setVisibility(View.VISIBLE);
        mErrorRl.setVisibility(View.GONE);

        // 根据当前可见view设置
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            mLocalImageRclv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(CharSequence errorMsg) {
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.VISIBLE);
        mErrorInfo.setText(errorMsg);

        // 根据当前可见view设置
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            mLocalImageRclv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        mLoadingRl.setVisibility(View.GONE);
        mErrorRl.setVisibility(View.GONE);

        // 根据当前可见view设置
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            mLocalImageRclv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void outPutImage(int fromCode, String imageLocalPath) {
        String[] paths = new String[]{imageLocalPath};
        showProgressDialogWithMessage("扫描",false);
        // The file is scanned into the media store first, and the album is reloaded only once the
        // scan completes, so the new image appears in the reloaded list. The scanner reports on
        // its own thread, possibly after this screen is destroyed and its presenter dropped.
        MediaScannerConnection.scanFile(this, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // The reload is posted to the main thread, where the presenter and views are used.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mImageChoosePresenter != null) {
                            mImageChoosePresenter.showProgress(mLocalResourceNeedVideo);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only a change of type does anything. Entering the album view clears the selections in both
     * adapters, resets the counter and shows the title row and grid, while a call with the current
     * type leaves everything as it is, selections included.
     */
    @Override
    public void showViewByType(int viewType){
        if(mCurrentView != viewType) {
            mCurrentView = viewType;
            if (mCurrentView == VIEW_PHOTO_ALBUM) {
                mLocalImageChooseAdapter.clearSelectedImages();
                mServerImageChooseAdapter.clearSelectedImages();
                updateSelectedNum();

                mLinearLayout.setVisibility(View.VISIBLE);
                mLocalImageRclv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null or empty folder list leaves the popup list, title and grid untouched, but the counter
     * is still refreshed. Otherwise the first folder fills the grid and gives the title its name.
     */
    @Override
    public void updateLocalAdapter(ArrayList<ImageChoosePresenter.ImageFolder> resultFolder) {
        if (resultFolder != null && resultFolder.size() > 0){
            mFolderAdapter.setData(resultFolder);
            mTitle.setText(resultFolder.get(0).name);
            mLocalImageChooseAdapter.setData(resultFolder.get(0).images);
        }
        updateSelectedNum();
    }

    /**
     * Both branches give the full folder list to the server folder adapter; the first folder's
     * images also go into the server grid adapter only when mReplaceImageCanMove is false.
     */
    @Override
    public void updateServerAdapter(ArrayList<ImageChoosePresenter.ImageFolder> resultFolder) {
        if (resultFolder != null && resultFolder.size() > 0){
            if (mReplaceImageCanMove){ // 替换图片

                mServerImageFolderAdapter.setData(resultFolder);
            }else{ // 非替换图片
                mServerImageFolderAdapter.setData(resultFolder);
                mServerImageChooseAdapter.setData(resultFolder.get(0).images);
            }
        }
        updateSelectedNum();
    }

    @Override
    public void updateSelectedNum() {
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            int count = mLocalImageChooseAdapter.getSelectedImagesSize();
            if (count > 0){
                mNum.setText(count + "");
                mFinishLl.setAlpha(1);
                mFinishLl.setClickable(true);
            }else{
                mNum.setText("0");
                mFinishLl.setAlpha(0.5f);
                mFinishLl.setClickable(false);
            }
        }
    }

    @Override
    public void startViewPagerPic(int position) {
        ImageLoader.resumeRequests(this);

        // 图片预览界面
        Intent intent = new Intent(this,PicSetActivity.class);
        intent.putExtra("activity_source",mSource);
        intent.putExtra("source_constant",mFrom);
        intent.putExtra("image_can_move",mReplaceImageCanMove);
        intent.putExtra("max_image_selected",maxSelectedSize);
        if (mRectF != null){
            intent.putExtra("image_rect",mRectF);
        }
        // The max_image_selected put above is overwritten here with the local adapter's own limit.
        if (mCurrentView == VIEW_PHOTO_ALBUM) {
            intent.putExtra("max_image_selected", mLocalImageChooseAdapter.getMaxSize());
            startActivity(intent);
            boolean showCamera = mLocalImageChooseAdapter.isShowCamera();
            // When a camera tile is shown it comes before the images, so the grid position is
            // shifted down by one: tapping position 4 opens image 3 of getData.
            position = showCamera? position - 1 : position;
            ArrayList<ImagePojo> image = mLocalImageChooseAdapter.getData();
            ArrayList<ImagePojo> selectedImages = mLocalImageChooseAdapter.getSelectedImages();
            // Posting sticky after startActivity still reaches the preview screen, because a
            // sticky event is kept and delivered to subscribers that register after the post.
            EventBus.getDefault().postSticky(new ImageEvent(ImageEvent.IMAGE_VIEW_PAGER_LIST,image,selectedImages,position));
        }
    }

    /**
     * Paths starting with "http" are downloaded first, and all other paths go straight to the crop
     * screen. Both cases name the output file in TEMP_DIR by the current time in milliseconds.
     */
    @Override
    public void startCropImageActivity(final String imageLocalPath) {
        if (imageLocalPath.startsWith("http")){ // 调整网络图片, 裁剪
            mDownloadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // downloadOnly with SIZE_ORIGINAL asks Glide for the full-size image file, and
                    // target.get blocks until it is ready. This is why the body runs on a new
                    // thread while results are observed on the main thread.
                    FutureTarget<File> target = Glide.with(ImageChooseActivity.this)
                            .load(imageLocalPath) // 链接或path
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);  // 请求原整张图
                    try {
                        File file = target.get();
                        // The downloaded file is copied into IMAGE_DIR under a timestamp name. The
                        // copy counts as success only when it exists and is non-empty; otherwise
                        // the subscriber gets an error whose message is shown as a toast.
                        String outTempLocalPath = AppConstants.getBasePath(ImageChooseActivity.this) + AppConstants.IMAGE_DIR
                                + System.currentTimeMillis() + ".jpg";
                        FileUtils.writeFile(outTempLocalPath,FileUtils.readFile(file.getAbsolutePath()));
                        File f = new File(outTempLocalPath);

                        boolean isExist = false;
                        if (f.exists() && (f.length() > 0)){
                            isExist = true;
                        }
                        if (isExist){
                            subscriber.onNext(outTempLocalPath);
                        }else{
                            subscriber.onError(new Throwable("获取图片失败"));
                        }
                    } catch (Exception e) {
                        // Any exception from the download or the copy is wrapped and passed to
                        // onError, which hides the dialog and toasts the message.
                        subscriber.onError(new Throwable(e));
                    }
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                @Override
                public void onNext(String s) {
                    hideProgressDialog();
                    Intent intent = new Intent(ImageChooseActivity.this,CropImageActivity.class);
                    intent.putExtra("image_can_move",mReplaceImageCanMove);
                    intent.putExtra("path",s);
                    String outPath = AppConstants.getBasePath(ImageChooseActivity.this) + AppConstants.TEMP_DIR + System.currentTimeMillis() + ".jpg";
                    intent.putExtra("out_path",outPath);
                    intent.putExtra("activity_source",mSource);
                    intent.putExtra("source_constant",mFrom);
                    // For mFrom 6 or a movable replacement, the rectangle is the image's own size,
                    // with width and height swapped when the EXIF rotation is not a multiple of
                    // 180. For example, a 4000 by 3000 image rotated 90 gives right 3000 and
                    // bottom 4000. Other sources reuse mRectF.
                    if (mFrom == 6 || mReplaceImageCanMove){ // 动态计算rect
                        RectF rectF = new RectF();
                        ImagePojo imageSize = AppUtils.getImageSize(s);
                        if (AppUtils.getExifRotation(s) % 180 == 0){
                            rectF.right = imageSize.width;
                            rectF.bottom = imageSize.height;
                        }else{
                            rectF.right = imageSize.height;
                            rectF.bottom = imageSize.width;
                        }
                        intent.putExtra("image_rect",rectF);
                    }else{
                        intent.putExtra("image_rect",mRectF);
                    }
                    startActivity(intent);
                }

                @Override
                public void onStart() {
                    // onStart runs on the thread that subscribes, the main thread here, so the
                    // progress dialog is up before the download begins.
                    showProgressDialogWithMessage("",false);
                }

                @Override
                public void onCompleted() {
                    hideProgressDialog();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                    showInfoAsToast(e.getMessage());
                }
            });
        }else{
            Intent intent = new Intent(this,CropImageActivity.class);
            intent.putExtra("image_can_move",mReplaceImageCanMove);
            intent.putExtra("path",imageLocalPath);
            String outPath = AppConstants.getBasePath(this) + AppConstants.TEMP_DIR + System.currentTimeMillis() + ".jpg";
            intent.putExtra("out_path",outPath);
            intent.putExtra("activity_source",mSource);
            intent.putExtra("source_constant",mFrom);
            // For a local file with mFrom 6, a rectangle given at launch fixes the crop ratio and
            // sets hideRatio. Without one, the rectangle is computed from the image size and
            // rotation, as in the download branch. Other sources pass mRectF, which may be null.
            if (mFrom == 6){
                if (mRectF != null){ // 指定比例
                    intent.putExtra("hideRatio",true);
                    intent.putExtra("image_rect",mRectF);
                }else{ // 动态计算rect
                    RectF rectF = new RectF();
                    ImagePojo imageSize = AppUtils.getImageSize(imageLocalPath);
                    if (AppUtils.getExifRotation(imageLocalPath) % 180 == 0){
                        rectF.right = imageSize.width;
                        rectF.bottom = imageSize.height;
                    }else{
                        rectF.right = imageSize.height;
                        rectF.bottom = imageSize.width;
                    }
                    intent.putExtra("image_rect",rectF);
                }
            }else{
                intent.putExtra("image_rect",mRectF);
            }
            startActivity(intent);
        }
    }

    /**
     * Selection changes from the presenter apply only in the album view, and the counter and
     * finish button are refreshed right after.
     */
    @Override
    public void addSelectedImage(ImagePojo imagePojo) {
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            mLocalImageChooseAdapter.addSelectedImage(imagePojo);
            updateSelectedNum();
        }
    }

    @Override
    public void removeSelectedImage(ImagePojo imagePojo) {
        if (mCurrentView == VIEW_PHOTO_ALBUM){
            mLocalImageChooseAdapter.removeSelectedImage(imagePojo);
            updateSelectedNum();
        }
    }

    /**
     * The popup spans the screen width and is 0.625 of it tall (a 1080 px wide screen gives 675
     * px). It is modal and anchored under the top bar.
     */
    private void createPopupFolderList(){
        int screenWidth = DensityUtils.getScreenWidth();
        int popupHeight = (int) (screenWidth * 0.625f);
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mFolderPopupWindow.setAdapter(mFolderAdapter);
        mFolderPopupWindow.setContentWidth(screenWidth);
        mFolderPopupWindow.setWidth(screenWidth);
        mFolderPopupWindow.setHeight(popupHeight);
        mFolderPopupWindow.setAnchorView(mRelativeLayout);
        mFolderPopupWindow.setModal(true);
        // Dismissal by any route restores the down arrow that the title tap replaced with the up
        // arrow.
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTitleArrow.setImageResource(R.drawable.a_down);
            }
        });
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int index, long id) {
                // The selected index is stored at once, while the popup closes and the grid
                // reloads 100 ms later through a Handler on the main thread.
                mFolderAdapter.setSelectIndex(index);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        // The folder is read from the list's adapter at the tapped position; a
                        // null item leaves the title and grid as they were.
                        ImageChoosePresenter.ImageFolder folder = (ImageChoosePresenter.ImageFolder) parent.getAdapter().getItem(index);
                        if (null != folder) {
                            mTitle.setText(folder.name);
                            mLocalImageChooseAdapter.setData(folder.images);
                            updateSelectedNum();
                        }
                        // 第一个目录显示拍照
                        if (index == 0 && needShowCamera) {
                            mLocalImageChooseAdapter.setShowCamera(true);
                        } else {
                            mLocalImageChooseAdapter.setShowCamera(false);
                        }
                        // 让列表回到顶部
                        mLocalImageRclv.smoothScrollToPosition(0);
                    }
                }, 100);
            }
        });
    }

}
