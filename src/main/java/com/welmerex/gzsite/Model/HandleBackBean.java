package com.welmerex.gzsite.Model;

/**
 * Reply of /smartSite/finishTaskByGuid. No screen reads its fields, so it declares none.
 */
public class HandleBackBean {
}
