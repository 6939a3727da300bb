/*
 * Drives the promotion page. On data load it renders a QR code of the configured share link off
 * the main thread and asks the presenter for the promoter's code and accumulated red-packet
 * amount. Results come back through showPromotion and showError, and failures through the error
 * callbacks. Clicks open the rules web page, the share popup, or the red-packet screen.
 */
package com.zalrolin.going.Views.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.QrCodeUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Activity.Recommendation.MyRedBagActivity;
import com.zalrolin.going.Views.contract.PromotionView;
import com.zalrolin.going.Views.dialog.ShareDialog;
import com.zalrolin.going.manager.ConfigManager;
import com.zalrolin.going.presenter.PromotionPresenter;

/**
 * 推广的页面
 */
@Order(value = R.layout.fragment_promotion)
public class TGFragment extends AFragment implements View.OnClickListener, PromotionView {

    private PromotionPresenter presenter;
    @Bind(R.id.iv_banner)
    ImageView iv_banner;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.ll_my_red_bag)
    LinearLayout ll_my_red_bag;
    @Bind(R.id.tv_red_bag_amount)
    TextView tv_red_bag_amount;
    @Bind(R.id.tv_invite)
    TextView tv_invite;
    @Bind(R.id.tv_code)
    TextView tv_code;

    /**
     * The 500-pixel bitmap is built on a separate thread and then posted to the UI thread. The
     * activity is captured beforehand because getActivity can return null once the fragment
     * detaches.
     */
    private void showQrCode(final String codeString) {
        showLoading();
        final Activity activity = getActivity();
        new Thread() {
            @Override
            public void run() {
                super.run();
                final Bitmap bitmap = QrCodeUtils.createQrCode(codeString, 500, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null view means the fragment's views were unbound before the bitmap
                        // was ready. The result is dropped and hideLoading is not called.
                        if (iv_code == null) {
                            return;
                        }
                        iv_code.setImageBitmap(bitmap);
                        hideLoading();
                    }
                });
            }
        }.start();
    }

    @Override
    public Presenter createPresenter() {
        presenter = new PromotionPresenter();
        return presenter;
    }

    @Override
    protected void initView(View view) {
        iv_banner.setOnClickListener(this);
        ll_my_red_bag.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
    }

    /**
     * 获取推广者信息成功时回调
     *
     * @param promotion
     */
    @Override
    public void showPromotion(PromotionInfo promotion) {
        // The code is shown only when the promotion is non-null with a non-empty refcode;
        // otherwise the text stays as laid out.
        if (promotion != null&&!TextUtils.isEmpty(promotion.getRefcode())) {
            tv_code.setText("推广码：" + promotion.getRefcode());
        }
    }

    /**
     * 获取推广者信息失败时回调
     *
     * @param msg
     */
    @Override
    public void showPromotionError(String msg) {
        ToastUtils.showToast(getContext(), "获取推广信息失败");
    }

    @Override
    protected void initData() {
        // The QR code is drawn only once the app config is loaded, but both presenter requests are
        // sent regardless.
        if(ConfigManager.getInstance().getAppConfig() != null){
            showQrCode(ConfigManager.getInstance().getAppConfig().getSharelinkUrl());
        }
        presenter.loadPromotions();
        presenter.loadPromotionMoney();
    }

    /**
     * 获取红包金额成功时回调
     *
     * @param msg
     */
    @Override
    public void showError(String msg) {
        // The amount arrives as msg and is placed inside the accumulated label. For example, msg
        // "12.5" gives （累计已领12.5元）.
        tv_red_bag_amount.setText("（累计已领" + msg + "元）");
    }

    @Override
    public void showMessage(String msg) {
        // The message is ignored, and the fixed failure toast is shown every time.
        ToastUtils.showToast(getContext(), "获取红包金额失败");
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initView reach this switch. Any other id falls
        // through to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_banner:
                WebViewActivity.start(getContext(), "推广规则", "http://www.app.example/scanActivity/lovepromotion.html");
                break;
            case R.id.tv_invite:
                ShareDialog.getInstance().showSharePopup(getContext());
                break;
            case R.id.ll_my_red_bag:
                Intent intent = new Intent(getContext(), MyRedBagActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


}
