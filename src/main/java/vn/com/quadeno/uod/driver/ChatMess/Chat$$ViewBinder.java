/*
 * Binds Chat's list and edtMessage fields and the send button's click handler by view id, and
 * clears the fields on unbind.
 */
package vn.com.quadeno.uod.driver.ChatMess;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.quadeno.uod.driver.R;

public class Chat$$ViewBinder<T extends Chat> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the bound layout.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.edtMessage, "field 'edtMessage'");
    target.edtMessage = finder.castView(view, R.id.edtMessage, "field 'edtMessage'");
    view = finder.findRequiredView(source, R.id.btnSend, "method 'onClickSend'");
    // The debouncing listener ignores clicks that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSend(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on btnSend.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.edtMessage = null;
  }
}
