/*
 * Connects SystemMsgDetailActivity's six view fields to its layout: bind looks each up by id in
 * source and assigns it, and unbind clears the same six fields to null. ll_back is bound to the id
 * ll_left, while the other fields share the names of their ids.
 */
package com.zalrolin.going.Views.Activity.Message;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class SystemMsgDetailActivity$$ViewBinder<T extends SystemMsgDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup is required, so the layout must contain all six ids with the declared view
        // types or binding fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
        target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tv_msg_title'");
        target.tv_msg_title = finder.castView(view, R.id.tv_msg_title, "field 'tv_msg_title'");
        view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tv_msg_time'");
        target.tv_msg_time = finder.castView(view, R.id.tv_msg_time, "field 'tv_msg_time'");
        view = finder.findRequiredView(source, R.id.tv_msg_source, "field 'tv_msg_source'");
        target.tv_msg_source = finder.castView(view, R.id.tv_msg_source, "field 'tv_msg_source'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
        target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so a new binding also needs its null here.
        target.ll_back = null;
        target.tv_title = null;
        target.tv_msg_title = null;
        target.tv_msg_time = null;
        target.tv_msg_source = null;
        target.wv_content = null;
    }
}
