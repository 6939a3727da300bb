/*
 * Connects the view fields of ActivityFragment to the views of its inflated layout: bind looks
 * each one up by resource id and assigns it, and unbind clears the same four fields.
 */
package com.zalrolin.going.Views.Fragment;


import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class ActivityFragment$$ViewBinder<T extends com.zalrolin.going.Views.Fragment.ActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the field's description if the id is absent, and
        // castView converts the found view to the field's declared type.
        target.smart_refresh = finder.castView(finder.findRequiredView(source, R.id.smart_refresh, "field 'smart_refresh'"), R.id.smart_refresh, "field 'smart_refresh'");
        target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
        target.text_content = finder.castView(finder.findRequiredView(source, R.id.text_content, "field 'text_content'"), R.id.text_content, "field 'text_content'");
        target.layout_empty = finder.castView(finder.findRequiredView(source, R.id.layout_empty, "field 'layout_empty'"), R.id.layout_empty, "field 'layout_empty'");
    }

    @Override
    public void unbind(T target) {
        target.smart_refresh = null;
        target.rv = null;
        target.text_content = null;
        target.layout_empty = null;
    }

}
