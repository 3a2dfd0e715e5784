package cn.taldeno.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import cn.taldeno.core.adapter.BaseExpandableListAdapter;
import cn.taldeno.core.adapter.BaseListAdapter;
import cn.taldeno.core.bean.Group;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshExpandableListView;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshGridView;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * The list tasks' view work. Before a load: a refresh goes back to page 1, a load-more moves to the next page.
 * After it: a refresh replaces the rows and stamps the header with the time, a load-more adds them; a full
 * page (RefreshInfo.getAvgpage rows) leaves the way to the next page open, a shorter one closes it.
 */
public class ViewUtil {

	public static int dip2pix(DisplayMetrics dm, float dip) {
		return (int) (dip * dm.density + 0.5f);
	}

	private static void nextPage(RefreshInfo listRefresh) {
		if (listRefresh.refresh) {
			listRefresh.page = 1;
		} else {
			listRefresh.page++;
		}
	}

	private static String now() {
		return TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000);
	}

	private static boolean fullPage(List<?> data, RefreshInfo listRefresh) {
		return data != null && data.size() >= listRefresh.getAvgpage();
	}

	public static void onPreLoadingListData(RefreshInfo listRefresh, PullToRefreshListView listView,
			BaseListAdapter adapter) {
		nextPage(listRefresh);
		if (!listRefresh.refresh) {
			listView.setMoreLoading(true);
		}
	}

	@SuppressWarnings("unchecked")
	public static void onListDataComplete(Context context, List data, RefreshInfo listRefresh,
			BaseListAdapter adapter, PullToRefreshListView listView) {
		if (listRefresh.refresh) {
			adapter.clear();
			listView.onRefreshComplete(now());
		} else {
			listView.onRefreshComplete(true);
		}
		if (data != null) {
			adapter.addAll(data);
		}
		adapter.notifyDataSetChanged();
		if (fullPage(data, listRefresh)) {
			listView.showFooterLoadingView();
		} else {
			listView.hideFooterLoadingView();
		}
	}

	public static void onPreLoadingGridData(RefreshInfo listRefresh, PullToRefreshGridView gridView,
			BaseListAdapter adapter) {
		nextPage(listRefresh);
	}

	@SuppressWarnings("unchecked")
	public static void onGridDataComplete(Context context, List data, RefreshInfo listRefresh,
			BaseListAdapter adapter, PullToRefreshGridView gridView) {
		if (listRefresh.refresh) {
			adapter.clear();
			gridView.onRefreshComplete(now());
		} else {
			gridView.onRefreshComplete();
		}
		if (data != null) {
			adapter.addAll(data);
		}
		adapter.notifyDataSetChanged();
		// A full page opens the pull-up footer for the next page.
		gridView.setFooterViewVisible(fullPage(data, listRefresh) ? View.VISIBLE : View.GONE);
	}

	/**
	 * listView may be null: then only the page moves on.
	 */
	public static void onPreLoadingExpandableListData(RefreshInfo listRefresh, PullToRefreshExpandableListView listView) {
		nextPage(listRefresh);
	}

	/**
	 * listView may be null: then only the adapter is filled.
	 */
	@SuppressWarnings("unchecked")
	public static void onExpandableListDataComplete(Context context, List<? extends Group> data,
			RefreshInfo listRefresh, BaseExpandableListAdapter adapter, PullToRefreshExpandableListView listView) {
		if (listRefresh.refresh) {
			adapter.clear();
		}
		if (data != null) {
			adapter.addAll(data);
		}
		adapter.notifyDataSetChanged();
		if (listView != null) {
			if (listRefresh.refresh) {
				listView.onRefreshComplete(now());
			} else {
				listView.onRefreshComplete();
			}
		}
	}
}
