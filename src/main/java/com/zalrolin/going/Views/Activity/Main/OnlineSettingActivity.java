/*
 * Lets the user choose which orders to accept (real-time, appointment or both) and sends that
 * choice to the presenter. On view setup it reads the last saved identifier from preferences,
 * fills the switch with three fixed options and preselects the matching one; moving the switch
 * only changes the explanatory text. Save shows a loading indicator and calls the presenter, which
 * answers through showOrderType (persist and close) or showError (stay open).
 */
package com.zalrolin.going.Views.Activity.Main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.RecevieOrderType;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.AnimateMultiSwitch;
import com.zalrolin.going.Views.contract.RecevieOrderTypeView;
import com.zalrolin.going.presenter.ReceiveOrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单设置,用于选择要接受的订单类型
 */
@Order(R.layout.activity_online_setting)
public class OnlineSettingActivity extends BaseActivity implements View.OnClickListener, RecevieOrderTypeView {
    @Bind(R.id.tv_state_text)
    TextView tv_state_text;
    @Bind(R.id.btn_save)
    Button btn_save;

    /**
     * Holds the three options in switch order; positions 0, 1 and 2 in onPositionChanged refer to
     * these entries by index.
     */
    private final List<RecevieOrderType> receiveOrderTypes = new ArrayList<>(3);

    private ReceiveOrderPresenter presenter;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.ams)
    AnimateMultiSwitch ams;

    @Override
    public Presenter createPresenter() {
        // Kept in a field because submitSelection calls it directly.
        presenter = new ReceiveOrderPresenter();
        return presenter;
    }

    private void initOrderTypes() {
        // Same preference file and key that showOrderType writes, so the screen reopens on the
        // last successfully saved choice.
        String orderType = PreferenceHelper.getString(OnlineSettingActivity.this, "default", "RECEIVE_ORDER_TYPE");

        receiveOrderTypes.add(new RecevieOrderType("实时","realTime"));
        receiveOrderTypes.add(new RecevieOrderType("预约","appointTime"));
        receiveOrderTypes.add(new RecevieOrderType("全部","all"));
        ams.setListener(new AnimateMultiSwitch.PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                switch (position){
                    case 0:
                        tv_state_text.setText("只接听实时类型的订单");
                        break;
                    case 1:
                        tv_state_text.setText("只接听预约类型的订单");
                        break;
                    case 2:
                        tv_state_text.setText("同时接听实时和预约类型的订单");
                        break;
                }
            }
        });
        // The starting index comes from List.indexOf with a probe entry that has an empty label
        // and the saved identifier, so the match depends on how RecevieOrderType.equals compares
        // entries; when nothing matches, indexOf returns -1.
        ams.setItems(receiveOrderTypes,receiveOrderTypes.indexOf(new RecevieOrderType("",orderType)));
    }

    private void setClickListeners() {
        ll_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue),0);
        setClickListeners();
        initOrderTypes();
    }

    private void submitSelection() {
        showLoading();
        // The cast holds because setItems only received RecevieOrderType entries.
        RecevieOrderType type = (RecevieOrderType) ams.getCurrentData();
        presenter.receiveOrder(type);
    }

    @Override
    public void showOrderType(RecevieOrderType orderType) {
        hideLoading();
        // The choice is stored only on success; showError leaves the saved value unchanged.
        PreferenceHelper.putString(this, "default", "RECEIVE_ORDER_TYPE", orderType.getIdentifier());
        ToastUtils.showToast(this, "保存成功");
        finish();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.showToast(this, "保存失败，请重试！");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;

            case R.id.btn_save:
                submitSelection();
                break;
        }
    }

}
