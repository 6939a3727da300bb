/*
 * Shows a static information screen with a title bar. It sets the title from a string resource and
 * closes when the left title-bar item is tapped. It loads no data and has no presenter.
 */
package com.zalrolin.going.Views.Activity.Offline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;

/**
 * 离线地图：离线数据由地图SDK管理，这里只做说明
 */
@Order(value = R.layout.activity_offline_map)
public class OfflineMapActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);
        tv_title.setText(R.string.offline_map_title);
        ll_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // Goes through onBackPressed, so tapping the item takes the same path as the
                // system back key.
                onBackPressed();
                break;
        }
    }
}
