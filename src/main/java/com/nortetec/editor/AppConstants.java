/*
 * Holds app-wide constants: server URLs that system properties can override, default text styling,
 * a preset colour palette, and relative directory names that combine with getBasePath to form
 * storage paths. The two URL helpers join the configured host values with File.separator.
 */
package com.nortetec.editor;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Global constants
 */
public final class AppConstants {

    public static final String APP_DIR_NAME = "HaiBao";

    /**
     * Each URL is read from its system property once, when the class initialises, and falls back
     * to the literal default when the property is unset.
     */
    public static final String API_BASE_URL = System.getProperty("haibao.api.url", "http://app.example/api/");
    public static final String SITE_URL = System.getProperty("haibao.site.url", "http://app.example");
    public static final String IMAGE_HOST_URL = System.getProperty("haibao.image.url", "http://img.example");
    public static final String QINIU_HOST_URL = System.getProperty("haibao.qiniu.url", "http://cdn.example/");

    public static final int DEFAULT_TEXT_SIZE = 18;
    public static final String DEFAULT_TEXT_COLOR = "#333333";

    public static final String[] PRESET_COLORS = {
            "#000000", "#FFFFFF", "#ECECEC", "#B8AAAA", "#C0B6A4",
            "#ACB5A4", "#A5B5B3", "#A2A6BD", "#B293B7", "#AA7979",
            "#5D0909", "#2D345F", "#402B50", "#514225", "#B00C0C",
            "#EC8C38", "#F7D805", "#76C776", "#827AEC", "#60ADC3",
            "#6097F1"
    };

    // path
    public static final String IMAGE_DIR = "image" + File.separator;
    public static final String APK_DIR = "apk" + File.separator;
    public static final String FONT_DIR = "font" + File.separator;
    public static final String TEMP_DIR = "temp" + File.separator;
    public static final String COVER_DIR = "cover" + File.separator;
    public static final String LUBAN_DIR = "luban" + File.separator;

    /**
     * Prefers external storage when it is mounted, giving the storage root plus APP_DIR_NAME;
     * otherwise it uses the app's internal files directory. Both results end with a separator, so
     * a relative name such as IMAGE_DIR appends directly, e.g. <root>/HaiBao/image/.
     */
    public static String getBasePath(Context context) {
        String basePath = context.getFilesDir().getPath() + File.separator;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            basePath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + APP_DIR_NAME + File.separator;
        return basePath;
    }


    /**
     * ---------------------------------------------------------- 一堆小助手
     */
    public static String getApiUrl() {
          // Yields SITE_URL followed by a separator, "api" and another separator; with '/' as the
          // separator this appends /api/ to SITE_URL.
          return SITE_URL + File.separator + "api" + File.separator;
      }

      public static String getImageUrl() {
          return IMAGE_HOST_URL + File.separator;
      }

}
