/*
 * Connects the sixteen views of a MarchOrderActivity bill layout to the activity's fields and
 * releases them. bind finds each view by id through the Finder, casts it to the field's declared
 * type and assigns it. unbind nulls the same sixteen fields. The activity reads these fields in
 * showBill and when it attaches listeners, so bind must finish before either runs.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class MarchOrderActivity$$ViewBinder<T extends MarchOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any of these ids makes bind fail rather than leave
   * a field null. Each quoted string names the field for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id ll_left is stored in the field ll_back, the back view the activity listens on.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tv_total_fee'");
    target.tv_total_fee = finder.castView(view, R.id.tv_total_fee, "field 'tv_total_fee'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // Like ll_left, the id text_order_id differs from its field name, tv_order_id. The message
    // quotes the field.
    view = finder.findRequiredView(source, R.id.text_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.text_order_id, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_path, "field 'tv_path'");
    target.tv_path = finder.castView(view, R.id.tv_path, "field 'tv_path'");
    // Each fee item comes as a pair: a label view, such as tv_path, and an amount view, such as
    // tv_path_fee. The night and long-distance items follow the same pattern.
    view = finder.findRequiredView(source, R.id.tv_path_fee, "field 'tv_path_fee'");
    target.tv_path_fee = finder.castView(view, R.id.tv_path_fee, "field 'tv_path_fee'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_duration_fee, "field 'tv_duration_fee'");
    target.tv_duration_fee = finder.castView(view, R.id.tv_duration_fee, "field 'tv_duration_fee'");
    view = finder.findRequiredView(source, R.id.tv_night, "field 'tv_night'");
    target.tv_night = finder.castView(view, R.id.tv_night, "field 'tv_night'");
    view = finder.findRequiredView(source, R.id.tv_night_fee, "field 'tv_night_fee'");
    target.tv_night_fee = finder.castView(view, R.id.tv_night_fee, "field 'tv_night_fee'");
    view = finder.findRequiredView(source, R.id.tv_long, "field 'tv_long'");
    target.tv_long = finder.castView(view, R.id.tv_long, "field 'tv_long'");
    view = finder.findRequiredView(source, R.id.tv_long_fee, "field 'tv_long_fee'");
    target.tv_long_fee = finder.castView(view, R.id.tv_long_fee, "field 'tv_long_fee'");
    view = finder.findRequiredView(source, R.id.tv_active_fee, "field 'tv_active_fee'");
    target.tv_active_fee = finder.castView(view, R.id.tv_active_fee, "field 'tv_active_fee'");
    view = finder.findRequiredView(source, R.id.tv_other_fee, "field 'tv_other_fee'");
    target.tv_other_fee = finder.castView(view, R.id.tv_other_fee, "field 'tv_other_fee'");
    // rl_other_fee is not bound here. The activity looks it up with findViewById when it attaches
    // its listeners.
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'tv_service_fee'");
    target.tv_service_fee = finder.castView(view, R.id.tv_service_fee, "field 'tv_service_fee'");
  }

  /**
   * Clears the same sixteen fields that bind set, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.tv_total_fee = null;
    target.tv_commit = null;
    target.tv_order_id = null;
    target.tv_path = null;
    target.tv_path_fee = null;
    target.tv_duration = null;
    target.tv_duration_fee = null;
    target.tv_night = null;
    target.tv_night_fee = null;
    target.tv_long = null;
    target.tv_long_fee = null;
    target.tv_active_fee = null;
    target.tv_other_fee = null;
    target.tv_service_fee = null;
  }
}
