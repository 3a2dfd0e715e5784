// Stand-in for Banner 1.4.x (com.youth.banner): not served (com.youth.banner:banner:1.4.x is on no registry).
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** The page that scrolls away shrinks and fades, as if it moved from the foreground to the background. */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float out = position < 0 && position > -1 ? -position : 0f;
        float scale = 1f - 0.3f * out;
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - out);
    }
}
