/*
 * Contract for items that can be slid open or closed in code.
 */
package com.welmerex.gzsite.BaseAdapter.BaseSlideRecycleView;

public interface ISlide {
    void slideOpen();

    void slideClose();
}
