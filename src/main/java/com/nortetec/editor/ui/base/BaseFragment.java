/*
 * Fragment-side BaseView that forwards most calls to its host, so toasts, the loading overlay,
 * menus, photo capture and the keyboard all go through BaseActivity's single implementation. Each
 * forwarding method casts getActivity() to BaseActivity, which holds only while the fragment is
 * attached to one; detached, getActivity() is null and the call throws. It also keeps its own
 * pull-to-refresh, subscription and tab-indicator helpers, using the host activity as context.
 */
package com.nortetec.editor.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortetec.editor.util.DensityUtils;
import com.nortetec.editor.widget.ios_menu.MenuItemClickListener;
import com.nortetec.haibao.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

import rx.Subscription;

public class BaseFragment extends Fragment implements BaseView {

    @Override
    public void showInfoAsToast(CharSequence info) {
        ((BaseActivity) getActivity()).showInfoAsToast(info);
    }

    @Override
    public void showProgressDialogWithMessage(String message, boolean cancelable) {
        ((BaseActivity) getActivity()).showProgressDialogWithMessage(message, cancelable);
    }

    @Override
    public void showProgressDialogWithMessage(String message) {
        ((BaseActivity) getActivity()).showProgressDialogWithMessage(message);
    }

    @Override
    public void showProgressDialogWithMessage() {
        ((BaseActivity) getActivity()).showProgressDialogWithMessage();
    }

    @Override
    public void hideProgressDialog() {
        ((BaseActivity) getActivity()).hideProgressDialog();
    }

    @Override
    public void showBottomMenu(int[][] resId) {
        ((BaseActivity) getActivity()).showBottomMenu(resId);
    }

    @Override
    public void showBottomMenu(String[] menuItems) {
        ((BaseActivity) getActivity()).showBottomMenu(menuItems);
    }

    @Override
    public void showBottomMenu(String[] menuItems, int singleLineCount) {

    }

    @Override
    public void setOnMenuItemClickedListener(MenuItemClickListener listener) {
        ((BaseActivity) getActivity()).setOnMenuItemClickedListener(listener);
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
     * The photo result arrives in the activity's onActivityResult and goes to the activity's
     * outPutImage, not to this fragment's.
     */
    @Override
    public void takePhoto(int from) {
        ((BaseActivity) getActivity()).takePhoto(from);
    }

    /**
     * Forwards to the activity's outPutImage, the same method the activity's own image handling
     * calls.
     */
    @Override
    public void outPutImage(int fromCode, String imageLocalPath) {
        ((BaseActivity) getActivity()).outPutImage(fromCode, imageLocalPath);
    }

    @Override
    public void showInputWindow(View view) {
        ((BaseActivity) getActivity()).showInputWindow(view);
    }

    @Override
    public void hideInputWindow(View view) {
        ((BaseActivity) getActivity()).hideInputWindow(view);
    }

    @Override
    public void shareAfter(int code, SHARE_MEDIA platform) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are handed to the activity, whose PermissionManager holds the
        // callback registered by takePhoto; nothing is handled here.
        getActivity().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void addLoadingHeader(PtrFrameLayout ptrFrameLayout) {
        // Inflation uses the host activity as context, so the fragment must be attached; the
        // loading ImageView's drawable must be an AnimationDrawable.
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View header = inflater.inflate(R.layout.loading_header, null);
        ptrFrameLayout.setHeaderView(header);
        ImageView iv = (ImageView) header.findViewById(R.id.loading);
        AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
        animation.start();
    }

    protected void addLoadingFooter(PtrFrameLayout ptrFrameLayout) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footer = inflater.inflate(R.layout.loading_footer, null);
        ptrFrameLayout.setFooterView(footer);
        ImageView iv = (ImageView) footer.findViewById(R.id.loading);
        AnimationDrawable animation = (AnimationDrawable) iv.getDrawable();
        animation.start();
    }

    /**
     * The field is looked up on PtrFrameLayout, which declares it, so subclasses get the write too.
     */
    protected void disableResponseHorizontalMove(PtrFrameLayout mPtrFrameLayout) {
        // As in the activity version, the flag call stays effective when reflection fails, and the
        // value written is 20.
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
        // Null-safe release of a single subscription.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * Same reflection as in BaseActivity: mTabStrip is looked up on the runtime class, so a
     * TabLayout subclass fails the lookup and only the stack trace is printed; otherwise each tab
     * gets weight 1, zero padding and the dp margins as whole pixels.
     */
    protected void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabs);

            int left = (int) DensityUtils.dpToPx(leftDip);
            int right = (int) DensityUtils.dpToPx(rightDip);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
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

}
