/*
 * Shared constants for scheduling: day bounds, time window modes, calendar screen codes, pickup
 * period types with their time windows, and date/time patterns.
 */
package vn.com.quadeno.uod.driver.schedule.common;

public class ScheduleConstants {
    public static final String START_TIME_OF_DAY = "00:00";
    public static final String END_TIME_OF_DAY = "23:59";
    /**
     * A single space.
     */
    public static final String PREFIX_DATETIME = " ";
    public static final int TIME_WINDOW_DAILY = 0;
    public static final int TIME_WINDOW_SPECIFIED = 1;
    public static final int TRIP_COUNT = 0;
    public static final String CALENDAR_KEY_BUNDLE = "CalendarData";
    /**
     * Request and result codes for the calendar screen, with CALENDAR_KEY_BUNDLE naming the bundle
     * entry that carries its data.
     */
    public static final int CALENDAR_REQUEST_CODE = 3;
    public static final int CALENDAR_RESULT_CODE = 4;
    /**
     * Values stored in DateTime.type. TYPE_SELECT_TIME has no pickup window, so DateTime shows its
     * exact time instead.
     */
    public static final int TYPE_MORNING = 1;
    public static final int TYPE_AFTERNOON = 2;
    public static final int TYPE_NIGHT = 3;
    public static final int TYPE_SELECT_TIME = 4;
    /**
     * Pickup windows per period. Adjacent periods share a boundary, so 12:00 ends morning and
     * starts afternoon. These are not final and can be reassigned at runtime.
     */
    public static String EARLY_TIME_PICKUP_MORNING = "06:00";
    public static String LATE_TIME_PICKUP_MORNING = "12:00";
    public static String EARLY_TIME_PICKUP_AFTERNOON = "12:00";
    public static String LATE_TIME_PICKUP_AFTERNOON = "18:00";
    public static String EARLY_TIME_PICKUP_NIGHT = "18:00";
    public static String LATE_TIME_PICKUP_NIGHT = "23:59";

    /*TIME FORMAT*/
    public static String FORMAT_DATE = "dd/MM/yyyy";
    public static String FORMAT_TIME = "HH:mm";
    public static String FORMAT_TIME_DATE = "HH:mm dd/MM/yyyy";
    /**
     * ScheduleUtils builds and splits strings in this pattern, and relies on its single space
     * between date and time.
     */
    public static String FORMAT_DATE_TIME = "dd/MM/yyyy HH:mm";
}
