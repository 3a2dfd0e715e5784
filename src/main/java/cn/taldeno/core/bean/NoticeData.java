package cn.taldeno.core.bean;

/**
 * A notice as received, before it is stored as a NoticeDataRec.
 */
public class NoticeData {

    private String id;
    private String title;
    private String message;
    private String uri;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUri() {
        return uri;
    }
}
