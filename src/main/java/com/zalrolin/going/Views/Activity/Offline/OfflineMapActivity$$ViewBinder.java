/*
 * Links OfflineMapActivity's ll_left and tv_title fields to the views with matching ids in the
 * given source. Each lookup fails, naming the field, if its id is absent, and each view is cast to
 * the field's widget type.
 */
package com.zalrolin.going.Views.Activity.Offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class OfflineMapActivity$$ViewBinder<T extends OfflineMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears both fields so that the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.tv_title = null;
  }
}
