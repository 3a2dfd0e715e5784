/*
 * Holds the camera reply: a result code and a list of entries, each with areas; every area pairs a
 * token object carrying the accessToken with the list of its cameras. A camera's token is
 * therefore read through data, areaVideoBean and tokenBean, while the camera's own fields come
 * from videoList of that same area.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/app/video/getAccessToken: the cameras by area with the video-cloud token.
 */
public class HKTokenBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<AreaVideoBeanBean> areaVideoBean;

        public List<AreaVideoBeanBean> getAreaVideoBean() {
            return areaVideoBean;
        }

        public static class AreaVideoBeanBean {

            /**
             * A VideoListBean carries no token, so code that hands a camera on by itself also
             * needs the tokenBean of its area.
             */
            private TokenBeanBean tokenBean;
            private List<VideoListBean> videoList;

            public TokenBeanBean getTokenBean() {
                return tokenBean;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public static class TokenBeanBean {

                private String accessToken;

                public String getAccessToken() {
                    return accessToken;
                }
            }

            /**
             * One camera. status "1": listed; exception "0": online, "1": offline.
             * Serializable, as it is handed to the live view in an Intent.
             */
            public static class VideoListBean implements Serializable {

                private String channelName;
                /**
                 * channelNo is an int, so a missing key leaves it 0, while the string fields stay
                 * null.
                 */
                private int channelNo;
                private String deviceSerial;
                /**
                 * liveAddress, hdAddress and rtmp are separate stream addresses of the same
                 * camera; any of them stays null if the reply omits it.
                 */
                private String liveAddress;
                private String hdAddress;
                private String rtmp;
                private String status;
                /**
                 * status and exception are text flags, compared as strings rather than numbers.
                 */
                private String exception;

                public String getChannelName() {
                    return channelName;
                }

                public int getChannelNo() {
                    return channelNo;
                }

                public String getDeviceSerial() {
                    return deviceSerial;
                }

                public String getLiveAddress() {
                    return liveAddress;
                }

                public String getHdAddress() {
                    return hdAddress;
                }

                public String getRtmp() {
                    return rtmp;
                }

                public String getStatus() {
                    return status;
                }

                public String getException() {
                    return exception;
                }
            }
        }
    }
}
