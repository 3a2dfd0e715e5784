package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSite/getEnclosurePoint. No screen reads its fields, so it declares none.
 */
public class MapPositionBean {
}
