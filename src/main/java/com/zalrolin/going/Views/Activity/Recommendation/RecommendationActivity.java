/*
 * Shows the referral promotion screen: the pending red-bag count from the launching intent, a
 * total amount loaded through PromotionPresenter2, and entries leading to the red-bag list,
 * sharing, the rules web page and a drop-down menu. All clicks go to one onClick that dispatches
 * by view id. createPresenter stores the presenter in a field that initView then uses to request
 * the amount, and the amount is shown through showError.
 */
package com.zalrolin.going.Views.Activity.Recommendation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.contract.HintView;
import com.zalrolin.going.Views.dialog.ShareDialog;
import com.zalrolin.going.presenter.PromotionPresenter2;

@Order( value = R.layout.activity_recommendation)
public class RecommendationActivity extends BaseActivity implements View.OnClickListener, HintView {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_more)
    ImageView iv_more;

    @Bind(R.id.ll_award)
    LinearLayout ll_award;
    @Bind(R.id.ll_promote)
    LinearLayout ll_promote;
    @Bind(R.id.ll_invite)
    LinearLayout ll_invite;

    @Bind(R.id.tv_left_num)
    TextView tv_left_num;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;

    @Bind(R.id.view_banner)
    View view_banner;

    /**
     * Created on the first menu tap and reused afterwards, so its position is computed only once.
     */
    private LayoutDialog moreDialog;

    private PromotionPresenter2 presenter;



    @Override
    public Presenter createPresenter() {
        presenter = new PromotionPresenter2();
        return presenter;
    }

    @Override
    protected void initView(View view) {
        String num = getIntent().getStringExtra("number");
        // If the intent has no number extra, the string concatenation shows the text null.
        tv_left_num.setText("("+num+"个待领取红包)");

        StatusBarHelper.setTranslucent(this);
        // Alpha 0x55 over white gives a light, translucent status bar.
        StatusBarUtil.setColor(this, Color.parseColor("#55ffffff"), 0);
        bindClickListeners();
        presenter.loadPromotionMoney();
    }



    private void bindClickListeners() {
        iv_back.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        ll_award.setOnClickListener(this);
        ll_promote.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        view_banner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                toggleMoreMenu();
                break;
            case R.id.ll_award:
                startActivity(new Intent(this, MyRedBagActivity.class));
                break;
            case R.id.ll_promote:
                // Returns RESULT_OK to whichever screen started this one for a result, then
                // closes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.ll_invite:
                ShareDialog.getInstance().showSharePopup(this);
                break;
            case R.id.view_banner:
                WebViewActivity.start(this,"规则说明","http://www.carpool-app.example/scanActivity/lovepromotion.html");
                break;
        }
    }

    /**
     * The message is displayed as the total amount, followed by the yuan unit.
     */
    @Override
    public void showError(String msg) {
        tv_total_money.setText(msg +" 元");
    }

    @Override
    public void showMessage(String msg) {
        // The message passed in is ignored; a fixed data-error toast is shown instead.
        ToastUtils.showToast(this,"数据错误");
    }

    /**
     * Handles three states. With no dialog yet, it builds, shows and positions one. With the
     * dialog showing, it dismisses it. With the dialog hidden, it shows it again with its earlier
     * settings.
     */
    private void toggleMoreMenu(){
        if (moreDialog==null){
            moreDialog = new LayoutDialog(this, R.style.customDialog,R.layout.dialog_promote_more);
            // show comes before the window lookups so the dialog's content view exists when
            // ll_container and ll_rule are found.
            moreDialog.show();
            moreDialog.setCancelable(true);
            moreDialog.setCanceledOnTouchOutside(true);
            Window window = moreDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            int w = window.findViewById(R.id.ll_container).getLayoutParams().width;
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Pins the dialog 30 px from the right screen edge: with a 1080 px wide screen and a
            // container width of 300, x = 1080 - 330 = 750.
            lp.x = dm.widthPixels-(w+30);
            // Places the menu just below the back icon, 10 px lower than its height.
            lp.y = iv_back.getHeight()+10;
            lp.dimAmount = 0.0f;//去掉阴影
            window.setAttributes(lp);

            window.findViewById(R.id.ll_rule).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(RecommendationActivity.this,"规则说明","http://www.carpool-app.example/scanActivity/lovepromotion.html");
                    moreDialog.dismiss();
                }
            });

        }else if (moreDialog.isShowing()){
            moreDialog.dismiss();
        }else {
            moreDialog.show();
        }
    }
}
