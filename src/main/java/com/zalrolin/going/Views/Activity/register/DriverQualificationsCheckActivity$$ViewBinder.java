/*
 * Binds the review-status screen's four views into the target activity's fields and clears them on
 * unbind. bind finds each required view by id and casts it to the field type. unbind nulls the
 * same fields so the activity stops referencing them.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class DriverQualificationsCheckActivity$$ViewBinder<T extends DriverQualificationsCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the failure raised when the id is missing.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
  }

  @Override public void unbind(T target) {
    // Must null exactly the fields that bind assigned.
    target.ll_left = null;
    target.tv_title = null;
    target.tv_tips = null;
    target.iv_banner = null;
  }
}
