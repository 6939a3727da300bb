/*
 * Binds the self-check screen's views into its activity's fields by resource id, wires the back
 * row's click to closeActivity, and clears those fields again. bind must run before the activity
 * touches any of these views. It looks up each required view in source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null, so
 * the activity keeps no references into the view tree.
 */
package com.zalrolin.going.Views.Activity.Other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrolin.going.R;

/**
 * The generic bound lets bind and unbind write the package-private view fields of
 * StatusSelfCheckActivity or any subclass directly.
 */
public class StatusSelfCheckActivity$$ViewBinder<T extends StatusSelfCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through finder, so the same code works for whatever source object the finder
   * reads views from.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout, which is why the text names both the field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'closeActivity'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    // The debouncing listener drops extra taps until the main thread has run its re-enable post,
    // so a double tap calls closeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeActivity();
      }
    });
    // Every remaining view is only stored; none gets a listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_progress_bg, "field 'rl_progress_bg'");
    target.rl_progress_bg = finder.castView(view, R.id.rl_progress_bg, "field 'rl_progress_bg'");
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'iv_progress'");
    target.iv_progress = finder.castView(view, R.id.iv_progress, "field 'iv_progress'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'iv_finish'");
    target.iv_finish = finder.castView(view, R.id.iv_finish, "field 'iv_finish'");
    view = finder.findRequiredView(source, R.id.tv_checking, "field 'tv_checking'");
    target.tv_checking = finder.castView(view, R.id.tv_checking, "field 'tv_checking'");
    view = finder.findRequiredView(source, R.id.rl_net, "field 'rl_net'");
    target.rl_net = finder.castView(view, R.id.rl_net, "field 'rl_net'");
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rl_location'");
    target.rl_location = finder.castView(view, R.id.rl_location, "field 'rl_location'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rl_account'");
    target.rl_account = finder.castView(view, R.id.rl_account, "field 'rl_account'");
    view = finder.findRequiredView(source, R.id.rl_push, "field 'rl_push'");
    target.rl_push = finder.castView(view, R.id.rl_push, "field 'rl_push'");
    view = finder.findRequiredView(source, R.id.rl_service, "field 'rl_service'");
    target.rl_service = finder.castView(view, R.id.rl_service, "field 'rl_service'");
    view = finder.findRequiredView(source, R.id.tv_net_result, "field 'tv_net_result'");
    target.tv_net_result = finder.castView(view, R.id.tv_net_result, "field 'tv_net_result'");
    view = finder.findRequiredView(source, R.id.tv_location_result, "field 'tv_location_result'");
    target.tv_location_result = finder.castView(view, R.id.tv_location_result, "field 'tv_location_result'");
    view = finder.findRequiredView(source, R.id.tv_account_result, "field 'tv_account_result'");
    target.tv_account_result = finder.castView(view, R.id.tv_account_result, "field 'tv_account_result'");
    view = finder.findRequiredView(source, R.id.tv_push_result, "field 'tv_push_result'");
    target.tv_push_result = finder.castView(view, R.id.tv_push_result, "field 'tv_push_result'");
    view = finder.findRequiredView(source, R.id.tv_service_result, "field 'tv_service_result'");
    target.tv_service_result = finder.castView(view, R.id.tv_service_result, "field 'tv_service_result'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listener set on ll_left is not removed here.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.rl_progress_bg = null;
    target.iv_progress = null;
    target.iv_finish = null;
    target.tv_checking = null;
    target.rl_net = null;
    target.rl_location = null;
    target.rl_account = null;
    target.rl_push = null;
    target.rl_service = null;
    target.tv_net_result = null;
    target.tv_location_result = null;
    target.tv_account_result = null;
    target.tv_push_result = null;
    target.tv_service_result = null;
  }
}
