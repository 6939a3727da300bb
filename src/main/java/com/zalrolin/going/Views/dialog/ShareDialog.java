/*
 * Offers share targets from one popup layout, through two entry points on a shared instance, and
 * builds a new dialog on every call. showSharePopup shares the app through
 * ShareUtil.shareAppWithConfig to the SendMessageToWX session or timeline scene, or opens
 * SmsActivity. showShareSheet shares a web page the caller supplies to the same two scenes and
 * shows the SMS entry only when asked. Each button closes the dialog before acting.
 */
package com.zalrolin.going.Views.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ShareUtil;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.act.SmsActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class ShareDialog {
    private static ShareDialog instance = null;
    private LayoutDialog dialog = null;

    private ShareDialog() {
    }

    public static ShareDialog getInstance() {
        if (instance == null)
            instance = new ShareDialog();
        return instance;
    }

    public void showSharePopup(final Context context) {
        dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.popup_share_select);
        // Tags the decor view with the context's hash, as the red packet dialogs do; nothing in
        // this class reads the tag.
        dialog.getWindow().getDecorView().setTag(context.hashCode());
        dialog.show();

        dialog.findViewById(R.id.iv_btn_weixin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners read the dialog field when tapped and pass that dialog's context
                // to ShareUtil after dismissing it.
                dialog.dismiss();
                ShareUtil.shareAppWithConfig(dialog.getContext(), SendMessageToWX.Req.WXSceneSession);
            }
        });
        dialog.findViewById(R.id.iv_btn_weixin_time_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtil.shareAppWithConfig(dialog.getContext(), SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        dialog.findViewById(R.id.iv_btn_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Starts the SMS screen from the caller's context rather than the dialog's.
                context.startActivity(new Intent(context, SmsActivity.class));
            }
        });
    }

    public void showShareSheet(final Context context, final String title, final String url, final String content, final String imageUrl, boolean showSMS) {
        dialog = new LayoutDialog(context, R.style.photoDialog, R.layout.popup_share_select);
        dialog.getWindow().getDecorView().setTag(context.hashCode());
        dialog.show();

        // With showSMS false, the whole SMS row is hidden instead of having its button wired; with
        // true, the button opens SmsActivity as in the popup.
        if (showSMS) {
            dialog.findViewById(R.id.iv_btn_sms).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, SmsActivity.class));
                }
            });
        } else
            dialog.findViewById(R.id.ll_sms).setVisibility(View.GONE);

        dialog.findViewById(R.id.iv_btn_weixin_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes the caller's image URL, page URL, title and content unchanged to
                // ShareUtil.shareWebpage; only the scene differs between the two buttons.
                ShareUtil.shareWebpage(dialog.getContext(), imageUrl, url, title, content, SendMessageToWX.Req.WXSceneSession);
            }
        });
        dialog.findViewById(R.id.iv_btn_weixin_time_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareUtil.shareWebpage(dialog.getContext(), imageUrl, url, title, content, SendMessageToWX.Req.WXSceneTimeline);
            }
        });
    }
}
