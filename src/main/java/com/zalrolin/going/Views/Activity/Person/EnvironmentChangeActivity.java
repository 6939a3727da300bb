/*
 * Lets the user pick one of the UrlType environments and store it. initView reads the stored
 * ordinal from the "url" preferences under key "ut", defaulting to TEST_OUTER, and checks the
 * matching radio button before it attaches listeners. Each radio change updates urlType. The done
 * button saves urlType, clears three other preference files, finishes every activity and ends the
 * process.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Enum.UrlType;
import com.zalrolin.going.R;

@Order(R.layout.activity_change_url)
public class EnvironmentChangeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rg_choose)
    RadioGroup rg_choose;
    @Bind(R.id.btn_done)
    Button btn_done;

    private UrlType urlType;

    private void setListeners() {
        ll_back.setOnClickListener(this);
        btn_done.setOnClickListener(this);
        rg_choose.setOnCheckedChangeListener(this);
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        tv_title.setText("环境选择");
        StatusBarHelper.setTranslucent(this);
        // getByOrigin maps the stored number back to a UrlType. Because the value saved on done is
        // urlType.ordinal(), reordering the enum changes which environment an already stored
        // number means.
        urlType = UrlType.getByOrigin(PreferenceHelper.getInt(this, "url","ut", UrlType.TEST_OUTER.ordinal() ));
        switch (urlType){
            case DEV:
                rg_choose.check(R.id.rb_dev);
                break;
            case TEST_INTER:
                rg_choose.check(R.id.rb_test_in);
                break;
            case TEST_OUTER:
                rg_choose.check(R.id.rb_test_out);
                break;
            case RELEASE:
                rg_choose.check(R.id.rb_release);
                break;
            default:
                // Any UrlType not listed above checks the internal test button.
                rg_choose.check(R.id.rb_test_in);
                break;
        }
        // Listeners are attached only after the initial check, so that check does not run
        // onCheckedChanged and urlType keeps the value read above.
        setListeners();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here leaves urlType unchanged.
        switch (checkedId) {
            case R.id.rb_dev:
                urlType = UrlType.DEV;
                break;
            case R.id.rb_test_in:
                urlType = UrlType.TEST_INTER;
                break;
            case R.id.rb_test_out:
                urlType = UrlType.TEST_OUTER;
                break;
            case R.id.rb_release:
                urlType = UrlType.RELEASE;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.btn_done:
                AppLog.log(urlType.name);
                // Saves the choice first, then clears the default, LG and config preference files,
                // so values stored under the previous environment are dropped.
                PreferenceHelper.putInt(this, "url", "ut", urlType.ordinal());
                PreferenceHelper.clear(this, "default");
                PreferenceHelper.clear(this, "LG");
                PreferenceHelper.clear(this, "config");
                // Finishes every activity before System.exit ends the process. The app has to be
                // started again to run under the new setting.
                ActivityStack.getInstance().finishAll();
                System.exit(0);

                break;
        }
    }
}
