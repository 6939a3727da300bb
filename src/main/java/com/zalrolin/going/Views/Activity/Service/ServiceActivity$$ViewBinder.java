/*
 * Links the seven view fields of ServiceActivity to views in the given source by id, in
 * declaration order, and clears them all on unbind. Each lookup fails with the field's description
 * when its id is missing. castView's type is inferred from the field being assigned, so the
 * field's declared type decides which view class is expected.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title-bar id ll_left is bound to the field ll_back; the description names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.navi_view, "field 'navi_view'");
    target.navi_view = finder.castView(view, R.id.navi_view, "field 'navi_view'");
    view = finder.findRequiredView(source, R.id.iv_tel, "field 'iv_tel'");
    target.iv_tel = finder.castView(view, R.id.iv_tel, "field 'iv_tel'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_guest_place, "field 'tv_guest_place'");
    target.tv_guest_place = finder.castView(view, R.id.tv_guest_place, "field 'tv_guest_place'");
    view = finder.findRequiredView(source, R.id.sbv, "field 'sbv'");
    target.sbv = finder.castView(view, R.id.sbv, "field 'sbv'");
  }

  /**
   * Clearing every field lets the views be released together with the activity.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.tv_title = null;
    target.navi_view = null;
    target.iv_tel = null;
    target.tv_user_name = null;
    target.tv_guest_place = null;
    target.sbv = null;
  }
}
