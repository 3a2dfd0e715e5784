package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSiteApp/getBuildingInfo. No screen reads its fields, so it declares none.
 */
public class BuildMapPositionBean {
}
