/*
 * Binds WebviewActivity's webview and toolbar_progress_bar fields to their layout views, and
 * findRequiredView fails if either is missing; unbind nulls both so the activity stops referencing
 * those views.
 */
package vn.com.quadeno.uod.driver.invite.webview.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class WebviewActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.invite.webview.view.WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    // castView checks the found view against the field's type.
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.toolbar_progress_bar, "field 'toolbar_progress_bar'");
    target.toolbar_progress_bar = finder.castView(view, R.id.toolbar_progress_bar, "field 'toolbar_progress_bar'");
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.toolbar_progress_bar = null;
  }
}
