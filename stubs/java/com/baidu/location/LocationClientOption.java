// Stand-in for the Baidu location SDK's request options (a location device and cloud service; not served by any
// registry). The options are kept; with no location service they change no result.
package com.baidu.location;

public class LocationClientOption {

    private boolean openGps;
    private String coorType;
    private boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
