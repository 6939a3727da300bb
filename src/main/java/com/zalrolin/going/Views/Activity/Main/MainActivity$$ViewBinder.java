/*
 * Wires fourteen view fields of a MainActivity to views found by resource id, and later clears
 * them. ButterKnife calls bind with the activity or a view as the source. Each field is looked up
 * through the Finder and cast to its declared type, so the fields are usable only after bind
 * returns. unbind nulls the same fourteen fields, so the views are no longer reachable through the
 * activity.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup followed by a cast, reusing one local. The quoted string names the
   * field, so a failure message shows which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when an id is absent, and castView throws
    // when the view has the wrong type. If a layout lacks any of these ids, bind stops at that
    // field, and the fields above it stay assigned.
    view = finder.findRequiredView(source, R.id.no_scroll_viewpager, "field 'vp'");
    target.vp = finder.castView(view, R.id.no_scroll_viewpager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.draw_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.draw_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.iv_have_message_no_read, "field 'iv_have_message_no_read'");
    target.iv_have_message_no_read = finder.castView(view, R.id.iv_have_message_no_read, "field 'iv_have_message_no_read'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.rl_route, "field 'rl_route'");
    target.rl_route = finder.castView(view, R.id.rl_route, "field 'rl_route'");
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet'");
    target.rl_wallet = finder.castView(view, R.id.rl_wallet, "field 'rl_wallet'");
    view = finder.findRequiredView(source, R.id.rl_custom_service, "field 'rl_custom_service'");
    target.rl_custom_service = finder.castView(view, R.id.rl_custom_service, "field 'rl_custom_service'");
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    view = finder.findRequiredView(source, R.id.rl_msg, "field 'rl_msg'");
    target.rl_msg = finder.castView(view, R.id.rl_msg, "field 'rl_msg'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.ll_user_info = finder.castView(view, R.id.ll_user_info, "field 'll_user_info'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
  }

  /**
   * Clears exactly the fields bind set. After this these fields read null, so the views must not
   * be touched once unbind has run.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.tablayout = null;
    target.drawerLayout = null;
    target.iv_have_message_no_read = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_order_number = null;
    target.rl_route = null;
    target.rl_wallet = null;
    target.rl_custom_service = null;
    target.rl_setting = null;
    target.rl_msg = null;
    target.ll_user_info = null;
    target.iv_open = null;
  }
}
