/*
 * Wires the billing screen's views into a BillingViewActivity instance and releases them again.
 * bind looks up each view by resource id in the source through the ButterKnife finder, which
 * throws with the quoted field name when a view is absent. It then casts the view to the field's
 * declared type and stores it on the target. unbind clears the same twenty-two fields to null.
 * bind can only succeed once the layout holding these ids exists, and unbind leaves the target
 * with no view references.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billingview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

/**
 * The generic bound lets the same binder serve BillingViewActivity or any subclass, since every
 * assignment goes through fields declared on that class.
 */
public class BillingViewActivity$$ViewBinder<T extends BillingViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One shared view variable is reused for every lookup. Each lookup is required, so a layout
   * lacking any of these ids stops binding at that field and the later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFeeTitle, "field 'tvFeeTitle'");
    // castView converts to the type inferred from the assignment, here TextView. A layout widget
    // of another type fails at this point, with the field name in the message.
    target.tvFeeTitle = finder.castView(view, R.id.tvFeeTitle, "field 'tvFeeTitle'");
    view = finder.findRequiredView(source, R.id.tvFee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tvFee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tvPriceTicket, "field 'tvPriceTicket'");
    target.tvPriceTicket = finder.castView(view, R.id.tvPriceTicket, "field 'tvPriceTicket'");
    view = finder.findRequiredView(source, R.id.tvPriceTicketTitle, "field 'tvPriceTicketTitle'");
    target.tvPriceTicketTitle = finder.castView(view, R.id.tvPriceTicketTitle, "field 'tvPriceTicketTitle'");
    view = finder.findRequiredView(source, R.id.tvWatingTime, "field 'tvWatingTime'");
    target.tvWatingTime = finder.castView(view, R.id.tvWatingTime, "field 'tvWatingTime'");
    view = finder.findRequiredView(source, R.id.tvWatingTimeTitle, "field 'tvWatingTimeTitle'");
    target.tvWatingTimeTitle = finder.castView(view, R.id.tvWatingTimeTitle, "field 'tvWatingTimeTitle'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvPromotionTitle, "field 'tvPromotionTitle'");
    target.tvPromotionTitle = finder.castView(view, R.id.tvPromotionTitle, "field 'tvPromotionTitle'");
    view = finder.findRequiredView(source, R.id.tvPricePromotion, "field 'tvPricePromotion'");
    target.tvPricePromotion = finder.castView(view, R.id.tvPricePromotion, "field 'tvPricePromotion'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
    target.tvReturn = finder.castView(view, R.id.tvReturn, "field 'tvReturn'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.tvTicketCode, "field 'tvTicketCode'");
    target.tvTicketCode = finder.castView(view, R.id.tvTicketCode, "field 'tvTicketCode'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    target.tvAddressFrom = finder.castView(view, R.id.tvAddressFrom, "field 'tvAddressFrom'");
    view = finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
    target.tvAddressTo = finder.castView(view, R.id.tvAddressTo, "field 'tvAddressTo'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.ivCall, "field 'ivCall'");
    // viewWaitingTime is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.viewWaitingTime, "field 'viewWaitingTime'");
    target.viewWaitingTime = view;
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
  }

  /**
   * Nulls each field bind assigned, in the same order, and touches nothing else on the target.
   */
  @Override public void unbind(T target) {
    target.tvFeeTitle = null;
    target.tvFee = null;
    target.tvPriceTicket = null;
    target.tvPriceTicketTitle = null;
    target.tvWatingTime = null;
    target.tvWatingTimeTitle = null;
    target.tvTotal = null;
    target.tvPromotionTitle = null;
    target.tvPricePromotion = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvReturn = null;
    target.tvPrice = null;
    target.tvNote = null;
    target.tvTicketCode = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvAddressFrom = null;
    target.tvAddressTo = null;
    target.ivCall = null;
    target.viewWaitingTime = null;
    target.tvDistance = null;
  }
}
