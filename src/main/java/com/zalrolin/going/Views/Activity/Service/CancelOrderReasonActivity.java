/*
 * Collects why an order is being cancelled and submits it. The reason can be chips chosen from a
 * fixed two-column list, optional free text, or both, and the commit button is enabled only while
 * at least one of them is present. cancelOrder sends the order id, the joined reason and the last
 * known coordinates through VerifyPresenter. hideLoading acts as the success callback and opens
 * the main screen with a notice, while showError shows the failure text as a toast.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Adapter.CancelOrderReasonAdapter;
import com.zalrolin.going.Views.contract.StatusView;
import com.zalrolin.going.presenter.VerifyPresenter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Order(value = R.layout.activity_cancel_order_reason)
public class CancelOrderReasonActivity extends BaseActivity implements StatusView {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rv_label)
    RecyclerView rv_label;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    private CancelOrderReasonAdapter reasonAdapter;

    /**
     * Read from the orderId intent extra in initView and sent unchanged with the request.
     */
    private String orderId;

    private VerifyPresenter presenter;

    @Override
    public Presenter createPresenter() {
        presenter = new VerifyPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);

        tv_title.setText("报备");

        orderId = getIntent().getStringExtra("orderId");

        initReasonList();

        // Only afterTextChanged matters: every edit rechecks whether the commit button may be
        // enabled.
        tv_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommitButton();
            }
        });
    }




    @Override
    public void showError(String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent(this, MainActivity_new.class);
        intent.putExtra("fromCancelPage",true);
        intent.putExtra("msg","行程取消报备已提交");
        startActivity(intent);

    }

    @OnClick({R.id.tv_commit})
    public void cancelOrder(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId",orderId);
        // Joins the chip selection and the free text with a comma. When one side is empty, the
        // result starts or ends with a comma and every comma is removed: an empty selection and
        // the text abc give ,abc and then abc.
        String reason = reasonAdapter.getSelectedReasons() + "," + tv_reason.getText().toString().trim();
        if (reason.charAt(0)==','||reason.charAt(reason.length()-1)==','){
            reason = reason.replace(",","");
        }
        params.put("cancelReason", reason);
        // Latitude and longitude come from the location the upload service last recorded, not from
        // a fresh fix.
        String location_latitude =  String.valueOf(UploadLocationService.getLastLocation().getLatitude());
        String location_longitude  = String.valueOf(UploadLocationService.getLastLocation().getLongitude());
        params.put("latitude", location_latitude);
        params.put("longitude", location_longitude);
        presenter.requestCode(params);
    }

    @OnClick({R.id.ll_left})
    public void close(){
        onBackPressed();
    }

    private void initReasonList(){
        final List<String> reasonList = Arrays.asList("联系不上乘客","上车地点不对","人数超标","车辆问题","乘客故意伤人","携带易燃易爆物品");
        // Two columns; the transparent decoration only adds spacing between the reason chips.
        rv_label.setLayoutManager(new GridLayoutManager(this,2));
        rv_label.addItemDecoration(new DefaultItemDecoration(
                getResources().getColor(R.color.transparent), 45, 30, -1));
        reasonAdapter = new CancelOrderReasonAdapter(reasonList);
        // Each chip toggle rechecks the commit button, just as text edits do.
        reasonAdapter.setReasonSelectedListener(new CancelOrderReasonAdapter.ReasonSelectedListener() {
            @Override
            public void onReasonSelected(String reason) {
                updateCommitButton();
            }
        });
        rv_label.setAdapter(reasonAdapter);

    }

    /**
     * Disabled only when no chip is selected and the trimmed text is empty. initView never calls
     * this, so until the first edit or selection the button keeps the state set in the layout.
     */
    private void updateCommitButton() {
        if (!reasonAdapter.hasSelection() && TextUtils.isEmpty(tv_reason.getText().toString().trim())){
            tv_commit.setEnabled(false);
        }else {
            tv_commit.setEnabled(true);
        }
    }

}
