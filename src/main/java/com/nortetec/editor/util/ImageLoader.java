/*
 * Thin wrappers over Glide that start a request for a path or URL into an ImageView or Target,
 * each choosing what goes into the disk cache. They also forward memory-trim, pause and resume
 * signals to the request manager for a context. Results arrive asynchronously, and Glide's into()
 * requires the main thread.
 */
package com.nortetec.editor.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageLoader {

    /**
     * Every load in this class is skipped unless Util.isOnMainThread() returns true. RESULT keeps the transformed
     * image on disk, SOURCE the original data, NONE nothing.
     */
    public static void loadImage(Context context, String imgPath, ImageView imgView) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgView);
        }
    }

    public static void loadImageSource(Context context, String imgPath, ImageView imgView) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imgView);
        }
    }
    public static void loadImageNoCache(Context context, String imgPath, ImageView imgView) {
        if (Util.isOnMainThread()) {
            Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
        }
    }
    public static void loadNetworkImage(Context context, String uri, ImageView imageView) {
        // The three shortcuts only fix the islocal and isVideo flags passed to loadMedia.
        loadMedia(context, uri, imageView, false, false);
    }

    public static void loadNetworkVideo(Context context, String uri, ImageView imageView) {
        loadMedia(context, uri, imageView, false, true);
    }

    public static void loadLocalVideo(Context context, String uri, ImageView imageView) {
        loadMedia(context, uri, imageView, true, true);
    }

    public static void loadMedia(Context context, String uri, ImageView imageView, boolean islocal, boolean isVideo) {
        // islocal decides how the request is built. A local path is wrapped in a File and uses
        // Glide's default disk caching, while a remote URI loads as a string with RESULT caching.
        if (islocal) {
            if (!isVideo) {
                if (Util.isOnMainThread()) {
                    Glide.with(context).load(new File(uri)).into(imageView);
                }
            } else {
                if (Util.isOnMainThread()) {
                    Glide.with(context).load(new File(uri)).into(imageView);
                }
            }
        } else {
            if (!isVideo) {
                if (Util.isOnMainThread()) {
                    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
                }
            } else {
                if (Util.isOnMainThread()) {
                    Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
                }
            }
        }
    }

    public static void loadPlaceholderImage(Context context, String uri, ImageView imageView, int placeholder) {
        // The same resource shows while loading and on failure, and dontAnimate swaps the image in
        // without a transition.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                .load(uri)
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
        }
    }

    public static void loadImageIntoTarget(Context context, String uri, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target) {
        // The GlideDrawable goes to the caller's Target instead of an ImageView.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                .load(uri)
                .into(target);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // DrawableCompat.wrap can return a different object, and the tint is visible only through
        // the returned drawable, so callers must use that one.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static void trimMemory(Context context, int level) {
        // level is a ComponentCallbacks2 trim level passed straight to Glide; clearMemoryCache
        // uses onLowMemory instead.
        Glide.with(context).onTrimMemory(level);
    }

    public static void clearMemoryCache(Context context) {
        Glide.with(context).onLowMemory();
    }

    public static void resumeRequests(Context context) {
        if (context != null) {
            Glide.with(context).resumeRequests();
        }
    }
    public static void pauseRequests(Context context) {
        // Paused requests for the context stay pending until resumeRequests; both methods ignore a
        // null context.
        if (context != null) {
            Glide.with(context).pauseRequests();
        }
    }
}
