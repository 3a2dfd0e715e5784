package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/device/getUnloadData; no present screen reads it. */
public class UnloadDataBean implements Serializable {
}
