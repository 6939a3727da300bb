/*
 * Wires the personal-information registration screen's fifteen views into the same-named
 * package-private fields of a RegisterPersonInfoActivity, and nulls them again on unbind. Each id
 * is looked up in source through ButterKnife's Finder and cast to the declared field type, so
 * et_name and et_id_number become EditText, btn_next a Button, ll_left and ll_driving_cert_date
 * LinearLayout, tv_title and tv_driving_cert_date TextView, and the remaining eight fields
 * ImageView.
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
 * The activity's initView calls setText on tv_title and registers click listeners on these fields
 * straight away, so bind must have completed before that method runs.
 */
public class RegisterPersonInfoActivity$$ViewBinder<T extends RegisterPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call throws, naming the quoted field, when the layout lacks that id,
    // and castView throws if the found view is not of the field's class, so a layout change that
    // alters a view's type surfaces here rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'et_id_number'");
    target.et_id_number = finder.castView(view, R.id.et_id_number, "field 'et_id_number'");
    view = finder.findRequiredView(source, R.id.tv_driving_cert_date, "field 'tv_driving_cert_date'");
    target.tv_driving_cert_date = finder.castView(view, R.id.tv_driving_cert_date, "field 'tv_driving_cert_date'");
    // The four take_ views are bound before their preview counterparts; this order only decides
    // which missing id would be reported first.
    view = finder.findRequiredView(source, R.id.iv_take_id_pos, "field 'iv_take_id_pos'");
    target.iv_take_id_pos = finder.castView(view, R.id.iv_take_id_pos, "field 'iv_take_id_pos'");
    view = finder.findRequiredView(source, R.id.iv_take_id_neg, "field 'iv_take_id_neg'");
    target.iv_take_id_neg = finder.castView(view, R.id.iv_take_id_neg, "field 'iv_take_id_neg'");
    view = finder.findRequiredView(source, R.id.iv_take_driving_cert, "field 'iv_take_driving_cert'");
    target.iv_take_driving_cert = finder.castView(view, R.id.iv_take_driving_cert, "field 'iv_take_driving_cert'");
    view = finder.findRequiredView(source, R.id.iv_take_net_driving_cert, "field 'iv_take_net_driving_cert'");
    target.iv_take_net_driving_cert = finder.castView(view, R.id.iv_take_net_driving_cert, "field 'iv_take_net_driving_cert'");
    view = finder.findRequiredView(source, R.id.iv_id_pos, "field 'iv_id_pos'");
    target.iv_id_pos = finder.castView(view, R.id.iv_id_pos, "field 'iv_id_pos'");
    view = finder.findRequiredView(source, R.id.iv_id_neg, "field 'iv_id_neg'");
    target.iv_id_neg = finder.castView(view, R.id.iv_id_neg, "field 'iv_id_neg'");
    view = finder.findRequiredView(source, R.id.iv_driving_cert, "field 'iv_driving_cert'");
    target.iv_driving_cert = finder.castView(view, R.id.iv_driving_cert, "field 'iv_driving_cert'");
    view = finder.findRequiredView(source, R.id.iv_net_driving_cert, "field 'iv_net_driving_cert'");
    target.iv_net_driving_cert = finder.castView(view, R.id.iv_net_driving_cert, "field 'iv_net_driving_cert'");
    view = finder.findRequiredView(source, R.id.ll_driving_cert_date, "field 'll_driving_cert_date'");
    target.ll_driving_cert_date = finder.castView(view, R.id.ll_driving_cert_date, "field 'll_driving_cert_date'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
  }

  /**
   * Clears all fifteen references that bind assigned, so any later access to these fields from the
   * activity, such as a click handler reading et_id_number, would meet null.
   */
  @Override
  public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.et_name = null;
    target.et_id_number = null;
    target.tv_driving_cert_date = null;
    target.iv_take_id_pos = null;
    target.iv_take_id_neg = null;
    target.iv_take_driving_cert = null;
    target.iv_take_net_driving_cert = null;
    target.iv_id_pos = null;
    target.iv_id_neg = null;
    target.iv_driving_cert = null;
    target.iv_net_driving_cert = null;
    target.ll_driving_cert_date = null;
    target.btn_next = null;
  }
}
