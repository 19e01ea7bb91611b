/*
 * Shows one local image in a uCrop view so the user can pan, zoom, rotate and pick a crop ratio,
 * then writes the crop to a given output file and announces it on the default EventBus. onCreate
 * reads the input path, output path, optional target rectangle and two source codes from the
 * Intent, configures the crop view and overlay by source, and only then loads the image. onClick
 * drives every button by view id, and the send button runs genTempImage, whose success callback
 * calls cropSuccess and closes the screen. mSource is only echoed in the posted event, while mFrom
 * both picks the crop setup and is echoed too.
 */
package com.nortetec.editor.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.eventbus.ImageEvent;
import com.nortetec.editor.ui.base.BaseActivity;
import com.nortetec.editor.util.ImageLoader;
import com.nortetec.haibao.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CropImageActivity extends BaseActivity {

    @Bind(R.id.cropImageView)
    UCropView mImageView;
    @Bind(R.id.ratio_ll)
    LinearLayout mRatioLl;
    @Bind(R.id.original)
    TextView mOriginal;
    @Bind(R.id._16_9)
    TextView m16_9;
    @Bind(R.id._4_3)
    TextView m4_3;
    @Bind(R.id._3_2)
    TextView m3_2;
    @Bind(R.id._1_1)
    TextView m1_1;
    /**
     * Path of the image to crop and path of the file the crop is written to; outputPath is also
     * the path reported in the result event.
     */
    private String localPath, outputPath;
    private Uri imageUri, outputUri;
    /**
     * Optional rectangle from the caller; when present, its width/height ratio becomes the crop
     * ratio, e.g. a 300 by 200 rectangle gives 1.5.
     */
    private RectF mRectF;
    private int mSource;
    /**
     * Source code from the caller; it picks the crop ratio and ratio-bar visibility in onCreate
     * and is posted back with the result. The default -1, used when the extra is absent, matches
     * none of the coded cases.
     */
    private int mFrom = -1;
    /**
     * When true with a rectangle present, onCreate skips the rectangle's ratio and falls through
     * to the image's own ratio.
     */
    private boolean mReplaceImageCanMove = false;
    private static final int ZOOM_RATIO = 300;

    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ButterKnife.bind(this);
        ImageLoader.resumeRequests(this);
        Intent intent = getIntent();
        localPath = intent.getStringExtra("path");
        outputPath = intent.getStringExtra("out_path");
        mRectF = intent.getParcelableExtra("image_rect");
        mSource = intent.getIntExtra("activity_source", 0);
        mFrom = intent.getIntExtra("source_constant", -1);
        mReplaceImageCanMove = intent.getBooleanExtra("image_can_move", false);

        // Both inner views come from the UCropView, so they can only be fetched after ButterKnife
        // has bound mImageView above.
        mGestureCropImageView = mImageView.getCropImageView();
        mOverlayView = mImageView.getOverlayView();

        // 设置移动和放大缩小效果
        mGestureCropImageView.setScaleEnabled(true); // 设置图片是否可以缩放
        mGestureCropImageView.setRotateEnabled(false); // 设置图片是否可以旋转
        mGestureCropImageView.setMaxBitmapSize(0);
        mGestureCropImageView.setMaxScaleMultiplier(10.0f); // 设置图片最大缩放的倍数
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500L);

        // Ratio setup, first match wins: source 11 forces a square frame, 12 forces 16:9, a
        // supplied rectangle (unless the image may move) uses its own ratio, and anything else
        // passes 0, which uCrop reads as the loaded image's own ratio. Each branch calls
        // setImageToWrapCropBounds so the image is refit to the new frame.
        if (mFrom == 11) {
            mGestureCropImageView.setTargetAspectRatio(1.0f);
            mGestureCropImageView.setImageToWrapCropBounds();
        } else if (mFrom == 12) {
			/* 16:9等比例缩放 */
            mGestureCropImageView.setTargetAspectRatio(16.0f / 9.0f);
            mGestureCropImageView.setImageToWrapCropBounds();
        } else if (mRectF != null && !mReplaceImageCanMove) {
            // Colours the original-ratio label red and the others white, the same colouring
            // onClick uses to mark the chosen ratio.
            m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
            m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
            m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
            m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
            mOriginal.setTextColor(ContextCompat.getColor(this, R.color.red));
            // 设置裁剪边框 设置为图片源比例
            if (mFrom == 6) {
                if (mRectF != null) {
                    mGestureCropImageView
                            .setTargetAspectRatio(mRectF.width() / mRectF.height());
                } else {
                    mGestureCropImageView.setTargetAspectRatio(0.0f);
                }
                mGestureCropImageView.setImageToWrapCropBounds();
            } else if (mFrom == 9) {
                mGestureCropImageView.setTargetAspectRatio(mRectF.width() / mRectF.height());
                mGestureCropImageView.setImageToWrapCropBounds();
            } else {
                mGestureCropImageView.setTargetAspectRatio(mRectF.width() / mRectF.height());
                mGestureCropImageView.setImageToWrapCropBounds();
            }
        } else {
            m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
            m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
            m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
            m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
            mOriginal.setTextColor(ContextCompat.getColor(this, R.color.red));
            mGestureCropImageView.setTargetAspectRatio(0.0f);
            mGestureCropImageView.setImageToWrapCropBounds();
        }

        // With freestyle off, the user cannot drag the frame corners, so only the ratio buttons
        // change the frame's shape.
        mOverlayView.setFreestyleCropEnabled(false);
        mOverlayView.setDimmedColor(ContextCompat.getColor(this, R.color.crop_dimmed_color));
        mOverlayView.setCircleDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setCropFrameColor(ContextCompat.getColor(this, R.color.white));
        mOverlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.crop_frame_border_width));
        mOverlayView.setShowCropGrid(true);

        mOverlayView.setCropGridRowCount(2);
        mOverlayView.setCropGridColumnCount(2);
        mOverlayView.setCropGridColor(ContextCompat.getColor(this, R.color.white));
        mOverlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.crop_frame_stoke_width));
        // 根据来源决定是否显示比例选择栏
        if (mFrom == 7) {
            // Ratio bar by source: 7, 11 and 12 hide it, 8 shows it, 9 shows it only when the
            // image may move, and 6 hides it when the hideRatio extra is true; any other source
            // leaves the layout's own visibility.
            mRatioLl.setVisibility(View.GONE);
        } else if (mFrom == 9) {
            if (mReplaceImageCanMove) {
                mRatioLl.setVisibility(View.VISIBLE);
            } else {
                mRatioLl.setVisibility(View.GONE);
            }
        } else if (mFrom == 6) {
            if (getIntent().getBooleanExtra("hideRatio", false)) {
                mRatioLl.setVisibility(View.GONE);
            } else {
                mRatioLl.setVisibility(View.VISIBLE);
            }
        } else if (mFrom == 11) {
            mRatioLl.setVisibility(View.GONE);
        } else if (mFrom == 12) {
            mRatioLl.setVisibility(View.GONE);
        } else if (mFrom == 8) {
            mRatioLl.setVisibility(View.VISIBLE);
        }

        // 设置裁剪、输出输入的图片路径
        imageUri = Uri.fromFile(new File(localPath));
        outputUri = Uri.fromFile(new File(outputPath));
        // The image is loaded last, after the ratio and overlay are set, so the first layout
        // already uses them. A load exception is only printed; the screen stays open.
        if (imageUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(imageUri, outputUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields so later reads see null instead of the destroyed views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.original, R.id._16_9, R.id._4_3, R.id._3_2, R.id._1_1,
            R.id.back_ll, R.id.rotate_ll, R.id.zoom_in_ll, R.id.zoom_out_ll, R.id.send_ll})
    public void onClick(View view) {
        // Every ratio case recolours the five labels so only the chosen one is red, sets the
        // ratio, and refits the image with setImageToWrapCropBounds.
        switch (view.getId()) {
            case R.id.original:
                m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
                m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
                m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
                m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
                mOriginal.setTextColor(ContextCompat.getColor(this, R.color.red));
                // Source 6, and any source that passed no image rectangle, falls back to the
                // image's own ratio, as onCreate does. Every other source reads mRectF.
                if (mFrom == 6 || mRectF == null) {
                    mGestureCropImageView.setTargetAspectRatio(0.0f);
                    mGestureCropImageView.setImageToWrapCropBounds();
                } else {
                    mGestureCropImageView.setTargetAspectRatio(mRectF.width() / mRectF.height());
                    mGestureCropImageView.setImageToWrapCropBounds();
                }
                break;
            case R.id._16_9:
                mOriginal.setTextColor(ContextCompat.getColor(this, R.color.white));
                m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
                m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
                m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
                m16_9.setTextColor(ContextCompat.getColor(this, R.color.red));
                mGestureCropImageView.setTargetAspectRatio(16.0f / 9.0f);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id._4_3:
                mOriginal.setTextColor(ContextCompat.getColor(this, R.color.white));
                m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
                m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
                m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
                m4_3.setTextColor(ContextCompat.getColor(this, R.color.red));
                mGestureCropImageView.setTargetAspectRatio(4.0f / 3.0f);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id._3_2:
                mOriginal.setTextColor(ContextCompat.getColor(this, R.color.white));
                m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
                m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
                m1_1.setTextColor(ContextCompat.getColor(this, R.color.white));
                m3_2.setTextColor(ContextCompat.getColor(this, R.color.red));
                mGestureCropImageView.setTargetAspectRatio(3.0f / 2.0f);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id._1_1:
                mOriginal.setTextColor(ContextCompat.getColor(this, R.color.white));
                m16_9.setTextColor(ContextCompat.getColor(this, R.color.white));
                m4_3.setTextColor(ContextCompat.getColor(this, R.color.white));
                m3_2.setTextColor(ContextCompat.getColor(this, R.color.white));
                m1_1.setTextColor(ContextCompat.getColor(this, R.color.red));
                mGestureCropImageView.setTargetAspectRatio(1.0f / 1.0f);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.rotate_ll:
                // Turns the image a quarter turn counter-clockwise on each tap, then refits it to
                // the crop frame.
                mGestureCropImageView.postRotate(-90.0f);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id.zoom_in_ll:
                // 每次按缩放范围的固定比例放大
                float scaleIn = mGestureCropImageView.getCurrentScale();
                // Each step is the scale range divided by 15000 and multiplied by ZOOM_RATIO 300,
                // which is one fiftieth of the range. With a minimum of 1 and a maximum of 10, a
                // scale of 2 goes to 2 + 9 / 50 = 2.18.
                mGestureCropImageView.zoomInImage(scaleIn + (mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / 15000 * ZOOM_RATIO);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id.zoom_out_ll:
                // 每次按缩放范围的固定比例缩小
                float scaleOut = mGestureCropImageView.getCurrentScale();
                // Mirrors zoom in with the same step of one fiftieth of the scale range, e.g. 2.18
                // back to 2 for a range of 1 to 10.
                mGestureCropImageView.zoomOutImage(scaleOut - (mGestureCropImageView.getMaxScale() - mGestureCropImageView.getMinScale()) / 15000 * ZOOM_RATIO);
                mGestureCropImageView.setImageToWrapCropBounds();
                break;
            case R.id.send_ll:
                // Crops to outputPath, the same file outputUri points at, so the path reported on
                // success is where uCrop saved the result.
                genTempImage(outputPath);
                break;
            default:
                break;
        }
    }

    private UCropView getImageView() {
        return mImageView;
    }

    /**
     * Shows a progress dialog and starts uCrop's crop in a format chosen from the source file;
     * both callbacks hide the dialog. On success the result is posted and the screen closes; on
     * failure only the error message is shown, so the user can try again.
     */
    private void genTempImage(final String targetPath) {
        showProgressDialogWithMessage("剪切", true);

        // 源图为 png 时按 png 输出，否则按 jpeg 输出
        boolean isPng = false;
        // With inJustDecodeBounds only the file header is read, which fills outMimeType without
        // decoding pixels. A mime type such as image/png gives PNG output; an unreadable file or
        // any other type gives JPEG.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPath, opts);
        String mimeType = opts.outMimeType;

        if (!TextUtils.isEmpty(mimeType)) {
            isPng = mimeType.toLowerCase().contains("png");
        }

        // Quality 100 is the highest compression quality. The resultUri and size passed back are
        // not used, since targetPath already names the output file.
        getImageView().getCropImageView().cropAndSaveImage(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                hideProgressDialog();
                cropSuccess(targetPath);
                CropImageActivity.this.finish();
            }
            @Override
            public void onCropFailure(@NonNull Throwable t) {
                hideProgressDialog();
                showInfoAsToast(t.getMessage());
            }
        });
    }

    /**
     * Wraps the output path in a one-item list and posts it as IMAGE_SELECTED with mFrom and
     * mSource, so subscribers can tell which caller asked for the crop. The empty string and zeros
     * fill the other ImagePojo fields.
     */
    private void cropSuccess(String targetPath) {
        ArrayList<ImagePojo> resultsList = new ArrayList<ImagePojo>();
        ImagePojo imagePojo = new ImagePojo(targetPath, "", 0L, 0);
        resultsList.add(imagePojo);
        EventBus.getDefault().post(new ImageEvent(
                ImageEvent.IMAGE_SELECTED,
                mFrom,
                mSource,
                resultsList));
    }
}
