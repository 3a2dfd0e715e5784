/*
 * Runs a list-loading job off the UI thread and feeds the outcome back into a pull-to-refresh
 * list. onPreExecute shows an optional loading dialog and lets ViewUtil prepare the list, and
 * doInBackground calls the subclass's onDoInBackgroup, storing the list or a failure code (1
 * network unavailable, 2 API error, 3 parse error, 0 success) in a CommonTaskInfo. onPostExecute
 * then closes the dialog, ends the refresh animation and calls either an error hook or
 * ViewUtil.onListDataComplete. The caller's RefreshInfo is shared state: its refresh flag chooses
 * pull-down or load-more handling, and its page counter is stepped back here when a load-more
 * fails.
 */
package cn.taldeno.core.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.taldeno.core.R;
import cn.taldeno.core.adapter.BaseListAdapter;
import cn.taldeno.core.application.BaseApplication;
import cn.taldeno.core.bean.common.CommonTaskInfo;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.http.exception.HtppApiException;
import cn.taldeno.core.http.exception.HttpParseException;
import cn.taldeno.core.http.exception.NetworkUnavailableException;
import cn.taldeno.core.util.ActivityUtil;
import cn.taldeno.core.util.RefreshInfo;
import cn.taldeno.core.util.TimeUtil;
import cn.taldeno.core.util.ViewUtil;
import cn.taldeno.core.view.ListFooterView;
import cn.taldeno.core.view.LoadingDialog;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * T is the element type of the list the subclass returns; the AsyncTask generics are all Object,
 * so onPostExecute casts the result back.
 */
public abstract class BaseListAsyncTask<T> extends AsyncTask<Object, Object, Object> {

	protected LoadingDialog loadingDialog;
	protected Context context;
	protected BaseApplication mApplication;
	/**
	 * Values above zero enable the loading dialog; constructors that don't set it leave 0, which
	 * disables it.
	 */
	protected int loadingresid;
	/**
	 * Owned by the caller; this task reads its refresh flag and may decrement its page.
	 */
	protected RefreshInfo listRefresh;
	private PullToRefreshListView pullListView;
	private ListFooterView footerView;
	private BaseListAdapter adapter;

	public BaseListAsyncTask(Context context, int loadingResId, PullToRefreshListView listView, RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.loadingresid = loadingResId;
		this.pullListView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		// The context must be an Activity whose application is a BaseApplication, or this cast
		// throws ClassCastException.
		this.mApplication = (BaseApplication) ((Activity) context).getApplication();
	}

	/**
	 * Same as above but loadingresid stays 0, so no dialog is shown.
	 */
	public BaseListAsyncTask(Context context, PullToRefreshListView listView, RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.pullListView = listView;
		this.mApplication = (BaseApplication) ((Activity) context).getApplication();
	}

	/**
	 * List view, refresh info and adapter stay null, so all list handling and onAfterRefresh are
	 * skipped; error hooks still run.
	 */
	public BaseListAsyncTask(Context context) {
		this.context = context;
		this.mApplication = (BaseApplication) ((Activity) context).getApplication();
	}

	/**
	 * Built lazily and reused, so the show in onPreExecute and the dismiss in onPostExecute act on
	 * the same instance.
	 */
	public LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.dialog, loadingresid);

			loadingDialog.setCancelable(true);
		}
		return loadingDialog;
	}

	@Override
	protected void onPreExecute() {

		if (loadingresid > 0) {
			getLoadingDialog().show();
		}

		// Both must be set; the adapter may be null, as it is whenever the third constructor was
		// used.
		if (listRefresh != null && pullListView != null) {
			ViewUtil.onPreLoadingListData(listRefresh, pullListView, adapter);
		}
	}

	@Override
	protected CommonTaskInfo<List<T>> doInBackground(Object... params) {
		CommonTaskInfo<List<T>> commonTaskInfo = new CommonTaskInfo<List<T>>();
		// Records whether any of the three handled exceptions occurred, so pageDecrement can undo
		// the page step; other exceptions propagate out.
		boolean catchE = false;
		commonTaskInfo.setResult(0);
		List<T> data = null;
		try {
			data = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(1);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			catchE = true;
			commonTaskInfo.setResult(3);
		}
		// Runs on the background thread for both outcomes; on failure data stays null.
		pageDecrement(catchE);
		commonTaskInfo.setData(data);

		return commonTaskInfo;
	}

	// A failed "load more" must not advance the page counter
	private void pageDecrement(boolean catchE) {
		// Pull-down refreshes are exempt; a failed load-more with page 3 leaves page at 2.
		if (catchE && listRefresh != null && !listRefresh.refresh) {
			listRefresh.page--;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		// Dismissed before the finishing check, so the dialog closes even when the Activity is
		// going away.
		if (loadingresid > 0) {
			getLoadingDialog().dismiss();
		}
		// A finishing Activity gets no list updates and no hooks.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		CommonTaskInfo<List<T>> commonTaskInfo = (CommonTaskInfo<List<T>>) result;

		// Pull-down passes TimeUtil's text for the current time in seconds since the epoch;
		// load-more passes false instead.
		if (commonTaskInfo.getResult() == 1) {
			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
				}
				else {
					pullListView.onRefreshComplete(false);
				}
			}
			onNetworkUnavailable();
			return;
		}

		// Same list handling for API errors; only the hook differs.
		if (commonTaskInfo.getResult() == 2) {
			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
				}
				else {
					pullListView.onRefreshComplete(false);
				}
			}
			onHttpRequestError();
			return;
		}

		// Same again for parse errors.
		if (commonTaskInfo.getResult() == 3) {
			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime(System.currentTimeMillis() / 1000));
				}
				else {
					pullListView.onRefreshComplete(false);
				}
			}
			onParseError();
			return;
		}

		// Reached only for result 0; data may be null or empty if the subclass returned that.
		List<T> data = commonTaskInfo.getData();

		if (listRefresh != null) {
			if (pullListView != null) {
				ViewUtil.onListDataComplete(context, data, listRefresh, adapter, pullListView);
			}
			// onAfterRefresh runs only for pull-down refreshes, after ViewUtil has handled the
			// data when a list view is set.
			if (listRefresh.isRefresh()) {
				onAfterRefresh(data);
			}
		}

	}

	public PullToRefreshListView getPullListView() {
		return pullListView;
	}

	protected void onAfterRefresh(List<T> data) {
	}

	protected void onDialogCancel() {
	}

	/**
	 * Shows a toast and then calls commonDealError, as the other two hooks do without the toast,
	 * so overriding commonDealError covers all three failures unless a subclass overrides a hook
	 * without calling super.
	 */
	protected void onNetworkUnavailable() {
		ActivityUtil.showToast(context, R.string.text_network_unavailable);
		commonDealError();
	}

	protected void onHttpRequestError() {
		commonDealError();
	}

	protected void onParseError() {
		commonDealError();
	}

	protected void commonDealError() {
	}

	/**
	 * Runs on the background thread; each of the three checked exceptions becomes a result code
	 * instead of escaping.
	 */
	public abstract List<T> onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

}
