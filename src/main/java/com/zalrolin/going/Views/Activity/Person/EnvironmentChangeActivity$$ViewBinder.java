/*
 * Fills the four view fields of an EnvironmentChangeActivity: bind finds each id in the source as
 * a required view, casts it and assigns it, and unbind sets all four fields back to null.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zalrolin.going.R;

public class EnvironmentChangeActivity$$ViewBinder<T extends EnvironmentChangeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rg_choose, "field 'rg_choose'");
    target.rg_choose = finder.castView(view, R.id.rg_choose, "field 'rg_choose'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btn_done'");
    target.btn_done = finder.castView(view, R.id.btn_done, "field 'btn_done'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.rg_choose = null;
    target.btn_done = null;
  }
}
