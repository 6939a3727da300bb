/*
 * Binds RedBagFragment's refresh layout, list, empty-state layout, empty-state text and image into
 * the matching fields by id, casting each to the field's type. If any of the five ids is missing
 * from the layout, the finder fails and names the field in its message. unbind nulls all five
 * fields so no views outlive the fragment.
 */
package com.zalrolin.going.Views.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedBagFragment$$ViewBinder<T extends RedBagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id smart_refresh goes to the field refreshLayout and layout_empty goes to ll_empty, so
    // these descriptions name the field rather than the id.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.smart_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_red_bag, "field 'list_red_bag'");
    target.list_red_bag = finder.castView(view, R.id.list_red_bag, "field 'list_red_bag'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.layout_empty, "field 'll_empty'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'iv_nodata'");
    target.iv_nodata = finder.castView(view, R.id.iv_nodata, "field 'iv_nodata'");
  }

  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.list_red_bag = null;
    target.ll_empty = null;
    target.text_content = null;
    target.iv_nodata = null;
  }
}
