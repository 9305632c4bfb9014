/*
 * Attaches StopsAndPassengerActivity's view pager and tab strip. bind looks up each required view
 * by id in source and casts it into the target's field. unbind nulls both fields so the activity
 * no longer holds the views.
 */
package vn.com.quadeno.uod.driver.tripdetailv2.stopsandpassenger.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class StopsAndPassengerActivity$$ViewBinder<T extends StopsAndPassengerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
