/*
 * Backs a list view with a list the adapter owns. addAll and clear only change that list, so the
 * caller must notify the view afterwards.
 */
package cn.taldeno.core.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected final List<T> list = new ArrayList<T>();

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so a row's id changes whenever rows before it are added
		// or cleared.
		return position;
	}

	public boolean addAll(List<? extends T> items) {
		return list.addAll(items);
	}

	public void clear() {
		list.clear();
	}
}
