// Stand-in for ZoomPreviewPicture (com.previewlibrary): not served (no registry has it).
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** The image loader tells the preview here whether the picture came up or failed. */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
