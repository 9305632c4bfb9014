/*
 * Connects the edit fragment's six view fields to views in its inflated layout, looked up by id
 * and cast to each field's type. It also attaches click handlers to the address text and the
 * capture button. The steps run in a fixed pattern: find the view, assign the field, and for the
 * two clickable views add the listener before moving on. unbind clears the same six fields so the
 * fragment drops its view references once its views go away.
 */
package vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class DriverInfoEditFragment$$ViewBinder<T extends vn.com.quadeno.uod.driver.user.ui.v2.infodriverfragment.DriverInfoEditFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The lookups are required ones, so each id must exist in the layout that is passed in as
        // source.
        view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onSelectLocation'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        // A debouncing listener drops a second tap that arrives before the first has been
        // dispatched, so a double tap opens the location picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onSelectLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.progress_avatar, "field 'mProgressAvatar'");
        target.mProgressAvatar = finder.castView(view, R.id.progress_avatar, "field 'mProgressAvatar'");
        // This view is both stored and given a click handler, as with tvAddress, so the field and
        // the listener refer to the same view.
        view = finder.findRequiredView(source, R.id.fab_capture_photo, "field 'fab_capture_photo' and method 'capturePhoto'");
        target.fab_capture_photo = finder.castView(view, R.id.fab_capture_photo, "field 'fab_capture_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.capturePhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
        target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views, which are released along
     * with the layout.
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
