/*
 * Handles a refuse request carried in an intent. It reads the order and the "refuseByNotify" flag
 * and collapses the status bar. With a network connection it passes the order to
 * TakeOrderService.refuseOrder; without one it shows a network error toast.
 */
package com.zalrolin.going.Service;

import android.app.IntentService;
import android.content.Intent;

import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

public class RefuseOrderService extends IntentService {

    public RefuseOrderService() {
        super("RefuseOrderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent!=null){
            boolean isFromNotify = intent.getBooleanExtra("refuseByNotify",false);
            OrderResponse orderResponse = (OrderResponse) intent.getSerializableExtra("response");
            AppUtils.collapseStatusBar(this);
            if (NetworkUtils.isNetworkConnected(this)) {
                TakeOrderService.refuseOrder(orderResponse,isFromNotify);
            } else {
                ToastUtils.showToast(this,getString(R.string.error_net));
            }
        }
    }
}
