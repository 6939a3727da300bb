/*
 * Shows a guide screen once. startIfFirstOpen launches it only while a flag in the "guide"
 * preferences is unset, and tapping the guide area or its text closes it.
 */
package com.zalrolin.going.Views.Activity.Guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;

/**
 * 首次打开时的引导页，只显示一次
 */
@Order(value = R.layout.activity_guide_main)
public class GuideMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Preference key read and written only by startIfFirstOpen.
     */
    private static final String KEY_SHOWN = "KEY_GUIDE_MAIN_SHOWN";

    @Bind(R.id.ll_guide)
    LinearLayout ll_guide;

    @Bind(R.id.tv_know)
    TextView tv_know;

    public static void startIfFirstOpen(Activity context) {
        if (PreferenceHelper.getBoolean(context, "guide", KEY_SHOWN)) {
            return;
        }
        // The flag is written before the launch, so the guide does not come back even if the user
        // leaves it at once.
        PreferenceHelper.putBoolean(context, "guide", KEY_SHOWN, true);
        Intent intent = new Intent(context, GuideMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Presenter createPresenter() {
        // No presenter; the screen loads no data.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        ll_guide.setOnClickListener(this);
        tv_know.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the guide layout and the text end the screen; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_guide:
            case R.id.tv_know:
                finish();
                break;
        }
    }
}
