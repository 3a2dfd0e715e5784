package com.welmerex.gzsite.Model;

import java.io.File;

/**
 * One tile of a picture grid: a picked file, or the trailing add tile (islast).
 */
public class PicBean {

    private File file;
    private boolean islast;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isIslast() {
        return islast;
    }

    public void setIslast(boolean islast) {
        this.islast = islast;
    }
}
