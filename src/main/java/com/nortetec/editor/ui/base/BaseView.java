/*
 * Contract shared by BaseActivity and BaseFragment for screen feedback, menus, photo capture,
 * keyboard control and share results; extending StringConverter lets implementers use the CODE
 * constants unqualified.
 */
package com.nortetec.editor.ui.base;

import android.view.View;

import com.nortetec.editor.widget.ios_menu.MenuItemClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface BaseView extends StringConverter {

    void showInfoAsToast(CharSequence info);

    void showProgressDialogWithMessage(String message, boolean cancelable);
    void showProgressDialogWithMessage(String message);
    void showProgressDialogWithMessage();
    void hideProgressDialog();

    void showBottomMenu(int[][] resId);
    void setOnMenuItemClickedListener(MenuItemClickListener listener);

    void showBottomMenu(String[] menuItems);
    void showBottomMenu(String[] menuItems, int singleLineCount);

    void showLoading();
    void showContent();
    void showError(CharSequence errorMessage);

    // 拍照
    void takePhoto(int from);
    /**
     * Receives the origin code and local file path of a captured or picked image.
     */
    void outPutImage(int fromCode, String imageLocalPath);

    void showInputWindow(View view);
    void hideInputWindow(View view);

    void shareAfter(int code, SHARE_MEDIA platform);
}
