/*
 * Shows picture files by their paths in a Gallery, reusing each recycled ImageView in place of
 * making a new one.
 */
package cn.taldeno.core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The album's thumbnail strip: one image per picture path.
 */
public class GalleryAdapter extends BaseListAdapter<String> {

	public GalleryAdapter(Context context) {
		super(context);
	}

	public void setGallery(Gallery gallery) {
		gallery.setAdapter(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
		// Decodes the whole file, unscaled, on every bind. A path that cannot be decoded leaves
		// the view blank, because decodeFile then returns null.
		image.setImageBitmap(BitmapFactory.decodeFile(getItem(position)));
		return image;
	}
}
