// Stand-in for Banner 1.4.x (com.youth.banner): not served (com.youth.banner:banner:1.4.x is on no registry).
package com.youth.banner.listener;

/** Told which image of the banner was tapped (position counts from 0). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
