/*
 * Animates a fill level and a wave phase together with one ValueAnimator; every update stores both
 * and invalidates, and onDraw turns them into one or two filled sine-shaped paths. Progress stays
 * where the last animation left it, so each new animation starts from the level currently drawn.
 */
package com.welmerex.gzsite.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水位进度：从底部涨到 progress% 高度的波浪水面，可再画一层错开半个波长的第二道波浪（画在后面）
 */
public class WaveProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mWaveColor = 0xFF4FA8F5;
    private int mSecondWaveColor = 0x804FA8F5;
    private boolean mDrawSecondWave;
    /** 当前画出的进度，0~100 */
    private float mProgress;
    /** 波浪相位，单位为波长 */
    private float mPhase;
    private ValueAnimator mAnimator;

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setWaveCololr(int color) {
        mWaveColor = color;
        invalidate();
    }

    public void setSecondWaveCololr(int color) {
        mSecondWaveColor = color;
        invalidate();
    }

    public void setDrawSecondWave(boolean drawSecondWave) {
        mDrawSecondWave = drawSecondWave;
        invalidate();
    }

    /**
     * 用 time 毫秒把水位从当前进度涨（落）到 progress（0~100），期间波浪向前推进
     */
    public void setProgressNum(float progress, int time) {
        // Cancelling first keeps two animators from writing mProgress at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final float from = mProgress;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(time);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Linear blend, e.g. from 20 to 80 at fraction 0.5 gives 50.
                mProgress = from + (progress - from) * fraction;
                // Two whole wavelengths over the run, so the wave ends in the shape it started
                // with.
                mPhase = fraction * 2;
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDrawSecondWave) {
            // Drawn first so the main wave covers it, half a wavelength ahead.
            drawWave(canvas, mSecondWaveColor, mPhase + 0.5f);
        }
        drawWave(canvas, mWaveColor, mPhase);
    }

    private void drawWave(Canvas canvas, int color, float phase) {
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout or at zero progress.
        if (width == 0 || height == 0 || mProgress <= 0) {
            return;
        }
        // Water line measured from the top, e.g. height 200 at progress 30 gives 140.
        float level = height * (1 - mProgress / 100f);
        float amplitude = height * 0.04f;
        mPath.reset();
        mPath.moveTo(0, height);
        // One wavelength across the width, sampled every 4 px; the amplitude is 4 % of the height.
        for (int x = 0; x <= width; x += 4) {
            mPath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * (x / (float) width + phase)));
        }
        mPath.lineTo(width, height);
        mPath.close();
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
