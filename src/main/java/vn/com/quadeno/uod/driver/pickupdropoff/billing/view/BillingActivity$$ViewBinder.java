/*
 * Wires BillingActivity's layout into its fields and its submit button. bind looks up each view by
 * resource id in the given source, checks its type and stores it on the target, then attaches a
 * click handler to btnSubmit that forwards to target.onClickSubmit. unbind releases the stored
 * view references by nulling the same fields. So bind must run before the activity reads any of
 * these fields, and unbind only once the views are no longer needed.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class BillingActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.pickupdropoff.billing.view.BillingActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, so a layout lacking any of these ids stops
     * binding with an error naming the field given in the last argument. castView then checks the
     * found view against the field's declared type before it is assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds only the view found last; the target's
        // fields keep the results.
        View views;
        views = (android.view.View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
        target.ivAvatar = (ImageView) finder.castView(views, R.id.ivAvatar, "field 'ivAvatar'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(views, R.id.tvName, "field 'tvName'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvReturn, "field 'tvReturn'");
        target.tvReturn = (TextView) finder.castView(views, R.id.tvReturn, "field 'tvReturn'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(views, R.id.tvPrice, "field 'tvPrice'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
        target.tvNote = (TextView) finder.castView(views, R.id.tvNote, "field 'tvNote'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvTicketCode, "field 'tvTicketCode'");
        target.tvTicketCode = (TextView) finder.castView(views, R.id.tvTicketCode, "field 'tvTicketCode'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvpromotion, "field 'tvpromotion'");
        target.tvpromotion = (TextView) finder.castView(views, R.id.tvpromotion, "field 'tvpromotion'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(views, R.id.tvTime, "field 'tvTime'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = (TextView) finder.castView(views, R.id.tvDate, "field 'tvDate'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        target.tvAddressFrom = (TextView) finder.castView(views, R.id.tvAddressFrom, "field 'tvAddressFrom'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvAddressTo, "field 'tvAddressTo'");
        target.tvAddressTo = (TextView) finder.castView(views, R.id.tvAddressTo, "field 'tvAddressTo'");
        views = (android.view.View) finder.findRequiredView(source, R.id.ivCall, "field 'ivCall'");
        target.ivCall = (ImageView) finder.castView(views, R.id.ivCall, "field 'ivCall'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvPriceTicketBill, "field 'tvPriceTicketBill'");
        target.tvPriceTicketBill = (TextView) finder.castView(views, R.id.tvPriceTicketBill, "field 'tvPriceTicketBill'");
        views = (android.view.View) finder.findRequiredView(source, R.id.edtFee, "field 'edtFee'");
        target.edtFee = (EditText) finder.castView(views, R.id.edtFee, "field 'edtFee'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvPriceBillTotal, "field 'tvPriceBillTotal'");
        target.tvPriceBillTotal = (TextView) finder.castView(views, R.id.tvPriceBillTotal, "field 'tvPriceBillTotal'");
        views = (android.view.View) finder.findRequiredView(source, R.id.viewWaitingTime, "field 'viewWaitingTime'");
        // viewWaitingTime is declared as a plain View, so no type check is needed and the found
        // view is stored as it is.
        target.viewWaitingTime = (View) (views);
        views = (android.view.View) finder.findRequiredView(source, R.id.tvWatingTime, "field 'tvWatingTime'");
        target.tvWatingTime = (TextView) finder.castView(views, R.id.tvWatingTime, "field 'tvWatingTime'");
        views = (android.view.View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = (TextView) finder.castView(views, R.id.tvDistance, "field 'tvDistance'");
        View view;
        // The submit button is looked up only to attach its listener and is not kept in a field,
        // so unbind has nothing to clear for it.
        view = (android.view.View) finder.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
        ((android.view.View)view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so
            // a rapid double tap runs onClickSubmit once and sends the bill a single time.
            @Override
            public void doClick(
                    android.view.View view) {
                target.onClickSubmit();
            }
        });
    }

    /**
     * Clears exactly the eighteen fields set in bind so the activity stops holding its views; the
     * click listener on btnSubmit is left attached to the button.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvReturn = null;
        target.tvPrice = null;
        target.tvNote = null;
        target.tvTicketCode = null;
        target.tvpromotion = null;
        target.tvTime = null;
        target.tvDate = null;
        target.tvAddressFrom = null;
        target.tvAddressTo = null;
        target.ivCall = null;
        target.tvPriceTicketBill = null;
        target.edtFee = null;
        target.tvPriceBillTotal = null;
        target.viewWaitingTime = null;
        target.tvWatingTime = null;
        target.tvDistance = null;
    }
}
