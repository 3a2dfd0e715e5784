// Stand-in for the Imaging photo editor's bitmap helper (me.kareluo.imaging): not served (no registry has it).
package me.kareluo.imaging.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /** Saves bitmap as a JPEG in the cache folder dir and returns the file, or null when it can't be written. */
    public static File saveCacheImage(Context context, Bitmap bitmap, String dir) {
        File folder = new File(context.getCacheDir(), dir);
        folder.mkdirs();
        File file = null;
        try {
            file = File.createTempFile("IMG_", ".jpg", folder);
            try (OutputStream os = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
                    return file;
                }
            }
        } catch (IOException e) {
            // falls through to null
        }
        if (file != null) {
            file.delete();
        }
        return null;
    }
}
