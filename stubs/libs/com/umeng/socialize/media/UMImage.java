/*
 * Stand-in for Umeng share's UMImage: an image to share. The share stand-in sends nothing, so it
 * keeps nothing. Not the real library.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }
}
