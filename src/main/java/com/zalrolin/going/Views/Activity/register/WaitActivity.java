/*
 * Shows a placeholder screen with a fixed title, opened by SelectCityActivity for permit "2",
 * whose only action is the back row.
 */
package com.zalrolin.going.Views.Activity.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;

/**敬请期待
 */
@Order(R.layout.activity_wait)
public class WaitActivity extends BaseActivity {
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)TextView tv_title;

    @Override
    public Presenter createPresenter() {
        // Returns null, since this screen makes no presenter calls.
        return null;
    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.apply(this);
        tv_title.setText("敬请期待");
        // The back row simply runs the normal back behaviour, returning to the screen that opened
        // this one.
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
