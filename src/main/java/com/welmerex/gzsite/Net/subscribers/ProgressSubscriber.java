package com.welmerex.gzsite.Net.subscribers;

import android.content.Context;

import com.welmerex.gzsite.Net.progress.ProgressCancelListener;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.CustomProgressDialog;

import java.io.IOException;

import rx.Subscriber;

/**
 * Shows a progress dialog with the given text while the request runs and hands the result to a
 * SubscriberOnNextListener. Cancelling the dialog unsubscribes, so the listener hears nothing more.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private CustomProgressDialog mDialog;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context, int resId) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        mDialog = new CustomProgressDialog(context, R.style.dialog);
        mDialog.setResId(resId);
        mDialog.setOnCancelListener(dialog -> onCancelProgress());
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    public void onCompleted() {
        mDialog.dismiss();
        mSubscriberOnNextListener.onCompleted();
    }

    /**
     * A failed connection shows "网络异常"; any other error shows its own message (for an
     * ApiException, the server's).
     */
    @Override
    public void onError(Throwable e) {
        mDialog.dismiss();
        mSubscriberOnNextListener.onError(e instanceof IOException ? "网络异常" : e.getMessage());
    }

    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    @Override
    public void onCancelProgress() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
