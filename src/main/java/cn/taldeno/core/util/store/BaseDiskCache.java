package cn.taldeno.core.util.store;

import android.os.Environment;

import java.io.File;

/**
 * The cache folder name inside root. A relative root (the app tag) is a folder on external storage.
 */
public class BaseDiskCache implements DiskCache {

	private final File dir;

	public BaseDiskCache(String root, String name) {
		File base = new File(root);
		if (!base.isAbsolute()) {
			base = new File(Environment.getExternalStorageDirectory(), root);
		}
		dir = new File(base, name);
		dir.mkdirs();
	}

	@Override
	public boolean aviable() {
		return dir.isDirectory() && dir.canWrite();
	}
}
