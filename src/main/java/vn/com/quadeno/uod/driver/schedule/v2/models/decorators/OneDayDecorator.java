package vn.com.quadeno.uod.driver.schedule.v2.models.decorators;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

/**
 * Decorate a day by making the text big and bold
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator() {
        // Defaults to the date at construction time and does not move forward on its own; call
        // setDate to change it.
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The null check keeps this false whenever no day is set.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // Scales the day number to 140% of its normal text size.
        view.addSpan(new RelativeSizeSpan(1.4f));
    }

    /**
     * Change the day that gets decorated
     * @param date The day to decorate
     */
    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
