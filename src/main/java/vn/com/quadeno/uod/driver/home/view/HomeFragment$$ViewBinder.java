/*
 * Finds each required view of a HomeFragment layout by id, stores it in the fragment's matching
 * field, and attaches click listeners that forward to the fragment's handler methods. HomeFragment
 * calls bind from onCreateView after inflating, so every id must exist in that layout. unbind
 * later clears the stored field references.
 */
package vn.com.quadeno.uod.driver.home.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class HomeFragment$$ViewBinder<T extends vn.com.quadeno.uod.driver.home.view.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the inflated layout, the lookup fails, and the quoted description
    // names the field or method in the error.
    view = finder.findRequiredView(source, R.id.switchOnOff1, "field 'switchOnOff'");
    target.switchOnOff = finder.castView(view, R.id.switchOnOff1, "field 'switchOnOff'");
    view = finder.findRequiredView(source, R.id.progress_home, "field 'progress_home'");
    target.progress_home = finder.castView(view, R.id.progress_home, "field 'progress_home'");
    view = finder.findRequiredView(source, R.id.tvTitleHomeLoadFail, "field 'tvTitleHomeLoadFail'");
    target.tvTitleHomeLoadFail = finder.castView(view, R.id.tvTitleHomeLoadFail, "field 'tvTitleHomeLoadFail'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // One view is both stored in a field and given a click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.tvUpdateForm, "field 'tvupdate' and method 'onClickUpdateForm'");
    target.tvupdate = finder.castView(view, R.id.tvUpdateForm, "field 'tvupdate'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
    // run, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateForm();
      }
    });
    view = finder.findRequiredView(source, R.id.viewTripEarlyEmpty, "field 'viewTripEarlyEmpty' and method 'onClickRetryLoad'");
    // Stored as a plain View, so no cast is needed.
    target.viewTripEarlyEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetryLoad();
      }
    });
    // This view is bound only for its click, so no field holds it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.viewHomeSetDate, "method 'onClickSetSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.viewSetSchedule, "method 'onClickViewSetSchedule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewSetSchedule();
      }
    });
    view = finder.findRequiredView(source, R.id.viewWallet, "method 'onClickViewWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.viewSupport, "method 'onClickViewSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewSupport();
      }
    });
  }

  /**
   * Nulls only the six stored fields; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.switchOnOff = null;
    target.progress_home = null;
    target.tvTitleHomeLoadFail = null;
    target.list = null;
    target.tvupdate = null;
    target.viewTripEarlyEmpty = null;
  }
}
