/*
 * Calendar decorator that highlights the single day fixed at construction, giving it a background
 * circle and primary-coloured text.
 */
package vn.com.quadeno.uod.driver.schedule.v2.models.decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import vn.com.quadeno.uod.driver.R;

public class TodayDecorator implements DayViewDecorator {
    private CalendarDay today;
    private Context context;

    public TodayDecorator(Context context, CalendarDay today) {
        this.context = context;
        // today must be non-null, because shouldDecorate calls equals on it. It is never changed
        // afterwards, so the decorator keeps marking the day passed in.
        this.today = today;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return today.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // This sets the background drawable rather than the selection drawable used by the other
        // decorators.
        view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.calendar_circle_today));
        view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)));
    }
}
