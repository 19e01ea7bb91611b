/*
 * Static helpers used across the app. They build the storage folder tree and timestamped file
 * paths under AppConstants.getBasePath, check phone, email and password input, and turn server
 * timestamps into formatted dates. They also move bitmaps and image files into DCIM and the media
 * store, and look up or prefetch entries in Glide's disk cache. The account helpers clear local
 * data on logout or refetch the profile while a token exists, announcing each change as an
 * HAccountEvent on the default EventBus. The class keeps no state, and many methods print a
 * failure and return a default value instead of throwing.
 */
package com.nortetec.editor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortetec.editor.AppConstants;
import com.nortetec.editor.cache.CacheKey;
import com.nortetec.editor.data.HUser;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.engine.api.ApiClient;
import com.nortetec.editor.engine.api.ItemCallbackAdapter;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.nortetec.editor.engine.impl.RealmManager;
import com.nortetec.editor.eventbus.HAccountEvent;
import com.nortetec.editor.umeng.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Equals 28,800,000 ms; formatTimestamp subtracts it from every parsed timestamp before
     * formatting.
     */
    public static final long EIGHT_HOURS_MS = 8 * 60 * 60 * 1000;

    /**
     * Creates the base folder, then the image, apk, font, temp, cover and luban folders under it.
     * The temp, cover and luban folders also get an empty .nomedia file, which the Android media
     * scanner takes as a sign to skip that folder. Each path is the base path with the constant
     * appended directly, so a constant must end in a separator for .nomedia to land inside its
     * folder.
     */
    public static void createDirectories(Context mContext) {
        File file = new File(AppConstants.getBasePath(mContext));
        if (!file.exists())
            file.mkdirs();

        file = new File(AppConstants.getBasePath(mContext) + AppConstants.IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(AppConstants.getBasePath(mContext) + AppConstants.APK_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(AppConstants.getBasePath(mContext) + AppConstants.FONT_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(AppConstants.getBasePath(mContext) + AppConstants.TEMP_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Checked again after mkdirs so the marker is written only into a folder that exists; a
        // failed createNewFile is only printed.
        if (file.exists()) {
            file = new File(AppConstants.getBasePath(mContext) + AppConstants.TEMP_DIR + ".nomedia");
            if (!file.exists() && !file.isFile()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        file = new File(AppConstants.getBasePath(mContext) + AppConstants.COVER_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file = new File(AppConstants.getBasePath(mContext) + AppConstants.COVER_DIR + ".nomedia");
            if (!file.exists() && !file.isFile()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        file = new File(AppConstants.getBasePath(mContext) + AppConstants.LUBAN_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file = new File(AppConstants.getBasePath(mContext) + AppConstants.LUBAN_DIR + ".nomedia");
            if (!file.exists() && !file.isFile()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getImageCacheDir(Context context) {
        return AppConstants.getBasePath(context) + AppConstants.TEMP_DIR;
    }

    public static String createImageFilePath(Context context) {
        // The name is the current time in milliseconds plus .jpg, so two calls in the same
        // millisecond return the same path; createCameraFilePath names files the same way.
        return getImageCacheDir(context) + System.currentTimeMillis() + ".jpg";
    }

    public static String createCameraFilePath(Context context) {
        return AppConstants.getBasePath(context) + AppConstants.COVER_DIR + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Full-string match of a 1 followed by exactly ten digits, eleven characters in all:
     * "12345678901" passes, while "1234" and "+12345678901" fail. Null or empty input returns
     * false.
     */
    public static boolean isPhoneNumber(String str) {
        boolean isMatch = false;
        if (TextUtils.isEmpty(str)) {
            isMatch = false;
        } else {
            Pattern pattern = Pattern.compile("[1]\\d{10}");
            Matcher matcher = pattern.matcher(str);
            isMatch = matcher.matches();
        }
        return isMatch;
    }

    public static boolean isEmail(String str) {
        boolean isMatch = false;
        if (TextUtils.isEmpty(str)) {
            isMatch = false;
        } else {
            Pattern pattern = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str);
            isMatch = matcher.matches();
        }
        return isMatch;
    }

    /**
     * Only ASCII letters and digits are allowed, and the two lookaheads reject all-digit and
     * all-letter strings, so one of each is required. "abc123" passes; "123456", "abcdef" and
     * "abc_12" fail. No length limit applies.
     */
    public static boolean isValidPassword(String str) {
        boolean isMatch = false;
        if (TextUtils.isEmpty(str)) {
            isMatch = false;
        } else {
            Pattern pattern = Pattern.compile("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+");
            Matcher matcher = pattern.matcher(str);
            isMatch = matcher.matches();
        }
        return isMatch;
    }

    /**
     * Takes a bare millisecond count or a wrapped form such as /Date(1000)/, subtracts
     * EIGHT_HOURS_MS and formats the result with SimpleDateFormat in the device's default time
     * zone. Null, empty or empty-parentheses input returns null, and text that is not a long
     * throws NumberFormatException to the caller.
     */
    public static String formatTimestamp(String sourceString, String formatType) {
        String result = null;
        if (sourceString != null && !sourceString.isEmpty()) {
            String tempStr = sourceString;
            if (tempStr.contains("(") || tempStr.contains(")")) {
                // When a + is present the cut ends at the +, so /Date(1000+0800)/ yields 1000 and
                // the offset is dropped; otherwise it ends at ).
                boolean isContainPlus = tempStr.contains("+") ? true : false;
                if (!isContainPlus) {
                    tempStr = tempStr.substring(tempStr.indexOf("(") + 1, tempStr.indexOf(")"));
                } else {
                    tempStr = tempStr.substring(tempStr.indexOf("(") + 1, tempStr.indexOf("+"));
                }
                if ("".equals(tempStr)) {
                    return result;
                }
            }
            result = new SimpleDateFormat(formatType).format(new Date(Long.valueOf(tempStr) - EIGHT_HOURS_MS)).toString();
        }
        return result;
    }


    /**
     * 获取"/Date()/"里面的时间戳
     */
    public static String extractParenthesized(String sourceString) {
        // Slices the text the same way formatTimestamp does, but returns the digits as a string,
        // with no parsing and no eight-hour shift. Input without parentheses comes back unchanged;
        // null, empty or "()" input gives null.
        String tempStr = null;
        if (sourceString != null && !sourceString.isEmpty()) {
            tempStr = sourceString;
            if (tempStr.contains("(") || tempStr.contains(")")) {
                boolean isContainPlus = tempStr.contains("+") ? true : false;
                if (!isContainPlus) {
                    tempStr = tempStr.substring(tempStr.indexOf("(") + 1, tempStr.indexOf(")"));
                } else {
                    tempStr = tempStr.substring(tempStr.indexOf("(") + 1, tempStr.indexOf("+"));
                }
                if ("".equals(tempStr)) {
                    tempStr = null;
                }
            }
        }
        return tempStr;
    }

    public static String formatCurrentDate(String formatType) {
        return new SimpleDateFormat(formatType).format(new Date()).toString();
    }

    //获取图片exif信息，并且转成角度
    public static int getExifRotation(String filePath) {
        // Only the three plain rotations map to 90, 180 or 270. Normal, mirrored or missing
        // orientation tags, and unreadable files, all give 0.
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 正则表达式获取所有符合条件的file://路径
     */
    public static ArrayList<String> extractFileUrls(String content) {
        Pattern pattern = Pattern.compile("file://([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?(.jpg|.png|.gif|.jpeg|.mp4|.mp3)");
        Matcher matcher = pattern.matcher(content);
        ArrayList<String> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(matcher.group(0));
        }
        return urls;
    }

    /**
     * Writes a quality-100 JPEG to the given full path, replacing any file already there. Errors
     * are only printed, and the bitmap is not recycled, so the caller can still use it.
     */
    public static void saveBitmap(Bitmap bitmap, String bitName) {
        try {
            File file = new File(bitName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress((Bitmap.CompressFormat.JPEG), 100, out);
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a quality-100 JPEG named bitName into the root of public DCIM, then recycles the
     * bitmap, so the caller must not reuse it. It then registers the file through insertImage and
     * a scanner broadcast, and returns the File even if the write failed.
     */
    public static File saveBitmapToGallery(Context context, Bitmap bitmap, String bitName) {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        file = new File(file, bitName);
        try {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling before registration works because insertImage reads from the file path, not
        // from the bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver()
                    ,
                    file.getPath(), bitName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));
        return file;
    }


    /**
     * Copies byte for byte into DCIM under the same name, overwriting a file already there; a
     * source that is that file already is left as it is. Returns null when the source is missing
     * or any step throws.
     */
    public static File copyImageToGallery(Context context, String path) {
        try {
            File source = new File(path);
            File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + source.getName());
            if (source.exists()) {
                int byteread = 0;
                // Opening the destination for writing empties it, so a source in its place is not
                // copied onto itself.
                if (!target.getCanonicalPath().equals(source.getCanonicalPath())) {
                    try (InputStream inStream = new FileInputStream(path);
                         FileOutputStream fs = new FileOutputStream(target.getPath())) {
                        // Only the byteread bytes of each read are written, so the last, shorter
                        // chunk is not padded; read returns -1 at the end of the stream.
                        byte[] buffer = new byte[1024];
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                    }
                }
                // Registration and the scan broadcast also run when the copy was skipped because
                // source and target are the same file.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), target.getPath(), target.getName(), null);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + target.getPath())));
                return target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void showSoftInput(Context context, View edit) {
        // Focus comes first so that the keyboard attaches to this view. toggleSoftInput flips the
        // keyboard's current state rather than only showing it.
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(Context context, View edit) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public static ImagePojo getImageSize(String path) {
        // Setting inJustDecodeBounds makes decodeFile read only the header, so no pixels are
        // allocated. The width and height come from outWidth and outHeight, which stay -1 for a
        // file that cannot be decoded. An empty path returns the ImagePojo as constructed.
        ImagePojo pojo = new ImagePojo();
        try {
            if (!TextUtils.isEmpty(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                pojo.width = options.outWidth;
                pojo.height = options.outHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pojo;
    }

    public static String getAppVersionName(Context context) {
        // Returned unchanged when the package lookup throws; the exception is swallowed.
        String versionName = "0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch(Exception e) {
        }
        return versionName;
    }

    public static String getDeviceId(Context context) {
        // READ_PHONE_STATE is checked through PackageManager before TelephonyManager is used. When
        // it is not granted, or no id is reported, the result is "" rather than null.
        String deviceId = "";
        PackageManager pm = context.getPackageManager();
        if (pm.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
        }
        return deviceId;
    }

    /**
     * Shows up to two fraction digits and drops trailing zeros: 2.50 gives "2.5" and 3.0 gives
     * "3". Zero and negative prices give "0".
     */
    public static String formatPrice(double price) {
        if (price <= 0) {
            return "0";
        } else {
            return new DecimalFormat("#.##").format(price);
        }
    }

    /**
     * Positive prices always get two fraction digits, so 3 gives "3.00", but zero and negatives
     * give a plain "0". String.format uses the default locale, so the decimal separator follows
     * the device.
     */
    public static String formatPriceFixed(double price) {
        if (price <= 0) {
            return "0";
        } else {
            return String.format("%.2f",price);
        }
    }

    /**
     * Stored users, articles and the token are cleared before the HAccountEvent with code 6 is
     * handed to EventBus.getDefault().post(...).
     */
    public static void logout(Context context) {
        RealmManager.getInstance().clearUsers();
        RealmManager.getInstance().clearArticles();
        AppPreferences.getInstance().setToken("");
        // Analytics sign-off runs after the token is emptied and before subscribers are told.
        StatisticsAgent.onProfileSignOff(context, null);
        EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_CLEARED));
    }

    /**
     * Does nothing without a stored token. On success a non-null HUser is posted as an
     * account-updated HAccountEvent; failure messages and null results post nothing.
     */
    public static void refreshUserInfo() {
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getToken())) {
            ApiClient.getInstance().getUserInfo(new ItemCallbackAdapter<HUser>() {
                @Override
                public void showMessage(String message) {

                }

                @Override
                public void onSuccess(HUser user) {
                    if (user != null) {
                        EventBus.getDefault().post(new HAccountEvent(HAccountEvent.TYPE_ACCOUNT_INFO_UPDATED, user));
                    }
                }
            });
        }
    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * 32 characters in all. & 0xff turns -1 into 255 ("ff"), and values below 16 get a leading 0,
     * so 5 becomes "05". Empty input or a failing digest returns "".
     */
    public static String md5(String origin) {
        String resultString = "";
        if (TextUtils.isEmpty(origin)) {
            return resultString;
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] encryptData = md.digest(origin.getBytes("UTF-8"));

                if (encryptData != null && encryptData.length > 0) {
                    StringBuilder builder = new StringBuilder(encryptData.length * 2);

                    for (byte data : encryptData) {
                        int tempData = data & 0xff;
                        if (tempData < 16) {
                            builder.append("0");
                        }
                        builder.append(Integer.toHexString(tempData));
                    }

                    resultString = builder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultString;
        }

    }

    public static void showToast(Context mContext, String message) {
        Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void setStatusBarBlack(Activity context) {
        // setStatusBarColor only takes effect once the draw-system-bar-backgrounds flag is added
        // and the translucent-status flag cleared. Below Lollipop, or for a null activity, nothing
        // changes; the two methods that follow differ only in colour.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            context.getWindow().setStatusBarColor(Color.BLACK);
        }
    }
    public static void setStatusBarBlue(Activity context) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            context.getWindow().setStatusBarColor(Color.parseColor("#0073FF"));
        }
    }

    public static void setStatusBarBeige(Activity context) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            context.getWindow().setStatusBarColor(Color.parseColor("#C4AB91"));
        }
    }

    public static File getGlideCachedFile(Context context, String url) {
        // Opens a DiskLruCache over Glide's photo cache folder with a 1024 * 1024 * 1024 byte
        // limit. A hit needs this key, built from the url and the empty signature, to match the
        // key the entry was stored under; a miss returns null.
        CacheKey key = new CacheKey(url, com.bumptech.glide.signature.EmptySignature.obtain());
        return com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(context), 1024 * 1024 * 1024).get(key);
    }

    /**
     * 根据url预缓存图片
     */
    public static void preloadImage(Context context, String url) {

        // Downloads only on a cache miss. Integer.MIN_VALUE for both sizes is Glide's
        // original-size marker, and the returned future is not awaited, so the call returns before
        // the download finishes.
        File file = getGlideCachedFile(context, url);
        if (file == null) {//本地没有缓存文件
            Glide.with(context)
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

}
