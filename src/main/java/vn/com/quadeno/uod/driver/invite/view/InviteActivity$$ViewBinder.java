/*
 * Binds InviteActivity to its layout. ivBG is looked up and cast into the activity field. The
 * three buttons tvShare, tvCopyUrl and tvInviteByPhone get click listeners that forward to the
 * matching onClick methods. findRequiredView makes every one of these views mandatory, and the
 * debouncing listeners drop rapid repeat taps.
 */
package vn.com.quadeno.uod.driver.invite.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class InviteActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.invite.view.InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBG, "field 'ivBG'");
    target.ivBG = finder.castView(view, R.id.ivBG, "field 'ivBG'");
    view = finder.findRequiredView(source, R.id.tvShare, "method 'onClickShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCopyUrl, "method 'onClickCopyUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyUrl(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvInviteByPhone, "method 'onClickInviteByPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInviteByPhone(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field binding is undone; the click listeners set in bind stay on their views.
    target.ivBG = null;
  }
}
