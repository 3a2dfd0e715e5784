package com.welmerex.gzsite.Model;

import java.io.Serializable;

/** Reply of /api/app/worker/getWorkerDistribution; no present screen reads it. */
public class WorkerDistributionListBean implements Serializable {
}
