/*
 * Base for expandable list adapters that keeps the Context and the app's BaseApplication for
 * subclasses; it adds no list behaviour of its own.
 */
package cn.taldeno.core.adapter;

import android.content.Context;

import cn.taldeno.core.application.BaseApplication;

/**
 * 支持带有缓冲的ExpandableListAdapter
 */
public abstract class BaseCacheExpandableListAdapter<R, T> extends BaseExpandableListAdapter<R, T> {
	protected Context context;
	private BaseApplication mApplication;

	public BaseCacheExpandableListAdapter(Context context) {
		this.context = context;
		// Throws ClassCastException unless the application object is a BaseApplication.
		this.mApplication = (BaseApplication) context.getApplicationContext();
	}

	@Override
	public void clear() {
		super.clear();
	}
}
