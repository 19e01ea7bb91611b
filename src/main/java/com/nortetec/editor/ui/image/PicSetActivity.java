/*
 * A full-screen pager over a list of images that lets the user page through them, change the
 * selection, and then finish or go on to cropping. The list, the selected subset and the start
 * position arrive in a sticky IMAGE_VIEW_PAGER_LIST event. Launch extras set the mode (mFrom), the
 * caller id, the selection limit and an optional crop rect. The activity shares its lists by
 * reference with PicSetAdapter. It posts add, remove, over-max and selected events on the bus and
 * also receives its own posts, which refreshes the counter or closes the screen. Cropping goes
 * through startCropImageActivity, which downloads http paths on an io thread before it launches
 * CropImageActivity with the path, an output path and a crop rect.
 */
package com.nortetec.editor.ui.image;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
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
import com.nortetec.editor.util.FileUtils;
import com.nortetec.editor.util.AppUtils;
import com.nortetec.haibao.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PicSetActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.check)
    TextView mCheck;
    @Bind(R.id.finish_ll)
    LinearLayout mFinishLl;
    @Bind(R.id.choose_num)
    TextView mChooseNum;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * After the sticky list event the adapter holds the same list objects as mImageList and
     * mSelectedImages, so a change to either list shows in both places.
     */
    private PicSetAdapter mPicSetAdapter;
    //列表中点击某一项与当前选中的图片集合
    private ArrayList<ImagePojo> mImageList = new ArrayList<>();

    //已经选中的图片集合
    private ArrayList<ImagePojo> mSelectedImages = new ArrayList<>();

    /**
     * Mode from the "source_constant" extra, default -1. In mode 6 the user picks several images
     * and one pick is cropped. Modes 7, 9 and 12 crop the shown image. Any other value posts the
     * selection and closes the screen.
     */
    private int mFrom;
    /**
     * Caller id from "activity_source"; it is only passed on, in posted events and in the crop
     * intent.
     */
    private int mSource;
    /**
     * May be null. It is forwarded to the crop screen, and in mode 6 with a local path its
     * presence also adds hideRatio.
     */
    private RectF mRectF;
    /**
     * Read with default 0. Mode 6 compares the selected count to it for equality, so with a limit
     * of 3 and three images chosen, a fourth pick is refused.
     */
    private int maxSelectedSize;
    private boolean mReplaceImageCanMove = false;
    /**
     * Holds only the latest remote download; each remote crop overwrites it.
     */
    private Subscription mDownloadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_set);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mSource = intent.getIntExtra("activity_source", 0);
        mFrom = intent.getIntExtra("source_constant", -1);
        mReplaceImageCanMove = intent.getBooleanExtra("image_can_move", false);
        maxSelectedSize = intent.getIntExtra("max_image_selected", 0);
        mRectF = intent.getParcelableExtra("image_rect");


        // Reads the same extra again but with the adapter's -1 default, so without the extra the
        // adapter gets -1 while maxSelectedSize is 0.
        int maxSize = intent.getIntExtra("max_image_selected", PicSetAdapter.MAX_SIZE_INVALID);

        mPicSetAdapter = new PicSetAdapter(this, mImageList);
        mPicSetAdapter.setMaxSize(maxSize);
        mPicSetAdapter.setFrom(mFrom);
        mViewpager.setAdapter(mPicSetAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and check badge in step with the page. Index 2 of 5 shows "3/5",
                // and an image that is second in the selection shows "2".
                mTitle.setText((position + 1) + "/" + mImageList.size());
                ImagePojo data = mImageList.get(position);
                if (mSelectedImages.contains(data)) {

                    mCheck.setBackgroundResource(R.drawable.mis_btn_selected);
                    mCheck.setText((mSelectedImages.indexOf(data) == -1 ? 0 : mSelectedImages.indexOf(data) + 1) + "");
                } else {

                    mCheck.setBackgroundResource(R.drawable.mis_btn_unselected);
                    mCheck.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Mode 7 hides the finish button; modes 9 and 12 turn off the adapter's indicator and hide
        // the selection counter.
        if (mFrom == 7) {
            mFinishLl.setVisibility(View.GONE);
        } else if (mFrom == 9 || mFrom == 12) {
            mPicSetAdapter.showSelectIndicator(false);
            mChooseNum.setVisibility(View.GONE);
        }



        // Registration comes last because a sticky event is delivered during register, and its
        // handler uses the adapter, pager and text views set up above.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Passes the download subscription, which is still null if no remote crop ran, to the base
        // class's unsubscribe.
        unsubscribe(mDownloadSubscription);
    }

    @OnClick({R.id.back_ll, R.id.finish_ll, R.id.check_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll://返回

                finish();
                break;
            case R.id.finish_ll://完成
                // In mode 6 with exactly one image selected, that image is cropped. With zero or
                // several, IMAGE_SELECTED is posted, and this activity's own handler then calls
                // finish().
                if (mFrom == 6) {
                    if (mPicSetAdapter.getSelectedImages().size() == 1) {
                        startCropImageActivity(mPicSetAdapter.getSelectedImages().get(0).path);//裁剪图片
                    } else {
                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED, mFrom, mSource, mPicSetAdapter.getSelectedImages()));
                    }
                } else if (mFrom == 7) {

                    // Modes 7, 9 and 12 crop the page that is showing, whatever is selected.
                    startCropImageActivity(mImageList.get(mViewpager.getCurrentItem()).path);//裁剪图片
                } else if (mFrom == 9) {

                    startCropImageActivity(mImageList.get(mViewpager.getCurrentItem()).path);//裁剪图片

                } else if (mFrom == 12) {

                    startCropImageActivity(mImageList.get(mViewpager.getCurrentItem()).path);

                } else {
                    // The same IMAGE_SELECTED event also reaches this activity's onEvent, which
                    // finishes as well.
                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED, mFrom, mSource, mPicSetAdapter.getSelectedImages()));
                    finish();

                }


                break;
            case R.id.check_ll:
                // The check button always acts on the page that is currently shown.
                ImagePojo image = mImageList.get(mViewpager.getCurrentItem());

                if (mFrom == 6) {


                    // Toggles the image: a selected image is removed, otherwise it is added unless
                    // the limit is reached. The add and remove events come back to onEvent and
                    // refresh mChooseNum.
                    if (mSelectedImages.size() > 0 && mSelectedImages.contains(image)) {

                        mSelectedImages.remove(image);
                        // The adapter keeps this same list object, so its getSelectedImages
                        // reflects the change.
                        mPicSetAdapter.setSelectedImages(mSelectedImages);

                        mCheck.setText("");
                        mCheck.setBackgroundResource(R.drawable.mis_btn_unselected);

                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_UPDATE_SELECTED_NUM_REMOVE, image));

                    } else if (mFrom == 6 && mSelectedImages.size() == maxSelectedSize) {
                        // With a limit of 3 and three images chosen, this tap only posts
                        // IMAGE_SELECTED_OVER_MAX and leaves the selection unchanged.
                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED_OVER_MAX, maxSelectedSize));
                    } else {
                        mSelectedImages.add(image);
                        mPicSetAdapter.setSelectedImages(mSelectedImages);

                        mCheck.setBackgroundResource(R.drawable.mis_btn_selected);
                        // The badge shows the 1-based position in the selection; the third image
                        // added shows "3".
                        mCheck.setText((mSelectedImages.indexOf(image) == -1 ? 0 : mSelectedImages.indexOf(image) + 1) + "");

                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_UPDATE_SELECTED_NUM_ADD, image));
                    }
                } else if (mFrom == 7) {
                    startCropImageActivity(image.path);
                } else if (mFrom == 9) {
                    startCropImageActivity(mImageList.get(mViewpager.getCurrentItem()).path);
                } else if (mFrom == 12) {
                    startCropImageActivity(mImageList.get(mViewpager.getCurrentItem()).path);
                } else {

                    // In other modes the check button does the same as finish: post the selection,
                    // then close.
                    EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED, mFrom, mSource, mPicSetAdapter.getSelectedImages()));
                    finish();

                }
                break;
        }
    }


    public void startCropImageActivity(final String imageLocalPath) {

        // Paths that start with "http" are downloaded and copied to a local jpg first; local paths
        // go straight to the crop intent.
        if (imageLocalPath.startsWith("http")) {//网络地址,先下载到本地再裁剪

            // The work runs on an io thread and results arrive on the main thread. The source
            // sends either one path or one error and never calls onCompleted, so onPathReady hides
            // the dialog itself.
            mDownloadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {

                    // get() below blocks until Glide has the original-size file, which is why this
                    // runs off the main thread.
                    FutureTarget<File> target = Glide.with(PicSetActivity.this).load(imageLocalPath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                    try {
                        File file = target.get();
                        // The copy goes to base path + IMAGE_DIR + current millis + ".jpg".
                        String outPath = AppConstants.getBasePath(PicSetActivity.this) + AppConstants.IMAGE_DIR + System.currentTimeMillis() + ".jpg";
                        FileUtils.writeFile(outPath, FileUtils.readFile(file.getAbsolutePath()));

                        File cropFile = new File(outPath);
                        boolean isExist = false;
                        // A missing or empty copy counts as a failure and goes to onError with a
                        // message.
                        if (cropFile.exists() && cropFile.length() > 0) {
                            isExist = true;
                        }
                        if (isExist) {
                            subscriber.onNext(outPath);
                        } else {
                            subscriber.onError(new Throwable("获取图片失败"));
                        }

                    } catch (final Exception e) {
                        // Any download or copy exception is wrapped, so the toast shows the
                        // cause's toString as the message.
                        subscriber.onError(new Throwable(e));
                    }


                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onNext(String path) {
                            onPathReady(path);
                        }

                        @Override
                        public void onStart() {
                            // Called when subscribe runs, on the calling main thread, before the
                            // io work starts.
                            showProgressDialogWithMessage("", false);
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

                        public void onPathReady(String path) {
                            hideProgressDialog();
                            Intent intent = new Intent(PicSetActivity.this, CropImageActivity.class);
                            intent.putExtra("image_can_move", mReplaceImageCanMove);
                            intent.putExtra("path", path);
                            // The crop result goes to a separate temp file under TEMP_DIR, named
                            // by current millis.
                            String outPath = AppConstants.getBasePath(PicSetActivity.this) + AppConstants.TEMP_DIR + System.currentTimeMillis() + ".jpg";
                            intent.putExtra("out_path", outPath);
                            intent.putExtra("activity_source", mSource);
                            intent.putExtra("source_constant", mFrom);

                            // In mode 6 the remote branch always builds the rect from the
                            // downloaded image's size, even when mRectF was given, unlike the
                            // local branch.
                            if (mFrom == 6) {

                                RectF rectF = new RectF();

                                ImagePojo imagePojo = AppUtils.getImageSize(path);
                                // A 90 or 270 degree EXIF rotation swaps the sides. A 4000x3000
                                // file rotated 90 gives right 3000 and bottom 4000; at 0 or 180 it
                                // stays 4000x3000.
                                if (AppUtils.getExifRotation(path) % 180 == 0) {//0,180度一样

                                    rectF.right = imagePojo.width;
                                    rectF.bottom = imagePojo.height;
                                } else {

                                    rectF.right = imagePojo.height;
                                    rectF.bottom = imagePojo.width;
                                }
                                intent.putExtra("image_rect", rectF);
                            } else {

                                intent.putExtra("image_rect", mRectF);
                            }
                            startActivity(intent);
                        }
                    });


        } else {


            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("image_can_move", mReplaceImageCanMove);
            intent.putExtra("path", imageLocalPath);
            String outPath = AppConstants.getBasePath(this) + AppConstants.TEMP_DIR + System.currentTimeMillis() + ".jpg";
            intent.putExtra("out_path", outPath);
            intent.putExtra("activity_source", mSource);
            intent.putExtra("source_constant", mFrom);

            if (mFrom == 6) {

                // When the caller gave a rect, mode 6 passes it along with hideRatio. Without one,
                // the rect is built from the image's oriented size, as in the remote branch.
                if (mRectF != null) {
                    intent.putExtra("hideRatio", true);
                    intent.putExtra("image_rect", mRectF);

                } else {
                    RectF rectF = new RectF();

                    ImagePojo imagePojo = AppUtils.getImageSize(imageLocalPath);
                    if (AppUtils.getExifRotation(imageLocalPath) % 180 == 0) {//0,180度一样

                        rectF.right = imagePojo.width;
                        rectF.bottom = imagePojo.height;
                    } else {

                        rectF.right = imagePojo.height;
                        rectF.bottom = imagePojo.width;
                    }
                    intent.putExtra("image_rect", rectF);
                }
            } else {
                intent.putExtra("image_rect", mRectF);
            }
            startActivity(intent);

        }


    }

    /**
     * Sticky, so the list event posted before launch is still delivered at register. The cases
     * also handle events this activity posts itself.
     */
    @Subscribe(sticky = true)
    public void onEvent(ImageEvent event) {

        switch (event.getType()) {
            case ImageEvent.IMAGE_VIEW_PAGER_LIST:

                // The new lists are copied into the existing objects, so the adapter keeps
                // pointing at the same instances.
                mImageList.clear();
                mImageList.addAll(event.getImageList());

                mSelectedImages.clear();
                mSelectedImages.addAll(event.getSelectedImageList());


                mPicSetAdapter.setDataList(mImageList);
                mPicSetAdapter.setSelectedImages(mSelectedImages);
                // The start position must lie inside the list; it sets the page, the title and the
                // check badge below.
                mViewpager.setCurrentItem(event.getCurrentImagePosition());
                mTitle.setText((event.getCurrentImagePosition() + 1) + "/" + mImageList.size());
                mPicSetAdapter.notifyDataSetChanged();


                ImagePojo image = mImageList.get(event.getCurrentImagePosition());


                if (mSelectedImages.contains(image)) {

                    mCheck.setBackgroundResource(R.drawable.mis_btn_selected);
                    mCheck.setText((mSelectedImages.indexOf(image) == -1 ? 0 : mSelectedImages.indexOf(image) + 1) + "");
                } else {

                    mCheck.setBackgroundResource(R.drawable.mis_btn_unselected);
                    mCheck.setText("");
                }
                // Calls itself with the counter-refresh type only to update mChooseNum; that
                // branch does not read the placeholder image.
                onEvent(new ImageEvent(ImageEvent.IMAGE_UPDATE_SELECTED_NUM_INVALID, new ImagePojo("", "", 0L, 0)));
                break;

            case ImageEvent.IMAGE_SELECTED:
                // Closes the pager whenever a selection is posted, whether by this activity or by
                // another sender.
                finish();
                break;

            case ImageEvent.IMAGE_UPDATE_SELECTED_NUM_INVALID:
            case ImageEvent.IMAGE_UPDATE_SELECTED_NUM_ADD:
            case ImageEvent.IMAGE_UPDATE_SELECTED_NUM_REMOVE:

                // After the sticky event this is the activity's own selected list. Before that it
                // is null, and the counter shows 0.
                ArrayList<ImagePojo> selectedImages = mPicSetAdapter.getSelectedImages();
                if (selectedImages != null) {
                    mChooseNum.setText("" + selectedImages.size());
                } else {
                    mChooseNum.setText("0");
                }
                break;

            // Posted when a page is tapped in PicSetAdapter. Mode 6 toggles the selection like the
            // check button, modes 7, 9 and 12 crop the tapped image, and other modes ignore the
            // tap.
            case ImageEvent.IMAGE_PIC_SET_CLICK:

                ImagePojo data = event.getSingleImage();


                if (mFrom == 6) {

                    if (mSelectedImages.size() > 0 && mSelectedImages.contains(data)) {

                        mSelectedImages.remove(data);
                        mPicSetAdapter.setSelectedImages(mSelectedImages);

                        mCheck.setText("");
                        mCheck.setBackgroundResource(R.drawable.mis_btn_unselected);

                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_UPDATE_SELECTED_NUM_REMOVE, data));

                    } else if (mFrom == 6 && mSelectedImages.size() == maxSelectedSize) {
                        // Same equality test as the check button: once the count equals the limit,
                        // the tap only posts an over-max event.
                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_SELECTED_OVER_MAX, maxSelectedSize));
                    } else {
                        mSelectedImages.add(data);
                        mPicSetAdapter.setSelectedImages(mSelectedImages);

                        mCheck.setBackgroundResource(R.drawable.mis_btn_selected);
                        mCheck.setText((mSelectedImages.indexOf(data) == -1 ? 0 : mSelectedImages.indexOf(data) + 1) + "");

                        EventBus.getDefault().post(new ImageEvent(ImageEvent.IMAGE_UPDATE_SELECTED_NUM_ADD, data));
                    }
                } else if (mFrom == 7) {
                    startCropImageActivity(data.path);
                } else if (mFrom == 9) {
                    startCropImageActivity(data.path);
                } else if (mFrom == 12) {
                    startCropImageActivity(data.path);
                }
                break;

        }
    }
}
