/*
 * A bare View that can be created only from code, since it has only the single-argument
 * constructor.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.view.View;

public class EmptyView extends View {

    public EmptyView(Context context) {
        super(context);
    }
}
