/*
 * Holds a byte count and turns it into kilobytes or a short text with a unit.
 */
package com.welmerex.gzsite.Util;

import java.io.File;
import java.util.Locale;

/**
 * 文件或字节数的大小换算，供 ImageZip 判断与日志使用
 */
public class FileSize {

    private final long mBytes;

    private FileSize(long bytes) {
        mBytes = bytes;
    }

    public static FileSize setFile(File file) {
        // Takes the length once; later changes to the file do not change this object.
        return new FileSize(file.length());
    }

    public static FileSize setSize(long bytes) {
        return new FileSize(bytes);
    }

    public double getSizeKB() {
        return mBytes / 1024.0;
    }

    /**
     * 便于阅读的大小，如 "512B"、"12.35KB"、"3.20MB"
     */
    public String getSize() {
        // Example: 1536 gives "1.50KB"; Locale.US keeps the dot as the decimal point.
        if (mBytes < 1024) {
            return mBytes + "B";
        }
        if (mBytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", mBytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", mBytes / (1024.0 * 1024.0));
    }
}
