/*
 * Screenshots the activity's window, saves it as JPEG under the "share" cache folder, and opens
 * the system share sheet with a content URI from FileProvider.
 */
package com.welmerex.gzsite.Util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取当前界面并用系统分享面板发送
 */
public class ShareUtils {

    /** 与清单中 FileProvider 的 authorities 一致 */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    public static void shareShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // Call after layout: createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the whole window view tree, as currently laid out, into the bitmap.
        view.draw(new Canvas(bitmap));
        File file = new File(DirUtils.getDiskCacheDir(activity, "share"), "screenshot_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToastShort("截图保存失败");
            return;
        } finally {
            // Runs on both success and failure, so the pixels are freed once the JPEG is written.
            bitmap.recycle();
        }
        // The authority must match the FileProvider entry in the manifest, or this throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the file through the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
