/*
 * Fills the @Bind fields of TransactionHistoryFragment from an inflated view. bind looks up each
 * id, failing if it is absent, and casts where the field type needs it; unbind sets all three
 * fields back to null. The fragment calls ButterKnife.bind in onCreateView, so the fields can be
 * used only after that.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TransactionHistoryFragment$$ViewBinder<T extends TransactionHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.viewDataNone, "field 'viewDataNone'");
    // Stored without a cast because the field is a plain View.
    target.viewDataNone = view;
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.swipeRefresh = null;
    target.viewDataNone = null;
  }
}
