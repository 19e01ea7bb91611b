/*
 * Converts between dp and pixels and reports screen size from the system DisplayMetrics, not from
 * any app or Activity context.
 */
package com.nortetec.editor.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {
    public static float dpToPx(final float dpValue) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // densityDpi / 160 is the scale: at 480 dpi, 10 dp gives 30 px.
        return metrics.densityDpi / 160f * dpValue;
    }

    public static float pxToDp(final float pxValue) {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return pxValue / metrics.density;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
