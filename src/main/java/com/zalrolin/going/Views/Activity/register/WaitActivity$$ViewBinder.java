/*
 * Binds WaitActivity's back row and title views by id, and nulls both fields on unbind so the
 * activity holds no view references afterward.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class WaitActivity$$ViewBinder<T extends WaitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must find its view; the quoted name identifies the field if it does not.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
  }
}
