/*
 * Started service that collapses the status bar, starts TakeOrderActivity with any incoming
 * extras, then stops itself and asks not to be restarted.
 */
package com.zalrolin.going.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.going.Views.Activity.TakeOrder.TakeOrderActivity;

/**
 * 点击订单通知：把接单界面带回前台
 */
public class NotificationActivityService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.collapseStatusBar(this);
        Intent activityIntent = new Intent(this, TakeOrderActivity.class);
        // A Service context needs NEW_TASK to start an activity; REORDER_TO_FRONT brings an
        // existing instance to the front of its task instead of stacking a new one.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (intent != null && intent.getExtras() != null) {
            activityIntent.putExtras(intent.getExtras());
        }
        startActivity(activityIntent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
