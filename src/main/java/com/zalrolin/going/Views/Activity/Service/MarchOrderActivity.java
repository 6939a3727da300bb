/*
 * Shows a finished trip's bill and lets the user confirm it. initView reads a MarchOrder from the
 * "marchOrder" extra and fills every fee label through showBill. Tapping the other-fee row opens
 * OtherFeeActivity with request code 555. An OK result that carries an order replaces the current
 * one and redraws the bill. Confirming sends the order id, the extra fees as JSON and, when known,
 * the last location to EvaluationPresenter.confirmBill. Both the back key and the back view only
 * show a reminder and do not leave the screen.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.ClickUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Fee;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Views.contract.MarchOrderDetailView;
import com.zalrolin.going.api.service.DriverLocationApi;
import com.zalrolin.going.api2.DriverLocationRequest;
import com.zalrolin.going.presenter.EvaluationPresenter;

import java.util.HashMap;

@Order(value = R.layout.activity_march_order)
public class MarchOrderActivity extends BaseActivity implements View.OnClickListener,MarchOrderDetailView {

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.text_order_id)
    TextView tv_order_id;
    @Bind(R.id.tv_path)
    TextView tv_path;
    @Bind(R.id.tv_path_fee)
    TextView tv_path_fee;
    @Bind(R.id.tv_duration)
    TextView tv_duration;
    @Bind(R.id.tv_duration_fee)
    TextView tv_duration_fee;
    @Bind(R.id.tv_night)
    TextView tv_night;
    @Bind(R.id.tv_night_fee)
    TextView tv_night_fee;
    @Bind(R.id.tv_long)
    TextView tv_long;
    @Bind(R.id.tv_long_fee)
    TextView tv_long_fee;
    @Bind(R.id.tv_active_fee)
    TextView tv_active_fee;
    @Bind(R.id.tv_other_fee)
    TextView tv_other_fee;
    @Bind(R.id.tv_service_fee)
    TextView tv_service_fee;
    @Bind(R.id.tv_total_fee)
    TextView tv_total_fee;

    @Bind(R.id.tv_commit)
    TextView tv_commit;


    private DriverLocationApi feeCalculator;
    /**
     * Rebuilt on each submit from the current order's fee strings.
     */
    private Fee fee;
    private MarchOrder marchOrder;
    /**
     * Reused for every launch of OtherFeeActivity.
     */
    private Intent intent;
    private EvaluationPresenter presenter;


    /**
     * Besides creating the DriverLocationRequest, this draws the bill for the first time, so
     * marchOrder must already be set.
     */
    private void initFeeCalculator() {
        feeCalculator=new DriverLocationRequest();
        showBill();
    }

    /**
     * Each label is built by joining the order's values, as they are, with fixed text and unit
     * suffixes. For example, a path of "12.5" gives "里程费    (12.5公里)". This method runs again
     * after OtherFeeActivity returns an updated order.
     */
    private void showBill() {
        tv_total_fee.setText(marchOrder.getTotalPrice());
        tv_order_id.setText(marchOrder.getOrderid());
        tv_path.setText("里程费    ("+marchOrder.getPath()+"公里)");
        tv_path_fee.setText(marchOrder.getPathDistancePrice()+"元");
        tv_duration.setText("时长费    ("+marchOrder.getTotalTime()+"分钟)");
        tv_duration_fee.setText(marchOrder.getTimePrice()+"元");
        tv_night.setText("夜间费    ("+marchOrder.getNightDistance()+"公里)");
        tv_night_fee.setText(marchOrder.getNightPrice()+"元");
        tv_long.setText("长途费    ("+marchOrder.getLongDistance()+"公里)");
        tv_long_fee.setText(marchOrder.getLongDistancePrice()+"元");
        tv_active_fee.setText(marchOrder.getAwardPrice()+"元");
        // Shows only the other fee. The bridge and parking fees are not added in, unlike the
        // summed figure on the income detail screen.
        tv_other_fee.setText(marchOrder.getOtherFee()+"元");
        tv_service_fee.setText(marchOrder.getServiceMoney()+"元");
    }


    private void bindClickListeners(){
        ll_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        // rl_other_fee has no bound field, so it is looked up here. If the layout lacks it,
        // findViewById returns null and this call throws.
        findViewById(R.id.rl_other_fee).setOnClickListener(this);
    }

    private void submitOrder() {

        // The loading indicator stays up until the presenter calls showMessage or showError, both
        // of which hide it.
        showLoading("账单确认中");
        HashMap<String,String> map=new HashMap<>();
        fee=new Fee();
        // The three fee strings are parsed here. A null or non-numeric value throws while the
        // loading indicator is already showing.
        fee.setOtherFee(Double.valueOf(marchOrder.getOtherFee()));
        fee.setBridgeFee(Double.valueOf(marchOrder.getBridgeFee()));
        fee.setPakingFee(Double.valueOf(marchOrder.getPakingFee()));
        // Extra fees are sent serialized as one string
        String feeJson= com.alibaba.fastjson.JSON.toJSONString(fee);

        map.put("orderid",marchOrder.getOrderid());
        map.put("fee",feeJson);
        // The destination coordinates are optional. With no cached location, both keys are left
        // out rather than sent empty.
        AMapLocation aMapLocation= UploadLocationService.getLastLocation();
        if (aMapLocation!=null){
            map.put("reachDestLongitude",String.valueOf(aMapLocation.getLongitude()));
            map.put("reachDestLatitude",String.valueOf(aMapLocation.getLatitude()));
        }
        // The outcome returns through showMessage, which shows a toast, or showError, which closes
        // the screen.
        presenter.confirmBill(map);
    }


    @Override
    public Presenter createPresenter() {
        presenter=new EvaluationPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        tv_title.setText(getString(R.string.march_order));
        // getExtras() must be non-null and hold a MarchOrder under "marchOrder", because
        // initFeeCalculator draws the bill from it right away.
        marchOrder= (MarchOrder) getIntent().getExtras().get("marchOrder");
        initFeeCalculator();
        bindClickListeners();
    }

    /**
     * Left empty: this screen takes its order from the intent and from OtherFeeActivity's result,
     * not from this callback.
     */
    @Override
    public void showMarchOrder(MarchOrder marchOrder) {
    }

    /**
     * Any error hides the indicator and closes the screen. The message itself is not shown.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        finish();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtils.showToast(this,message);
    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 555 matches the request code used when opening OtherFeeActivity. Only an OK result that
        // carries an order replaces marchOrder. Otherwise the bill stays as it was.
        if (requestCode==555&&resultCode==RESULT_OK){
            if (data.getSerializableExtra("marchOrder")!=null){
                marchOrder= (MarchOrder) data.getSerializableExtra("marchOrder");
                showBill();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                // The back view never navigates. Like the back key, it only reminds the user to
                // confirm the bill.
                ToastUtils.showToast(this,getString(R.string.march_order_confirm));
                break;
            case R.id.rl_other_fee:
                // When ClickUtils.isFastClick reports a repeated tap, nothing is opened.
                if (!ClickUtils.isFastClick()){
                    intent=new Intent(this, OtherFeeActivity.class);
                    intent.putExtra("marchOrder",marchOrder);
                    startActivityForResult(intent,555);
                }
                break;
            case R.id.tv_commit:
                submitOrder();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows a reminder to confirm the bill
        if (keyCode==KeyEvent.KEYCODE_BACK){

            ToastUtils.showToast(this,getString(R.string.march_order_confirm));

            // Returning true consumes the back key, so the activity is not finished. Other keys go
            // to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
