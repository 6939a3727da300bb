/*
 * Binds RankFragment's web view and loading label into its fields by id, and fails if either view
 * is missing from the layout. unbind nulls both fields so the fragment holds no views after
 * teardown.
 */
package com.zalrolin.going.Views.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;
import com.zalrolin.going.Ui.CornersWebView;

public class RankFragment$$ViewBinder<T extends RankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_loading'");
    target.tv_loading = finder.castView(view, R.id.tv_loading, "field 'tv_loading'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.tv_loading = null;
  }
}
