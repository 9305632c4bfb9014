/*
 * Calendar decorator that gives every day the same selection drawable, loaded from resources once
 * when the decorator is built.
 */
package vn.com.quadeno.uod.driver.schedule.v2.models.decorators;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import vn.com.quadeno.uod.driver.R;

/**
 * Apply the custom selection drawable to every day
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(Activity context) {
        // One Drawable instance is shared by all days, rather than being loaded again on each
        // decorate call.
        drawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true makes the calendar run decorate for each day it shows.
        return true;
    }
}
