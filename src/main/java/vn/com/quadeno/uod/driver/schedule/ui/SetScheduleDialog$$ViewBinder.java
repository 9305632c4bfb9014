/*
 * Connects the schedule dialog to its inflated layout: each bound field is looked up by id and
 * assigned, and the four clickable views get listeners that call the dialog's handlers.
 * ButterKnife.bind on the dialog runs bind, and unbind clears the six fields again. The field
 * names and the handler methods must stay accessible with the same names and signatures, or
 * binding stops matching the dialog.
 */
package vn.com.quadeno.uod.driver.schedule.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class SetScheduleDialog$$ViewBinder<T extends SetScheduleDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, and castView checks the view is a TextView before assigning.
        view = (View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = (View) finder.findRequiredView(source, R.id.viewDayOn, "field 'viewDayOn' and method 'onClickSetDayOn'");
        target.viewDayOn = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, so a double tap cannot run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetDayOn(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewDayOff, "field 'viewDayOff' and method 'onClickSetDayOff'");
        target.viewDayOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetDayOff(p0);
            }
        });
        // The start-location container is only stored; it gets no listener, and taps on it do
        // nothing through this binder.
        target.viewSetStartLoc = (View) finder.findRequiredView(source, R.id.viewSetStartLoc, "field 'viewSetStartLoc'");
        view = (View) finder.findRequiredView(source, R.id.edtStartLocation, "field 'edtStartLocation' and method 'onClickSetStartLoc'");
        target.edtStartLocation = (TextView) finder.castView(view, R.id.edtStartLocation, "field 'edtStartLocation'");
        // Unlike the other handlers, onClickSetStartLoc takes no view, so the tapped view is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetStartLoc();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.viewDone, "field 'viewDone' and method 'onClickSetSchedule'");
        target.viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetSchedule(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.viewDayOn = null;
        target.viewDayOff = null;
        target.viewSetStartLoc = null;
        target.edtStartLocation = null;
        target.viewDone = null;
    }
}
