package cn.taldeno.core.util.store;

/**
 * Stands in when no cache folder can be used: nothing can be cached.
 */
public class NullDiskCache implements DiskCache {

	@Override
	public boolean aviable() {
		return false;
	}
}
