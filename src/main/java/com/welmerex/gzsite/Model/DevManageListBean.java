package com.welmerex.gzsite.Model;

/**
 * Reply of /api/app/equipment/getDevManageList. No screen reads its fields, so it declares none.
 */
public class DevManageListBean {
}
