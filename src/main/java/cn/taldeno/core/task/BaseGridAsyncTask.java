/*
 * Loads a list of items in the background for a pull-to-refresh grid and hands them to ViewUtil on
 * the main thread. onPreExecute optionally shows a loading dialog and prepares the grid,
 * doInBackground runs the subclass's onDoInBackgroup and records which checked exception, if any,
 * it threw, and onPostExecute routes errors to toast hooks or applies the data. Every grid call is
 * guarded by a null check on the grid view, so the task can also run with no view attached.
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
import cn.taldeno.core.view.pulltorefresh.PullToRefreshGridView;

import java.util.List;

public abstract class BaseGridAsyncTask<T> extends
		AsyncTask<Object, Object, Object> {
	protected BaseApplication mApplication;
	
	protected LoadingDialog loadingDialog;
	protected Context context;
	protected int loadingresid;
	private PullToRefreshGridView pullListView;
	protected RefreshInfo listRefresh;
	private BaseListAdapter adapter;
	private ListFooterView footerView;

	/**
	 * The context must be an Activity whose application is a BaseApplication; a positive
	 * loadingresid turns on the loading dialog.
	 */
	public BaseGridAsyncTask(Context context, int loadingresid,
			PullToRefreshGridView listView, RefreshInfo listRefresh,
			BaseListAdapter adapter) {
		this.context = context;
		
		this.loadingresid = loadingresid;
		this.pullListView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		
		mApplication = (BaseApplication) ((Activity) context).getApplication();		

	}

	public BaseGridAsyncTask(Context context, PullToRefreshGridView lv,
			RefreshInfo listRefresh, BaseListAdapter adapter) {
		this.context = context;
		
		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.pullListView = lv;
		
		mApplication = (BaseApplication) ((Activity) context).getApplication();		

	}

	/**
	 * Leaves the grid, refresh info and adapter null and loadingresid at 0, so no dialog appears
	 * and, after the background load, only the error toasts take effect.
	 */
	public BaseGridAsyncTask(Context context) {
		this.context = context;
		
		mApplication = (BaseApplication) ((Activity) context).getApplication();		

	}

	public LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.dialog,
					loadingresid);
			loadingDialog.setCancelable(true);
		}
		return loadingDialog;
	}

	@Override
	protected void onPreExecute() {

		if (loadingresid > 0) {
			getLoadingDialog().show();
		}

		// Both the refresh info and the grid are required; the adapter is passed to ViewUtil as
		// well.
		if (listRefresh != null && pullListView != null) {
			ViewUtil.onPreLoadingGridData(listRefresh, pullListView, adapter);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommonTaskInfo<List<T>> doInBackground(Object... params) {
		// Starts at 0 for no error and is overwritten with 1 for network unavailable, 2 for an API
		// failure or 3 for a parse failure; data stays null whenever a code is set.
		CommonTaskInfo<List<T>> taskInfo = new CommonTaskInfo<List<T>>();

		// 无错误
		taskInfo.setResult(0);
		List<T> data = null;
		try {
			data = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			taskInfo.setResult(1);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			taskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			taskInfo.setResult(3);
		}
		taskInfo.setData(data);

		return taskInfo;
	}

	public abstract List<T> onDoInBackgroup()
			throws NetworkUnavailableException, HtppApiException,
			HttpParseException;

	protected void onDialogCancel() {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onPostExecute(Object result) {
		// Dismissing first keeps the dialog from lingering when the finishing check below returns
		// early.
		if (loadingresid > 0) {
			getLoadingDialog().dismiss();
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}

		CommonTaskInfo<List<T>> taskInfo = (CommonTaskInfo) result;

		if (taskInfo.getResult() == 1) {

			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					// Epoch seconds, for example 2,000,000 ms giving 2000, label the completed
					// refresh when listRefresh.refresh is set; otherwise the grid completes
					// without a label.
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime((System
							.currentTimeMillis() / 1000)));
				} else {
					pullListView.onRefreshComplete();
				}
			}
			onNetworkUnavailable();
			return;
		}
		if (taskInfo.getResult() == 2) {

			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime((System
							.currentTimeMillis() / 1000)));
				} else {
					pullListView.onRefreshComplete();
				}
			}

			onHttpRequestError();
			return;
		}
		if (taskInfo.getResult() == 3) {
			if (listRefresh != null && pullListView != null) {
				if (listRefresh.refresh) {
					pullListView.onRefreshComplete(TimeUtil.toDateAndTime((System
							.currentTimeMillis() / 1000)));
				} else {
					pullListView.onRefreshComplete();
				}
			}
			onParseError();
			return;
		}

		List<T> data = taskInfo.getData();

		if (listRefresh != null) {
			if (pullListView != null) {
				ViewUtil.onGridDataComplete(context, data, listRefresh,
						adapter, pullListView);
			}

			// Called whenever listRefresh reports a refresh, even if the grid is null and ViewUtil
			// was skipped.
			if (listRefresh.isRefresh()) {
				onAfterRefresh(data);
			}
		}
	}

	protected void onAfterRefresh(List<T> data) {

	}

	protected void onNetworkUnavailable() {
		ActivityUtil.showToast(context, R.string.text_network_unavailable);
	}

	protected void onHttpRequestError() {
		ActivityUtil.showToast(context, R.string.text_http_request_error);
	}

	protected void onParseError() {
		ActivityUtil.showToast(context, R.string.text_http_parse_error);

	}
}
