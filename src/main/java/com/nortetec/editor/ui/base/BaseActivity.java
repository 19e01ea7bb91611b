/*
 * Base activity for the app's screens. It implements BaseView with a centered toast, a full-screen
 * loading overlay, bottom menus built from MenuFragment, soft-keyboard control and image capture.
 * Taking a photo runs takePhoto, then the camera permission check through PermissionManager, then
 * cameraImage. The camera's answer returns through onActivityResult, which hands the file path to
 * outPutImage; picked images take the same route, or go to the crop screen first. The fields
 * fromCode, _filePath and _currentPhotoFile carry state between launching another screen and
 * handling its result, and share callbacks reach shareAfter as codes.
 */
package com.nortetec.editor.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.editor.permission.PermissionCallback;
import com.nortetec.editor.permission.PermissionManager;
import com.nortetec.editor.ui.image.CropImageActivity;
import com.nortetec.editor.ui.image.ImageChooseActivity;
import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.util.UriPathResolver;
import com.nortetec.editor.widget.ios_menu.MenuFragment;
import com.nortetec.editor.widget.ios_menu.MenuItemClickListener;
import com.nortetec.haibao.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BaseActivity extends FragmentActivity implements BaseView {

    /**
     * Request codes told apart in onActivityResult; every result, these or others, is also passed
     * to super and to UMShareAPI.
     */
    public static final int REQUEST_PICK_IMAGE = 100;
    public static final int REQUEST_TAKE_PHOTO = 101;

    /**
     * Fallback photo directory, built in onCreate from the app base path plus IMAGE_DIR;
     * cameraImage uses it only when both the public DCIM and Pictures directories are unavailable.
     */
    private File PHOTO_DIR;
    /**
     * Path resolved from the last picked image's Uri; startCropActivity reads it as the crop
     * source.
     */
    private String _filePath;

    /**
     * Target file handed to the camera app as EXTRA_OUTPUT and read back in onActivityResult; if
     * it is null when the result arrives, an error toast is shown instead of reporting a path.
     */
    private File _currentPhotoFile;

    /**
     * Set by cameraImage before the camera starts, then passed on to outPutImage or to the crop
     * screen.
     */
    private int fromCode = 0;     //判断是哪个界面跳转过来
    /**
     * When true, a picked image goes to the crop screen instead of straight to outPutImage; a
     * cancelled pick resets it to false.
     */
    private boolean needCropImage = false;

    /**
     * Overlay created lazily by showLoadingView and reused afterwards; null until the first show.
     */
    private View loadingView;

    protected MenuFragment mMenuFragment;
    protected MenuFragment mTextMenuFragment;

    protected PermissionManager permissionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 应用统计
        PushAgent.getInstance(this).onAppStart();

        // Only the path is built here; the directory itself is created by cameraImage when it
        // falls back to it.
        if (PHOTO_DIR == null)
            PHOTO_DIR = new File(AppConstants.getBasePath(this) + AppConstants.IMAGE_DIR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        mUMShareListener = null;

        mMenuFragment = null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch only consumes results; each break leaves just the switch, so super and
        // UMShareAPI below still receive every result.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    final Uri uri = data.getData();
                    // The content Uri is turned into a file path by UriPathResolver, so both the
                    // crop screen and outPutImage work with a plain path.
                    _filePath = UriPathResolver.resolvePath(this, uri);

                    if (needCropImage) {
                        //若需要裁剪，则开启裁剪图片界面
                        startCropActivity(fromCode);
                    } else {  //若不需要裁剪，则需输出图片
                        outPutImage(fromCode, _filePath);
                    }
                } else {  //当用户点击了本地图片界面的返回按鍵(点击返回)
                    needCropImage = false;
                }
                break;
            case REQUEST_TAKE_PHOTO: {
                if (resultCode == Activity.RESULT_OK) {
                    // A null file means no photo target exists on this instance, so there is no
                    // path to report and the case ends after the toast.
                    if (_currentPhotoFile == null) {
                        showInfoAsToast("\u62cd\u7167\u51fa\u9519");
                        break;
                    }
                    // The returned Intent is not read; the path chosen before launch is reported.
                    outPutImage(fromCode, _currentPhotoFile.getPath());
                }
                break;
            }
        }

        // Runs after the local handling for every request code, so fragments and the share SDK
        // also see the result.
        super.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissionManager is only created by takePhoto; results arriving before that are
        // dropped.
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Launched with startActivity, not for a result, so the cropped image never comes back through
     * onActivityResult here; the crop screen gets the source path, a fresh output path and the
     * origin code.
     */
    private void startCropActivity(int fromCode) {
        final Intent intent;
        intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("path", _filePath);
        // Output goes to TEMP_DIR under the app base path, named by the current millisecond time,
        // so each crop gets a new file unless two run within the same millisecond.
        String outPath = AppConstants.getBasePath(this) + AppConstants.TEMP_DIR + System.currentTimeMillis() + ".jpg";
        intent.putExtra("out_path", outPath);
        intent.putExtra("source_constant", fromCode);
        startActivity(intent);
    }

    @Override
    public void showInfoAsToast(CharSequence info) {
        // Null and empty text are skipped, so callers can pass a missing message without a blank
        // toast appearing.
        if (!TextUtils.isEmpty(info)) {
            Toast toast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * All three overloads end in showLoadingView; message and cancelable are ignored.
     */
    @Override
    public void showProgressDialogWithMessage() {
        showLoadingView();
    }

    @Override
    public void showProgressDialogWithMessage(String message, boolean cancelable) {
        showLoadingView();
    }

    @Override
    public void showProgressDialogWithMessage(String message) {
        showLoadingView();
    }

    /**
     * Builds the overlay once: inflated, set to swallow clicks so the screen beneath cannot be
     * tapped, its frame animation started, and laid over the whole content with addContentView.
     * Every call then makes it visible and replays the enter animation, even when it is already
     * showing.
     */
    private void showLoadingView() {
        if (loadingView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            loadingView = layoutInflater.inflate(R.layout.layout_progressbar_dialog, null);
            loadingView.setOnClickListener(new View.OnClickListener() { //拦截点击
                @Override
                public void onClick(View v) {
                }
            });
            ImageView iv = (ImageView) loadingView.findViewById(R.id.luobo);
            // The cast requires the ImageView's drawable in that layout to be an
            // AnimationDrawable; anything else throws ClassCastException.
            AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
            animation.start();
            addContentView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.add_link_in));
    }

    /**
     * The view turns GONE only in onAnimationEnd, so it keeps catching clicks until the exit
     * animation finishes. A call before any show does nothing.
     */
    private void hideLoadingView() {
        if (loadingView != null) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.add_link_out);
            anim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    loadingView.setVisibility(View.GONE);
                }
            });
            loadingView.startAnimation(anim);
        }
    }

    @Override
    public void hideProgressDialog() {
        hideLoadingView();
    }

    @Override
    public void showBottomMenu(int[][] resId) {
        // The icon menu is created once and reused; dismissing it first when already added lets
        // show run again without adding the same fragment twice. This uses the framework
        // getFragmentManager, not the support manager used by switchFragment.
        if (mMenuFragment == null) {
            mMenuFragment = MenuFragment.newInstance(0);
        }
        mMenuFragment.setMenuItems(resId);
        if (mMenuFragment.isAdded()) {
            mMenuFragment.dismiss();
        }
        mMenuFragment.show(getFragmentManager(), "_menu");
    }

    @Override
    public void setOnMenuItemClickedListener(MenuItemClickListener listener) {
        // Only the text menu gets the listener, and only once it exists: a call before the first
        // string showBottomMenu has no effect.
        if (mTextMenuFragment != null) {
            mTextMenuFragment.setOnMenuItemClickedListener(listener);
        }
    }

    @Override
    public void showBottomMenu(String[] menuItems) {
        // Both string overloads share mTextMenuFragment (type 1, tag "_menu_1"), so a listener set
        // on it applies to both.
        if (mTextMenuFragment == null) {
            mTextMenuFragment = MenuFragment.newInstance(1);
        }
        mTextMenuFragment.setMenuItems(menuItems);
        if (mTextMenuFragment.isAdded()) {
            mTextMenuFragment.dismiss();
        }
        mTextMenuFragment.show(getFragmentManager(), "_menu_1");
    }

    @Override
    public void showBottomMenu(String[] menuItems, int singleLineCount) {
        // Same reuse as the one-argument form, with singleLineCount passed along with the items.
        if (mTextMenuFragment == null) {
            mTextMenuFragment = MenuFragment.newInstance(1);
        }
        mTextMenuFragment.setMenuItems(menuItems, singleLineCount);
        if (mTextMenuFragment.isAdded()) {
            mTextMenuFragment.dismiss();
        }
        mTextMenuFragment.show(getFragmentManager(), "_menu_1");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(CharSequence errorMessage) {

    }

    /**
     * Asks for CAMERA through a lazily created PermissionManager; onRequestPermissionsResult
     * routes the answer back to it, and the callback then opens the camera with the caller's code
     * or shows a toast on denial.
     */
    @Override
    public void takePhoto(int from) {
        if (permissionManager == null) permissionManager = new PermissionManager(this);
        List<String> permissionsNeeded = new ArrayList<>();
        permissionsNeeded.add(Manifest.permission.CAMERA);
        String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);

        permissionManager.requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                cameraImage(from);
            }

            @Override
            public void onDenied() {
                showInfoAsToast("\u6ca1\u6709\u6743\u9650\u5e72\u8fd9\u4e2a\u4e8b\u513f");
            }
        });
    }

    /**
     * Records the caller's code, picks a file for the photo and starts the camera for
     * REQUEST_TAKE_PHOTO. Directory order: public DCIM, then public Pictures, then PHOTO_DIR
     * created with mkdirs. With no camera app the ActivityNotFoundException is printed and nothing
     * further happens, though _currentPhotoFile is already set.
     */
    private void cameraImage(int from) {
        try {
            this.fromCode = from;

            // Names are img_ plus the current millisecond time plus .jpg, so repeated shots get
            // distinct files.
            String photoFileName = "img_" + (System.currentTimeMillis()) + ".jpg";
            File pictureTakenPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (pictureTakenPath != null) {
                _currentPhotoFile = new File(pictureTakenPath.getAbsolutePath(), photoFileName);
            } else {
                pictureTakenPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (pictureTakenPath != null) {
                    _currentPhotoFile = new File(pictureTakenPath.getAbsolutePath(), photoFileName);
                } else {
                    PHOTO_DIR.mkdirs();
                    _currentPhotoFile = new File(PHOTO_DIR, photoFileName);
                }
            }

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The file Uri tells the camera app where to write the full image, which is why
            // onActivityResult reads _currentPhotoFile rather than the result Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(_currentPhotoFile));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);

        } catch (ActivityNotFoundException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Sink for the camera result and for an uncropped pick. The base body is empty, so the path
     * goes nowhere unless a subclass overrides it.
     */
    @Override
    public void outPutImage(int fromCode, String imageLocalPath) {

    }

    @Override
    public void showInputWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    public void hideInputWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so any view in the same window can close the
        // keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Turns share SDK callbacks into shareAfter codes: CODE_0 on result, CODE_1 on error, CODE_2
     * on cancel; the start callback reports nothing.
     */
    protected UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareAfter(BaseView.CODE_0, platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareAfter(BaseView.CODE_1, platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareAfter(BaseView.CODE_2, platform);
        }
    };

    @Override
    public void shareAfter(int code, SHARE_MEDIA platform) {

    }

    /**
     * Installs loading_header as the pull-to-refresh header and starts its frame animation; as
     * with the overlay, its ImageView must hold an AnimationDrawable.
     */
    protected void addLoadingHeader(PtrFrameLayout ptrFrameLayout) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.loading_header, null);
        ptrFrameLayout.setHeaderView(header);
        ImageView iv = (ImageView) header.findViewById(R.id.loading);
        AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
        animation.start();
    }

    /**
     * Footer counterpart of addLoadingHeader, with the same drawable requirement.
     */
    protected void addLoadingFooter(PtrFrameLayout ptrFrameLayout) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        View footer = inflater.inflate(R.layout.loading_footer, null);
        ptrFrameLayout.setFooterView(footer);
        ImageView iv = (ImageView) footer.findViewById(R.id.loading);
        AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
        animation.start();
    }

    /**
     * Reflection writes 20 into the private field mPagingTouchSlop, looked up on PtrFrameLayout,
     * which declares it, so subclasses get the write too.
     */
    protected void disableResponseHorizontalMove(PtrFrameLayout mPtrFrameLayout) {
        // The flag is set through the public API before the reflection, so it stays in effect even
        // when the field lookup fails and the exception is only printed.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        try {
            Field ptrFrameLayoutField = PtrFrameLayout.class.getDeclaredField("mPagingTouchSlop");
            ptrFrameLayoutField.setAccessible(true);
            ptrFrameLayoutField.set(mPtrFrameLayout, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 解除订阅
    protected void unsubscribe(Subscription subscription) {
        // Null-safe, so a subscription that was never created can be passed as is.
        if (subscription != null) subscription.unsubscribe();
    }


    /**
     * Opens ImageChooseActivity with the source and type; only some types add extras. Example:
     * fromType 9 with rect r and imageCanMove true sends activity_source, source_constant 9,
     * image_rect r and image_can_move true; fromType 6 sends max_image_selected 9 and ignores
     * borderRect and imageCanMove. Started with startActivity, so no result reaches
     * onActivityResult.
     */
    protected void startLocalResourceSelect(int fromType, int source, RectF borderRect, boolean imageCanMove) {
        Intent intent = new Intent(this, ImageChooseActivity.class);
        intent.putExtra("activity_source", source);
        intent.putExtra("source_constant", fromType);
        if (fromType == 6) {
            intent.putExtra("max_image_selected", 9);
        } else if (fromType == 7) {
            intent.putExtra("image_rect", borderRect);
        } else if (fromType == 9) {
            intent.putExtra("image_rect", borderRect);
            intent.putExtra("image_can_move", imageCanMove);
        }
        startActivity(intent);
    }

    /**
     * Reaches the private mTabStrip by reflection and gives each tab equal width with the given
     * side margins. getDeclaredField is called on tabs.getClass(), so it finds the field only when
     * tabs is exactly the class that declares it; otherwise the exception is printed and nothing
     * changes.
     */
    protected void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);

            // Margins are converted from dp by DensityUtils and truncated to whole pixels by the
            // int cast.
            int left = (int) DensityUtils.dpToPx(leftDip);
            int right = (int) DensityUtils.dpToPx(rightDip);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 gives every tab an equal share of the strip whatever its
                // text length; padding is cleared first so only the margins separate tabs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides from and shows to in one transaction, adding to into fragment_layout under tag only
     * the first time; later switches reuse the added instance, so its state survives. Passing the
     * same fragment as both does nothing.
     */
    protected void switchFragment(Fragment from, Fragment to, String tag) {
        if (from != to) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // commitAllowingStateLoss lets the switch run even after the activity state was
                // saved, at the cost that this change can be lost if that state is restored.
                transaction.hide(from).add(R.id.fragment_layout, to, tag).commitAllowingStateLoss();
            } else {
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
            // The hints are set directly, independent of when the asynchronous commit actually
            // runs.
            to.setUserVisibleHint(true);
            from.setUserVisibleHint(false);
        }
    }

}
