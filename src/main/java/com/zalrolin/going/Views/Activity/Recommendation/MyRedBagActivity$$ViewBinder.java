/*
 * Connects the red-bag screen's four views to the activity: bind finds each required view by its
 * resource id and casts it into the matching field, and unbind sets every field back to null so
 * the activity no longer holds them.
 */
package com.zalrolin.going.Views.Activity.Recommendation;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class MyRedBagActivity$$ViewBinder<T extends MyRedBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ll_back is filled from the view whose id is ll_left.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
  }

  @Override
  public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.vp = null;
    target.tablayout = null;
  }
}
