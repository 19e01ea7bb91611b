package com.nortetec.editor.ui.editor.pic;

import android.graphics.Bitmap;

import org.xwalk.core.XWalkGetBitmapCallback;

class HEditorPicCardActivity$16$1 implements Runnable {
    final HEditorPicCardActivity$16 this$1;

    HEditorPicCardActivity$16$1(HEditorPicCardActivity$16 this$1) {
        this.this$1 = this$1;
    }

    /**
     * captureBitmapAsync answers through the callback. Response 0 passes the bitmap to
     * access$3700; any other code calls loadCaptureContent instead.
     */
    @Override
    public void run() {
        this.this$1.this$0.captureView.captureBitmapAsync(new XWalkGetBitmapCallback() {
            @Override
            public void onFinishGetBitmap(Bitmap bitmap, int response) {
                if (response == 0) {
                    HEditorPicCardActivity.access$3700(HEditorPicCardActivity$16$1.this.this$1.this$0, bitmap);
                } else {
                    HEditorPicCardActivity$16$1.this.this$1.this$0.loadCaptureContent();
                }
            }
        });
    }
}
