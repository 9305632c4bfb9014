/*
 * Binds the select-location screen to its activity. It finds the location text view, stores it in
 * the activity's field, and routes clicks on it and on the select button to the activity's
 * handlers through debouncing listeners. unbind clears the stored field but leaves the listeners
 * attached.
 */
package vn.com.quadeno.uod.driver.maps.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class SelectLocationActivity$$ViewBinder<T extends SelectLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLocSelect, "field 'tvLocSelect' and method 'onClickSelectLocation'");
    target.tvLocSelect = finder.castView(view, R.id.tvLocSelect, "field 'tvLocSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectLocation();
      }
    });
    // The button is only wired for clicks, so no field is stored for it.
    view = finder.findRequiredView(source, R.id.btnSelect, "method 'onClickSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelect();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvLocSelect = null;
  }
}
