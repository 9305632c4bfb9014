/*
 * Binds the activity's drawer view: bind looks up the required view with id nav_view in source,
 * casts it and stores it in navigationView, and unbind sets that field back to null.
 */
package vn.com.quadeno.uod.driver.main.ui;

import android.support.design.widget.NavigationView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class MainActivity$$ViewBinder<T extends vn.com.quadeno.uod.driver.main.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
    target.navigationView = (NavigationView) finder.castView(view, R.id.nav_view, "field 'navigationView'");
  }

  @Override
  public void unbind(T target) {
    target.navigationView = null;
  }
}
