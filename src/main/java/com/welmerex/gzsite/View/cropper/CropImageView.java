/*
 * Keeps the crop window in bitmap fractions so it does not depend on screen size. shown() finds
 * where the image matrix puts the bitmap, windowOnScreen maps the fractions into view pixels for
 * drawing and hit tests, and touch moves are divided by the shown size to change the fractions.
 * Setting a bitmap, rotating or switching the aspect mode resets the window.
 */
package com.welmerex.gzsite.View.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image with a crop window over it. Dragging inside the window moves it, dragging a corner resizes it (keeping it
 * square when the aspect ratio is fixed); getCroppedImage cuts out the part of the bitmap under the window.
 */
public class CropImageView extends ImageView {

    /**
     * Smallest window side as a fraction of the bitmap, i.e. 10 %.
     */
    private static final float MIN_SIZE = 0.1f;

    private Bitmap bitmap;
    /** The crop window as fractions of the bitmap's width and height. */
    private final RectF window = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fixedAspectRatio;
    /** 0 to 3: the corner being dragged (left-top, right-top, right-bottom, left-bottom); 4: the whole window. */
    private int dragging = -1;
    /**
     * Pointer position from the previous event, so each move applies only the change since then.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // shown() reads the image matrix that this scale type sets.
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetWindow();
    }

    /** Turns the image clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image under the crop window, or null when there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Example: a 1000 x 600 bitmap with the default window gives left 100, top 60, width 800,
        // height 480; the min and max keep the cut inside the bitmap and at least 1 px.
        int left = Math.round(window.left * w), top = Math.round(window.top * h);
        int width = Math.max(1, Math.min(w - left, Math.round(window.width() * w)));
        int height = Math.max(1, Math.min(h - top, Math.round(window.height() * h)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** A window over the middle 80 % of the image, square when the aspect ratio is fixed. */
    private void resetWindow() {
        window.set(0.1f, 0.1f, 0.9f, 0.9f);
        if (fixedAspectRatio && bitmap != null) {
            // The square's side is 80 % of the shorter bitmap side: for 1000 x 600 it is 480 px,
            // so the window spans 0.26 to 0.74 across and 0.1 to 0.9 down.
            float side = 0.8f * Math.min(bitmap.getWidth(), bitmap.getHeight());
            float fw = side / bitmap.getWidth(), fh = side / bitmap.getHeight();
            window.set(0.5f - fw / 2, 0.5f - fh / 2, 0.5f + fw / 2, 0.5f + fh / 2);
        }
        invalidate();
    }

    /** Where the bitmap is drawn in this view. */
    private RectF shown() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(shown);
        // The image matrix leaves out padding, which ImageView adds when drawing.
        shown.offset(getPaddingLeft(), getPaddingTop());
        return shown;
    }

    private RectF windowOnScreen(RectF shown) {
        return new RectF(shown.left + window.left * shown.width(), shown.top + window.top * shown.height(),
                shown.left + window.right * shown.width(), shown.top + window.bottom * shown.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawRect(windowOnScreen(shown()), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF shown = shown();
        if (shown.width() <= 0 || shown.height() <= 0) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF on = windowOnScreen(shown);
                float reach = 24 * getResources().getDisplayMetrics().density;
                float[][] corners = {{on.left, on.top}, {on.right, on.top}, {on.right, on.bottom}, {on.left, on.bottom}};
                // Inside the window means move; corners are tested afterwards, so a corner within
                // reach wins, even just outside the window.
                dragging = on.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - corners[i][0]) < reach && Math.abs(y - corners[i][1]) < reach) {
                        dragging = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Screen movement as a fraction of the shown image.
                float dx = (x - lastX) / shown.width(), dy = (y - lastY) / shown.height();
                if (dragging == 4) {
                    // Clamps so the window stays within 0 to 1, e.g. left 0.05 with dx -0.1 moves
                    // only -0.05.
                    dx = Math.max(-window.left, Math.min(1 - window.right, dx));
                    dy = Math.max(-window.top, Math.min(1 - window.bottom, dy));
                    window.offset(dx, dy);
                } else if (dragging >= 0) {
                    if (fixedAspectRatio) {
                        // the same distance on screen in both directions keeps the window square
                        float d = (x - lastX) * ((dragging == 0 || dragging == 3) ? -1 : 1);
                        // roomX and roomY are how far the corner can grow before reaching an edge;
                        // spare is how far it can shrink before reaching MIN_SIZE.
                        float roomX = ((dragging == 0 || dragging == 3) ? window.left : 1 - window.right) * shown.width();
                        float roomY = ((dragging == 0 || dragging == 1) ? window.top : 1 - window.bottom) * shown.height();
                        float spare = Math.min((window.width() - MIN_SIZE) * shown.width(),
                                (window.height() - MIN_SIZE) * shown.height());
                        // d is clamped between shrinking by spare and growing by the smaller room.
                        d = Math.max(-Math.max(0, spare), Math.min(Math.min(roomX, roomY), d));
                        dx = d / shown.width() * ((dragging == 0 || dragging == 3) ? -1 : 1);
                        dy = d / shown.height() * ((dragging == 0 || dragging == 1) ? -1 : 1);
                    }
                    if (dragging == 0 || dragging == 3) {
                        // Each edge stays within 0 to 1 and at least MIN_SIZE from its opposite
                        // edge.
                        window.left = Math.max(0, Math.min(window.right - MIN_SIZE, window.left + dx));
                    } else {
                        window.right = Math.min(1, Math.max(window.left + MIN_SIZE, window.right + dx));
                    }
                    if (dragging == 0 || dragging == 1) {
                        window.top = Math.max(0, Math.min(window.bottom - MIN_SIZE, window.top + dy));
                    } else {
                        window.bottom = Math.min(1, Math.max(window.top + MIN_SIZE, window.bottom + dy));
                    }
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = -1;
                break;
        }
        lastX = x;
        lastY = y;
        // Consuming every event while a bitmap is shown keeps the move stream coming after
        // ACTION_DOWN.
        return true;
    }
}
