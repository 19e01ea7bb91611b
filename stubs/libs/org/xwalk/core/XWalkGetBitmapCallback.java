/*
 * Stand-in for Crosswalk's XWalkGetBitmapCallback: receives the bitmap of
 * XWalkView.captureBitmapAsync; response 0 means success. Not the real library.
 */
package org.xwalk.core;

import android.graphics.Bitmap;

public abstract class XWalkGetBitmapCallback {

    public abstract void onFinishGetBitmap(Bitmap bitmap, int response);
}
