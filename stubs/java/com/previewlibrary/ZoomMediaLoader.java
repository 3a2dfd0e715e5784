// Stand-in for ZoomPreviewPicture (com.previewlibrary): not served (no registry has it).
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

/** Holds the image loader the preview screen draws its pictures with. */
public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader mLoader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        mLoader = loader;
    }

    public IZoomMediaLoader getLoader() {
        return mLoader;
    }
}
