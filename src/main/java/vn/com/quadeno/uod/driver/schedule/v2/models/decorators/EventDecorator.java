/*
 * Calendar decorator that marks a fixed set of days. The calendar calls shouldDecorate for each
 * day, and decorate runs only for days in the set. Those days get the on-day circle as their
 * selection drawable and white text.
 */
package vn.com.quadeno.uod.driver.schedule.v2.models.decorators;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

import vn.com.quadeno.uod.driver.R;

public class EventDecorator implements DayViewDecorator{

    private HashSet<CalendarDay> dates;
    private Context context;


    /**
     * The dates are copied into a HashSet, so later changes to the caller's collection have no
     * effect and duplicate days collapse into one. The context is kept so decorate can look up the
     * drawable.
     */
    public EventDecorator(Context context, Collection<CalendarDay> dates) {
        this.context = context;
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The selection drawable is what the day shows when it is selected, and the white span
        // colours the day number.
        view.setSelectionDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_day_on));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
