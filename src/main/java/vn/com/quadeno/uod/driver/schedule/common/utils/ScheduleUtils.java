/*
 * Static helpers that convert between "dd/MM/yyyy" plus "HH:mm" strings and epoch seconds, and
 * build tomorrow's date string.
 */
package vn.com.quadeno.uod.driver.schedule.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;

public class ScheduleUtils {

    public static long getSecondFromDateTime(String date, String time) {
        // The date and time are joined with a space so the result matches FORMAT_DATE_TIME before
        // parsing.
        return CommonUtils.convertDateTimeToLong(String.valueOf(date + " " + time), new SimpleDateFormat(ScheduleConstants.FORMAT_DATE_TIME));
    }

    /**
     * Convert second to dd/MM/yyyy HH:mm format date
     */
    private static String getDateTimeStringFromSecond(long second) {
        // Seconds are multiplied by 1000 because the formatter takes milliseconds.
        return CommonUtils.convertMilliSecondsToFormattedDate(String.valueOf(second*1000), ScheduleConstants.FORMAT_DATE_TIME, new SimpleDateFormat());
    }

    public static String getDateStringFromSecond(long second) {
        // Index 0 of the space split is the date part and index 1 is the time part.
        return getDateTimeStringFromSecond(second).split(" ")[0];
    }

    public static String getTimeStringFromSecond(long second) {
        return getDateTimeStringFromSecond(second).split(" ")[1];
    }

    public static String getDateTomorrow() {
        final Calendar c = Calendar.getInstance();
        // Calendar.add rolls over into the next month or year. The month is zero-based, hence the
        // +1 below, and no part is zero-padded, so the 5th of March gives "5/3/" followed by the
        // year.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.get(Calendar.DAY_OF_MONTH)
                + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);

    }
}
