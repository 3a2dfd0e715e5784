package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSite/getTraceForFloor. No screen reads its fields, so it declares none.
 */
public class MapWorkerPositionBean {
}
