/*
 * Connects the recommendation screen's views to its fields: bind looks up each required view by id
 * and casts it into the field of the same name, and unbind clears all eight fields to null. The
 * string given with each lookup names the field in the error raised when the layout lacks that
 * view.
 */
package com.zalrolin.going.Views.Activity.Recommendation;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class RecommendationActivity$$ViewBinder<T extends RecommendationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
    target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
    view = finder.findRequiredView(source, R.id.ll_award, "field 'll_award'");
    target.ll_award = finder.castView(view, R.id.ll_award, "field 'll_award'");
    view = finder.findRequiredView(source, R.id.ll_promote, "field 'll_promote'");
    target.ll_promote = finder.castView(view, R.id.ll_promote, "field 'll_promote'");
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.tv_left_num, "field 'tv_left_num'");
    target.tv_left_num = finder.castView(view, R.id.tv_left_num, "field 'tv_left_num'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    // view_banner is typed as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_banner, "field 'view_banner'");
    target.view_banner = view;
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; click listeners set on the views by the activity stay in place.
    target.iv_back = null;
    target.iv_more = null;
    target.ll_award = null;
    target.ll_promote = null;
    target.ll_invite = null;
    target.tv_left_num = null;
    target.tv_total_money = null;
    target.view_banner = null;
  }
}
