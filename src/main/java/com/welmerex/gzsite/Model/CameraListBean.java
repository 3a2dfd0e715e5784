package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSiteApp/getCameraInfo. No screen reads its fields, so it declares none.
 */
public class CameraListBean {
}
