/*
 * Binds four views of OnlineSettingActivity by id, the back area, the multi-position switch, the
 * state text and the save button, and nulls the same four fields on unbind.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class OnlineSettingActivity$$ViewBinder<T extends com.zalrolin.going.Views.Activity.Main.OnlineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id ll_left fills the field ll_back, so an error for this view names ll_back,
    // while the activity's click handling compares against R.id.ll_left.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.ams, "field 'ams'");
    target.ams = finder.castView(view, R.id.ams, "field 'ams'");
    view = finder.findRequiredView(source, R.id.tv_state_text, "field 'tv_state_text'");
    target.tv_state_text = finder.castView(view, R.id.tv_state_text, "field 'tv_state_text'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
  }

  /**
   * Clears the four references that bind set.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.ams = null;
    target.tv_state_text = null;
    target.btn_save = null;
  }
}
