/*
 * Wires the four text fields of a transaction row holder to views in the row layout by resource
 * id, and nulls them again on unbind.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class TransactionAdapter$ViewHolder$$ViewBinder<T extends TransactionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found as required and then cast to the field's type; the quoted field name is
     * only used to describe a failed lookup or cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
      target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
      view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
      target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
      view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
      target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
      view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
      target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override public void unbind(T target) {
      target.tvDes = null;
      target.tvPrice = null;
      target.tvDate = null;
      target.tvStatus = null;
    }
  }
