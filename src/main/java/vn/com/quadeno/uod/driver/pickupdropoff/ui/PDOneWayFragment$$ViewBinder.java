/*
 * ButterKnife binder for PDOneWayFragment: bind finds each annotated view in the inflated layout,
 * casts it and stores it in the fragment's package-private field, then wires three click listeners
 * to the fragment's handler methods; unbind clears the same fields. The fragment's
 * ButterKnife.bind(this, view) call in onCreateView reaches this class, so fields and handlers
 * must keep the names and types used here. A missing id or a view of the wrong class makes bind
 * fail, and the description string passed with each lookup names the field or method in that
 * error.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class PDOneWayFragment$$ViewBinder<T extends PDOneWayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because the anonymous click listeners below capture it and call its handlers
     * later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null, so every field below is non-null
        // once bind returns.
        view = finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        target.tvAddressFrom = finder.<TextView>castView(view, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        view = finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
        target.tvAddressTo = finder.<TextView>castView(view, R.id.tvAddressTo, "field 'tvAddressTo'");
        view = finder.findRequiredView(source, R.id.tvDateFrom, "field 'tvDateFrom'");
        target.tvDateFrom = finder.<TextView>castView(view, R.id.tvDateFrom, "field 'tvDateFrom'");
        view = finder.findRequiredView(source, R.id.tvDateTo, "field 'tvDateTo'");
        target.tvDateTo = finder.<TextView>castView(view, R.id.tvDateTo, "field 'tvDateTo'");
        view = finder.findRequiredView(source, R.id.viewHeader, "field 'viewHeader'");
        target.viewHeader = view;
        // This view is both stored in a field and given a click handler, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.viewDropoffPoint, "field 'viewDropoffPoint' and method 'onCLlickDirectionDropoffPoint'");
        target.viewDropoffPoint = view;
        // DebouncingOnClickListener passes a click to doClick only when ButterKnife is not still
        // ignoring a click that came just before, so quick repeated taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCLlickDirectionDropoffPoint();
            }
        });
        view = finder.findRequiredView(source, R.id.ivDirection, "field 'ivDirection'");
        target.ivDirection = finder.<ImageView>castView(view, R.id.ivDirection, "field 'ivDirection'");
        view = finder.findRequiredView(source, R.id.ivIconDropoff, "field 'ivIconDropoff'");
        target.ivIconDropoff = finder.<ImageView>castView(view, R.id.ivIconDropoff, "field 'ivIconDropoff'");
        view = finder.findRequiredView(source, R.id.viewPickupPoint, "field 'viewPickupPoint' and method 'onCLlickDirectionPickupPoint'");
        target.viewPickupPoint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCLlickDirectionPickupPoint();
            }
        });
        view = finder.findRequiredView(source, R.id.viewHeaderPickup, "field 'viewHeaderPickup'");
        target.viewHeaderPickup = view;
        view = finder.findRequiredView(source, R.id.ivDirectionPickup, "field 'ivDirectionPickup'");
        target.ivDirectionPickup = finder.<ImageView>castView(view, R.id.ivDirectionPickup, "field 'ivDirectionPickup'");
        view = finder.findRequiredView(source, R.id.ivIconPickup, "field 'ivIconPickup'");
        target.ivIconPickup = finder.<ImageView>castView(view, R.id.ivIconPickup, "field 'ivIconPickup'");
        view = finder.findRequiredView(source, R.id.viewArrow, "field 'viewArrow'");
        target.viewArrow = view;
        // The layout id differs from the field name, and the description reports the field name
        // stopContainer.
        view = finder.findRequiredView(source, R.id.layout_stop_container, "field 'stopContainer'");
        target.stopContainer = finder.<ViewGroup>castView(view, R.id.layout_stop_container, "field 'stopContainer'");
        // ivArrow is looked up only to attach the click handler, so the fragment has no field for
        // it and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ivArrow, "method 'onArrowClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onArrowClicked();
            }
        });
    }

    /**
     * Nulls the fourteen fields that bind set, in the same order. It does not remove the click
     * listeners set on the views.
     */
    @Override public void unbind(T target) {
        target.tvAddressFrom = null;
        target.tvAddressTo = null;
        target.tvDateFrom = null;
        target.tvDateTo = null;
        target.viewHeader = null;
        target.viewDropoffPoint = null;
        target.ivDirection = null;
        target.ivIconDropoff = null;
        target.viewPickupPoint = null;
        target.viewHeaderPickup = null;
        target.ivDirectionPickup = null;
        target.ivIconPickup = null;
        target.viewArrow = null;
        target.stopContainer = null;
    }
}
