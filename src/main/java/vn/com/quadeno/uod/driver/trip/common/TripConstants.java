/*
 * Holds shared constants for trips: string keys, trip types (SHARED 1, PRIVATE 2, RETURN 3),
 * pick-up and drop-off point kinds, sort orders and trip status codes. Several names share a
 * value, such as PENDING, NORMAL, WAITING and ORDER_OLD2NEW at 0, so a number alone does not show
 * which group it belongs to.
 */
package vn.com.quadeno.uod.driver.trip.common;

public class TripConstants {
    public static final String TRIPID                       = "trip_id";
    public static final int    WAITING                      = 0;
    public static final String ARG_START_TIME               = "START_TIME";
    public static final String TRIP_TYPE                    = "TRIP_TYPE";
    public static final int    PRIVATE                      = 2;
    public static final int    SHARED                       = 1;
    public static final int    RETURN                       = 3;
    public static final int    NOTIFIED                     = 5;
    public static final int    NOT_AVAILABLE                = 8;
    public static final int    PICK_UP_POINT                = 1;
    public static final int    DROP_OFF_POINT               = 2;
    public static final int    DEFAULT                      = 21;
    public static final int    ORDER_OLD2NEW                = 0;
    public static final int    ORDER_NEW2OLD                = 1;
    public static final String ORDER_TYPE                   = "ORDER_TYPE";
    public static final String READED_NOTI                  = "READED_NOTI";
    public static final String IS_TRIP_STARTED              = "isTripStarted";
    public static final String IS_GET_HISTORY               = "isGetHistory";
    public static final String BUNDLE_TRIP_ITEM             = "BUNDLE_TRIP_ITEM";

    /**
     * Trip Status
     */
    public static final int PROCESSED       = 2;
    /**
     * Order matters here. The trip list adapter shows the wait icon for any status below RUNNING,
     * and the history callback turns status 0 into FINISHED.
     */
    public static final int PENDING         = 0;
    public static final int WAITING_RETURN  = 11;
    public static final int RUNNING         = 10;
    public static final int FINISHED        = 15;
    public static final int CANCELED        = 16;
    public static final int RUNNING_RETURN  = 12;
    public static final int WAITING_DEPART_PENDING_TRIP = 3;
    public static final int WAITING_DEPART  = 8;
    public static final int WAITING_DRIVER  = 2;
    public static final int NORMAL          = 0;

    public static final int WAY_GO          = 5;
    public static final int WAY_BACK        = 6;
}
