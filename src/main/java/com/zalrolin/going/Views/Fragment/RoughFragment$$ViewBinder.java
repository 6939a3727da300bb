package com.zalrolin.going.Views.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalrolin.going.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoughFragment$$ViewBinder<T extends com.zalrolin.going.Views.Fragment.RoughFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'refreshLayout'"), R.id.smart_refresh, "field 'refreshLayout'");
    target.rv_order = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'"), R.id.rv_order, "field 'rv_order'");
    target.ll_empty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty, "field 'll_empty'"), R.id.layout_empty, "field 'll_empty'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.rv_order = null;
    target.ll_empty = null;
  }
}
