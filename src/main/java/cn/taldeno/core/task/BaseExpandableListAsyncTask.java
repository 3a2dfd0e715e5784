/*
 * Runs a subclass's grouped-data load off the main thread and feeds the result into a
 * pull-to-refresh expandable list. onPreExecute shows an optional loading dialog and prepares the
 * list, doInBackground calls onDoInBackgroup and turns its checked exceptions into a numeric
 * result, and onPostExecute either completes the refresh and calls an error hook or passes the
 * data to ViewUtil. Subclasses supply the load and may override the error hooks and
 * onAfterRefresh.
 */
package cn.taldeno.core.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.taldeno.core.R;
import cn.taldeno.core.adapter.BaseExpandableListAdapter;
import cn.taldeno.core.application.BaseApplication;
import cn.taldeno.core.bean.Group;
import cn.taldeno.core.bean.common.CommonTaskInfo;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.http.exception.HtppApiException;
import cn.taldeno.core.http.exception.HttpParseException;
import cn.taldeno.core.http.exception.NetworkUnavailableException;
import cn.taldeno.core.util.ActivityUtil;
import cn.taldeno.core.util.RefreshInfo;
import cn.taldeno.core.util.TimeUtil;
import cn.taldeno.core.util.ViewUtil;
import cn.taldeno.core.view.LoadingDialog;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshExpandableListView;

import java.util.List;

public abstract class BaseExpandableListAsyncTask<T, E> extends
		AsyncTask<Object, Object, Object> {
	protected Context context;
	protected RefreshInfo listRefresh;
	private PullToRefreshExpandableListView listView;
	private BaseExpandableListAdapter adapter;
	protected BaseApplication mApplication;

	protected LoadingDialog loadingDialog;
	protected int loadingresid;

	/**
	 * The context must be an Activity whose application is a BaseApplication, or the cast below
	 * throws. A positive loadingresid enables the loading dialog.
	 */
	public BaseExpandableListAsyncTask(Context context, int loadingresid,
			PullToRefreshExpandableListView listView, RefreshInfo listRefresh,
			BaseExpandableListAdapter adapter) {
		this.context = context;

		this.loadingresid = loadingresid;
		this.listView = listView;
		this.listRefresh = listRefresh;
		this.adapter = adapter;

		mApplication = (BaseApplication) ((Activity) context).getApplication();

	}

	/**
	 * Leaves loadingresid at 0, so no loading dialog is shown.
	 */
	public BaseExpandableListAsyncTask(Context context,
			PullToRefreshExpandableListView lv, RefreshInfo listRefresh,
			BaseExpandableListAdapter adapter) {
		this.context = context;

		this.listRefresh = listRefresh;
		this.adapter = adapter;
		this.listView = lv;
		mApplication = (BaseApplication) ((Activity) context).getApplication();

	}

	/**
	 * Builds the dialog once on first use and reuses it, so show and dismiss act on the same
	 * instance.
	 */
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

		if (listRefresh != null) {
			ViewUtil.onPreLoadingExpandableListData(listRefresh, listView);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommonTaskInfo<List<Group<T,E>>> doInBackground(Object... params) {
		// Result codes are 0 for success, 1 for network unavailable, 2 for an API error and 3 for
		// a parse error; on any error data stays null. Other exceptions are not caught here.
		CommonTaskInfo<List<Group<T,E>>> taskInfo = new CommonTaskInfo<List<Group<T,E>>>();

		// 无错误
		taskInfo.setResult(0);
		List<Group<T,E>> data = null;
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

	public abstract List<Group<T,E>> onDoInBackgroup() throws NetworkUnavailableException,
			HtppApiException, HttpParseException;

	protected void onDialogCancel() {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void onPostExecute(Object result) {
		// The dialog is dismissed before the finishing check so it closes even when the activity
		// is going away and the rest is skipped.
		if (loadingresid > 0) {
			getLoadingDialog().dismiss();
		}

		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}

		CommonTaskInfo<List<Group<T,E>>> taskInfo = (CommonTaskInfo) result;

		// The error branches skip the list update when listRefresh is null; otherwise they read
		// listView without a null check, so it must be set.
		if (taskInfo.getResult() == 1) {

			if (listRefresh != null && listRefresh.refresh) {
				// Current time is passed in seconds, for example 1,500,000 ms becomes 1500, to
				// label when the refresh finished.
				listView.onRefreshComplete(TimeUtil.toDateAndTime((System
						.currentTimeMillis() / 1000)));
			} else if (listRefresh != null) {
				listView.onRefreshComplete();
			}
			onNetworkUnavailable();
			return;
		}
		if (taskInfo.getResult() == 2) {

			if (listRefresh != null && listRefresh.refresh) {
				listView.onRefreshComplete(TimeUtil.toDateAndTime((System
						.currentTimeMillis() / 1000)));
			} else if (listRefresh != null) {
				listView.onRefreshComplete();
			}

			onHttpRequestError();
			return;
		}
		if (taskInfo.getResult() == 3) {
			if (listRefresh != null && listRefresh.refresh) {
				listView.onRefreshComplete(TimeUtil.toDateAndTime((System
						.currentTimeMillis() / 1000)));
			} else if (listRefresh != null) {
				listView.onRefreshComplete();
			}
			onParseError();
			return;
		}

		// Reached only with result 0; data is whatever onDoInBackgroup returned, null included.
		List<Group<T,E>> data = taskInfo.getData();

		if (listRefresh != null) {
			if (listView != null) {
				ViewUtil.onExpandableListDataComplete(context, data, listRefresh, adapter, listView);
			} else {
				ViewUtil.onExpandableListDataComplete(context, data, listRefresh, adapter, listView);
			}


			// Runs only when listRefresh reports a refresh, after ViewUtil has handled the data.
			if (listRefresh.isRefresh()) {
				onAfterRefresh(data);
			}
		}
	}

	/**
	 * No-op hook for subclasses, given the same list just passed to ViewUtil.
	 */
	protected void onAfterRefresh(List<Group<T,E>> data) {

	}


	/**
	 * The default error hooks show a toast; subclasses override them to react differently.
	 */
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
