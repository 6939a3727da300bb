/*
 * Screen for editing an order's bridge toll, parking and other fees before sending them to the
 * server. initView reads a MarchOrder from the launching intent and shows its three fees. The plus
 * and minus icons step a fee by one, tapping a fee row opens a dialog for typing an exact amount,
 * and each change recomputes the total through updateTotal. Submitting packs the three shown
 * values into a Fee serialized as JSON and passes it with the order id to the presenter. The
 * presenter's result arrives in showMarchOrder and goes back to the caller as RESULT_OK before the
 * screen closes. The fee text views are the only store of the edited amounts, so they must always
 * hold text that Float.valueOf and Double.valueOf can parse.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.core.util.AmountUtils;
import com.zalrolin.alibrary.util.ClickUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.NumberFormatUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Fee;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.MarchOrderDetailView;
import com.zalrolin.going.presenter.EvaluationPresenter;

import java.util.HashMap;

@Order(value = R.layout.activity_other_fee)
public class OtherFeeActivity extends BaseActivity implements View.OnClickListener, MarchOrderDetailView {


    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_total_fee)
    TextView tv_total_fee;
    @Bind(R.id.iv_tolls_fee_del)
    ImageView iv_tolls_fee_del;
    /**
     * Holds the toll amount as text. increaseFee, decreaseFee, updateTotal and submitFees all
     * parse it, so anything written here has to be a decimal number such as 0.0.
     */
    @Bind(R.id.et_tolls_fee)
    TextView tv_tolls_fee;
    @Bind(R.id.iv_tolls_fee_add)
    ImageView iv_tolls_fee_add;
    @Bind(R.id.iv_parking_fee_del)
    ImageView iv_parking_fee_del;
    @Bind(R.id.et_parking_fee)
    TextView tv_parking_fee;
    @Bind(R.id.iv_parking_fee_add)
    ImageView iv_parking_fee_add;
    @Bind(R.id.iv_other_fee_del)
    ImageView iv_other_fee_del;
    @Bind(R.id.et_other_fee)
    TextView tv_other_fee;
    @Bind(R.id.iv_other_fee_add)
    ImageView iv_other_fee_add;
    @Bind(R.id.tv_commit)
    TextView tv_commit;
    @Bind(R.id.layout_tolls)
    LinearLayout ll_tolls;
    @Bind(R.id.layout_parking)
    LinearLayout ll_parking;
    @Bind(R.id.layout_other)
    LinearLayout ll_other;

    /**
     * Set from the intent extra in initView. It must be present there, because its fees and order
     * id are read without a null check.
     */
    private MarchOrder marchOrder;
    /**
     * Rebuilt on every submit from the three displayed amounts.
     */
    private Fee fee;
    private EvaluationPresenter presenter;
    // 0表示路桥费，1表示停车费，2表示其他费用
    private int feeType = 0;


    /**
     * Keeps the presenter it creates, so submitFees calls loadMarchOrder on the same instance the
     * base activity receives.
     */
    @Override
    public Presenter createPresenter() {
        presenter = new EvaluationPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View rootView) {
        StatusBarHelper.initStatusBar(this);
        // The caller must pass a MarchOrder under the key marchOrder. The three fees shown below
        // come from it through String.valueOf.
        marchOrder = (MarchOrder) getIntent().getSerializableExtra("marchOrder");
        tv_title.setText("其他费用");
        tv_tolls_fee.setText(String.valueOf(marchOrder.getBridgeFee()));
        tv_parking_fee.setText(String.valueOf(marchOrder.getPakingFee()));
        tv_other_fee.setText(String.valueOf(marchOrder.getOtherFee()));
        setClickListeners();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Hides the base activity's dialog before showing the message as a toast.
     */
    @Override
    public void showNotice(String msg) {
        hideDialog();
        ToastUtils.showToast(this, msg);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.iv_tolls_fee_add:
                increaseFee(tv_tolls_fee);
                break;
            case R.id.iv_tolls_fee_del:
                decreaseFee(tv_tolls_fee);
                break;
            case R.id.layout_tolls:
                feeType = 0;
                showEditDialog(feeType);
                break;
            case R.id.iv_parking_fee_add:
                increaseFee(tv_parking_fee);
                break;
            case R.id.iv_parking_fee_del:
                decreaseFee(tv_parking_fee);
                break;
            case R.id.layout_parking:
                feeType = 1;
                showEditDialog(feeType);
                break;
            case R.id.iv_other_fee_add:
                increaseFee(tv_other_fee);
                break;
            case R.id.iv_other_fee_del:
                decreaseFee(tv_other_fee);
                break;
            case R.id.layout_other:
                feeType = 2;
                showEditDialog(feeType);
                break;
            // Submission needs a network connection and is skipped when ClickUtils.isFastClick
            // returns true. Without a connection, only an error toast is shown.
            case R.id.tv_commit:
                if(NetworkUtils.isNetworkConnected(OtherFeeActivity.this)){
                    if(!ClickUtils.isFastClick()){
                        submitFees();
                    }
                }else {
                    ToastUtils.showToast(OtherFeeActivity.this,getResources().getString(R.string.error_net));
                }

        }
    }


    /**
     * Opens an input dialog for one fee, where type 0 is tolls, 1 is parking and 2 is other, the
     * same codes as feeType. The box is prefilled with the current amount unless the field reads
     * exactly 0.0, so a zero fee starts blank.
     */
    private void showEditDialog(final int type) {
        final LayoutDialog dialog = new LayoutDialog(OtherFeeActivity.this, R.style.customDialog,
                R.layout.dialog_fee_edit);
        dialog.show();
        final EditText editText=(EditText)dialog.findViewById(R.id.edt_fee);
        TextView tv=(TextView) dialog.findViewById(R.id.text_confirm);
        switch (type) {
            case 0:
                // 路桥费
                if (!"0.0".equals(tv_tolls_fee.getText())) {
                    editText.setText(tv_tolls_fee.getText());
                }
                break;
            case 1:
                // 停车费
                if (!"0.0".equals(tv_parking_fee.getText())) {
                    editText.setText(tv_parking_fee.getText());
                }
                break;
            case 2:
                // 其他费用
                if (!"0.0".equals(tv_other_fee.getText())) {
                    editText.setText(tv_other_fee.getText());
                }
                break;
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty text that AmountUtils rejects is refused. The early return skips
                // dismiss, so the dialog stays open for another try. Empty input is accepted and
                // stored as 0.0.
                if (!AmountUtils.isValidAmount(editText.getText().toString().trim())
                        && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                    ToastUtils.showToast(OtherFeeActivity.this, "请输入正确的金额");
                    return;
                } else {
                    switch (type) {
                        case 0:
                            // 路桥费
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                tv_tolls_fee.setText("0.0");
                            } else {
                                // Typed text is parsed as a double and reformatted, so the field
                                // holds NumberFormatUtils' form of the number rather than the raw
                                // input.
                                tv_tolls_fee.setText(NumberFormatUtils.formatDecimal
                                        (Double.valueOf(editText.getText().toString().trim())));

                            }
                            break;
                        case 1:
                            // 停车费
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                tv_parking_fee.setText("0.0");
                            } else {
                                tv_parking_fee.setText(NumberFormatUtils.formatDecimal(Double.valueOf(
                                        editText.getText().toString().trim())));

                            }
                            break;
                        case 2:
                            // 其他费用
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                tv_other_fee.setText("0.0");
                            } else {
                                tv_other_fee.setText(NumberFormatUtils.formatDecimal(Double.valueOf(
                                        editText.getText().toString().trim())));

                            }
                            break;
                    }
                }
                // Runs after every accepted edit, so the total matches the three fields before the
                // dialog closes.
                updateTotal();
                dialog.dismiss();

            }
        });
    }



    /**
     * Adds one to the shown amount and then refreshes the total; for example, 2.5 becomes 3.5.
     */
    private void increaseFee(TextView textView) {
        float fee = Float.valueOf(textView.getText().toString().trim());
        fee = fee + 1;
        textView.setText(NumberFormatUtils.formatDecimal(fee));
        updateTotal();
    }

    private void decreaseFee(TextView textView) {
        float fee = Float.valueOf(textView.getText().toString().trim());
        // Values of one or less drop to 0.0 instead of being reduced, so the buttons never make a
        // fee negative. For example, 1.5 becomes 0.5, while 1.0 or 0.6 becomes 0.0.
        if (fee > 1) {
            fee = fee - 1;
            textView.setText(NumberFormatUtils.formatDecimal(fee));
        } else {
            textView.setText("0.0");
        }
        updateTotal();
    }

    private void setClickListeners() {
        ll_back.setOnClickListener(this);
        iv_tolls_fee_del.setOnClickListener(this);
        iv_tolls_fee_add.setOnClickListener(this);
        iv_parking_fee_del.setOnClickListener(this);
        iv_parking_fee_add.setOnClickListener(this);
        iv_other_fee_del.setOnClickListener(this);
        iv_other_fee_add.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        ll_tolls.setOnClickListener(this);
        ll_parking.setOnClickListener(this);
        ll_other.setOnClickListener(this);
    }

    /**
     * Reads the amounts from the text views rather than from marchOrder, so the request carries
     * whatever the screen currently shows.
     */
    private void submitFees() {
        fee = new Fee();
        fee.setOtherFee(Double.valueOf(tv_other_fee.getText().toString()));
        fee.setBridgeFee(Double.valueOf(tv_tolls_fee.getText().toString()));
        fee.setPakingFee(Double.valueOf(tv_parking_fee.getText().toString()));

        // The Fee is sent as a fastjson string under the key fee, next to the order id, with both
        // stored as string values in one map.
        String strFee = com.alibaba.fastjson.JSON.toJSONString(fee);
        HashMap<String,String> params = new HashMap<>();
        params.put("orderid",marchOrder.getOrderid());
        params.put("fee",strFee);  //补充这两个参数

        presenter.loadMarchOrder(params);


    }


    private void updateTotal() {
        // Empty fields count as 0.0. With tolls 10, parking 5 and other 2.5, the total shown is
        // 17.5. If any field is negative, the total is left as it was and a toast asks for amounts
        // of at least zero.
        float tolls = Float.valueOf(TextUtils.isEmpty(tv_tolls_fee.getText().
                toString().trim()) ? "0.0" : tv_tolls_fee.getText().toString().trim());
        float parking = Float.valueOf(TextUtils.isEmpty(tv_parking_fee.getText().
                toString().trim()) ? "0.0" : tv_parking_fee.getText().toString().trim());
        float other = Float.valueOf(TextUtils.isEmpty(tv_other_fee.getText().toString().trim()) ?
                "0.0" : tv_other_fee.getText().toString().trim());

        if (tolls >= 0 && parking >= 0 && other >= 0) {
            float total = other + (tolls + parking);
            tv_total_fee.setText(NumberFormatUtils.formatDecimal(total));
        } else {
            ToastUtils.showToast(OtherFeeActivity.this, "费用不要小于0");
        }
    }


    @Override
    public void showMarchOrder(MarchOrder marchOrder) {
        Intent intent = new Intent();
        intent.putExtra("marchOrder", marchOrder);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
