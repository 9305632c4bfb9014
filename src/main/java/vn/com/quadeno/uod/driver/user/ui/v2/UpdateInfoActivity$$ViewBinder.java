/*
 * Connects the fields and click handlers of UpdateInfoActivity to views found in a source object,
 * and clears those fields again. bind looks up each required view by its resource id, casts it to
 * the field's type and stores it on the target. Three views also get click listeners that call
 * back into the activity. unbind sets the eight view fields back to null and leaves the click
 * listeners on the views.
 */
package vn.com.quadeno.uod.driver.user.ui.v2;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

/**
 * The type parameter lets the same binder fill UpdateInfoActivity or any subclass of it. Every
 * view it touches is looked up as required, not optional.
 */
public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edtPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edtPhone, "field 'edtPhone'"), R.id.edtPhone, "field 'edtPhone'");
        target.edtName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtName, "field 'edtName'"), R.id.edtName, "field 'edtName'");
        target.edtVehiclePlate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtVehiclePlate, "field 'edtVehiclePlate'"), R.id.edtVehiclePlate, "field 'edtVehiclePlate'");
        target.edtVehicleSeat = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edtVehicleSeat, "field 'edtVehicleSeat'"), R.id.edtVehicleSeat, "field 'edtVehicleSeat'");
        View view;
        // One lookup serves the address view as both a stored field and a click target, so the
        // description passed to the lookup names both uses.
        view = (View) finder.findRequiredView(source, R.id.edtDriverAddress, "field 'edtDriverAddress' and method 'onClickSelectAddress'");
        target.edtDriverAddress = (EditText) finder.castView(view, R.id.edtDriverAddress, "field 'edtDriverAddress'");
        // Tapping the address field opens the location picker through onClickSelectAddress.
        // DebouncingOnClickListener drops repeat taps that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectAddress();
            }
        });
        target.mProgressAvatar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_avatar, "field 'mProgressAvatar'"), R.id.progress_avatar, "field 'mProgressAvatar'");
        target.ivAvataUser = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivAvataUser, "field 'ivAvataUser'"), R.id.ivAvataUser, "field 'ivAvataUser'");
        target.scroll = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'");
        // The update button and the avatar button are never stored as fields. They are looked up
        // only to attach listeners, so unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btnUpdate, "method 'onClickUpdate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdate();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fab_avatar, "method 'onClickSelectAvata'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSelectAvata();
            }
        });
    }

    /**
     * Only the fields are released here. The listeners attached in bind still hold the target
     * until the views themselves go away.
     */
    @Override
    public void unbind(T target) {
        target.edtPhone = null;
        target.edtName = null;
        target.edtVehiclePlate = null;
        target.edtVehicleSeat = null;
        target.edtDriverAddress = null;
        target.mProgressAvatar = null;
        target.ivAvataUser = null;
        target.scroll = null;
    }
}
