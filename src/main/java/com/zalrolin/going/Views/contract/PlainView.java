/*
 * Adds no members to BaseView, giving a view type with no callbacks of its own.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface PlainView extends BaseView {
}
