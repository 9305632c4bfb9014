package vn.com.quadeno.uod.driver.notification;

public class NotificationConstants {

    //TYPE
    public static final int MESSAGE = 0;
    public static final int HIRING_INVITATION = 1;
    public static final int TRIP_INVITATION = 2;
    public static final int TRIP_HAVE_DRIVER = 3;
    public static final int TRIP_UPDATE4DRIVER = 4;
    public static final int TRIP_UPDATE4PASSENGER = 5;
    public static final int BOOKING = 6;
    public static final int SYSTEM_MESSAGE = 99;

    //STATUS
    public static final int UNREAD = 0;
    public static final int READ = 1;


    public static final String TITLE = "title";
    public static final String CONTENT = "content";

}
