/*
 * Binds btnDone to UpdateInfoSingleActivity.onClickDone through a debouncing click listener, which
 * drops rapid repeat taps; unbind is empty because no view is kept in a field.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class UpdateInfoSingleActivity$$ViewBinder<T extends UpdateInfoSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnDone, "method 'onClickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClickDone();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
