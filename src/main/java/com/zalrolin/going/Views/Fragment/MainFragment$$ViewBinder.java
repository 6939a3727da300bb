/*
 * Binds the five views of MainFragment's layout into its fields and clears them again. bind looks
 * each id up through the finder, which fails for any view the layout lacks, then casts it to the
 * field's type. unbind sets the same five fields to null so the fragment keeps no view references
 * after teardown.
 */
package com.zalrolin.going.Views.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name is used only to describe the view in the finder's failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_msg, "field 'rv_msg'");
    target.rv_msg = finder.castView(view, R.id.rv_msg, "field 'rv_msg'");
    view = finder.findRequiredView(source, R.id.tv_current_city, "field 'tv_current_city'");
    target.tv_current_city = finder.castView(view, R.id.tv_current_city, "field 'tv_current_city'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tv_weather'");
    target.tv_weather = finder.castView(view, R.id.tv_weather, "field 'tv_weather'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.tv_income, "field 'tv_income'");
  }

  @Override public void unbind(T target) {
    target.rv_msg = null;
    target.tv_current_city = null;
    target.tv_date = null;
    target.tv_weather = null;
    target.tv_income = null;
  }
}
