/*
 * Connects the views of a SmsActivity layout to the activity's fields. bind finds each required
 * view by id in the source and casts it into the matching field. unbind sets the same six fields
 * back to null, so the activity no longer holds those views.
 */
package com.zalrolin.going.Views.Activity.act;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class SmsActivity$$ViewBinder<T extends SmsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout, findRequiredView fails with the quoted field name in
    // its message. castView then converts the view to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'iv_nodata'");
    target.iv_nodata = finder.castView(view, R.id.iv_nodata, "field 'iv_nodata'");
  }

  /**
   * Must mirror bind field for field. A field left out here keeps its view reachable after unbind.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.rv = null;
    target.layout_empty = null;
    target.text_content = null;
    target.iv_nodata = null;
  }
}
