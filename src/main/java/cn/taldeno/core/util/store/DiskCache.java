package cn.taldeno.core.util.store;

/**
 * A folder for cached files.
 */
public interface DiskCache {

	/** Whether files can be cached here. */
	boolean aviable();
}
