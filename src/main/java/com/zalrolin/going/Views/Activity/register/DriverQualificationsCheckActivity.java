/*
 * Shows a registration review-status screen with a title, a back control and a fixed tip saying
 * the review takes one to two working days. The banner image is hidden. createPresenter lazily
 * creates one OrderPresenter2 and returns that same instance on later calls.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.PlainView;
import com.zalrolin.going.presenter.OrderPresenter2;

@Order(R.layout.activity_driver_qualifications_check)
public class DriverQualificationsCheckActivity extends BaseActivity implements PlainView {

    private OrderPresenter2 presenter;

    @Bind(R.id.ll_left)
    LinearLayout ll_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    @Bind(R.id.iv_banner)
    ImageView iv_banner;


    @Override
    public Presenter createPresenter() {
        // The null check means repeated calls reuse the first presenter instead of creating a new
        // one.
        if (presenter == null) {
            presenter = new OrderPresenter2();
        }
        return presenter;
    }

    @Override
    protected void initView(View view) {

        StatusBarHelper.apply(this);

        tv_title.setText("审核状态");

        ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }

        });

        // The banner is hidden, so only the tip text shows below the title.
        iv_banner.setVisibility(View.GONE);
        tv_tips.setText("1-2个工作日完成审核，请耐心等待");
    }
}
