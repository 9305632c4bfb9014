/*
 * Calendar decorator that gives a fixed set of days the have-trip circle as their selection
 * drawable and white text. It works the same way as EventDecorator, differing only in the drawable
 * resource.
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

public class HaveTripDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> dates;
    private Context context;


    public HaveTripDecorator(Context context, Collection<CalendarDay> dates) {
        this.context = context;
        // Copying into a HashSet gives constant-time lookups in shouldDecorate and separates this
        // set from the caller's collection.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The drawable is looked up on each decorate call, not cached as it is in
        // MySelectorDecorator.
        view.setSelectionDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_have_trip));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }
}
