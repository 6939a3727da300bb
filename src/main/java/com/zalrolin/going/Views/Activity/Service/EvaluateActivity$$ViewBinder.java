/*
 * Connects the evaluation screen's five views to the activity by resource id, casting each into
 * its field in bind and clearing them all in unbind.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Three fields use ids unlike their names: ll_back comes from ll_left, ratingBar from rating
    // and tv_evaluate from text_evaluate.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.text_evaluate, "field 'tv_evaluate'");
    target.tv_evaluate = finder.castView(view, R.id.text_evaluate, "field 'tv_evaluate'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so any later access to them throws.
    target.ll_back = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ratingBar = null;
    target.tv_evaluate = null;
  }
}
