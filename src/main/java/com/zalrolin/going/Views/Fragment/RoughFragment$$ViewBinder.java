/*
 * Binds the order list fragment's refresh layout, order list and empty-state layout from its
 * inflated layout into its fields through ButterKnife's finder. Unbind clears the same three
 * fields, so the fragment stops referencing those views.
 */
package com.zalrolin.going.Views.Fragment;


import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class RoughFragment$$ViewBinder<T extends com.zalrolin.going.Views.Fragment.RoughFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so the layout must contain all three ids or binding fails.
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'"), R.id.smart_refresh, "field 'refreshLayout'");
    target.rv_order = finder.castView(finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'"), R.id.rv_order, "field 'rv_order'");
    target.ll_empty = finder.castView(finder.findRequiredView(source, R.id.layout_empty, "field 'll_empty'"), R.id.layout_empty, "field 'll_empty'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.rv_order = null;
    target.ll_empty = null;
  }
}
