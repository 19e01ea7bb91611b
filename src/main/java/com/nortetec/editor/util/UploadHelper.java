/*
 * Uploads local image and video files to Qiniu storage through one shared UploadManager.
 * initUploadManager must run first and builds that manager with a zone fixed to the host in
 * AppConstants.QINIU_HOST_URL. uploadFile picks an upload token and a key prefix from the file
 * suffix and builds a key from random numbers and the current time. It then hands the file to the
 * manager, and the outcome reaches the caller only through its completion handler.
 */
package com.nortetec.editor.util;

import android.text.TextUtils;

import com.nortetec.editor.AppConstants;
import com.nortetec.editor.data.ImagePojo;
import com.nortetec.editor.engine.impl.AppPreferences;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class UploadHelper {

    private static UploadManager uploadManager;

    public static void initUploadManager(){
        // Sizes are in bytes and timeouts in seconds, so files over 512 KiB are sent in 256 KiB
        // chunks. The zone gets only the authority of the URL, meaning host and optional port,
        // without scheme or path.
        Configuration config = new Configuration.Builder()
            .chunkSize(256 * 1024)
            .putThreshhold(512 * 1024)
            .connectTimeout(10)
            .responseTimeout(60)
            .zone(new FixedZone(new String[]{URI.create(AppConstants.QINIU_HOST_URL).getAuthority()}))
            .build();
        uploadManager = new UploadManager(config);
    }

    public static UploadManager getUploadManager(){
        // Returns null until initUploadManager has run, so uploadFile fails with a
        // NullPointerException when called earlier.
        return uploadManager;
    }

    public static String buildUniqueKey(){
        long currentTime = System.currentTimeMillis();
        // nextInt(1001) yields 0 to 1000 inclusive. With first 417, time T in milliseconds and
        // last 9, the key is "417_<yyyy_MM>_T_9". Two random parts plus the millisecond time make
        // a repeated key unlikely, though not impossible.
        int firstRandomNum = new Random().nextInt(1001);
        String year_month = new SimpleDateFormat("yyyy_MM").format(new Date(currentTime)).toString();
        int lastRandomNum = new Random().nextInt(1001);
        return firstRandomNum + "_" + year_month + "_" + currentTime + "_" + lastRandomNum;
    }

    public static String buildImageKey(int width, int height){
        // With width 800 and height 600, this gives "<unique key>-800_600", so the image size can
        // be read from the key itself.
        return buildUniqueKey() + "-" + width + "_" + height;
    }

    public static void uploadFile(String localPath, String suffix, UpCompletionHandler upCompletionHandler, UploadOptions options){

        String type;
        String token;
        String key;

        // Suffix matching is case-sensitive, so "JPG" or "MP4" falls through and fails.
        if (TextUtils.equals(suffix, "jpg") || TextUtils.equals(suffix, "jpeg") || TextUtils.equals(suffix, "png") || TextUtils.equals(suffix, "gif")){
            type = "userimg";
            token = AppPreferences.getInstance().getQiNiuImageToken();
            // Reads the dimensions from the local file, so an image key looks like
            // "userimg/<unique key>-800_600.png".
            ImagePojo imagePojo = AppUtils.getImageSize(localPath);
            key = type + File.separator + buildImageKey(imagePojo.width, imagePojo.height) + "." + suffix;
        } else if (TextUtils.equals(suffix, "mp4")){
            type = "uservideo";
            token = AppPreferences.getInstance().getQiNiuVideoToken();
            key = type + File.separator + buildUniqueKey() + "." + suffix;
        } else {
            // Unsupported format: nothing is uploaded, the handler is told it failed
            upCompletionHandler.complete(null, ResponseInfo.invalidArgument("unsupported file", null), null);
            return;
        }

        getUploadManager().put(new File(localPath), key, token,
                upCompletionHandler, options);

    }


}
