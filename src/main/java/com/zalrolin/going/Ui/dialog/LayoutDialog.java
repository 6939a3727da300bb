/*
 * Dialog whose theme and content layout are both fixed when it is constructed.
 */
package com.zalrolin.going.Ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 以指定样式和布局创建的对话框
 */
public class LayoutDialog extends Dialog {

    public LayoutDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
