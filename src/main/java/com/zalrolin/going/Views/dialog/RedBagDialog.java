/*
 * Presents an unopened red packet from a referrer in a dialog, keeping one dialog on the shared
 * instance. The decor view's tag records the hash of the context that built it, so a call reuses
 * the visible dialog for that same context and builds a new one otherwise. Opening is left to the
 * caller's listener, and dismiss closes the dialog from outside.
 */
package com.zalrolin.going.Views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;

public class RedBagDialog {
    private static RedBagDialog instance = null;

    private LayoutDialog dialog = null;

    private RedBagDialog() {

    }

    public static RedBagDialog getInstance() {
        if (instance == null) {
            instance = new RedBagDialog();
        }
        return instance;
    }

    public void show(final Context context, final RedBag redBag, final RedBagListener listener) {
        // A new dialog is built when none exists, the current one is hidden, or its tag differs
        // from this context's hash; a call while the same context's dialog is showing leaves that
        // dialog and its earlier red packet unchanged.
        if (dialog == null || !dialog.isShowing() || !dialog.getWindow().getDecorView().getTag().equals(context.hashCode())) {
            dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.dialog_take_red_bag);
            dialog.getWindow().getDecorView().setTag(context.hashCode());
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            dialog.getWindow().getAttributes().dimAmount = 0;
            // After show, the label gets the last four characters of recomPhone, so a value ending
            // in 1234 shows 1234; a value shorter than four characters makes substring throw.
            dialog.show();

            ((TextView) dialog.findViewById(R.id.tv_red_bag_from)).setText("尾号" + redBag.getRecomPhone().substring(redBag.getRecomPhone().length() - 4) + "红包");
            ((TextView) dialog.findViewById(R.id.tv_red_bag_type)).setText(redBag.getPacketTypeName());
            dialog.findViewById(R.id.view_open_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping open does not close the dialog; the listener receives this call's
                    // red packet, and the caller closes the dialog with dismiss.
                    if (listener != null) {
                        listener.onOpen(redBag);
                    }
                }
            });
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface RedBagListener {
        void onOpen(RedBag redBag);
    }
}
