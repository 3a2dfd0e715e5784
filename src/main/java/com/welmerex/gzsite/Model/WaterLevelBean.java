package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/waterMachine/getWaterLevelData; no present screen reads it. */
public class WaterLevelBean implements Serializable {
}
