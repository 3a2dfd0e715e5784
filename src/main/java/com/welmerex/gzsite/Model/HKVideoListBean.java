package com.welmerex.gzsite.Model;

/**
 * Reply of lapp/device/camera/list. No screen reads its fields, so it declares none.
 */
public class HKVideoListBean {
}
