/*
 * Fills DriverInfoEditFragment's six view fields from the inflated layout by id, casting each to
 * its field's type; findRequiredView fails with the given description if an id is missing.
 * tvAddress and fab_capture_photo also get ButterKnife's debounced click listeners, which call
 * onSelectLocation and capturePhoto and drop rapid repeat taps. unbind sets the same six fields
 * back to null, and the fragment's null checks in changeUIAtFirst then skip those views.
 */
package vn.com.quadeno.uod.driver.user.ui.v3.infodriverfragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class DriverInfoEditFragment$$ViewBinder<T extends DriverInfoEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onSelectLocation'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // The listener captures target, so a tap calls the fragment that was bound here, and the
    // clicked view passed in is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.progress_avatar, "field 'mProgressAvatar'");
    target.mProgressAvatar = finder.castView(view, R.id.progress_avatar, "field 'mProgressAvatar'");
    view = finder.findRequiredView(source, R.id.fab_capture_photo, "field 'fab_capture_photo' and method 'capturePhoto'");
    target.fab_capture_photo = finder.castView(view, R.id.fab_capture_photo, "field 'fab_capture_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.capturePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.edtName = null;
    target.tvAddress = null;
    target.ivAvatar = null;
    target.mProgressAvatar = null;
    target.fab_capture_photo = null;
    target.tvNote = null;
  }
}
