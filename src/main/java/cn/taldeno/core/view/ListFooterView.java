package cn.taldeno.core.view;

import android.content.Context;

import cn.taldeno.core.view.pulltorefresh.internal.MoreLayout;

/**
 * A list's load-more footer, as the pull-to-refresh list shows it.
 */
public class ListFooterView extends MoreLayout {

	public ListFooterView(Context context) {
		super(context);
	}
}
