package cn.taldeno.core.bean;

/**
 * A push notification as received, before it is stored as a NotificationDataRec.
 */
public class NotificationData {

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
