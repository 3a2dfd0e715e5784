package com.welmerex.gzsite.View.treerecyclerview.item;

import java.util.List;

/**
  * 内部使用的响应处理interface，具体运用见TreeItemGroup
  */
interface _ItemParent {

    /**
     * 对该条目数据的伸展通知，通知子条目数据
     */
    void onExpand();

    /**
     * 对该条目的收缩通知，通知子条目数据
     */
    void onCollapse();

    /**
     * 获取子条目数据
     */
    List<? extends TreeItem> getChilds();

    /**
     * 判断本身的可伸展性
     */
    boolean isCanExpand();
}
