/*
 * Wraps a material time picker dialog and forwards the chosen hour, minute and second to an
 * IOnTimeSetListener. Callers create it with a FragmentManager and a listener, then call
 * showTimePicker. It also offers a static helper that shifts an HH:mm string 30 minutes earlier.
 */
package vn.com.quadeno.uod.driver.schedule.data;

import android.app.FragmentManager;
import android.graphics.Color;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;

public class TimeHandle implements TimePickerDialog.OnTimeSetListener {

    private IOnTimeSetListener listener;
    private FragmentManager fmg;
    /**
     * Static, so one parser is shared by every call to getEarlypickuptimeString.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat(ScheduleConstants.FORMAT_TIME);

    public TimeHandle(FragmentManager fmg, IOnTimeSetListener listener) {
        this.fmg = fmg;
        this.listener = listener;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // The listener is called without a null check, so it must be supplied to the constructor.
        listener.onTimeSetListener(hourOfDay, minute, second);
    }

    public void showTimePicker() {
        final Calendar c = Calendar.getInstance();
        // The dialog opens at the current hour and minute, in 12-hour mode because is24HourMode is
        // false.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                false
        );
        tpd.setAccentColor(Color.parseColor("#0079BF"));
        tpd.show(fmg, "timepicker");
    }

    /**
     * Returns the time 30 minutes earlier, borrowing an hour when the minutes are under 30. For
     * example "10:15" gives "9:45", "10:40" gives "10:10" and "10:35" gives "10:05". A string that
     * does not read as HH:mm is returned as given.
     */
    public static String getEarlypickuptimeString(String  datetime) {
        Date date = null;
        try {
            date = timeFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            return datetime;
        }
        int minute = date.getMinutes();
        int hour = date.getHours();
        if (minute - 30 < 0) {
            // Adding 23 and taking the remainder by 24 subtracts an hour and wraps past midnight,
            // so "00:10" gives "23:40".
            hour = (hour + 23) % 24;
            minute = minute + 30;
        } else {
            minute = minute - 30;
        }
        return String.format("%d:%02d", hour, minute);

    }


    public interface IOnTimeSetListener {
        void onTimeSetListener(int hour, int minute, int second);
    }
}
