/*
 * Binds the six view fields of SelectCityActivity to the views with matching ids in the given
 * source, and clears them again on unbind.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView and then cast to the field's declared type. The
   * quoted field name is passed along so that a failed lookup or cast can name the field it was
   * filling.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv_city, "field 'rv_city'");
    target.rv_city = finder.castView(view, R.id.rv_city, "field 'rv_city'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'side_bar'");
    target.side_bar = finder.castView(view, R.id.side_bar, "field 'side_bar'");
    view = finder.findRequiredView(source, R.id.tv_located_city, "field 'tv_located_city'");
    target.tv_located_city = finder.castView(view, R.id.tv_located_city, "field 'tv_located_city'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no references to its views afterward.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
    target.rv_city = null;
    target.side_bar = null;
    target.tv_located_city = null;
    target.et_search = null;
  }
}
