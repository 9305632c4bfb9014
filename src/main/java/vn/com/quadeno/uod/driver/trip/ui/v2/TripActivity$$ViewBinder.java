/*
 * Connects TripActivity's tabLayout and viewPager fields to the R.id.tabs and R.id.viewpager views
 * through ButterKnife's Finder, and sets both fields back to null on unbind.
 */
package vn.com.quadeno.uod.driver.trip.ui.v2;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TripActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.trip.ui.v2.TripActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so both views must exist in the layout being
    // bound. The quoted field name is only used in that failure message.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
