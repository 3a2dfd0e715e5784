/*
 * Base list adapter that holds the Context and BaseApplication, a position-keyed map of loaded
 * views, a scrolled flag, and an empty idle-scroll hook that subclasses may override.
 */
package cn.taldeno.core.adapter;

import android.content.Context;

import cn.taldeno.core.application.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCacheListAdapter<T> extends BaseListAdapter<T> {
	protected Context context;
	protected BaseApplication application;
	/**
	 * Starts false and changes only through setHasFirstScrolled.
	 */
	private boolean hasFirstScrolled = false;

	/** 用来保存listview加载的view */
	public Map<Integer, Object> viewReferences = new HashMap<Integer, Object>();

	public BaseCacheListAdapter(Context context) {
		super(context);
		this.context = context;
		// Throws ClassCastException unless the application object is a BaseApplication.
		this.application = (BaseApplication) context.getApplicationContext();
	}

	@Override
	public void clear() {
		super.clear();
	}

	public boolean hasFirstScrolled() {
		return hasFirstScrolled;
	}

	/**
	 * 设置滚到过一屏幕
	 */
	public void setHasFirstScrolled(boolean f) {
		hasFirstScrolled = f;
	}

	/**
	 * 当List停止滑动后
	 */
	public void onScrollIdle(int startIdx, int endIdx) {
	}
}
