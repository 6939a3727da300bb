/*
 * Shows a cancellation message in a one-button dialog held by a shared instance. It reuses the
 * existing dialog when the caller's context class has the same simple name as the one that built
 * it, and otherwise builds a new one.
 */
package com.zalrolin.going.Views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;

public class OrderCancelDialog {
    private static OrderCancelDialog instance = null;
    private LayoutDialog dialog = null;

    public static OrderCancelDialog getInstance() {
        if (instance == null) {
            instance = new OrderCancelDialog();
        }
        return instance;
    }

    public void showMessage(Context context, String message) {
        // Matching uses the class simple name only, so two instances of one activity class share
        // the dialog; on reuse the text is replaced and the dialog is shown again if hidden.
        if (dialog != null && context.getClass().getSimpleName().equals(dialog.getContext().getClass().getSimpleName())) {
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.dialog_order_cancel_message);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(message);
            // The cancel button only dismisses; the dialog object stays cached for later calls.
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
