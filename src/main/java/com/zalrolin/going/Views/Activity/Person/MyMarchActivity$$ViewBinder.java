/*
 * Binds the march screen's top tab bar, back button, title text and pager from the inflated layout
 * into the activity's fields, and clears those fields again on unbind.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.alibrary.Ui.TopItemBar;
import com.zalrolin.going.R;

public class MyMarchActivity$$ViewBinder<T extends MyMarchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView and castView, so a view missing from the layout or
    // of the wrong type fails binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topItemBar'");
    target.topItemBar = finder.castView(view, R.id.top_bar, "field 'topItemBar'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_left, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views once unbinding
    // happens.
    target.topItemBar = null;
    target.ll_back = null;
    target.tv_title = null;
    target.vp = null;
  }
}
