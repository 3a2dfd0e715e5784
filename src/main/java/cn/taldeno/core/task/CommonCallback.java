/*
 * Callback pair that hands a typed result on success or failure.
 */
package cn.taldeno.core.task;

public interface CommonCallback<T> {
	public void onSuccess(T data);

	public void onFail(T data);
}
