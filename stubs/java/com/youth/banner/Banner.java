// Stand-in for Banner 1.4.x (com.youth.banner): not served (com.youth.banner:banner:1.4.x is on no registry).
// A pager of images drawn through the app's ImageLoader that turns every delay and reports a tap on image i.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps turning pages while the user touches them. The library's banner pauses its
 * autoplay on a touch and resumes it when the finger lifts.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final TextView mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    /** 0: no indicator; any other style shows a row of dots. */
    private int mStyle;
    private int mDelayTime = 3000;
    private boolean mStarted;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // With n images on the last page, (n-1+1) % n gives 0, so this stub scrolls back
                // across every page to the first. The library pads its list with a copy at each
                // end and wraps forward with no backward run.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(0xFFFFFFFF);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(false, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            // A transformer class that can't be built throws here. The library logs the failure
            // and returns the banner unchanged.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Fills the pager with the images and starts turning the pages. */
    public Banner start() {
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mImageLoader != null) {
                    mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
                }
                imageView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        mStarted = true;
        mHandler.removeCallbacks(mTurn);
        mHandler.postDelayed(mTurn, mDelayTime);
        return this;
    }

    private void showIndicator(int position) {
        if (mStyle == 0 || mImages.size() < 2) {
            mIndicator.setVisibility(GONE);
            return;
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mImages.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        mIndicator.setText(dots);
        mIndicator.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
