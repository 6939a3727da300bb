/*
 * Wires the views of a PersonActivity to its fields and releases them again. bind looks up each
 * view by its id in source, casts it to the field's declared type and stores it on target. unbind
 * sets the same nine fields back to null. The quoted field names are the descriptions used when a
 * lookup or cast fails.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout lacking any of these ids fails at bind time
    // rather than leaving a null field. Note that the ll_back field takes the view whose id is
    // ll_left.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_nicker, "field 'tv_nicker'");
    target.tv_nicker = finder.castView(view, R.id.tv_nicker, "field 'tv_nicker'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.tv_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.rl_car_info, "field 'rl_car_info'");
    target.rl_car_info = finder.castView(view, R.id.rl_car_info, "field 'rl_car_info'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_collection_passenger_num, "field 'tv_collection_passenger_num'");
    target.tv_collection_passenger_num = finder.castView(view, R.id.tv_collection_passenger_num, "field 'tv_collection_passenger_num'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so any use of them after
    // unbind meets null.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_nicker = null;
    target.tv_tel = null;
    target.rl_head = null;
    target.rl_car_info = null;
    target.iv_header = null;
    target.tv_collection_passenger_num = null;
  }
}
