/*
 * Links GuideMainActivity's ll_guide and tv_know fields to the views with matching ids in the
 * given source. Each lookup fails, naming the field, if its id is absent, and each view is cast to
 * the field's widget type.
 */
package com.zalrolin.going.Views.Activity.Guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class GuideMainActivity$$ViewBinder<T extends GuideMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_guide, "field 'll_guide'");
    target.ll_guide = (LinearLayout) finder.castView(view, R.id.ll_guide, "field 'll_guide'");
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know'");
    target.tv_know = (TextView) finder.castView(view, R.id.tv_know, "field 'tv_know'");
  }

  /**
   * Clears both fields so that the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_guide = null;
    target.tv_know = null;
  }
}
