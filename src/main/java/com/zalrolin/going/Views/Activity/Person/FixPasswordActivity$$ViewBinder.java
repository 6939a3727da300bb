/*
 * Copies the views of FixPasswordActivity's layout into its @Bind fields and clears them again;
 * bind must run once the layout exists and before any field is read, and unbind ends that use.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class FixPasswordActivity$$ViewBinder<T extends FixPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = finder.findRequiredView(source, R.id.iv_old_pwd_clear, "field 'iv_old_pwd_clear'");
    target.iv_old_pwd_clear = finder.castView(view, R.id.iv_old_pwd_clear, "field 'iv_old_pwd_clear'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.iv_new_pwd_clear, "field 'iv_new_pwd_clear'");
    target.iv_new_pwd_clear = finder.castView(view, R.id.iv_new_pwd_clear, "field 'iv_new_pwd_clear'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_again, "field 'et_new_pwd_again'");
    target.et_new_pwd_again = finder.castView(view, R.id.et_new_pwd_again, "field 'et_new_pwd_again'");
    view = finder.findRequiredView(source, R.id.iv_new_pwd_again_clear, "field 'iv_new_pwd_again_clear'");
    target.iv_new_pwd_again_clear = finder.castView(view, R.id.iv_new_pwd_again_clear, "field 'iv_new_pwd_again_clear'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.rl_old_pwd, "field 'rl_old_pwd'");
    target.rl_old_pwd = finder.castView(view, R.id.rl_old_pwd, "field 'rl_old_pwd'");
  }

  @Override
  public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.et_old_pwd = null;
    target.iv_old_pwd_clear = null;
    target.et_new_pwd = null;
    target.iv_new_pwd_clear = null;
    target.et_new_pwd_again = null;
    target.iv_new_pwd_again_clear = null;
    target.tv_commit = null;
    target.rl_old_pwd = null;
  }
}
