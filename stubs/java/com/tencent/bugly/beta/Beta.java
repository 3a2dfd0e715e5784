// Stand-in for Bugly upgrade (com.tencent.bugly.beta): an upgrade cloud service (its SDK carries native code).
// There is no upgrade service here, so there is never a newer version to offer.
package com.tencent.bugly.beta;

public class Beta {
    /** The newer version on offer, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** Asks the service for a newer version; with nothing on offer nothing is shown. */
    public static void checkUpgrade() {
    }
}
