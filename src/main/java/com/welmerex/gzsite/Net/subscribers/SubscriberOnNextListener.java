/*
 * A callback contract for stream results, with errors passed as plain strings.
 */
package com.welmerex.gzsite.Net.subscribers;

/**
 *
 * 可用于回调next和error方法，
 * 当回调的时候，我们只需要将需要处理的对象返回给调用者就好
 *
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(String error);
    void onCompleted();
}
