package com.nortetec.editor.ui.editor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the window's decor view and reports when the soft keyboard shows or hides, with its
 * height in px (0 when hidden). The keyboard counts as shown while it covers more than a quarter
 * of the root view. Call destroy when the activity goes away.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChanged(boolean isShow, int keyboardHeight);
    }

    private View mDecorView;
    private KeyBoardListener mListener;
    private boolean mShowing;
    private int mKeyboardHeight;

    public KeyboardChangeListener(Activity activity) {
        mDecorView = activity.getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mDecorView.getRootView().getHeight();
        int covered = rootHeight - rect.bottom;
        boolean isShow = covered > rootHeight / 4;
        int keyboardHeight = isShow ? covered : 0;
        // Only a change is reported: the keyboard showing, hiding, or changing its height.
        if (isShow != mShowing || keyboardHeight != mKeyboardHeight) {
            mShowing = isShow;
            mKeyboardHeight = keyboardHeight;
            if (mListener != null) {
                mListener.onKeyboardChanged(isShow, keyboardHeight);
            }
        }
    }

    public void destroy() {
        mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mListener = null;
    }
}
