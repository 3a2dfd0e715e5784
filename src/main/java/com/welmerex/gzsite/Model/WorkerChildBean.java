/*
 * Holds one worker's display strings. With no setters or constructor, its fields are filled by
 * reflection-based parsing such as Gson's, or stay null.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** One worker row of WorkerGroupBean. */
public class WorkerChildBean implements Serializable {
    private String workerName;
    private String workerPhone;
    private String warnType;
    private String headImg;

    public String getWorkerName() {
        return workerName;
    }

    public String getWorkerPhone() {
        return workerPhone;
    }

    public String getWarnType() {
        return warnType;
    }

    public String getHeadImg() {
        return headImg;
    }
}
