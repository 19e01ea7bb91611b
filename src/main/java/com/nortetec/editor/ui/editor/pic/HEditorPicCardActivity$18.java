package com.nortetec.editor.ui.editor.pic;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nortetec.editor.rx.RequestCallback;

/**
 * Callback for the cover capture. generateCover turns the captured Bitmap into a saved path, and
 * onResult receives that path.
 */
class HEditorPicCardActivity$18 implements RequestCallback
{
    final HEditorPicCardActivity activity;

    HEditorPicCardActivity$18(HEditorPicCardActivity hEditorPicCardActivity)
    {
        activity = hEditorPicCardActivity;
    }

    @Override
    public void onResult(Object obj)
    {
        saveAndFinish((String)obj);
    }

    @Override
    public Object generateCover(Object obj)
    {
        return toCoverPath((Bitmap)obj);
    }

    @Override
    public void onError(String s)
    {
        activity.showCaptureErrorInfo();
    }

    public void saveAndFinish(String s)
    {
        // An empty or null path counts as a failed capture, so nothing is saved and the activity
        // stays open.
        if(TextUtils.isEmpty(s))
        {
            activity.showCaptureErrorInfo();
            return;
        } else
        {
            // The article is saved before the dialog is hidden and the activity finishes.
            activity.saveArticle();
            activity.hideProgressDialog();
            activity.finish();
            return;
        }
    }

    public String toCoverPath(Bitmap bitmap)
    {
        return activity.saveCover(bitmap);
    }
}
