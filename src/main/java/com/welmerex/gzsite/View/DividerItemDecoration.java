/*
 * Adds no behavior of its own: it only passes context and orientation to the support-library
 * parent.
 */
package com.welmerex.gzsite.View;

import android.content.Context;

/**
 * 列表分隔线：即支持库的 DividerItemDecoration（系统 listDivider，orientation 为 VERTICAL/HORIZONTAL）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
