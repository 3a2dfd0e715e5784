/*
 * Adds nothing to the standard player: both constructors, for code and for XML inflation, just
 * pass their arguments to the parent.
 */
package com.welmerex.gzsite.View;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 视频播放控件：JiaoZiVideoPlayer 的标准播放器（JzvdStd），在布局中以 jz_video 使用
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
