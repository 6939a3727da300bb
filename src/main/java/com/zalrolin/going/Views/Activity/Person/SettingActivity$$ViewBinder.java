/*
 * Wires the settings screen's views into a SettingActivity. bind looks up each required view by
 * resource id in the source and casts it into the matching field. unbind sets all fifteen of those
 * fields back to null. Each lookup carries a string naming the field, so a failed lookup or cast
 * reports which field was affected. Several fields have names that differ from their ids: ll_back
 * for ll_left, cb_chat for cb_switch, iv_new for img_new and tv_logout for text_logout.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import com.zalrolin.going.R;

public class SettingActivity$$ViewBinder<T extends com.zalrolin.going.Views.Activity.Person.SettingActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each pair of lines finds the view,
        // then casts it to the declared type of the field it is stored in.
        View view;
        // findRequiredView fails at once when the id is absent from the source, so every bound
        // view must exist in the settings layout. The order of the pairs does not matter, because
        // no lookup depends on another.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.cb_switch, "field 'cb_chat'");
        target.cb_chat = finder.castView(view, R.id.cb_switch, "field 'cb_chat'");
        view = finder.findRequiredView(source, R.id.rl_self_check, "field 'rl_self_check'");
        target.rl_self_check = finder.castView(view, R.id.rl_self_check, "field 'rl_self_check'");
        view = finder.findRequiredView(source, R.id.text_version, "field 'text_version'");
        target.text_version = finder.castView(view, R.id.text_version, "field 'text_version'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        view = finder.findRequiredView(source, R.id.rl_offline, "field 'rl_offline'");
        target.rl_offline = finder.castView(view, R.id.rl_offline, "field 'rl_offline'");
        view = finder.findRequiredView(source, R.id.rl_version, "field 'rl_version'");
        target.rl_version = finder.castView(view, R.id.rl_version, "field 'rl_version'");
        view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about'");
        target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
        view = finder.findRequiredView(source, R.id.rl_rule, "field 'rl_rule'");
        target.rl_rule = finder.castView(view, R.id.rl_rule, "field 'rl_rule'");
        view = finder.findRequiredView(source, R.id.rl_report, "field 'rl_report'");
        target.rl_report = finder.castView(view, R.id.rl_report, "field 'rl_report'");
        view = finder.findRequiredView(source, R.id.img_new, "field 'iv_new'");
        target.iv_new = finder.castView(view, R.id.img_new, "field 'iv_new'");
        view = finder.findRequiredView(source, R.id.text_logout, "field 'tv_logout'");
        target.tv_logout = finder.castView(view, R.id.text_logout, "field 'tv_logout'");
        view = finder.findRequiredView(source, R.id.rl_fix_pwd, "field 'rl_fix_pwd'");
        target.rl_fix_pwd = finder.castView(view, R.id.rl_fix_pwd, "field 'rl_fix_pwd'");
        view = finder.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'");
        target.rl_guide = finder.castView(view, R.id.rl_guide, "field 'rl_guide'");
    }

    /**
     * Clears every field that bind set, so the activity no longer holds views after unbinding. Any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ll_back = null;
        target.tv_title = null;
        target.cb_chat = null;
        target.rl_self_check = null;
        target.text_version = null;
        target.tv_version = null;
        target.rl_offline = null;
        target.rl_version = null;
        target.rl_about = null;
        target.rl_rule = null;
        target.rl_report = null;
        target.iv_new = null;
        target.tv_logout = null;
        target.rl_fix_pwd = null;
        target.rl_guide = null;
    }
}
