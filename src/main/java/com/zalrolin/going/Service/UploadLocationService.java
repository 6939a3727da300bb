/*
 * Keeps location running as a foreground service and uploads the driver's positions in batches.
 * onCreate schedules a wake lock, builds the upload API and registers itself as the listener on
 * the application's location client. Each valid fix updates the static timestamps and, while a
 * session is logged in, is converted to a DriverLocation and queued. Every third queued point
 * uploads the batch with the current order id from preferences. onStartCommand enters the
 * foreground and sets a repeating one-minute broadcast alarm, and onDestroy releases the wake
 * lock.
 */
package com.zalrolin.going.Service;

import rx.Observable;
import rx.Subscriber;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Bean.Response.DriverLocation;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.DriverLocationRequest;
import com.zalrolin.going.api.service.DriverLocationApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 上传司机位置信息的service
 */
public class UploadLocationService extends Service implements AMapLocationListener{

    /**
     * All four timestamps are public and static; each stays 0 until its event first happens in the
     * process.
     */
    public static long lastLocationTime=0;//获取当前位置时间的毫秒值
    public static long lastUploadTime=0;//当前位置上传时间的毫秒值
    public static long lastUploadSuccessTime =0;//位置上传成功时间的毫秒值
    public static long lastErrorTime=0;//定位失败时间的毫秒值

    /**
     * Set only in handleLocation, so it holds the latest valid fix taken while logged in; it stays
     * null before the first such fix.
     */
    private static AMapLocation lastLocation;//最近的一次定位信息

    private PowerManager.WakeLock wakeLock=null;

    public static AMapLocation getLastLocation() {
        return lastLocation;
    }

    private DriverLocationApi locationApi;

    /**
     * Batch buffer: filled by addLocation and cleared after each upload.
     */
    private List<DriverLocation> pendingLocations = new ArrayList<>();

    /**
     * Calling this while the service runs delivers another onStartCommand instead of creating a
     * second instance.
     */
    public static void start(Context context) {
        Intent startIntent = new Intent(context,UploadLocationService.class);
        context.startService(startIntent);
    }

    /**
     * The time stored is the fix's own timestamp, not the upload time.
     */
    private void handleLocation(AMapLocation aMapLocation) {
        lastLocation = aMapLocation;
        DriverLocation driverLocation = new DriverLocation();
        driverLocation.setLatitude(aMapLocation.getLatitude());
        driverLocation.setLongitude(aMapLocation.getLongitude());
        driverLocation.setAngle(aMapLocation.getBearing());
        driverLocation.setSpeed(aMapLocation.getSpeed());
        driverLocation.setAccuracy(aMapLocation.getAccuracy());
        driverLocation.setTime(aMapLocation.getTime());
        driverLocation.setType(aMapLocation.getLocationType());
        addLocation(driverLocation);
    }

    private void addLocation(DriverLocation driverLocation) {
        pendingLocations.add(driverLocation);
        // After the third add the size is 3 and 3 % 3 == 0, so the batch goes out and the list
        // empties; it never holds more than 3. The list is serialised inside uploadLocations
        // before clear runs, so clearing does not empty the data being sent.
        if (pendingLocations.size() % 3 == 0) {
            uploadLocations(pendingLocations);
            pendingLocations.clear();
        }
    }

    private void uploadLocations(List<DriverLocation> locationList) {
        // Marks the attempt; lastUploadSuccessTime changes only when the server call succeeds.
        lastUploadTime = System.currentTimeMillis();
        Map<String,String> params = new HashMap<>();
        // The order id is read from the "default" preferences under KEY_CURRENT_ORDER_ID.
        String orderId = PreferenceHelper.getString(UploadLocationService.this,
                "default","KEY_CURRENT_ORDER_ID");
        String listJson = "";
        // A null or empty list sends an empty string for locationList instead of a JSON array.
        if(locationList!=null&&locationList.size()!=0) {
            Gson gson = new Gson();
            listJson = gson.toJson(locationList);
        }
        params.put("orderId",orderId);
        params.put("locationList",listJson);
        params.put("appType","android");
        locationApi.uploadDriverLocation(params).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String response) {
                lastUploadSuccessTime=System.currentTimeMillis();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                AppLog.log("uploadLocations fail: "+error);
            }
        });
    }

    // 5秒后获取唤醒锁，出错时重新计时
    private void scheduleUpload() {
        // Observable.timer emits once and completes, so each call leads to at most one
        // acquireWakeLock call.
        Observable.timer(5L, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                scheduleUpload();
            }

            @Override
            public void onNext(Long aLong) {
                acquireWakeLock();
            }
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // At most one lock is held through this field; a call while wakeLock is set does nothing.
        // The lock is taken with a 600000 ms (10 minute) timeout.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm != null ? pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK,
                    "post") : null;
            if (null != wakeLock) {
                wakeLock.acquire(600000);
            }
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock) {
            try {
                // Releasing a lock whose timeout already passed can throw; the exception is caught
                // so the field is still cleared.
                wakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            wakeLock = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleUpload();
        // Built before startLocation, so locationApi already exists when the third fix triggers
        // the first upload.
        locationApi = new DriverLocationRequest();
        ZalroLinApplication.getInstance().getLocationClient().setLocationListener(this);
        ZalroLinApplication.getInstance().getLocationClient().startLocation();
    }

    @Override
    public void onDestroy() {
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a valid fix; any other code only updates lastErrorTime. Valid fixes
        // refresh lastLocationTime even when logged out, but they are queued only while logged in.
        if (aMapLocation.getErrorCode() == 0) {
            lastLocationTime=System.currentTimeMillis();
            if (SessionManager.isLoggedIn()) {
                handleLocation(aMapLocation);
            }
        } else {
            lastErrorTime=System.currentTimeMillis();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both branches enter the foreground with id 17: below API 18 with an empty Notification,
        // and from API 18 with a builder-made one, followed by a start of GrayInnerService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(17, new Notification());
        } else {
            Notification.Builder builder = new Notification.Builder(this);
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startForeground(17, builder.build());
            startService(innerIntent);
        }

        //设置定时器
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        Intent alarmIntent = new Intent();
        alarmIntent.setAction("com.wake.gray");
        // Request code 6666 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every start,
        // so a repeated start replaces the alarm instead of adding one; it broadcasts
        // "com.wake.gray" about every 60000 ms from now and wakes the device.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,6666,alarmIntent ,PendingIntent.FLAG_UPDATE_CURRENT);
        if(alarmManager!=null){
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60, pendingIntent);
        }

        // START_STICKY has the system recreate the service after it is killed, with a null intent,
        // which this method never reads.
        return START_STICKY;
    }

    /**
     * Each start enters the foreground with id 17, the same id the outer service uses, then leaves
     * it with its notification removed and stops itself.
     */
    public static class GrayInnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(17,new Notification.Builder(this).build());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
