package com.welmerex.gzsite.View.treerecyclerview.adpater;

/**
  * RecyclerView树形条目的展示方式
  */
public enum TreeRecyclerType {
    /**
     * 显示所有
     */
    SHOW_ALL,
    /**
     * 显示节点
     */
    SHOW_EXPAND,
    /**
     * 默认加载
     */
    SHOW_DEFAULT
}
