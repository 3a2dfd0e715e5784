/*
 * Wraps a single picture URL so it can be passed wherever the preview library expects an
 * IThumbViewInfo.
 */
package com.welmerex.gzsite.Model;

import com.previewlibrary.enitity.IThumbViewInfo;

/** One picture handed to the picture preview. */
public class UserViewInfo implements IThumbViewInfo {
    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
