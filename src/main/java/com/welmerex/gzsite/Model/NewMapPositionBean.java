package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSiteApp/getEnclosurePoint. No screen reads its fields, so it declares none.
 */
public class NewMapPositionBean {
}
