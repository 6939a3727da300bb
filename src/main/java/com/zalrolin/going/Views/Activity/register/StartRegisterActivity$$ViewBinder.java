/*
 * Binds the eleven view fields of StartRegisterActivity to the views with matching ids, and clears
 * them on unbind. These cover the title bar, the name and plate inputs, the three picker rows with
 * their labels, and the submit button.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class StartRegisterActivity$$ViewBinder<T extends StartRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is fetched with findRequiredView and cast to the field's declared
   * type by castView. The quoted field name identifies which field a missing or mistyped view
   * belongs to. Fields are filled in a fixed order, so a failure part way leaves the earlier ones
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_driver_name, "field 'et_driver_name'");
    target.et_driver_name = finder.castView(view, R.id.et_driver_name, "field 'et_driver_name'");
    view = finder.findRequiredView(source, R.id.ll_province_short_name, "field 'll_province_short_name'");
    target.ll_province_short_name = finder.castView(view, R.id.ll_province_short_name, "field 'll_province_short_name'");
    view = finder.findRequiredView(source, R.id.tv_province_short_name, "field 'tv_province_short_name'");
    target.tv_province_short_name = finder.castView(view, R.id.tv_province_short_name, "field 'tv_province_short_name'");
    view = finder.findRequiredView(source, R.id.ll_area_letter, "field 'll_area_letter'");
    target.ll_area_letter = finder.castView(view, R.id.ll_area_letter, "field 'll_area_letter'");
    view = finder.findRequiredView(source, R.id.tv_area_letter, "field 'tv_area_letter'");
    target.tv_area_letter = finder.castView(view, R.id.tv_area_letter, "field 'tv_area_letter'");
    view = finder.findRequiredView(source, R.id.et_car_no, "field 'et_car_no'");
    target.et_car_no = finder.castView(view, R.id.et_car_no, "field 'et_car_no'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'll_company'");
    target.ll_company = finder.castView(view, R.id.ll_company, "field 'll_company'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity stops holding its views once
   * they are no longer in use.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.et_driver_name = null;
    target.ll_province_short_name = null;
    target.tv_province_short_name = null;
    target.ll_area_letter = null;
    target.tv_area_letter = null;
    target.et_car_no = null;
    target.ll_company = null;
    target.tv_company = null;
    target.btn_commit = null;
  }
}
