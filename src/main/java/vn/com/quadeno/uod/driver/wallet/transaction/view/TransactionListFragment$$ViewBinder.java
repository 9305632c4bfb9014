/*
 * Connects TransactionListFragment's three view fields to views in an inflated layout and clears
 * them again. bind looks up each id through the finder, which fails when the view is missing, and
 * casts list and swipeRefresh to their widget types. unbind sets the same three fields back to
 * null.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TransactionListFragment$$ViewBinder<T extends vn.com.quadeno.uod.driver.wallet.transaction.view.TransactionListFragment> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'"), R.id.swipeRefresh, "field 'swipeRefresh'");
        target.viewDataNone = (View) finder.findRequiredView(source, R.id.viewDataNone, "field 'viewDataNone'");
    }

    public void unbind(T target) {
        target.list = null;
        target.swipeRefresh = null;
        target.viewDataNone = null;
    }
}
