/*
 * Binds the nine view fields of MyAlipayAccountActivity to the views with matching ids under
 * source, and clears the same nine on unbind. Each lookup is required, so a missing id or a view
 * of the wrong class makes bind throw IllegalStateException naming the field.
 */
package com.zalrolin.going.Views.Activity.Person;

import butterknife.ButterKnife;

import com.zalrolin.going.R;

public class MyAlipayAccountActivity$$ViewBinder<T extends MyAlipayAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ll_left = finder.castView(finder.findRequiredView(source, R.id.ll_left, "field 'll_left'"), R.id.ll_left, "field 'll_left'");
    // ll_rigth and tv_rigth must match the ids exactly as spelled in the layout; renaming only one
    // side breaks the lookup.
    target.ll_rigth = finder.castView(finder.findRequiredView(source, R.id.ll_rigth, "field 'll_rigth'"), R.id.ll_rigth, "field 'll_rigth'");
    target.tv_rigth = finder.castView(finder.findRequiredView(source, R.id.tv_rigth, "field 'tv_rigth'"), R.id.tv_rigth, "field 'tv_rigth'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.et_account_name = finder.castView(finder.findRequiredView(source, R.id.et_account_name, "field 'et_account_name'"), R.id.et_account_name, "field 'et_account_name'");
    target.et_account = finder.castView(finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
    target.iv_name_clear = finder.castView(finder.findRequiredView(source, R.id.iv_name_clear, "field 'iv_name_clear'"), R.id.iv_name_clear, "field 'iv_name_clear'");
    target.iv_account_clear = finder.castView(finder.findRequiredView(source, R.id.iv_account_clear, "field 'iv_account_clear'"), R.id.iv_account_clear, "field 'iv_account_clear'");
    target.tv_next = finder.castView(finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'"), R.id.tv_next, "field 'tv_next'");
  }

  /**
   * Must null every field that bind sets, so a new field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.ll_left = null;
    target.ll_rigth = null;
    target.tv_rigth = null;
    target.tv_title = null;
    target.et_account_name = null;
    target.et_account = null;
    target.iv_name_clear = null;
    target.iv_account_clear = null;
    target.tv_next = null;
  }
}
