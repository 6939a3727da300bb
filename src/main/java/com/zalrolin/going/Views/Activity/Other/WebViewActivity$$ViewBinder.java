/*
 * Fills the four view fields of a WebViewActivity by resource id: bind looks up each view in the
 * source as a required view, casts it to the field's type and stores it, and unbind sets the same
 * four fields back to null.
 */
package com.zalrolin.going.Views.Activity.Other;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zalrolin.going.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The ll_left id fills the field named ll_back. The quoted text names that field when the
    // lookup or cast fails.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_loading = null;
    target.tv_title = null;
    target.webview = null;
  }
}
