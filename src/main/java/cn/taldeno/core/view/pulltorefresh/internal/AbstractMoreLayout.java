package cn.taldeno.core.view.pulltorefresh.internal;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The load-more footer of a pull-to-refresh list: hidden or shown, loading, or failed (tap to retry).
 */
public abstract class AbstractMoreLayout extends FrameLayout {

	public AbstractMoreLayout(Context context) {
		super(context);
	}

	public abstract void show(boolean show);

	/** Back to loading. */
	public abstract void reset();

	public abstract void onLoadError();
}
