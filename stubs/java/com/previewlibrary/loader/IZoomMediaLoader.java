// Stand-in for ZoomPreviewPicture (com.previewlibrary): not served (no registry has it).
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app's image loader for the preview screen. */
public interface IZoomMediaLoader {
    /** Loads path into imageView and reports the outcome to simpleTarget. */
    void displayImage(Context context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    /** Frees the memory the loaded pictures hold; called when the preview closes. */
    void clearMemory(Context context);
}
