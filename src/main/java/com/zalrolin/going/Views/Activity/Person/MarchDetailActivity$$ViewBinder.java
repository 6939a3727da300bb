/*
 * Binds each of the seventeen view fields of MarchDetailActivity to the view with the matching id
 * under source, and clears the same seventeen fields on unbind. Every lookup is required, so bind
 * only works once the activity's layout holds all seventeen ids; after unbind any use of these
 * fields throws a NullPointerException.
 */
package com.zalrolin.going.Views.Activity.Person;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class MarchDetailActivity$$ViewBinder<T extends MarchDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks the id up under source and casts the view to the field's declared type. Butter
   * Knife's required lookup throws IllegalStateException naming the field when the id is absent,
   * and the cast throws one too when the view's class does not match, so a single missing or
   * mistyped view stops the whole bind.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ll_left = finder.castView(finder.findRequiredView(source, R.id.ll_left, "field 'll_left'"), R.id.ll_left, "field 'll_left'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_state = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'"), R.id.tv_state, "field 'tv_state'");
    target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    target.tv_start = finder.castView(finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'"), R.id.tv_start, "field 'tv_start'");
    target.tv_end = finder.castView(finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'"), R.id.tv_end, "field 'tv_end'");
    target.tv_passenger_name = finder.castView(finder.findRequiredView(source, R.id.tv_passenger_name, "field 'tv_passenger_name'"), R.id.tv_passenger_name, "field 'tv_passenger_name'");
    target.tv_driver_name = finder.castView(finder.findRequiredView(source, R.id.tv_driver_name, "field 'tv_driver_name'"), R.id.tv_driver_name, "field 'tv_driver_name'");
    target.tv_comm = finder.castView(finder.findRequiredView(source, R.id.tv_comm, "field 'tv_comm'"), R.id.tv_comm, "field 'tv_comm'");
    // iv_dial is the only ImageView here. The cast target follows the field type in
    // MarchDetailActivity, so the field and the layout view must be changed together.
    target.iv_dial = finder.castView(finder.findRequiredView(source, R.id.iv_dial, "field 'iv_dial'"), R.id.iv_dial, "field 'iv_dial'");
    target.tv_total_money = finder.castView(finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'"), R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_driving_fee = finder.castView(finder.findRequiredView(source, R.id.tv_driving_fee, "field 'tv_driving_fee'"), R.id.tv_driving_fee, "field 'tv_driving_fee'");
    target.tv_empty_fee = finder.castView(finder.findRequiredView(source, R.id.tv_empty_fee, "field 'tv_empty_fee'"), R.id.tv_empty_fee, "field 'tv_empty_fee'");
    target.tv_info_fee = finder.castView(finder.findRequiredView(source, R.id.tv_info_fee, "field 'tv_info_fee'"), R.id.tv_info_fee, "field 'tv_info_fee'");
    target.tv_info_fee_instructions = finder.castView(finder.findRequiredView(source, R.id.tv_info_fee_instructions, "field 'tv_info_fee_instructions'"), R.id.tv_info_fee_instructions, "field 'tv_info_fee_instructions'");
    // btn_remind is declared as a TextView, so the layout view may be a TextView or any subclass
    // such as Button.
    target.btn_remind = finder.castView(finder.findRequiredView(source, R.id.btn_remind, "field 'btn_remind'"), R.id.btn_remind, "field 'btn_remind'");
    target.tv_order_id = finder.castView(finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'"), R.id.tv_order_id, "field 'tv_order_id'");
  }

  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.tv_state = null;
    target.tv_time = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_passenger_name = null;
    target.tv_driver_name = null;
    target.tv_comm = null;
    target.iv_dial = null;
    target.tv_total_money = null;
    target.tv_driving_fee = null;
    target.tv_empty_fee = null;
    target.tv_info_fee = null;
    target.tv_info_fee_instructions = null;
    target.btn_remind = null;
    target.tv_order_id = null;
  }
}
