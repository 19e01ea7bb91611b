/*
 * Stores small app settings in one private SharedPreferences file behind a singleton: the login
 * token, two tokens under the qi_niu keys, print contact fields, a first-auto-create flag and a
 * home ad id. Each setter writes one key and calls apply(), so getters see the value at once while
 * the disk write happens in the background. Getters fall back to defaults when a key is missing:
 * an empty string for text, true for the auto-create flag and 0 for the ad id. getInstance returns
 * null until init has run.
 */
package com.nortetec.editor.engine.impl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App本地保存
 */
public class AppPreferences {
    /**
     * Renaming this file would leave the values already saved behind in the old file.
     */
    private static final String PREFS_FILE = "android_ckeditor_pref_file";

    private static final String KEY_TOKEN = "editor_token";  // 登入token
    private static final String KEY_COLOR_LIST = "color_list";  // 获取的颜色
    private static final String KEY_QI_NIU_TOKEN_IMG = "qi_niu_token_img";
    private static final String KEY_QI_NIU_TOKEN_VIDEO = "qi_niu_token_video";

    // 打印信息
    private static final String KEY_PRINT_NAME = "key_print_name";
    private static final String KEY_PRINT_PHONE = "key_print_phone";
    private static final String KEY_PRINT_ADDRESS = "key_print_address";

    // 自动生成
    private static final String KEY_FIRST_AUTO_CREATE = "key_first_auto_create";

    // 广告
    private static final String KEY_HOME_AD_ID = "key_home_ad_id";

    private final SharedPreferences prefs;
    /**
     * Set once by init; later init calls keep the first instance.
     */
    private static AppPreferences instance;

    private AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    // --------------------------------------------------------------------------- common

    public void clear() {
        // Removes every key in the file, including the token, so afterwards getToken returns ""
        // and isFirstAutoCreate returns true again.
        prefs.edit().clear().apply();
    }

    public void setToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_TOKEN, token);
        // apply updates the in-memory values immediately, so a getToken right after setToken sees
        // the new token.
        editor.apply();
    }

    public String getToken() {
        // A missing token reads as "", which the request interceptor sends as-is in the token
        // header.
        return prefs.getString(KEY_TOKEN, "");
    }

    public String getColorList() {
        return prefs.getString(KEY_COLOR_LIST, "");
    }

    public void setQiNiuImageToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_QI_NIU_TOKEN_IMG, token);
        editor.apply();
    }

    public String getQiNiuImageToken() {
        return prefs.getString(KEY_QI_NIU_TOKEN_IMG, "");
    }

    public void setQiNiuVideoToken(String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_QI_NIU_TOKEN_VIDEO, token);
        editor.apply();
    }

    public String getQiNiuVideoToken() {
        return prefs.getString(KEY_QI_NIU_TOKEN_VIDEO, "");
    }

    // --------------------------------------------------------------------------- 打印信息

    public void setPrintName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PRINT_NAME, name);
        editor.apply();
    }

    public String getPrintName() {
        return prefs.getString(KEY_PRINT_NAME, "");
    }

    public void setPrintPhone(String printPhone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PRINT_PHONE, printPhone);
        editor.apply();
    }

    public String getPrintPhone() {
        return prefs.getString(KEY_PRINT_PHONE, "");
    }

    public void setPrintAddress(String printAddress) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_PRINT_ADDRESS, printAddress);
        editor.apply();
    }

    public String getPrintAddress() {
        return prefs.getString(KEY_PRINT_ADDRESS, "");
    }

    // --------------------------------------------------------------------------- 其他

    public void setFirstAutoCreate(boolean isFirstAutoCreate) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_FIRST_AUTO_CREATE, isFirstAutoCreate);
        editor.apply();
    }

    public boolean isFirstAutoCreate() {
        // An unset flag reads as true, so a fresh install or a cleared file counts as the first
        // time.
        return prefs.getBoolean(KEY_FIRST_AUTO_CREATE, true);
    }

    public void setHomeAdId(long id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_HOME_AD_ID, id);
        editor.apply();
    }

    public long getHomeAdId() {
        // 0 means no ad id has been stored.
        return prefs.getLong(KEY_HOME_AD_ID, 0L);
    }
}
