/*
 * Binds the car-model screen's views into the target activity's fields and clears them again. bind
 * looks up each of six views by id through the finder and casts it to the field's declared type.
 * unbind sets the same six fields to null so the activity no longer holds the views.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class CarModelInfoActivity$$ViewBinder<T extends CarModelInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent from the source; the quoted field name
    // identifies the missing view in that failure.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_color, "field 'et_color'");
    target.et_color = finder.castView(view, R.id.et_color, "field 'et_color'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'");
    target.et_brand = finder.castView(view, R.id.et_brand, "field 'et_brand'");
    view = finder.findRequiredView(source, R.id.et_model, "field 'et_model'");
    target.et_model = finder.castView(view, R.id.et_model, "field 'et_model'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same set that bind filled; any field added to bind needs a
    // matching line here.
    target.ll_left = null;
    target.tv_title = null;
    target.et_color = null;
    target.et_brand = null;
    target.et_model = null;
    target.btn_save = null;
  }
}
