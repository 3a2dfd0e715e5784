package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSite/getEnvirDeviceInfo. No screen reads its fields, so it declares none.
 */
public class EnvirDeviceInfoBean {
}
