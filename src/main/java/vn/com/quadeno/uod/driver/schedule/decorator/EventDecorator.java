/*
 * Marks each calendar day found in a given set with a circular background and white day text. One
 * flag, fixed at construction, picks which of two backgrounds every matched day gets. The calendar
 * view asks shouldDecorate for each day and calls decorate for the days that match.
 */
package vn.com.quadeno.uod.driver.schedule.decorator;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.schedule.common.ScheduleConstants;

public class EventDecorator implements DayViewDecorator {
    private Context context;
    /**
     * Copied into a HashSet, so each shouldDecorate call is a hash lookup and later changes to the
     * caller's collection have no effect here.
     */
    private final HashSet<CalendarDay> dates;
    /**
     * When true, every matched day gets the have-trip circle; otherwise it gets the day-on circle.
     */
    private boolean havetrip;

    private static final SimpleDateFormat FORMATTER = new SimpleDateFormat(
            ScheduleConstants.FORMAT_DATE,
            Locale.getDefault()
    );

    public EventDecorator(Context context, Collection<CalendarDay> dates, boolean havetrip) {

        this.context = context;
        this.dates = new HashSet<>(dates);
        this.havetrip = havetrip;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        try{
            if (havetrip == true) {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_have_trip));
            } else {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_day_on));
            }
        } catch (Exception e) {
            // A failed drawable lookup leaves the day's background unchanged.
        }
        // This runs outside the try, so the text turns white even when setting the background
        // threw.
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
