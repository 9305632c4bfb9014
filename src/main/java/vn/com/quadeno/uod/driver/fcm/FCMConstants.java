/*
 * Integer codes for the "type" field of push data payloads, checked by FCMReceiveMessagingService,
 * plus trip-type strings.
 */
package vn.com.quadeno.uod.driver.fcm;

public class FCMConstants {

	public static final int MESSAGE = 0;
	public static final int HIRING_INVITATION = 1;
	public static final int PENDING_TRIP = 2;
	public static final int TRIP_HAVE_DRIVER = 3;
	public static final int TRIP_UPDATE4DRIVER = 4;
	public static final int TRIP_UPDATE4PASSENGER = 5;
	public static final int BOOKING = 6;
	public static final int SYSTEM_MESSAGE = 99;
	public static final int FCM_OS_TYPE = 3;
	public static String TRIP_ID_DATA = "TRIPID";
	/**
	 * Kept in lowercase because the receiver lowercases the payload's trip_type before comparing.
	 */
	public static final String SHARING = "sharing";
	public static final String PRIVATE = "private";
	public static final String RETURN = "return";

}
