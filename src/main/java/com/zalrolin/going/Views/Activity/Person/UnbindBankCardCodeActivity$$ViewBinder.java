/*
 * Connects the seven views of the bank-card unbinding verification screen to
 * UnbindBankCardCodeActivity. bind finds each required view by id in the source and casts it into
 * its field, failing with the named field if a view is missing or of the wrong type. unbind nulls
 * all seven fields again. Here every field name matches its id.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;

import com.zalrolin.going.R;

public class UnbindBankCardCodeActivity$$ViewBinder<T extends com.zalrolin.going.Views.Activity.Person.UnbindBankCardCodeActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'll_left'");
        target.ll_left = finder.castView(view, R.id.ll_left, "field 'll_left'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view = finder.findRequiredView(source, R.id.iv_name_clear, "field 'iv_name_clear'");
        target.iv_name_clear = finder.castView(view, R.id.iv_name_clear, "field 'iv_name_clear'");
        view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
        target.tv_send_code = finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
    }

    /**
     * Mirrors bind field for field, so no view stays referenced after unbinding; a field added to
     * bind needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.ll_left = null;
        target.tv_title = null;
        target.tv_phone = null;
        target.et_code = null;
        target.tv_next = null;
        target.iv_name_clear = null;
        target.tv_send_code = null;
    }
}
