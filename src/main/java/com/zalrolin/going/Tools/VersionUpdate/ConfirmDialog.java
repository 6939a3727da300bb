/*
 * A two-button confirmation dialog inflated from dialog_confirm in the customDialog style. The
 * sure button reports 1 and the cancel button reports 0 to the ConfirmCallback given at
 * construction, and then the dialog cancels itself. setTitle returns the dialog, so calls can
 * chain, e.g. new ConfirmDialog(ctx, cb).setTitle(text).show().
 */
package com.zalrolin.going.Tools.VersionUpdate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.R;

public class ConfirmDialog extends Dialog {

    /**
     * Not null-checked: a null callback makes either button throw NullPointerException.
     */
    ConfirmCallback callback;
    private TextView sureView;
    private TextView cancelView;
    private TextView titleView;

    public ConfirmDialog(Context context,
                         ConfirmCallback callback) {
        super(context, R.style.customDialog);
        this.callback = callback;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        sureView = (TextView) view.findViewById(R.id.dialog_confirm_sure);
        cancelView = (TextView) view.findViewById(R.id.dialog_confirm_cancle);
        titleView = (TextView) view.findViewById(R.id.dialog_confirm_title);

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before cancel, while the dialog is still showing.
                callback.onChoice(1);
                ConfirmDialog.this.cancel();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onChoice(0);
                ConfirmDialog.this.cancel();
            }
        });
        super.setContentView(view);
    }

    /**
     * Takes a String and sets the layout's title TextView, not the window title; it works because
     * the constructor has already run initView.
     */
    public ConfirmDialog setTitle(String str) {
        titleView.setText(str);
        return this;
    }
}
