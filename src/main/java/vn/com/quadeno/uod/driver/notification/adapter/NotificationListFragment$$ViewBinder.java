package vn.com.quadeno.uod.driver.notification.adapter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class NotificationListFragment$$ViewBinder<T extends NotificationListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.swipeContainer = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'");
        target.list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'list'"), R.id.list, "field 'list'");
        target.viewDataNone = (View) finder.findRequiredView(source, R.id.viewDataNone, "field 'viewDataNone'");
    }

    @Override
    public void unbind(T target) {
        target.swipeContainer = null;
        target.list = null;
        target.viewDataNone = null;
    }
}
