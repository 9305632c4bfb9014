package vn.com.quadeno.uod.driver.notification.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.com.quadeno.uod.driver.R;

public class NotificationAdapter$ViewHolderGeneral$$ViewBinder<T extends NotificationAdapter.ViewHolderGeneral> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivIcon = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'"), R.id.tvMessage, "field 'tvMessage'");
        target.tvTimePost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTimePost, "field 'tvTimePost'"), R.id.tvTimePost, "field 'tvTimePost'");
    }

    @Override
    public void unbind(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.tvTimePost = null;
    }
}
