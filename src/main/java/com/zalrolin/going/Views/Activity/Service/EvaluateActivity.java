/*
 * Asks the user to rate an order with stars and submit before leaving, so the back key is
 * intercepted and the back button disabled. The rating bar keeps starCount current, and tapping
 * text_evaluate sends it with the order id through FeedbackPresenter2. showError serves as the
 * success path: it shows a success toast and closes the screen.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.RatingBar;
import com.zalrolin.going.Views.contract.ResultMessageView;
import com.zalrolin.going.presenter.FeedbackPresenter2;

import java.util.HashMap;

@Order( value = R.layout.activity_evaluate)
public class EvaluateActivity extends BaseActivity implements View.OnClickListener, ResultMessageView {

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rating)
    RatingBar ratingBar;
    @Bind(R.id.text_evaluate)
    TextView tv_evaluate;

    /**
     * Stays 0 if the user submits without touching the rating bar, and 0 is then what gets sent.
     */
    private int starCount;

    private FeedbackPresenter2 presenter;

    private String orderId;

    @Override
    public Presenter createPresenter() {
        presenter = new FeedbackPresenter2();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);
        tv_title.setText("评价");
        ll_back.setEnabled(false);
        iv_back.setVisibility(View.VISIBLE);
        // getExtras returns null when the intent carries no extras, so this line requires the
        // launcher to pass orderId.
        orderId = getIntent().getExtras().getString("orderId");

        ratingBar.setClickable(true);
        ratingBar.setOnRatingChangeListener(new RatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
               // The cast drops any fraction, so a rating of 3.5 is stored as 3.
               starCount = (int) ratingCount;
            }
        });

        bindClickListeners();
    }




    private void bindClickListeners() {
        tv_evaluate.setOnClickListener(this);
    }

    private void submitEvaluation(){
        HashMap<String, String> params = new HashMap<>();
        params.put("star", String.valueOf(starCount));
        params.put("orderid", orderId);
        presenter.submitFeedback(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_evaluate:
            submitEvaluation();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed and answered with a toast, so the screen can only close through a
        // successful submit; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            ToastUtils.showToast(this, "评价后才可结束");
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this, "评价成功");
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
    }
}
