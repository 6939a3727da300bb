/*
 * Binds the views of OrderPayStateActivity: bind looks up each view by resource id in the given
 * source and assigns it to the matching field, and unbind sets every one of those fields back to
 * null. The quoted descriptions appear in the error ButterKnife raises when a required view is
 * missing from the layout.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

/**
 * T may be the activity or a subclass; every field written here must stay non-private in the
 * activity for these assignments to compile.
 */
public class OrderPayStateActivity$$ViewBinder<T extends com.zalrolin.going.Views.Activity.Service.OrderPayStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ll_back field is bound to the ll_left id, so the field name and the layout id differ.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.iv_pay_state, "field 'iv_pay_state'");
    target.iv_pay_state = finder.castView(view, R.id.iv_pay_state, "field 'iv_pay_state'");
    view = finder.findRequiredView(source, R.id.tv_pay_state, "field 'tv_pay_state'");
    target.tv_pay_state = finder.castView(view, R.id.tv_pay_state, "field 'tv_pay_state'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_meter_amount, "field 'tv_meter_amount'");
    target.tv_meter_amount = finder.castView(view, R.id.tv_meter_amount, "field 'tv_meter_amount'");
    view = finder.findRequiredView(source, R.id.tv_compensation, "field 'tv_compensation'");
    target.tv_compensation = finder.castView(view, R.id.tv_compensation, "field 'tv_compensation'");
    view = finder.findRequiredView(source, R.id.tv_platform_information_fee, "field 'tv_platform_information_fee'");
    target.tv_platform_information_fee = finder.castView(view, R.id.tv_platform_information_fee, "field 'tv_platform_information_fee'");
    view = finder.findRequiredView(source, R.id.tv_info_fee_instructions, "field 'tv_info_fee_instructions'");
    target.tv_info_fee_instructions = finder.castView(view, R.id.tv_info_fee_instructions, "field 'tv_info_fee_instructions'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; they stay null until bind
    // runs again.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_order_id = null;
    target.iv_pay_state = null;
    target.tv_pay_state = null;
    target.tv_order_amount = null;
    target.tv_meter_amount = null;
    target.tv_compensation = null;
    target.tv_platform_information_fee = null;
    target.tv_info_fee_instructions = null;
    target.btn_commit = null;
  }
}
