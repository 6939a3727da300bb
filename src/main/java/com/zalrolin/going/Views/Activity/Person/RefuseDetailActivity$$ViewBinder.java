/*
 * Wires RefuseDetailActivity's four view fields. bind finds each view by id in source, casts it
 * and assigns it, and unbind sets the fields back to null. Three fields are named differently from
 * their ids: ll_back takes ll_left, tv_reason takes text_reason and gv_files takes grid_files.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class RefuseDetailActivity$$ViewBinder<T extends RefuseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.text_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.text_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.grid_files, "field 'gv_files'");
    target.gv_files = finder.castView(view, R.id.grid_files, "field 'gv_files'");
  }

  @Override
  public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.tv_reason = null;
    target.gv_files = null;
  }
}
