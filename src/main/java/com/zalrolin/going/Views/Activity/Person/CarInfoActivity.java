/*
 * Shows car and licence details fetched through CarPresenter, with no way to edit them.
 * createPresenter stores the presenter it returns, and initView calls loadCarInfo on that stored
 * presenter, so createPresenter must run before initView. The presenter answers through the
 * CarInfoView callbacks. showCarInfo fills six text fields. showError shows the message as a toast
 * and closes the screen.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.CarInfoView;
import com.zalrolin.going.presenter.CarPresenter;

@Order(R.layout.activity_car_info)
public class CarInfoActivity extends BaseActivity implements View.OnClickListener, CarInfoView {

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_drive_licence_date)
    TextView tv_drive_licence_date;
    @Bind(R.id.tv_car_number)
    TextView tv_car_number;
    @Bind(R.id.tv_car_model)
    TextView tv_car_model;
    @Bind(R.id.tv_car_licence_date)
    TextView tv_car_licence_date;
    @Bind(R.id.tv_owner)
    TextView tv_owner;

    private CarPresenter presenter;

    private void setListeners() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public Presenter createPresenter() {
        presenter = new CarPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);
        tv_title.setText("车辆信息");
        setListeners();
        // Depends on presenter having been set by createPresenter. The result arrives later in
        // showCarInfo or showError.
        presenter.loadCarInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;

        }
    }

    @Override
    public void showCarInfo(ResultInfo<CarInfo> result) {
        CarInfo carInfo = result.getRespMap();
        // A response with no payload is treated as an error. The screen shows a toast and closes
        // instead of showing empty fields.
        if (carInfo == null) {
            showError("信息错误");
            return;
        }
        // Each field falls back to "无" when its value is null or empty. For example, an empty card
        // number appears as "无" instead of a blank row.
        tv_id.setText(TextUtils.isEmpty(carInfo.getCardno()) ? "无" : carInfo.getCardno());
        tv_drive_licence_date.setText(TextUtils.isEmpty(carInfo.getFirstTakeDriverCard()) ? "无" : carInfo.getFirstTakeDriverCard());

        tv_car_number.setText(TextUtils.isEmpty(carInfo.getCarno()) ? "无" : carInfo.getCarno());
        tv_car_model.setText(TextUtils.isEmpty(carInfo.getFmodel()) ? "无" : carInfo.getFmodel());

        tv_car_licence_date.setText(TextUtils.isEmpty(carInfo.getDriverCardDate()) ? "无" : carInfo.getDriverCardDate());

        tv_owner.setText(TextUtils.isEmpty(carInfo.getCarOwner()) ? "无" : carInfo.getCarOwner());

    }

    @Override
    public void showError(String msg) {
        // Every error closes the screen right after the toast, including the missing-payload case
        // in showCarInfo.
        ToastUtils.showToast(this, msg);
        finish();
    }


}
