/*
 * Connects the views of a TakeRedBagActivity layout to its fields. bind finds each of fourteen
 * required views by id in the source and casts it to the type of the field it fills. These include
 * the title bar, the four share entries, the refreshable list, the customer count and the
 * empty-state views. unbind nulls the same fourteen fields so the activity stops holding the
 * views.
 */
package com.zalrolin.going.Views.Activity.act;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class TakeRedBagActivity$$ViewBinder<T extends TakeRedBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
    target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
    // The target field's declared type decides the cast. ll_rigth is a RelativeLayout field
    // although its siblings are LinearLayouts, so the layout must use a compatible view at this
    // id.
    view = finder.findRequiredView(source, R.id.ll_rigth, "field 'll_rigth'");
    target.ll_rigth = finder.castView(view, R.id.ll_rigth, "field 'll_rigth'");
    view = finder.findRequiredView(source, R.id.ll_contract, "field 'll_contract'");
    target.ll_contract = finder.castView(view, R.id.ll_contract, "field 'll_contract'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'");
    view = finder.findRequiredView(source, R.id.ll_timeline, "field 'll_timeline'");
    target.ll_timeline = finder.castView(view, R.id.ll_timeline, "field 'll_timeline'");
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code'");
    target.ll_qr_code = finder.castView(view, R.id.ll_qr_code, "field 'll_qr_code'");
    view = finder.findRequiredView(source, R.id.tv_rigth, "field 'tv_rigth'");
    target.tv_rigth = finder.castView(view, R.id.tv_rigth, "field 'tv_rigth'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    // The view at smart_refresh must be a SmartRefreshLayout, since the activity calls its refresh
    // and load-more methods directly.
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smart_refresh'");
    target.smart_refresh = finder.castView(view, R.id.smart_refresh, "field 'smart_refresh'");
    view = finder.findRequiredView(source, R.id.tv_custom_num, "field 'tv_custom_num'");
    target.tv_custom_num = finder.castView(view, R.id.tv_custom_num, "field 'tv_custom_num'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'");
    target.layout_empty = finder.castView(view, R.id.layout_empty, "field 'layout_empty'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'text_content'");
    target.text_content = finder.castView(view, R.id.text_content, "field 'text_content'");
    view = finder.findRequiredView(source, R.id.iv_nodata, "field 'iv_nodata'");
    target.iv_nodata = finder.castView(view, R.id.iv_nodata, "field 'iv_nodata'");
  }

  /**
   * Must clear exactly the fields bind sets. A field left out keeps its view reachable after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.ll_rigth = null;
    target.ll_contract = null;
    target.ll_wechat = null;
    target.ll_timeline = null;
    target.ll_qr_code = null;
    target.tv_rigth = null;
    target.tv_title = null;
    target.rv = null;
    target.smart_refresh = null;
    target.tv_custom_num = null;
    target.layout_empty = null;
    target.text_content = null;
    target.iv_nodata = null;
  }
}
