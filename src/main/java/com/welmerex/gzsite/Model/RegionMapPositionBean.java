package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /smartSiteApp/getCsAreaPoint; no present screen reads it. */
public class RegionMapPositionBean implements Serializable {
}
