/*
 * Highlights the one day equal to the day given at construction. The isDayOff flag picks a style:
 * the day-off circle with calendar text color, or the today circle with the primary color. Both
 * the background and the text color come from app resources.
 */
package vn.com.quadeno.uod.driver.schedule.decorator;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import vn.com.quadeno.uod.driver.R;

public class TodayDecorator implements DayViewDecorator {
    private Context context;
    private CalendarDay today;
    /**
     * Boxed Boolean that decorate unboxes, so a null value throws when the matching day is
     * decorated.
     */
    private Boolean isDayOff;

    public TodayDecorator(Context context, CalendarDay day, Boolean isDayOff) {
        this.context = context;
        this.today = day;
        this.isDayOff = isDayOff;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (isDayOff) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_day_off));
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorCalendaryText)));
        } else {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_today));
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)));
        }
    }
}
