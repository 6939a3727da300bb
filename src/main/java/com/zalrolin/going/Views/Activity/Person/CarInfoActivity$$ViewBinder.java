/*
 * Fills the eight view fields of a CarInfoActivity. bind looks up each id in the source as a
 * required view, casts it to the field's type and assigns it, and unbind clears the same eight
 * fields to null. The title view and the six detail text views are bound the same way as the back
 * row.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zalrolin.going.R;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The ll_left id goes into the field named ll_back. Every other field has the same name as its
    // id, and the quoted text names the field when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_drive_licence_date, "field 'tv_drive_licence_date'");
    target.tv_drive_licence_date = finder.castView(view, R.id.tv_drive_licence_date, "field 'tv_drive_licence_date'");
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'tv_car_number'");
    target.tv_car_number = finder.castView(view, R.id.tv_car_number, "field 'tv_car_number'");
    view = finder.findRequiredView(source, R.id.tv_car_model, "field 'tv_car_model'");
    target.tv_car_model = finder.castView(view, R.id.tv_car_model, "field 'tv_car_model'");
    view = finder.findRequiredView(source, R.id.tv_car_licence_date, "field 'tv_car_licence_date'");
    target.tv_car_licence_date = finder.castView(view, R.id.tv_car_licence_date, "field 'tv_car_licence_date'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'tv_owner'");
    target.tv_owner = finder.castView(view, R.id.tv_owner, "field 'tv_owner'");
  }

  /**
   * Clears the same fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.tv_id = null;
    target.tv_drive_licence_date = null;
    target.tv_car_number = null;
    target.tv_car_model = null;
    target.tv_car_licence_date = null;
    target.tv_owner = null;
  }
}
