/*
 * Copies views from an inflated layout into the matching fields of an OtherFeeActivity, and clears
 * them again later. bind looks up each view by resource id through the ButterKnife Finder, casts
 * it to the field's type and assigns it. unbind sets the same sixteen fields to null, so the
 * target no longer refers to those views. bind has to run before the activity touches any of these
 * fields, since they stay null until then.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class OtherFeeActivity$$ViewBinder<T extends OtherFeeActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Field names and ids differ in several places. ll_back is filled from the view with id
      // ll_left, each tv_*_fee field comes from an et_* id, and ll_tolls, ll_parking and ll_other
      // come from layout_* ids.
      view = finder.findRequiredView(source,R.id.ll_left ,"field 'll_back'");
      target.ll_back=finder.castView(view,R.id.ll_left,"field 'll_back'");
      view = finder.findRequiredView(source,R.id.tv_title ,"field 'tv_title'");
      target.tv_title=finder.castView(view,R.id.tv_title,"field 'tv_title'");
      view = finder.findRequiredView(source,R.id.tv_total_fee ,"field 'tv_total_fee'");
      target.tv_total_fee=finder.castView(view,R.id.tv_total_fee,"field 'tv_total_fee'");
      view = finder.findRequiredView(source,R.id.iv_tolls_fee_del ,"field 'iv_tolls_fee_del'");
      target.iv_tolls_fee_del=finder.castView(view,R.id.iv_tolls_fee_del,"field 'iv_tolls_fee_del'");
      view = finder.findRequiredView(source,R.id.et_tolls_fee ,"field 'tv_tolls_fee'");
      target.tv_tolls_fee=finder.castView(view,R.id.et_tolls_fee,"field 'tv_tolls_fee'");
      view = finder.findRequiredView(source,R.id.iv_tolls_fee_add ,"field 'iv_tolls_fee_add'");
      target.iv_tolls_fee_add=finder.castView(view,R.id.iv_tolls_fee_add,"field 'iv_tolls_fee_add'");
      view = finder.findRequiredView(source,R.id.iv_parking_fee_del ,"field 'iv_parking_fee_del'");
      target.iv_parking_fee_del=finder.castView(view,R.id.iv_parking_fee_del,"field 'iv_parking_fee_del'");
      view = finder.findRequiredView(source,R.id.et_parking_fee ,"field 'tv_parking_fee'");
      target.tv_parking_fee=finder.castView(view,R.id.et_parking_fee,"field 'tv_parking_fee'");
      view = finder.findRequiredView(source,R.id.iv_parking_fee_add ,"field 'iv_parking_fee_add'");
      target.iv_parking_fee_add=finder.castView(view,R.id.iv_parking_fee_add,"field 'iv_parking_fee_add'");
      view = finder.findRequiredView(source,R.id.iv_other_fee_del ,"field 'iv_other_fee_del'");
      target.iv_other_fee_del=finder.castView(view,R.id.iv_other_fee_del,"field 'iv_other_fee_del'");
      view = finder.findRequiredView(source,R.id.et_other_fee ,"field 'tv_other_fee'");
      target.tv_other_fee=finder.castView(view,R.id.et_other_fee,"field 'tv_other_fee'");
      view = finder.findRequiredView(source,R.id.iv_other_fee_add ,"field 'iv_other_fee_add'");
      target.iv_other_fee_add=finder.castView(view,R.id.iv_other_fee_add,"field 'iv_other_fee_add'");
      view = finder.findRequiredView(source,R.id.tv_commit ,"field 'tv_commit'");
      target.tv_commit=finder.castView(view,R.id.tv_commit,"field 'tv_commit'");
      view = finder.findRequiredView(source,R.id.layout_tolls ,"field 'll_tolls'");
      target.ll_tolls=finder.castView(view,R.id.layout_tolls,"field 'll_tolls'");
      view = finder.findRequiredView(source,R.id.layout_parking ,"field 'll_parking'");
      target.ll_parking=finder.castView(view,R.id.layout_parking,"field 'll_parking'");
      view = finder.findRequiredView(source,R.id.layout_other ,"field 'll_other'");
      target.ll_other=finder.castView(view,R.id.layout_other,"field 'll_other'");
    }

    @Override
    public void unbind(T target) {
      target.ll_back=null;
      target.tv_title=null;
      target.tv_total_fee=null;
      target.iv_tolls_fee_del=null;
      target.tv_tolls_fee=null;
      target.iv_tolls_fee_add=null;
      target.iv_parking_fee_del=null;
      target.tv_parking_fee=null;
      target.iv_parking_fee_add=null;
      target.iv_other_fee_del=null;
      target.tv_other_fee=null;
      target.iv_other_fee_add=null;
      target.tv_commit=null;
      target.ll_tolls=null;
      target.ll_parking=null;
      target.ll_other=null;
    }
}
