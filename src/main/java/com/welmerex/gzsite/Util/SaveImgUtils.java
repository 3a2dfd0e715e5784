/*
 * Downloads an image and adds it to the gallery off the main thread, then reports the outcome with
 * a toast on the main thread.
 */
package com.welmerex.gzsite.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载网络图片并存入系统相册
 */
public class SaveImgUtils {

    /**
     * 在后台线程下载 url 指向的图片，存入相册，结果在主线程吐司提示
     */
    public static void donwloadImg(final Context context, final String url) {
        // Only the application context is kept by the thread.
        final Context appContext = context.getApplicationContext();
        // Network calls are not allowed on Android's main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = null;
                // try-with-resources closes the response and its body.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    // Any failed response or undecodable body leaves the bitmap null, so nothing
                    // is saved.
                    Bitmap bitmap = response.isSuccessful() && response.body() != null
                            ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                    if (bitmap != null) {
                        saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                                "capture_" + System.currentTimeMillis(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = saved != null;
                // Toasts are posted back to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToastShort(ok ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
