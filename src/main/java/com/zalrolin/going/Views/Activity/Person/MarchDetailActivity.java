/*
 * Shows one finished or cancelled trip. initView reads the order id from the launching intent and
 * asks OrderDetailPresenter for the details, and the presenter answers through showOrderDetail
 * with a pair of the order and its settlement data. That callback fills the status, time,
 * addresses, masked names and fee rows, and decides whether the payment-reminder button shows. The
 * presenter field is set in createPresenter and used by both the first load and the remind click,
 * so both rely on createPresenter having run first.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.DateFormatUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.contract.OrderDetailView;
import com.zalrolin.going.presenter.OrderDetailPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@Order(value = R.layout.activity_march_detail)
public class MarchDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_passenger_name)
    TextView tv_passenger_name;
    @Bind(R.id.tv_driver_name)
    TextView tv_driver_name;
    @Bind(R.id.tv_comm)
    TextView tv_comm;
    @Bind(R.id.iv_dial)
    ImageView iv_dial;
    @Bind(R.id.tv_total_money)
    TextView tv_total_money;
    @Bind(R.id.tv_driving_fee)
    TextView tv_driving_fee;
    @Bind(R.id.tv_empty_fee)
    TextView tv_empty_fee;
    @Bind(R.id.tv_info_fee)
    TextView tv_info_fee;
    @Bind(R.id.tv_info_fee_instructions)
    TextView tv_info_fee_instructions;
    @Bind(R.id.btn_remind)
    TextView btn_remind;
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;

    /**
     * Kept as the concrete type so loadOrderDetail and the remind click can reach its specific
     * request methods.
     */
    private OrderDetailPresenter presenter;

    /**
     * Filled by showOrderDetail and null until the details arrive.
     */
    private String riderTel;
    /**
     * Read once in initView, then used by both requests and by the clipboard copy.
     */
    private String orderId;

    /**
     * Sends the id under both "orderid" and "orderId" in one map. The presenter reports back
     * through showOrderDetail or showError.
     */
    private void loadOrderDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("orderId", orderId);
        presenter.loadOrderDetails(map);
    }

    private void bindListeners() {
        ll_left.setOnClickListener(this);
        iv_dial.setOnClickListener(this);
        btn_remind.setOnClickListener(this);
        tv_info_fee_instructions.setOnClickListener(this);
        //长按将订单号复制到粘切版
        findViewById(R.id.tv_order_id).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the bare orderId, not the shown "订单号："-prefixed text. Returning true
                // consumes the long press, so no click follows it.
                ClipData clipData = ClipData.newPlainText(null, orderId);
                cm.setPrimaryClip(clipData);
                ToastUtils.showToast(MarchDetailActivity.this, getString(R.string.copy_order_id_success));
                return true;
            }
        });

    }

    @Override
    public Presenter createPresenter() {
        presenter = new OrderDetailPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showOrderDetail(Pair<OrderDetail, FinishOrderDetail> result) {
        OrderDetail orderData = result.first;
        FinishOrderDetail finish_detail = result.second;
        // os06 with ps01 reads as advanced but unpaid when advanceMoney parses above zero (e.g.
        // "12.5"), and as needing collection at "0". os06 with ps02 reads as paid, and os06 with
        // any other pay state leaves tv_state unchanged. os13 reads as cancelled with liability,
        // and every other state as cancelled without. A null or non-numeric advanceMoney makes
        // Double.valueOf throw.
        if ("os06".equals(orderData.getOrder().getOrderstate())) {//已完成
            if ("ps01".equals(orderData.getOrder().getPaystate())) {//未结清
                if (Double.valueOf(orderData.getOrder().getAdvanceMoney()) > 0)//已垫付
                    tv_state.setText("未支付,已垫付");
                else//垫付费用为0
                    tv_state.setText("未支付，需催缴");
            } else if ("ps02".equals(orderData.getOrder().getPaystate()))//已结清
                tv_state.setText("已支付");

            //查看可否催缴
            if ("ps01".equals(orderData.getOrder().getPaystate())) {
                // The reminder button is only touched for os06; for cancelled orders it keeps its
                // layout visibility. It is shown but disabled unless remindFlag is exactly 1.
                btn_remind.setVisibility(View.VISIBLE);
                if (finish_detail.getRemindFlag() == 1)
                    btn_remind.setEnabled(true);//显示提醒按钮(可提醒)
                else
                    btn_remind.setEnabled(false);//显示提醒按钮(不可提醒)
            } else//隐藏提醒按钮
                btn_remind.setVisibility(View.GONE);
        } else if ("os13".equals(orderData.getOrder().getOrderstate()))
            tv_state.setText("已取消|有责");
        else
            tv_state.setText("已取消|无责");

        riderTel = orderData.getOrder().getRidertel();//电话号码
        tv_comm.setText(orderData.getOrder().getComm());//备注

        //日期时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The * is a placeholder replaced after formatting by the weekday from DateFormatUtils. A
        // shuttletime of the form yyyy-MM-dd HH:mm therefore becomes month月day日, the weekday, then
        // HH:mm. If parsing fails, only the stack trace is printed and tv_time keeps its layout
        // text.
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 * HH:mm");
        Date time = null;
        try {
            time = sdf1.parse(orderData.getOrder().getShuttletime());
            String formatTime = sdf2.format(time).replace("*", DateFormatUtils.getChineseWeekday(time));
            tv_time.setText(formatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //起点终点
        tv_start.setText(orderData.getOrder().getSaddr());
        tv_end.setText(orderData.getOrder().getDaddr());
        //乘车人、司机
        tv_passenger_name.setText(orderData.getOrder().getRider().substring(0, Math.min(1, orderData.getOrder().getRider().length())) + "**");
        tv_driver_name.setText(orderData.getOrder().getDriname().substring(0, Math.min(1, orderData.getOrder().getDriname().length())) + "**");
        //费用部分
        tv_total_money.setText(finish_detail.getDriverIncome().getActualMoney());
        tv_driving_fee.setText(finish_detail.getDriverIncome().getDriverMoney() + "元");
        tv_empty_fee.setText(finish_detail.getDriverIncome().getEmptyDrivingMoney() + "元");
        tv_info_fee.setText(finish_detail.getDriverIncome().getServiceMoney() + "元");

        //订单号
        tv_order_id.setText("订单号：" + orderData.getOrder().getOrderid());
    }

    @Override
    protected void initView(View rootView) {
        StatusBarHelper.setTranslucent(this);
        // Precondition: the intent carries extras holding an "orderId" string. Without extras,
        // getExtras returns null and this line throws.
        orderId = getIntent().getExtras().getString("orderId");
        tv_title.setText("行程详情页");//标题
        loadOrderDetail();
        bindListeners();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showToast(this, errorMsg);
        // Posted on a view so it runs on the UI thread; the 500 ms delay lets the error toast
        // appear before the screen closes.
        ll_left.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        // Hides no loader. It toasts the remind-success string and disables btn_remind so the
        // reminder can't be sent again from this screen.
        ToastUtils.showToast(this, getString(R.string.remind_money_success));
        btn_remind.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dial:
                // riderTel is still null if this is pressed before showOrderDetail has run.
                AppUtils.dial(MarchDetailActivity.this, riderTel);
                break;
            case R.id.tv_info_fee_instructions:
                WebViewActivity.start(this, "费用说明", "http://www.rideshare-fares.example/costs.html");
                break;
            // The reminder request sends only the "orderId" key, unlike the detail load.
            case R.id.btn_remind:
                HashMap<String, String> maps = new HashMap<>();
                maps.put("orderId", orderId);
                presenter.remindPayment(maps);
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }
}
