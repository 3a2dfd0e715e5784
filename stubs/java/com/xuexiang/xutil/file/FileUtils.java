// Stand-in for FileUtils of the XUtil utility library (com.xuexiang.xutil), which no registry serves
// (JitPack only).
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the folder and all it holds; true when it is gone (or never was). */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return !dir.exists() || dir.delete();
    }
}
