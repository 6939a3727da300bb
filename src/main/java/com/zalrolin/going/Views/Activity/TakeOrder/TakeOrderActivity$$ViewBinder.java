/*
 * Wires the views of a TakeOrderActivity layout into the activity's fields and clears them again.
 * bind looks up each view by resource id through the finder, which fails if a required view is
 * missing, and casts it to the field's type. unbind sets the same seven fields back to null so the
 * target stops holding those views.
 */
package com.zalrolin.going.Views.Activity.TakeOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;
import com.zalrolin.going.Ui.PullDownView;

public class TakeOrderActivity$$ViewBinder<T extends TakeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The quoted text only names the field in the error raised when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.pdv, "field 'pdv'");
    target.pdv = finder.castView(view, R.id.pdv, "field 'pdv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.ll_take, "field 'll_take'");
    target.ll_take = finder.castView(view, R.id.ll_take, "field 'll_take'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown'");
    target.tv_countdown = finder.castView(view, R.id.tv_countdown, "field 'tv_countdown'");
    view = finder.findRequiredView(source, R.id.iv_booking, "field 'iv_booking'");
    target.iv_booking = finder.castView(view, R.id.iv_booking, "field 'iv_booking'");
  }

  @Override
  public void unbind(T target) {
    // This list must match bind's fields, or a field bound there keeps its view after unbind.
    target.pdv = null;
    target.tv_time = null;
    target.tv_start = null;
    target.tv_end = null;
    target.ll_take = null;
    target.tv_countdown = null;
    target.iv_booking = null;
  }
}
