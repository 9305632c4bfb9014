/*
 * Connects WeekCalendarFragment's five view fields to their views in the inflated layout and wires
 * the add button's click to onClickFab. bind must run before the fragment touches those fields,
 * and unbind sets every one of them back to null.
 */
package vn.com.quadeno.uod.driver.schedule.v2.view;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import vn.com.quadeno.uod.driver.R;

/**
 *
 * Class mô tả: WeekCalendarFragment$$ViewBinder
 */
public class WeekCalendarFragment$$ViewBinder<T extends WeekCalendarFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is missing from the layout, and the quoted text names
		// the field in that error; castView then casts the view to the field's type.
		view = finder.findRequiredView(source, R.id.list, "field 'list'");
		target.list = finder.castView(view, R.id.list, "field 'list'");
		view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
		target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
		view = finder.findRequiredView(source, R.id.tvDplDay, "field 'tvDplDay'");
		target.tvDplDay = finder.castView(view, R.id.tvDplDay, "field 'tvDplDay'");
		view = finder.findRequiredView(source, R.id.fab_add, "field 'fab' and method 'onClickFab'");
		target.fab = finder.castView(view, R.id.fab_add, "field 'fab'");
		// The debouncing listener ignores a further click until the current one has been handled,
		// so a double tap does not run onClickFab twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickFab();
			}
		});
		view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
		target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
	}

	@Override public void unbind(T target) {
		target.list = null;
		target.widget = null;
		target.tvDplDay = null;
		target.fab = null;
		target.tvEmpty = null;
	}
}
