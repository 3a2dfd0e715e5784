/*
 * Loads preview images by path with Glide into the given view and reports the outcome to the
 * preview library's target; clearMemory empties Glide's memory cache.
 */
package com.welmerex.gzsite.Loadmore;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the pictures of the preview screen with Glide and tells the preview when each one is
 * shown or has failed.
 */
public class TestImageLoader implements IZoomMediaLoader {

    /**
     * simpleTarget is final so the anonymous listener can still call it when the load finishes
     * later.
     */
    @Override
    public void displayImage(Context context, String path, ImageView imageView, final MySimpleTarget simpleTarget) {
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Failure is reported without a drawable; returning false lets Glide go on
                        // with its own failure handling for the view.
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false leaves Glide to put the drawable into the ImageView
                        // itself; true would mean the listener had set it, and the view would stay
                        // empty.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
