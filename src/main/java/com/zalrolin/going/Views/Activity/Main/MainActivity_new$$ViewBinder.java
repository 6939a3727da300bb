/*
 * Looks up 25 views in the source by resource id and assigns each to a field of the target
 * MainActivity_new, then clears those same fields on unbind. Binding is a fixed run of
 * lookup-then-cast pairs that share one local view variable, and unbind nulls the fields in the
 * same order so no view reference is kept past that call. bind needs the target's layout to be
 * reachable through source before it runs.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

/**
 * Typed on T, so the binder accepts MainActivity_new or any subclass of it; implementing
 * ButterKnife.ViewBinder is what lets ButterKnife call bind and unbind on it.
 */
public class MainActivity_new$$ViewBinder<T extends com.zalrolin.going.Views.Activity.Main.MainActivity_new> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails on the first id missing from source, which
   * leaves the target with only the fields bound before that point. The quoted description string
   * only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the found view from findRequiredView to the castView
    // call right after it.
    View view;
    view = finder.findRequiredView(source, R.id.draw_layout, "field 'drawerLayout'");
    // castView converts the plain View to the field's declared type, so a layout element whose
    // class does not match the field makes binding fail here rather than later, when the field is
    // used.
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
    view = finder.findRequiredView(source, R.id.rb, "field 'rb'");
    target.rb = finder.castView(view, R.id.rb, "field 'rb'");
    // The resource id and the field name differ here and on the next pair: arrow_left fills
    // av_left and arrow_right fills av_right. The description names the field, so an error for
    // this view mentions av_left.
    view = finder.findRequiredView(source, R.id.arrow_left, "field 'av_left'");
    target.av_left = finder.castView(view, R.id.arrow_left, "field 'av_left'");
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'av_right'");
    target.av_right = finder.castView(view, R.id.arrow_right, "field 'av_right'");
    view = finder.findRequiredView(source, R.id.rl_offline, "field 'rl_offline'");
    target.rl_offline = finder.castView(view, R.id.rl_offline, "field 'rl_offline'");
    view = finder.findRequiredView(source, R.id.rl_online, "field 'rl_online'");
    target.rl_online = finder.castView(view, R.id.rl_online, "field 'rl_online'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.list_msg, "field 'list_msg'");
    target.list_msg = finder.castView(view, R.id.list_msg, "field 'list_msg'");
    view = finder.findRequiredView(source, R.id.ll_no_msg, "field 'll_no_msg'");
    target.ll_no_msg = finder.castView(view, R.id.ll_no_msg, "field 'll_no_msg'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_take_order_number, "field 'tv_take_order_number'");
    target.tv_take_order_number = finder.castView(view, R.id.tv_take_order_number, "field 'tv_take_order_number'");
    view = finder.findRequiredView(source, R.id.rl_status_setting, "field 'rl_status_setting'");
    target.rl_status_setting = finder.castView(view, R.id.rl_status_setting, "field 'rl_status_setting'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'iv_open'");
    target.iv_open = finder.castView(view, R.id.iv_open, "field 'iv_open'");
    view = finder.findRequiredView(source, R.id.tv_all_number, "field 'tv_all_number'");
    target.tv_all_number = finder.castView(view, R.id.tv_all_number, "field 'tv_all_number'");
    view = finder.findRequiredView(source, R.id.tv_all_income, "field 'tv_all_income'");
    target.tv_all_income = finder.castView(view, R.id.tv_all_income, "field 'tv_all_income'");
  }

  /**
   * Sets to null all 25 fields that bind assigned, so the target stops holding the views; those
   * fields must not be dereferenced again until bind runs. Nothing is detached or released on the
   * views themselves.
   */
  @Override public void unbind(T target) {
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
    target.rb = null;
    target.av_left = null;
    target.av_right = null;
    target.rl_offline = null;
    target.rl_online = null;
    target.tv_state = null;
    target.list_msg = null;
    target.ll_no_msg = null;
    target.tv_money = null;
    target.tv_take_order_number = null;
    target.rl_status_setting = null;
    target.iv_open = null;
    target.tv_all_number = null;
    target.tv_all_income = null;
  }
}
