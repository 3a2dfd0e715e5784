/*
 * Adds up and clears the app's internal cache folder and, when external storage is mounted, its
 * external cache folder. Sizes are summed recursively and turned into a short text with a unit.
 * Clearing removes everything inside the folders but keeps the folders themselves.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部 cache 目录）的大小统计与清理
 */
public class DataCleanUtil {

    /**
     * 缓存总大小，如 "0Byte"、"12.35KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null; getFolderSize treats that as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A missing path or null adds 0 instead of failing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete does not remove a folder that
                // still has entries. A failed delete is ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Below 1 KB the raw count is shown, e.g. 512 → "512Byte".
        if (bytes < 1024) {
            return bytes + "Byte";
        }
        double size = bytes;
        int unit = -1;
        // Divides by 1024 per unit and stops at TB. Example: 1536 → 1.5 with unit 0 → "1.50KB";
        // 1048576 → two steps → "1.00MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
