/*
 * Holds one broadcast alarm entry as six plain fields with getters and setters and no validation.
 * level is the only number and defaults to 0 until set, while the other fields are Strings that
 * stay null until their setters run.
 */
package com.welmerex.gzsite.Model;

import java.io.Serializable;

/**
 * 告警信息实体
 */

public class YJManagerBean  implements Serializable {
    private String crashdesc;//事件描述
    private String typePic;//图片
    private String msgName;//类型名
    /**
     * Because this is an int, an unset level reads 0 and cannot be told apart from a real level 0.
     */
    private int level;//广播等级
    private String msgType;//广播信息类型
    /**
     * The event ID is kept as a String, so IDs are compared as text, not numerically.
     */
    private String crashEventId;//广播信息事件ID

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTypePic() {
        return typePic;
    }

    public void setTypePic(String typePic) {
        this.typePic = typePic;
    }

    public String getCrashdesc() {
        return crashdesc;
    }

    public void setCrashdesc(String crashdesc) {
        this.crashdesc = crashdesc;
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getCrashEventId() {
        return crashEventId;
    }

    public void setCrashEventId(String crashEventId) {
        this.crashEventId = crashEventId;
    }
}
