/*
 * Binds the seven views of an InComeMarchFeeActivity layout to its fields and releases them. bind
 * finds each view by id via the Finder, casts it to the field type and assigns it. unbind nulls
 * the same seven fields.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class InComeMarchFeeActivity$$ViewBinder<T extends InComeMarchFeeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven views are required, so bind fails for a layout missing any id. rl_other_fee is cast
   * to the RelativeLayout type the activity declares.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_left feeds the activity's ll_back field, which it uses as its back button.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tv_total_fee'");
    target.tv_total_fee = finder.castView(view, R.id.tv_total_fee, "field 'tv_total_fee'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tv_mileage'");
    target.tv_mileage = finder.castView(view, R.id.tv_mileage, "field 'tv_mileage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_other_fee, "field 'tv_other_fee'");
    target.tv_other_fee = finder.castView(view, R.id.tv_other_fee, "field 'tv_other_fee'");
    view = finder.findRequiredView(source, R.id.rl_other_fee, "field 'rl_other_fee'");
    target.rl_other_fee = finder.castView(view, R.id.rl_other_fee, "field 'rl_other_fee'");
  }

  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.tv_total_fee = null;
    target.tv_mileage = null;
    target.tv_time = null;
    target.tv_other_fee = null;
    target.rl_other_fee = null;
  }
}
