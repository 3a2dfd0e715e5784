/*
 * Keeps the groups in one list that every count and lookup indexes by position. addAll and clear
 * change that list without notifying the view, so callers must call notifyDataSetChanged
 * afterwards, as ViewUtil does.
 */
package cn.taldeno.core.adapter;

import cn.taldeno.core.bean.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * An expandable list adapter over groups of R items, each with T children; subclasses make the rows.
 */
public abstract class BaseExpandableListAdapter<R, T> extends android.widget.BaseExpandableListAdapter {

	protected final List<Group<R, T>> list = new ArrayList<Group<R, T>>();

	public void addAll(List<Group<R, T>> groups) {
		list.addAll(groups);
	}

	public void clear() {
		list.clear();
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Throws if groupPosition is out of range or the group's children list is null.
		return list.get(groupPosition).getChildren().size();
	}

	@Override
	public R getGroup(int groupPosition) {
		return list.get(groupPosition).getGroup();
	}

	@Override
	public T getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are bare positions, which is why hasStableIds returns false: after a clear and
		// refill, the same id can name a different row.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
