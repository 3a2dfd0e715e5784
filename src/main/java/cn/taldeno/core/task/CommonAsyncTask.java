/*
 * Runs a single-result job off the UI thread with an optional loading dialog, for any result type
 * V. doInBackground calls onDoInBackgroup and wraps the value or a failure code (1 network
 * unavailable, 2 API error, 3 parse error) in a CommonTaskInfo. onPostExecute closes the dialog
 * and then calls either the matching error hook, which by default shows a toast, or
 * onAfterDoInBackgroup with the data. After a cancellation, onCancelled closes the dialog in its
 * place.
 */
package cn.taldeno.core.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import cn.taldeno.core.R;
import cn.taldeno.core.application.BaseApplication;
import cn.taldeno.core.bean.common.CommonTaskInfo;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.http.exception.HtppApiException;
import cn.taldeno.core.http.exception.HttpParseException;
import cn.taldeno.core.http.exception.NetworkUnavailableException;
import cn.taldeno.core.util.ActivityUtil;
import cn.taldeno.core.util.PackageUtil;
import cn.taldeno.core.view.LoadingDialog;

public abstract class CommonAsyncTask<V> extends AsyncTask<Object, Object, Object> {
	protected LoadingDialog loadingDialog;
	protected Context context;
	protected BaseApplication mApplication;
	protected int loadingresid;

	public CommonAsyncTask(Context context) {
		this.context = context;
		try {
			// For an Activity the application is used; otherwise the catch treats the context
			// itself as the BaseApplication, so any other context type fails that second cast.
			this.mApplication = (BaseApplication) ((Activity) context).getApplication();
		} catch (ClassCastException e) {
			this.mApplication = (BaseApplication) context;
		}

	}

	public CommonAsyncTask(Context context, int resid) {
		this.context = context;
		// A value above zero enables the loading dialog.
		this.loadingresid = resid;
		try {
			this.mApplication = (BaseApplication) ((Activity) context).getApplication();
		} catch (ClassCastException e) {
			this.mApplication = (BaseApplication) context;
		}
	}

	public LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.dialog, loadingresid);
			loadingDialog.setCancelable(true);
			// Cancelling the dialog only calls onDialogCancel; the task keeps running unless the
			// subclass cancels it there.
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					onDialogCancel();
				}
			});
		}
		return loadingDialog;
	}

	/**
	 * Set before execution, this instance is shown instead of a lazily built one and gets no
	 * cancel listener from this class.
	 */
	public void setLoadingDialog(LoadingDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	public int getLoadingresid() {
		return loadingresid;
	}

	public void setLoadingresid(int loadingresid) {
		this.loadingresid = loadingresid;
	}

	@Override
	protected void onPreExecute() {
		// The dialog needs a positive resource id and an Activity that isAdaptDialog accepts.
		if (loadingresid > 0 && getLoadingDialog() != null && isAdaptDialog()) {
			getLoadingDialog().show();
		}
	}

	protected boolean isAdaptDialog() {
		// True only for a non-finishing Activity that PackageUtil reports as on top, so
		// application contexts never show a dialog.
		return (context instanceof Activity) && !((Activity) context).isFinishing() && PackageUtil.isTopActivy(context);
	}

	@Override
	protected CommonTaskInfo<V> doInBackground(Object... params) {
		// A task cancelled before this step starts returns null without calling onDoInBackgroup.
		if (isCancelled()) {
			return null;
		}
		CommonTaskInfo<V> commonTaskInfo = new CommonTaskInfo<V>();
		// Stays 0 when onDoInBackgroup returns normally; exceptions other than the three caught
		// ones propagate.
		commonTaskInfo.setResult(0);
		V data = null;
		try {
			data = onDoInBackgroup();
		} catch (NetworkUnavailableException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(1);
		} catch (HtppApiException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(2);
		} catch (HttpParseException e) {
			CorePreferences.ERROR(e);
			commonTaskInfo.setResult(3);
		}
		commonTaskInfo.setData(data);
		return commonTaskInfo;
	}

	@Override
	protected void onPostExecute(Object result) {
		if (isCancelled()) {
			return;
		}

		// Reads the field instead of calling getLoadingDialog, so no dialog is built just to be
		// dismissed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Only a finishing Activity stops the hooks; application contexts always proceed.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		CommonTaskInfo<V> commonTaskInfo = (CommonTaskInfo<V>) result;
		if (commonTaskInfo.getResult() == 1) {
			onNetworkUnavailable();
			return;
		}

		if (commonTaskInfo.getResult() == 2) {
			onHttpRequestError();
			return;
		}

		if (commonTaskInfo.getResult() == 3) {
			onParseError();
			return;
		}

		// May be null if the subclass returned null.
		V data = commonTaskInfo.getData();
		onAfterDoInBackgroup(data);
	}

	public abstract V onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException;

	/**
	 * Called on the UI thread, only after onDoInBackgroup returned without a handled exception.
	 */
	public abstract void onAfterDoInBackgroup(V data);

	protected void onDialogCancel() {

	}

	/**
	 * Each default error hook only shows a toast; override to replace it.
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

	@Override
	protected void onCancelled() {
		// Closes the dialog here because onPostExecute, which normally closes it, is not reached
		// after cancellation.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onCancelled();
	}

}
