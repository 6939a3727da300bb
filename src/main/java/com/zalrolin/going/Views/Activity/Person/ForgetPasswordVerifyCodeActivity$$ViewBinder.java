/*
 * Copies the eight views of ForgetPasswordVerifyCodeActivity's layout into its @Bind fields and
 * clears them again; bind must run once the layout exists and before any field is read.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class ForgetPasswordVerifyCodeActivity$$ViewBinder<T extends ForgetPasswordVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear'");
    target.iv_phone_clear = finder.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.iv_code_clear, "field 'iv_code_clear'");
    target.iv_code_clear = finder.castView(view, R.id.iv_code_clear, "field 'iv_code_clear'");
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
    target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  @Override
  public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.et_phone = null;
    target.iv_phone_clear = null;
    target.et_code = null;
    target.iv_code_clear = null;
    target.tv_send_code = null;
    target.tv_commit = null;
  }
}
