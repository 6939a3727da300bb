/*
 * Wires the cancel-reason screen: bind fills four view fields by id and attaches click handlers
 * that call cancelOrder on the commit button and close on ll_left, and unbind clears the fields.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrolin.going.R;

public class CancelOrderReasonActivity$$ViewBinder<T extends CancelOrderReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_label, "field 'rv_label'");
    target.rv_label = finder.castView(view, R.id.rv_label, "field 'rv_label'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'cancelOrder'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one is
    // handled, so a quick double tap does not send the cancel request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOrder();
      }
    });
    // ll_left only gets a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_left, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.rv_label = null;
    target.tv_reason = null;
    target.tv_commit = null;
  }
}
