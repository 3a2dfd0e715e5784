// Stand-in for Bugly upgrade (com.tencent.bugly.beta): an upgrade cloud service (its SDK carries native code).
package com.tencent.bugly.beta;

/** A newer version the upgrade service offers; this stand-in never has one. */
public class UpgradeInfo {
}
