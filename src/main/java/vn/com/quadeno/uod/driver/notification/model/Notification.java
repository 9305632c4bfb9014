package vn.com.quadeno.uod.driver.notification.model;

public class Notification {

    public long creation_time;
    public long data_id;         // for type 3, data_id = tripId
    public long id;  // id of notification
    public String message;         // body noti
    public long receiver;
    public long sender;
    public int status;
    public int type;            //entity_type
    public String short_content; // short noti
    public String title;

    public Notification(long creation_time, long data_id, long id, String message, long receiver, long sender, int status, int type, String short_content, String title) {
        this.creation_time = creation_time;
        this.data_id = data_id;
        this.id = id;
        this.message = message;
        this.receiver = receiver;
        this.sender = sender;
        this.status = status;
        this.type = type;
        this.short_content = short_content;
        this.title = title;
    }

    public Notification() {
    }
}
