// Stand-in for the TRTC video SDK (com.tencent.trtc): a video cloud with native code that can't run here.
// Only the types the app's listener interface names.
package com.tencent.trtc;

public class TRTCCloudDef {
    /** A user's network quality. */
    public static class TRTCQuality {
    }

    /** A user's voice volume. */
    public static class TRTCVolumeInfo {
    }
}
