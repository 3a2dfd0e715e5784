// Stand-in for the EZVIZ OpenSDK (com.videogo): a video cloud (native, and not served) that can't be reached here.
package com.videogo.openapi;

public class EZConstants {
    /** Pan/tilt/zoom directions. */
    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandZoomIn, EZPTZCommandZoomOut
    }

    /** Start or stop a pan/tilt/zoom movement. */
    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }
}
