/*
 * Connects SystemMsgActivity's view fields to the views of its layout: bind looks each one up by
 * id in source and assigns it, and unbind sets the same fields back to null. Several field names
 * differ from their ids (ll_back to ll_left, rl_right to ll_rigth, tv_right to tv_rigth, ll_empty
 * to layout_empty), so renaming an id means changing it both here and in the activity's @Bind
 * annotations.
 */
package com.zalrolin.going.Views.Activity.Message;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, and
        // castView fails the same way when the view does not match the field's declared type, so a
        // mismatched layout shows up as soon as binding runs.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.ll_rigth, "field 'rl_right'");
        target.rl_right = finder.castView(view, R.id.ll_rigth, "field 'rl_right'");
        view = finder.findRequiredView(source, R.id.tv_rigth, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_rigth, "field 'tv_right'");
        view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefreshLayout'");
        target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh, "field 'smartRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rv_msg, "field 'rv_msg'");
        target.rv_msg = finder.castView(view, R.id.rv_msg, "field 'rv_msg'");
        view = finder.findRequiredView(source, R.id.layout_empty, "field 'll_empty'");
        target.ll_empty = finder.castView(view, R.id.layout_empty, "field 'll_empty'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the seven fields bind assigned, so a new binding also needs its null
        // here.
        target.ll_back = null;
        target.tv_title = null;
        target.rl_right = null;
        target.tv_right = null;
        target.smartRefreshLayout = null;
        target.rv_msg = null;
        target.ll_empty= null;
    }
}
