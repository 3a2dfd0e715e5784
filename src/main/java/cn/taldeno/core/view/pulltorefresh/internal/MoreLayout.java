package cn.taldeno.core.view.pulltorefresh.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldeno.core.R;

/**
 * The footer row: a spinner and "加载中…" while loading, the error text alone after a failure. Hiding
 * collapses the row's content, since a list keeps room for a footer view itself.
 */
public class MoreLayout extends AbstractMoreLayout {

	private final View content;
	private final View progress;
	private final TextView text;

	public MoreLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pull_to_item_footer, this);
		content = findViewById(R.id.more);
		progress = findViewById(R.id.more_progress);
		text = findViewById(R.id.tv_more);
	}

	@Override
	public void show(boolean show) {
		content.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void reset() {
		progress.setVisibility(View.VISIBLE);
		text.setText(R.string.loading);
	}

	@Override
	public void onLoadError() {
		progress.setVisibility(View.GONE);
		text.setText(R.string.text_loading_error);
	}
}
