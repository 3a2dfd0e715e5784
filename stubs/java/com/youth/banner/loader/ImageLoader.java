// Stand-in for Banner 1.4.x (com.youth.banner): not served (com.youth.banner:banner:1.4.x is on no registry).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (whatever object the app passed to setImages) into the given view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
