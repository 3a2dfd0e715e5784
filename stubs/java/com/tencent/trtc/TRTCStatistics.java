// Stand-in for the TRTC video SDK (com.tencent.trtc): a video cloud with native code that can't run here.
package com.tencent.trtc;

/** Connection statistics of a room. */
public class TRTCStatistics {
}
