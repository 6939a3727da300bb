/*
 * Attaches the car-registration screen's views to the matching fields of a RegisterCarInfoActivity
 * and later clears them again. bind looks up each view by its R.id in the given source through
 * ButterKnife's Finder, casts it to the field's type and stores it on the target, while unbind
 * sets the same fields back to null. The two methods list the same twenty-three fields in the same
 * order, and bind has to run before the activity reads any of them.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

/**
 * The type parameter lets this binder serve RegisterCarInfoActivity and any subclass, since it
 * only touches fields the target inherits; those fields must be visible from this package for the
 * assignments to compile.
 */
public class RegisterCarInfoActivity$$ViewBinder<T extends RegisterCarInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch slot reused by every pair of lines below: each pair first finds the view,
    // then casts it and stores it, so only one lookup result is live at a time.
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at the first gap instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    // castView infers the target type from the field being assigned; if the view found for the id
    // is of another class, it fails with a message built from the same description string.
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_province_name, "field 'll_province_name'");
    target.ll_province_name = finder.castView(view, R.id.ll_province_name, "field 'll_province_name'");
    view = finder.findRequiredView(source, R.id.tv_short_province_name, "field 'tv_short_province_name'");
    target.tv_short_province_name = finder.castView(view, R.id.tv_short_province_name, "field 'tv_short_province_name'");
    view = finder.findRequiredView(source, R.id.et_car_number, "field 'et_car_number'");
    target.et_car_number = finder.castView(view, R.id.et_car_number, "field 'et_car_number'");
    view = finder.findRequiredView(source, R.id.ll_car_info, "field 'll_car_info'");
    target.ll_car_info = finder.castView(view, R.id.ll_car_info, "field 'll_car_info'");
    view = finder.findRequiredView(source, R.id.tv_car_model, "field 'tv_car_model'");
    target.tv_car_model = finder.castView(view, R.id.tv_car_model, "field 'tv_car_model'");
    view = finder.findRequiredView(source, R.id.et_car_owner_name, "field 'et_car_owner_name'");
    target.et_car_owner_name = finder.castView(view, R.id.et_car_owner_name, "field 'et_car_owner_name'");
    view = finder.findRequiredView(source, R.id.ll_car_cert_date, "field 'll_car_cert_date'");
    target.ll_car_cert_date = finder.castView(view, R.id.ll_car_cert_date, "field 'll_car_cert_date'");
    view = finder.findRequiredView(source, R.id.tv_car_cert_date, "field 'tv_car_cert_date'");
    target.tv_car_cert_date = finder.castView(view, R.id.tv_car_cert_date, "field 'tv_car_cert_date'");
    // From here the image fields come in pairs whose second member has a take_ infix; each is
    // looked up independently, so their order matters only for which missing id is reported first.
    view = finder.findRequiredView(source, R.id.iv_car_cert, "field 'iv_car_cert'");
    target.iv_car_cert = finder.castView(view, R.id.iv_car_cert, "field 'iv_car_cert'");
    view = finder.findRequiredView(source, R.id.iv_take_car_cert, "field 'iv_take_car_cert'");
    target.iv_take_car_cert = finder.castView(view, R.id.iv_take_car_cert, "field 'iv_take_car_cert'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'iv_car'");
    target.iv_car = finder.castView(view, R.id.iv_car, "field 'iv_car'");
    view = finder.findRequiredView(source, R.id.iv_take_car, "field 'iv_take_car'");
    target.iv_take_car = finder.castView(view, R.id.iv_take_car, "field 'iv_take_car'");
    view = finder.findRequiredView(source, R.id.iv_tci, "field 'iv_tci'");
    target.iv_tci = finder.castView(view, R.id.iv_tci, "field 'iv_tci'");
    view = finder.findRequiredView(source, R.id.iv_take_tci, "field 'iv_take_tci'");
    target.iv_take_tci = finder.castView(view, R.id.iv_take_tci, "field 'iv_take_tci'");
    view = finder.findRequiredView(source, R.id.iv_bi, "field 'iv_bi'");
    target.iv_bi = finder.castView(view, R.id.iv_bi, "field 'iv_bi'");
    view = finder.findRequiredView(source, R.id.iv_take_bi, "field 'iv_take_bi'");
    target.iv_take_bi = finder.castView(view, R.id.iv_take_bi, "field 'iv_take_bi'");
    view = finder.findRequiredView(source, R.id.iv_net_trans_car_cert, "field 'iv_net_trans_car_cert'");
    target.iv_net_trans_car_cert = finder.castView(view, R.id.iv_net_trans_car_cert, "field 'iv_net_trans_car_cert'");
    view = finder.findRequiredView(source, R.id.iv_take_net_trans_car_cert, "field 'iv_take_net_trans_car_cert'");
    target.iv_take_net_trans_car_cert = finder.castView(view, R.id.iv_take_net_trans_car_cert, "field 'iv_take_net_trans_car_cert'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    view = finder.findRequiredView(source, R.id.ll_law, "field 'll_law'");
    target.ll_law = finder.castView(view, R.id.ll_law, "field 'll_law'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the target no longer holds its
   * views once binding is released; reading any of these fields afterwards yields null.
   */
  @Override
  public void unbind(T target) {
    target.ll_left = null;
    target.ll_main = null;
    target.tv_title = null;
    target.ll_province_name = null;
    target.tv_short_province_name = null;
    target.et_car_number = null;
    target.ll_car_info = null;
    target.tv_car_model = null;
    target.et_car_owner_name = null;
    target.ll_car_cert_date = null;
    target.tv_car_cert_date = null;
    target.iv_car_cert = null;
    target.iv_take_car_cert = null;
    target.iv_car = null;
    target.iv_take_car = null;
    target.iv_tci = null;
    target.iv_take_tci = null;
    target.iv_bi = null;
    target.iv_take_bi = null;
    target.iv_net_trans_car_cert = null;
    target.iv_take_net_trans_car_cert = null;
    target.btn_commit = null;
    target.ll_law = null;
  }
}
