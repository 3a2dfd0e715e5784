package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/worker/getWorkerMigration: data true when the worker was moved. */
public class WorkerMigrationBean implements Serializable {
    private int code;
    private Boolean data;

    public int getCode() {
        return code;
    }

    public Boolean getData() {
        return data;
    }
}
