/*
 * Pinches feed a ScaleGestureDetector whose listener multiplies the current zoom, clamps it, and
 * applies the step to a copy of the image matrix around the fingers' focus. The first pinch
 * switches from FIT_CENTER to MATRIX, so the fitted matrix becomes the starting point.
 * setImageBitmap records the bitmap so its owner can recycle it later, and clear resets both the
 * picture and the zoom.
 */
package cn.taldeno.core.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that pinch-zooms its picture between its fitted size and the initial maximum zoom.
 */
public class ImageViewTouch extends ImageView {

	/** The bitmap on show, recycled by whoever drops the page. */
	public final DisplayedBitmap mBitmapDisplayed = new DisplayedBitmap();

	private float maxZoom = 3F;
	/**
	 * Zoom relative to the fitted size: 1 means fitted, and the value is kept between 1 and
	 * maxZoom.
	 */
	private float zoom = 1F;

	private final ScaleGestureDetector scaleDetector;

	public ImageViewTouch(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// For example, zoom 2.5 and factor 1.5 with maxZoom 3 give 3, so the matrix below
				// is scaled by 3/2.5 = 1.2 rather than 1.5.
				float next = Math.max(1F, Math.min(maxZoom, zoom * detector.getScaleFactor()));
				Matrix matrix = new Matrix(getImageMatrix());
				// Scaling by next/zoom applies only the change, since the matrix already carries
				// the earlier zoom.
				matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
				zoom = next;
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	/**
	 * Lowering this does not shrink a zoom already above it; the next pinch clamps the zoom down
	 * to the new limit.
	 */
	public void setInitialMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		mBitmapDisplayed.bitmap = bm;
		super.setImageBitmap(bm);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Consumes every touch so the detector sees the whole gesture stream.
		return true;
	}

	/**
	 * Drops the picture and the zoom.
	 */
	public void clear() {
		// Passing null through the override also clears mBitmapDisplayed's reference, so any
		// recycling must happen before clear.
		setImageBitmap(null);
		zoom = 1F;
		setScaleType(ScaleType.FIT_CENTER);
	}

	public static class DisplayedBitmap {

		private Bitmap bitmap;

		/**
		 * A second call does nothing, since the reference is cleared after recycling.
		 */
		public void recycle() {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		}
	}
}
