/*
 * Shows the end-of-trip summary for one order and waits for the passenger's payment. initView
 * fills in the order id and four amounts from intent extras, attaches click handling, and then
 * subscribes to the "order_pay_done" topic on the app EventBus. A message whose text equals this
 * order id switches the icon, status text and button label to the paid state. The back area and
 * the commit button both close the screen, the fee note opens a web page, and onDestroy removes
 * the subscription.
 */
package com.zalrolin.going.Views.Activity.Service;

import rx.Observable;
import rx.Subscriber;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;

@Order(R.layout.activity_order_pay_state)
public class OrderPayStateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;
    @Bind(R.id.iv_pay_state)
    ImageView iv_pay_state;
    @Bind(R.id.tv_pay_state)
    TextView tv_pay_state;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_meter_amount)
    TextView tv_meter_amount;
    @Bind(R.id.tv_compensation)
    TextView tv_compensation;
    @Bind(R.id.tv_platform_information_fee)
    TextView tv_platform_information_fee;
    @Bind(R.id.tv_info_fee_instructions)
    TextView tv_info_fee_instructions;
    @Bind(R.id.btn_commit)
    Button btn_commit;

    /**
     * Kept so onDestroy can unsubscribe this same observable from the bus.
     */
    private Observable<RxMsg> payDoneSubscription;
    private String orderId;
    private TaxiOrderAmount taxiOrderAmount;

    private void subscribePayDone(){
        payDoneSubscription = EventBus.getInstance().subscribe("order_pay_done",RxMsg.class);
        // Delivery is moved to the main thread because onPayDone changes views.
        payDoneSubscription.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                onPayDone((RxMsg) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onPayDone(RxMsg rxMsg) {
                // Messages for other orders are ignored. orderId is read in initView before
                // subscribing, but a missing extra leaves it null, and the first message then
                // throws NullPointerException.
                if(orderId.equals(rxMsg.getMessage())){
                    //更新UI
                    AppLog.log(Thread.currentThread().getName());
                    iv_pay_state.setBackgroundResource(R.mipmap.icon_pay_done);
                    tv_pay_state.setText("乘客已支付");
                    btn_commit.setText("好的");
                }
            }
        });
    }

    private void setupClickListeners(){
        ll_back.setOnClickListener(this);
        tv_info_fee_instructions.setOnClickListener(this);
        btn_commit.setOnClickListener(this);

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
        //在这里做初始化操作
        tv_title.setText("行程结束");
        orderId = getIntent().getStringExtra("orderId");
        tv_order_id.setText(orderId);
        // The amounts extra must be present, since its getters are called straight away; the three
        // fee lines get a "元" suffix and the actual amount does not.
        taxiOrderAmount = (TaxiOrderAmount)getIntent().getSerializableExtra("TaxiOrderAmount");
        tv_order_amount.setText(taxiOrderAmount.getActualMoney());
        tv_meter_amount.setText(taxiOrderAmount.getDriverMoney() + "元");
        tv_compensation.setText(taxiOrderAmount.getEmptyDrivingMoney() + "元");
        tv_platform_information_fee.setText(taxiOrderAmount.getServiceMoney() + "元");

        setupClickListeners();
        subscribePayDone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_info_fee_instructions:
                WebViewActivity.start(OrderPayStateActivity.this,"费用说明","http://www.taxi-service.example/costs.html");
                break;
            // Back and commit have the same effect; before payment the button keeps its layout
            // label, and after payment it reads "好的".
            case R.id.btn_commit:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing with the same topic and observable stops the bus from delivering to a
        // destroyed screen.
        EventBus.getInstance().unsubscribe("order_pay_done",payDoneSubscription);
    }
}
