/*
 * The two modes a swipe manager can use: Single or Multiple.
 */
package com.welmerex.gzsite.View.treerecyclerview.widget.swipe;

/**
  * SwipeRecycleListView操作状态
  */
public enum SwipeMode {
    Single,
    Multiple
}
