/*
 * Connects the views of a GuestUpActivity layout to the activity's fields and later clears them.
 * bind looks up each view by id through the Finder, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null, so the target holds none of
 * those views after it runs.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class GuestUpActivity$$ViewBinder<T extends GuestUpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every one of the fourteen views goes through findRequiredView, so a layout lacking any of
   * these ids makes bind fail instead of leaving a field null. The quoted text names the field for
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id ll_left is stored in the field ll_back. The message quotes the field name, not the
    // id.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The map view and the other views are assigned through the same cast, so each field's
    // declared type must match the view the layout holds for that id.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'");
    target.iv_location = finder.castView(view, R.id.iv_location, "field 'iv_location'");
    view = finder.findRequiredView(source, R.id.iv_tel, "field 'iv_tel'");
    target.iv_tel = finder.castView(view, R.id.iv_tel, "field 'iv_tel'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_take_time_2, "field 'tv_take_time_2'");
    target.tv_take_time_2 = finder.castView(view, R.id.tv_take_time_2, "field 'tv_take_time_2'");
    view = finder.findRequiredView(source, R.id.tv_guest_place, "field 'tv_guest_place'");
    target.tv_guest_place = finder.castView(view, R.id.tv_guest_place, "field 'tv_guest_place'");
    view = finder.findRequiredView(source, R.id.etv_tips, "field 'etv_tips'");
    target.etv_tips = finder.castView(view, R.id.etv_tips, "field 'etv_tips'");
    view = finder.findRequiredView(source, R.id.sbv, "field 'sbv'");
    target.sbv = finder.castView(view, R.id.sbv, "field 'sbv'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, dropping the target's
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ll_back = null;
    target.tv_title = null;
    target.ll_right = null;
    target.iv_right = null;
    target.mapView = null;
    target.iv_service = null;
    target.iv_location = null;
    target.iv_tel = null;
    target.tv_user_name = null;
    target.tv_take_time_2 = null;
    target.tv_guest_place = null;
    target.etv_tips = null;
    target.sbv = null;
  }
}
