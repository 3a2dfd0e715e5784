/*
 * Operations for opening and closing swipe items by position or layout, querying what is open,
 * choosing a SwipeMode, and binding a layout to a position.
 */
package com.welmerex.gzsite.View.treerecyclerview.widget.swipe;

import java.util.List;

/**
  * Swiperecycleview操作管理接口
  */
public interface SwipeItemMangerInterface {

    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    void closeAllItems();

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    SwipeMode getMode();

    void setMode(SwipeMode mode);

    void bind(SwipeLayout swipeLayout, int position, int viewType);
}
