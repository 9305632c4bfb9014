/*
 * Connects WalletActivity's five text fields and three click handlers to views in its layout. bind
 * finds each id through the finder, which fails on any missing view. Three clickable areas get
 * DebouncingOnClickListener instances that call onClickViewTransaction, onClickViewDeposite and
 * onClickViewTransfer on the target. unbind clears only the text fields and leaves the click
 * listeners on their views.
 */
package vn.com.quadeno.uod.driver.wallet.wallet.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class WalletActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.wallet.wallet.view.WalletActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvMoneyPrimary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoneyPrimary, "field 'tvMoneyPrimary'"), R.id.tvMoneyPrimary, "field 'tvMoneyPrimary'");
        target.tvMoneySecondary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMoneySecondary, "field 'tvMoneySecondary'"), R.id.tvMoneySecondary, "field 'tvMoneySecondary'");
        target.tvcoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvcoin, "field 'tvcoin'"), R.id.tvcoin, "field 'tvcoin'");
        // The field tvcoinkm is filled from the id coinkhuyenmai, and tvcoinhistory on the next
        // line from coinhistory, matching their @Bind annotations rather than the field names.
        target.tvcoinkm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coinkhuyenmai, "field 'tvcoinkm'"), R.id.coinkhuyenmai, "field 'tvcoinkm'");
        target.tvcoinhistory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.coinhistory, "field 'tvcoinhistory'"), R.id.coinhistory, "field 'tvcoinhistory'");
        ((View) finder.findRequiredView(source, R.id.viewTransaction, "method 'onClickViewTransaction'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a
            // fast double tap opens the transaction screen only once.
            public void doClick(View view) {
                target.onClickViewTransaction(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.viewDeposite, "method 'onClickViewDeposite'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickViewDeposite(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.viewTransfer, "method 'onClickViewTransfer'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickViewTransfer(view);
            }
        });
    }

    /**
     * Only the five field references are cleared here.
     */
    public void unbind(T target) {
        target.tvMoneyPrimary = null;
        target.tvMoneySecondary = null;
        target.tvcoin = null;
        target.tvcoinkm = null;
        target.tvcoinhistory = null;
    }
}
