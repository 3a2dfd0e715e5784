package cn.taldeno.core.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	public static boolean isSDCARDMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Deletes everything inside the folder and keeps the folder. A missing folder is left alone; a file that
	 * cannot be deleted stops the deleting with an IOException.
	 */
	public static void delAllFile(String path) throws IOException {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				delAllFile(file.getPath());
			}
			if (!file.delete()) {
				throw new IOException("cannot delete " + file);
			}
		}
	}
}
