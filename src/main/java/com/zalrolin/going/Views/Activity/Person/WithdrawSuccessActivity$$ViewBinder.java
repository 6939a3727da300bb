/*
 * Fills WithdrawSuccessActivity's seven view fields by resource id, casting each to its declared
 * type, so the success screen's click handlers and loadData can use them. unbind clears the same
 * seven fields.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class WithdrawSuccessActivity$$ViewBinder<T extends WithdrawSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_left and tv_back are separate required views, so both must exist in the success layout
    // even though the activity gives them the same action.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = (TextView) finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_num, "field 'tv_withdraw_num'");
    target.tv_withdraw_num = (TextView) finder.castView(view, R.id.tv_withdraw_num, "field 'tv_withdraw_num'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  /**
   * After these assignments the target holds no view references, so any later access finds null
   * fields.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_withdraw_num = null;
    target.tv_phone = null;
    target.tv_back = null;
  }
}
