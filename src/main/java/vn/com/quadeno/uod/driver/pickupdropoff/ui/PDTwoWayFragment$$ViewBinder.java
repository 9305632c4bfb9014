/*
 * Connects each view field of a PDTwoWayFragment to the view with the matching layout id under
 * source, and gives five of those views click listeners that call the fragment's handlers; unbind
 * clears the same fields. Every id is looked up with findRequiredView, so the layout passed as
 * source must contain all of them or binding fails with the description string in the error.
 * castView converts the found View to the field's declared type (TextView, ImageView or
 * ViewGroup). bind has to run before the fragment reads any of these fields, and after unbind they
 * are all null again.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

/**
 * The type bound T lets one binder serve PDTwoWayFragment and any subclass of it, since it only
 * writes package-visible fields and calls package-visible handlers.
 */
public class PDTwoWayFragment$$ViewBinder<T extends PDTwoWayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root of the inflated layout; finder searches under it, and the single local view
   * is reused for each lookup in turn, so each lookup is immediately followed by its own
   * assignment or listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only feeds the error message if the view is missing or of the wrong type;
    // it names the field, and also the method where a click is bound.
    view = finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    target.tvAddressFrom = finder.castView(view, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    view = finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
    target.tvAddressTo = finder.castView(view, R.id.tvAddressTo, "field 'tvAddressTo'");
    view = finder.findRequiredView(source, R.id.tvDateFrom, "field 'tvDateFrom'");
    target.tvDateFrom = finder.castView(view, R.id.tvDateFrom, "field 'tvDateFrom'");
    view = finder.findRequiredView(source, R.id.tvDateTo, "field 'tvDateTo'");
    target.tvDateTo = finder.castView(view, R.id.tvDateTo, "field 'tvDateTo'");
    view = finder.findRequiredView(source, R.id.viewHeader, "field 'viewHeader'");
    // viewHeader is declared as a plain View, so it is stored without a cast; the same holds for
    // the other View-typed fields below.
    target.viewHeader = view;
    // This id serves both as a field and as a click target, so the field is stored first and the
    // listener is then attached to the same view.
    view = finder.findRequiredView(source, R.id.viewDropoffPoint, "field 'viewDropoffPoint' and method 'onCLlickDirectionDropoffPoint'");
    target.viewDropoffPoint = view;
    // DebouncingOnClickListener turns quick repeated taps into one doClick call, so a double tap
    // opens the maps directions only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is declared final so the anonymous listener can capture it; the call reaches the
        // fragment for as long as the view keeps this listener.
        target.onCLlickDirectionDropoffPoint();
      }
    });
    view = finder.findRequiredView(source, R.id.ivDirection, "field 'ivDirection'");
    target.ivDirection = finder.castView(view, R.id.ivDirection, "field 'ivDirection'");
    view = finder.findRequiredView(source, R.id.ivIconDropoff, "field 'ivIconDropoff'");
    target.ivIconDropoff = finder.castView(view, R.id.ivIconDropoff, "field 'ivIconDropoff'");
    view = finder.findRequiredView(source, R.id.viewHeaderPickup, "field 'viewHeaderPickup'");
    target.viewHeaderPickup = view;
    view = finder.findRequiredView(source, R.id.ivDirectionPickup, "field 'ivDirectionPickup'");
    target.ivDirectionPickup = finder.castView(view, R.id.ivDirectionPickup, "field 'ivDirectionPickup'");
    view = finder.findRequiredView(source, R.id.ivIconPickup, "field 'ivIconPickup'");
    target.ivIconPickup = finder.castView(view, R.id.ivIconPickup, "field 'ivIconPickup'");
    view = finder.findRequiredView(source, R.id.viewPickupPoint, "field 'viewPickupPoint' and method 'onCLlickDirectionPickupPoint'");
    target.viewPickupPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCLlickDirectionPickupPoint();
      }
    });
    view = finder.findRequiredView(source, R.id.viewArrow, "field 'viewArrow'");
    target.viewArrow = view;
    view = finder.findRequiredView(source, R.id.tvAddressFromReturn, "field 'tvAddressFromReturn'");
    target.tvAddressFromReturn = finder.castView(view, R.id.tvAddressFromReturn, "field 'tvAddressFromReturn'");
    view = finder.findRequiredView(source, R.id.tvAddressToReturn, "field 'tvAddressToReturn'");
    target.tvAddressToReturn = finder.castView(view, R.id.tvAddressToReturn, "field 'tvAddressToReturn'");
    view = finder.findRequiredView(source, R.id.tvDateFromReturn, "field 'tvDateFromReturn'");
    target.tvDateFromReturn = finder.castView(view, R.id.tvDateFromReturn, "field 'tvDateFromReturn'");
    view = finder.findRequiredView(source, R.id.tvDateToReturn, "field 'tvDateToReturn'");
    target.tvDateToReturn = finder.castView(view, R.id.tvDateToReturn, "field 'tvDateToReturn'");
    view = finder.findRequiredView(source, R.id.viewHeaderReturn, "field 'viewHeaderReturn'");
    target.viewHeaderReturn = view;
    view = finder.findRequiredView(source, R.id.viewDropoffPointReturn, "field 'viewDropoffPointReturn' and method 'onCLlickDirectionDropoffPointReturn'");
    target.viewDropoffPointReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCLlickDirectionDropoffPointReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.ivDirectionReturn, "field 'ivDirectionReturn'");
    target.ivDirectionReturn = finder.castView(view, R.id.ivDirectionReturn, "field 'ivDirectionReturn'");
    view = finder.findRequiredView(source, R.id.ivIconDropoffReturn, "field 'ivIconDropoffReturn'");
    target.ivIconDropoffReturn = finder.castView(view, R.id.ivIconDropoffReturn, "field 'ivIconDropoffReturn'");
    view = finder.findRequiredView(source, R.id.viewHeaderPickupReturn, "field 'viewHeaderPickupReturn'");
    target.viewHeaderPickupReturn = view;
    view = finder.findRequiredView(source, R.id.ivDirectionPickupReturn, "field 'ivDirectionPickupReturn'");
    target.ivDirectionPickupReturn = finder.castView(view, R.id.ivDirectionPickupReturn, "field 'ivDirectionPickupReturn'");
    view = finder.findRequiredView(source, R.id.ivIconPickupReturn, "field 'ivIconPickupReturn'");
    target.ivIconPickupReturn = finder.castView(view, R.id.ivIconPickupReturn, "field 'ivIconPickupReturn'");
    view = finder.findRequiredView(source, R.id.viewPickupPointReturn, "field 'viewPickupPointReturn' and method 'onCLlickDirectionPickupPointReturn'");
    target.viewPickupPointReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCLlickDirectionPickupPointReturn();
      }
    });
    view = finder.findRequiredView(source, R.id.viewArrowReturn, "field 'viewArrowReturn'");
    target.viewArrowReturn = view;
    view = finder.findRequiredView(source, R.id.ivArrowGo, "field 'ivArrowGo'");
    target.ivArrowGo = finder.castView(view, R.id.ivArrowGo, "field 'ivArrowGo'");
    view = finder.findRequiredView(source, R.id.viewGoPDPoint, "field 'viewGoPDPoint'");
    target.viewGoPDPoint = view;
    view = finder.findRequiredView(source, R.id.ivArrowReturn, "field 'ivArrowReturn'");
    target.ivArrowReturn = finder.castView(view, R.id.ivArrowReturn, "field 'ivArrowReturn'");
    view = finder.findRequiredView(source, R.id.viewReturnPDPoint, "field 'viewReturnPDPoint'");
    target.viewReturnPDPoint = view;
    view = finder.findRequiredView(source, R.id.viewGo, "field 'viewGo'");
    target.viewGo = view;
    view = finder.findRequiredView(source, R.id.viewReturn, "field 'viewReturn'");
    target.viewReturn = view;
    // The layout id and the field are spelled differently here; the id has to match the layout
    // file and the field name has to match the fragment.
    view = finder.findRequiredView(source, R.id.tvWatingTime, "field 'tvWaitingTime'");
    target.tvWaitingTime = finder.castView(view, R.id.tvWatingTime, "field 'tvWaitingTime'");
    // The container is cast to ViewGroup because the fragment's addStops adds and removes child
    // rows on it.
    view = finder.findRequiredView(source, R.id.layout_stop_container, "field 'stopContainer'");
    target.stopContainer = finder.castView(view, R.id.layout_stop_container, "field 'stopContainer'");
    // The last three views only receive click listeners and no field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivArrow, "method 'onArrowClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onArrowClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.viewTitleGo, "method 'onClickViewGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewGo();
      }
    });
    view = finder.findRequiredView(source, R.id.viewTitleReturn, "method 'onClickViewReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickViewReturn();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null so the fragment stops holding views of a
   * destroyed layout; the click listeners stay attached to those views.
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
    target.viewHeaderPickup = null;
    target.ivDirectionPickup = null;
    target.ivIconPickup = null;
    target.viewPickupPoint = null;
    target.viewArrow = null;
    target.tvAddressFromReturn = null;
    target.tvAddressToReturn = null;
    target.tvDateFromReturn = null;
    target.tvDateToReturn = null;
    target.viewHeaderReturn = null;
    target.viewDropoffPointReturn = null;
    target.ivDirectionReturn = null;
    target.ivIconDropoffReturn = null;
    target.viewHeaderPickupReturn = null;
    target.ivDirectionPickupReturn = null;
    target.ivIconPickupReturn = null;
    target.viewPickupPointReturn = null;
    target.viewArrowReturn = null;
    target.ivArrowGo = null;
    target.viewGoPDPoint = null;
    target.ivArrowReturn = null;
    target.viewReturnPDPoint = null;
    target.viewGo = null;
    target.viewReturn = null;
    target.tvWaitingTime = null;
    target.stopContainer = null;
  }
}
