package vn.com.quadeno.uod.driver.notification.ui;

public class EventReadNoti {
    public String msg;

    public EventReadNoti(String msg) {
        this.msg = msg;
    }

    public EventReadNoti() {
    }
}
