/*
 * Connects WithdrawActivity's eight view fields to views in the given source. bind looks each one
 * up by resource id, casts it to the field's declared type and stores it on the target, and unbind
 * clears the same fields. Each string argument names the field, so a failed lookup or cast reports
 * which one.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ll_back is filled from the ll_left id, so the layout id and the field name differ,
    // and the message uses the field name. findRequiredView fails rather than returning null when
    // the id is absent from the source.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = (LinearLayout) finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_name = (TextView) finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = (TextView) finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rl_account'");
    target.rl_account = (RelativeLayout) finder.castView(view, R.id.rl_account, "field 'rl_account'");
    view = finder.findRequiredView(source, R.id.tv_avi_money, "field 'tv_avi_money'");
    target.tv_avi_money = (TextView) finder.castView(view, R.id.tv_avi_money, "field 'tv_avi_money'");
    view = finder.findRequiredView(source, R.id.et_withdraw_num, "field 'et_withdraw_num'");
    target.et_withdraw_num = (EditText) finder.castView(view, R.id.et_withdraw_num, "field 'et_withdraw_num'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = (TextView) finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the target's references to its views, so code that runs
    // after unbind must not touch them.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_account_name = null;
    target.tv_account = null;
    target.rl_account = null;
    target.tv_avi_money = null;
    target.et_withdraw_num = null;
    target.tv_commit = null;
  }
}
