/*
 * Binds the promotion fragment's banner, QR image, red-packet row, amount text, invite text and
 * code text to its fields. Each is looked up as a required view and cast to the field's type.
 * Unbind nulls each field again, so the fragment stops referencing the detached views.
 */
package com.zalrolin.going.Views.Fragment;


import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class TGFragment$$ViewBinder<T extends com.zalrolin.going.Views.Fragment.TGFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.iv_banner = finder.castView(finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'"), R.id.iv_banner, "field 'iv_banner'");
    target.iv_code = finder.castView(finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'"), R.id.iv_code, "field 'iv_code'");
    target.ll_my_red_bag = finder.castView(finder.findRequiredView(source, R.id.ll_my_red_bag, "field 'll_my_red_bag'"), R.id.ll_my_red_bag, "field 'll_my_red_bag'");
    target.tv_red_bag_amount = finder.castView(finder.findRequiredView(source, R.id.tv_red_bag_amount, "field 'tv_red_bag_amount'"), R.id.tv_red_bag_amount, "field 'tv_red_bag_amount'");
    target.tv_invite = finder.castView(finder.findRequiredView(source, R.id.tv_invite, "field 'tv_invite'"), R.id.tv_invite, "field 'tv_invite'");
    target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
  }

  @Override
  public void unbind(T target) {
    // These nulls must mirror bind. A null iv_code is exactly what the fragment's QR callback
    // checks before drawing.
    target.iv_banner = null;
    target.iv_code = null;
    target.ll_my_red_bag = null;
    target.tv_red_bag_amount = null;
    target.tv_invite = null;
    target.tv_code = null;
  }
}
