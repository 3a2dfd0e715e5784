/*
 * Image helpers for uploads and cropping. getCompressionImage runs a list of picked files through
 * one ImageZip set to 500 KB and a 1920 px long side, writing results under the "compress" cache
 * folder. bitmapFromFile decodes at a reduced power-of-two scale, and saveImage writes a bitmap as
 * JPEG under the "crop" cache folder.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片的压缩、按尺寸读取与保存
 */
public class BitmapUtil {

    /** 压缩后的上限：500KB，长边 1920px */
    private static final int MAX_SIZE_KB = 500;
    private static final int MAX_LENGTH_PIX = 1920;

    /**
     * 把待上传的图片依次压缩到缓存目录 "compress"，顺序与传入一致；列表中的 null（添加图片的占位）跳过。
     * compress 为 false 时原文件原样返回。无需压缩或压缩失败的图片返回原文件
     */
    public static List<File> getCompressionImage(Context context, List<File> files, boolean compress) {
        List<File> result = new ArrayList<>();
        // Built once and reused for every file in the loop.
        ImageZip imageZip = ImageZip.getBuild()
                .setMaxSize(MAX_SIZE_KB)
                .setMaxLength(MAX_LENGTH_PIX)
                .setCacheDir(DirUtils.getDiskCacheDir(context, "compress"))
                .build();
        for (File file : files) {
            // Null entries are dropped even when compress is false, so the result can be shorter
            // than the input.
            if (file == null) {
                continue;
            }
            if (!compress) {
                result.add(file);
                continue;
            }
            try {
                // zipImage returns a path string, which is wrapped back into a File.
                result.add(new File(imageZip.zipImage(file.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * 以 2 的幂采样读取图片文件，使结果的宽高不超过 width x height
     */
    public static Bitmap bitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit. Example: a 4000x3000 image with limits 1080x1920 goes 1 →
        // 2 → 4, since 4000/4 = 1000 ≤ 1080 and 3000/4 = 750 ≤ 1920.
        while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以 JPEG 保存到缓存目录 "crop"，失败时返回 null
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        // The name comes from the current milliseconds, so each call writes a new file.
        File file = new File(DirUtils.getDiskCacheDir(context, "crop"), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream; a failure while closing also ends in the catch and
        // returns null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
