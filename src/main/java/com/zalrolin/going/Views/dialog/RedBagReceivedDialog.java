/*
 * Builds a new dialog on every call to announce a received red packet, showing the sender's
 * avatar, the last four characters of their phone and the amount. The take button closes the
 * dialog and then notifies the listener; tapping the root layout only closes it.
 */
package com.zalrolin.going.Views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.transform.CircleCrop;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;

public class RedBagReceivedDialog {
    private static RedBagReceivedDialog instance = null;
    private LayoutDialog dialog;

    private RedBagReceivedDialog() {

    }

    public static RedBagReceivedDialog getInstance() {
        if (instance == null) {
            instance = new RedBagReceivedDialog();
        }
        return instance;
    }

    public void show(final Context context, final String url, final String phone, final String money, final TakeRedBagListener listener) {
        dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.dialog_take_redbag);
        // Lets the back key close the dialog.
        dialog.setCancelable(true);
        dialog.show();
        // Captures this call's dialog so its buttons dismiss the dialog they belong to, even after
        // a later show replaces the field.
        final LayoutDialog shownDialog = dialog;

        ImageView ivHead = (ImageView) dialog.findViewById(R.id.iv_head);
        // The avatar URL is loaded by Glide with the library's CircleCrop transform applied.
        Glide.with(context).load(url).transform(new CircleCrop(context)).into(ivHead);
        ((TextView) dialog.findViewById(R.id.tv_redbag_des)).setText("您的朋友尾号" + phone.substring(phone.length() - 4, phone.length()) + "为你奉上一个红包");
        ((TextView) dialog.findViewById(R.id.tv_money)).setText(money);
        // Above, phone must have at least four characters: a phone ending in 5678 puts 5678 in the
        // description. The take button dismisses before onTake runs, so the listener's work
        // happens with the dialog already gone.
        dialog.findViewById(R.id.btn_take_red_bag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                if (listener != null) {
                    listener.onTake();
                }
            }
        });
        dialog.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
            }
        });
    }

    public interface TakeRedBagListener {
        void onTake();
    }
}
