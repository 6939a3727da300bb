/*
 * Shows the bill detail for one wallet record. The record arrives as the serializable intent extra
 * "record". initView sets the title and click listeners, then sends the record's logId to
 * MarchOrderPresenter. The presenter answers through showMarchOrder, which fills the total,
 * distance, duration and summed extra fees, or through showError, which shows a toast.
 * requestBillDetail uses the presenter field, so createPresenter must run before initView.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.ClickUtils;
import com.zalrolin.alibrary.util.NumberFormatUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.MarchOrderView;
import com.zalrolin.going.presenter.MarchOrderPresenter;

import java.util.HashMap;

@Order(value = R.layout.activity_income_march_fee)
public class InComeMarchFeeActivity extends BaseActivity implements View.OnClickListener, MarchOrderView {

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_total_fee)
    TextView tv_total_fee;
    @Bind(R.id.tv_mileage)
    TextView tv_mileage;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_other_fee)
    TextView tv_other_fee;
    @Bind(R.id.rl_other_fee)
    RelativeLayout rl_other_fee;


    /**
     * Filled only from the "record" extra in initRecord. requestBillDetail reads its logId
     * directly, so the activity needs that extra to be present.
     */
    private WalletRecord walletRecord;
    private MarchOrderPresenter presenter;


    private void initRecord(){
        walletRecord= (WalletRecord) getIntent().getSerializableExtra("record");
        requestBillDetail();
    }

    private void setupClickListeners() {

        ll_back.setOnClickListener(this);
        rl_other_fee.setOnClickListener(this);
    }

    @Override
    public Presenter createPresenter() {
        presenter=new MarchOrderPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);
        tv_title.setText(getString(R.string.bill_detail));
        setupClickListeners();
        // initRecord comes last, after the listeners are attached, because it starts the bill
        // request at once.
        initRecord();
    }


    /**
     * Sends a one-entry map keyed "logId". The result reaches this screen only through
     * showMarchOrder or showError.
     */
    private void requestBillDetail(){
        HashMap<String,String> map=new HashMap<>();
        map.put("logId",walletRecord.getLogId());
        presenter.loadMarchOrder(map);

    }

    @Override
    public void showMarchOrder(MarchOrder marchOrder) {

        tv_total_fee.setText(marchOrder.getTotalPrice());
        // Distance and time are shown as the order returns them, with kilometre and minute
        // suffixes added.
        tv_mileage.setText(marchOrder.getPath()+"公里");
        tv_time.setText(marchOrder.getTotalTime()+"分钟");
        // Other, bridge and parking fees are shown as one sum
        double other=Double.valueOf(marchOrder.getOtherFee())+Double.valueOf(marchOrder.getBridgeFee())+Double.valueOf(marchOrder.getPakingFee());

        // For example, other "5", bridge "10" and parking "0" add up to 15.0, which
        // NumberFormatUtils formats before the yuan suffix is added. A null or non-numeric fee
        // string makes Double.valueOf throw before this label is set.
        tv_other_fee.setText(NumberFormatUtils.formatDecimal(other)+"元");
    }

    @Override
    public void showError(String error) {
        // The presenter's error text is not shown. A fixed service-error toast appears instead.
        ToastUtils.showToast(this,"服务异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.rl_other_fee:
                if (!ClickUtils.isFastClick()){
                }
                break;
        }
    }
}
