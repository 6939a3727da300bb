/*
 * Binds the wallet screen's toolbar, header rows, day and week switches, income, balance and
 * withdraw labels, the refreshable record list and its empty placeholder into the activity. bind
 * runs one find-and-cast for each field, and unbind resets the same fields to null. Together they
 * decide which layout IDs the activity's fields point at, so a field renamed in the activity has
 * to be renamed here too.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binder serve MyWalletActivity and any subclass of it.
 */
public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup and cast are separate steps. findRequiredView fails when the ID is missing from the
    // layout, and castView fails when the view found there has a different class than the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.divide, "field 'divide'");
    // The divider is stored as a plain View, so no cast is needed and any view class in the layout
    // fits this field.
    target.divide = view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.tv_income_type, "field 'tv_income_type'");
    target.tv_income_type = finder.castView(view, R.id.tv_income_type, "field 'tv_income_type'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw'");
    target.tv_withdraw = finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.smart_refresh, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.list_content, "field 'list_content'");
    target.list_content = finder.castView(view, R.id.list_content, "field 'list_content'");
    // The empty placeholder is bound from the layout_empty ID to the ll_empty field. The activity
    // later searches this placeholder for its text view and passes it to the list as its empty
    // view.
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.layout_empty, "field 'll_empty'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, and the list covers all seventeen
    // of them, so the activity holds no view references after unbind.
    target.toolbar = null;
    target.ll_back = null;
    target.ll_head = null;
    target.ll_right = null;
    target.iv_back = null;
    target.tv_title = null;
    target.divide = null;
    target.iv_right = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_income_type = null;
    target.tv_income = null;
    target.tv_balance = null;
    target.tv_withdraw = null;
    target.smartRefreshLayout = null;
    target.list_content = null;
    target.ll_empty = null;
  }
}
