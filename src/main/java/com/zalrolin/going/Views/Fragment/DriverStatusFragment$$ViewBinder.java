/*
 * Wires the six layout views that DriverStatusFragment drives (three clickable panels, the status
 * label and two arrow views) from the fragment's layout into its fields, and releases them again
 * in unbind; bind must run before the fragment touches any of them.
 */
package com.zalrolin.going.Views.Fragment;


import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class DriverStatusFragment$$ViewBinder<T extends com.zalrolin.going.Views.Fragment.DriverStatusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The description string only feeds the failure message when a required view is missing or
        // of the wrong type.
        target.ll_rest = finder.castView(finder.findRequiredView(source, R.id.ll_rest, "field 'll_rest'"), R.id.ll_rest, "field 'll_rest'");
        target.ll_online = finder.castView(finder.findRequiredView(source, R.id.ll_online, "field 'll_online'"), R.id.ll_online, "field 'll_online'");
        target.ll_offline = finder.castView(finder.findRequiredView(source, R.id.ll_offline, "field 'll_offline'"), R.id.ll_offline, "field 'll_offline'");
        target.tv_online = finder.castView(finder.findRequiredView(source, R.id.tv_online, "field 'tv_online'"), R.id.tv_online, "field 'tv_online'");
        target.sdv_left = finder.castView(finder.findRequiredView(source, R.id.sdv_left, "field 'sdv_left'"), R.id.sdv_left, "field 'sdv_left'");
        target.sdv_right = finder.castView(finder.findRequiredView(source, R.id.sdv_right, "field 'sdv_right'"), R.id.sdv_right, "field 'sdv_right'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's references to the view tree so it can be
        // released.
        target.ll_rest = null;
        target.ll_online = null;
        target.ll_offline = null;
        target.tv_online = null;
        target.sdv_left = null;
        target.sdv_right = null;
    }

}
