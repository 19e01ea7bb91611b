package com.nortetec.editor.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.bumptech.glide.f.i;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageLoader {

    /**
     * Every load in this class is skipped unless i.c() returns true. RESULT keeps the transformed
     * image on disk, SOURCE the original data, NONE nothing.
     */
    public static void loadImage(Context context, String imgPath, ImageView imgView) {
        if (i.c()) {
            l.c(context).a(imgPath).a(DiskCacheStrategy.RESULT).a(imgView);
        }
    }

    public static void loadImageSource(Context context, String imgPath, ImageView imgView) {
        if (i.c()) {
            l.c(context).a(imgPath).a(DiskCacheStrategy.SOURCE).a(imgView);
        }
    }
    public static void loadImageNoCache(Context context, String imgPath, ImageView imgView) {
        if (i.c()) {
            l.c(context).a(imgPath).a(DiskCacheStrategy.NONE).a(imgView);
        }
    }
    public static void loadNetworkImage(Context context, String uri, ImageView imageView) {
        loadMedia(context, uri, imageView, false, false);
    }

    public static void loadNetworkVideo(Context context, String uri, ImageView imageView) {
        loadMedia(context, uri, imageView, false, true);
    }

    public static void loadLocalVideo(Context context, String uri, ImageView imageView) {
        loadMedia(context, uri, imageView, true, true);
    }

    /**
     * Local uris are wrapped in a File; remote ones load by string with the RESULT disk cache.
     */
    public static void loadMedia(Context context, String uri, ImageView imageView, boolean islocal, boolean isVideo) {
        if (islocal) {
            if (!isVideo) {
                if (i.c()) {
                    l.c(context).a(new File(uri)).a(imageView);
                }
            } else {
                if (i.c()) {
                    l.c(context).a(new File(uri)).a(imageView);
                }
            }
        } else {
            if (!isVideo) {
                if (i.c()) {
                    l.c(context).a(uri).a(DiskCacheStrategy.RESULT).a(imageView);
                }
            } else {
                if (i.c()) {
                    l.c(context).a(uri).a(DiskCacheStrategy.RESULT).a(imageView);
                }
            }
        }
    }

    public static void loadPlaceholderImage(Context context, String uri, ImageView imageView, int placeholder) {
        if (i.c()) {
            l.c(context)
                .a(uri)
                .g()
                .j(placeholder)
                .d(placeholder)
                .a(imageView);
        }
    }

    public static void loadImageIntoTarget(Context context, String uri, com.bumptech.glide.request.target.e target) {
        if (i.c()) {
            l.c(context)
                .a(uri)
                .b(target);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // The tint is set on the wrapper, so callers must use the returned drawable rather than
        // the one passed in.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Unlike the two methods at the end of this class, these have no null check on context.
     */
    public static void trimMemory(Context context, int level) {
        l.c(context).a(level);
    }

    public static void clearMemoryCache(Context context) {
        l.c(context).a();
    }

    /**
     * A null context is ignored.
     */
    public static void resumeRequests(Context context) {
        if (context != null) {
            l.b(context).k();
        }
    }
    public static void pauseRequests(Context context) {
        if (context != null) {
            l.b(context).l();
        }
    }
}
