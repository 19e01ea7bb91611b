/*
 * Reports the total size of the image folder as text: getCacheSize sums file lengths recursively
 * through getFolderSize and formats the byte count with formatSize.
 */
package com.nortetec.editor.util;

import android.content.Context;

import com.nortetec.editor.AppConstants;

import java.io.File;
import java.math.BigDecimal;

public class CacheSizeUtils {

    public static String getCacheSize(Context context) {
        String cacheSize = "0.00M";
        try {
            File file = new File(AppConstants.getBasePath(context) + AppConstants.IMAGE_DIR);
            cacheSize = formatSize(getFolderSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    // 取得文件夹大小
    private static long getFolderSize(File file) throws Exception {
        // A folder that cannot be listed makes listFiles return null; the resulting exception is
        // caught, and that level counts as 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File child : fileList) {
                // 如果下面还有文件
                if (child.isDirectory()) {
                    size = size + getFolderSize(child);
                } else {
                    size = size + child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static String formatSize(double folderSize) {
        // 格式化文件夹大小
        BigDecimal bigDecimal = new BigDecimal(Double.toString(folderSize / 1024 / 1024));
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
    }
}
