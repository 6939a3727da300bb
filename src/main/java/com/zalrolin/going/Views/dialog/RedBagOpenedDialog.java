/*
 * Shows the number from an opened red packet in an undimmed dialog, using the same per-context
 * reuse rule as the unopened red packet dialog. The decor view is tagged with the context's hash,
 * and a fresh dialog is built unless the current one is showing for that same context. A tap
 * anywhere on the root layout closes it.
 */
package com.zalrolin.going.Views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;

public class RedBagOpenedDialog {
    private static RedBagOpenedDialog instance = null;
    private LayoutDialog dialog = null;

    private RedBagOpenedDialog() {

    }

    public static RedBagOpenedDialog getInstance() {
        if (instance == null) {
            instance = new RedBagOpenedDialog();
        }
        return instance;
    }

    public void show(final Context context, String number) {
        // When the same context's dialog is already visible, the new number is not applied and the
        // shown one stays.
        if (dialog == null || !dialog.isShowing() || !dialog.getWindow().getDecorView().getTag().equals(context.hashCode())) {
            dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.dialog_red_bag_opened);
            dialog.getWindow().getDecorView().setTag(context.hashCode());
            dialog.getWindow().getAttributes().dimAmount = 0;
            dialog.show();

            dialog.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ((TextView) dialog.findViewById(R.id.tv_red_bag_number)).setText(number);
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
