package cn.taldeno.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that keeps its laid-out column count in mNumColumns, where PullToRefreshGridView reads it to
 * count the rows it draws backgrounds for.
 */
public class HeaderGridView extends GridView {

	private int mNumColumns = 1;

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mNumColumns = Math.max(1, getNumColumns());
	}
}
