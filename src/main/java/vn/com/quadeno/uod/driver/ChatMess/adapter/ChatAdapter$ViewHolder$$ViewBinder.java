/*
 * Binds ChatAdapter.ViewHolder's four views from a message row by id, and nulls them on unbind.
 */
package vn.com.quadeno.uod.driver.ChatMess.adapter;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.quadeno.uod.driver.R;

public class ChatAdapter$ViewHolder$$ViewBinder<T extends ChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bubble, "field 'bubble'");
    // bubble is a plain View field, so it is assigned without castView.
    target.bubble = view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    // castView checks the found view against the TextView field type and fails, naming the field,
    // when it does not match.
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.bubble = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
