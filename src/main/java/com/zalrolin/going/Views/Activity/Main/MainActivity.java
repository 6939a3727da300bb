package com.zalrolin.going.Views.Activity.Main;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.transform.CircleCrop;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.DisplayUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.SizeUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.Account;
import com.zalrolin.going.Bean.Response.Adv;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.VersionUpdate.UpdateDialogBuilder;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Guide.GuideMainActivity;
import com.zalrolin.going.Views.Activity.Message.SystemMsgActivity;
import com.zalrolin.going.Views.Activity.Person.MyMarchActivity;
import com.zalrolin.going.Views.Activity.Person.MyWalletActivity;
import com.zalrolin.going.Views.Activity.Person.PersonActivity;
import com.zalrolin.going.Views.Activity.Person.SettingActivity;
import com.zalrolin.going.Views.Fragment.MainFragment;
import com.zalrolin.going.Views.Fragment.RankFragment;
import com.zalrolin.going.Views.Fragment.TGFragment;
import com.zalrolin.going.Views.contract.MainView;
import com.zalrolin.going.Views.dialog.AdDialog;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.manager.ConfigManager;
import com.zalrolin.going.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

@Order(value = R.layout.activity_main_v2)
public class MainActivity extends BaseActivity implements View.OnClickListener, MainView {
    /**
     * The length of this array is the page count, so only position 0 (MainFragment) is built now.
     * getItem returns null past position 2, so there must never be more than three titles.
     */
    private static final String[] tabTitles = {"首页"};
    /**
     * 启动时请求的权限
     */
    private static final String[] requiredPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.CAMERA};
    /**
     * Field names and ids must stay in step with MainActivity$$ViewBinder, which assigns these
     * fields by name.
     */
    @Bind(R.id.no_scroll_viewpager)
    ViewPager vp;
    @Bind(R.id.tablayout)
    TabLayout tablayout;

    @Bind(R.id.draw_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.iv_have_message_no_read)
    ImageView iv_have_message_no_read;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.rl_route)
    RelativeLayout rl_route;
    @Bind(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @Bind(R.id.rl_custom_service)
    RelativeLayout rl_custom_service;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;
    @Bind(R.id.rl_msg)
    RelativeLayout rl_msg;
    @Bind(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @Bind(R.id.iv_open)
    ImageView iv_open;
    private long lastBackPressTime;
    private MainPagerAdapter pagerAdapter;
    private Observable<RxMsg> userInfoSubscriber;
    private Observable<RxMsg> messageSubscriber;
    private static int mainTaskId;
    private MainPresenter presenter;
    private boolean shouldRequestPermissions = true;


    /**
     * Does nothing when there is no app config or the ad list is null or empty. The dialog size is
     * derived from the current screen size.
     */
    private void showAdvPopup() {
        if (ConfigManager.getInstance().getAppConfig() == null)
            return;
        List<Adv> advList = ConfigManager.getInstance().getAppConfig().getAdvPage();

        if (advList != null && advList.size() > 0) {
            Point screenSize = DisplayUtils.getScreenSize(MainActivity.this);
            Point dialogSize = SizeUtils.getPortraitSize(screenSize.x, screenSize.y);
            AdDialog.getInstance().show(this, dialogSize);
        }
    }

    /**
     * When nothing is missing, no request is made, so onRequestPermissionsResult does not run and
     * GuideMainActivity.startIfFirstOpen is not reached from here. Request code 0 must match the
     * check in onRequestPermissionsResult.
     */
    private void requestMissingPermissions(String... permissions) {
        List<String> unGrantedPers = findUngrantedPermissions(permissions);

        if (unGrantedPers == null || unGrantedPers.size() <= 0) {
            return;// all permissions are granted
        }

        ActivityCompat.requestPermissions(this, unGrantedPers.toArray(new String[unGrantedPers.size()]), 0);
    }

    /**
     * An empty grantResults array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return false;
        }

        return true;
    }

    /**
     * A permission counts as missing when it is not granted or when the system says a rationale
     * should be shown.
     */
    private List<String> findUngrantedPermissions(String[] permissions) {
        List<String> unGrantedPermissions = new ArrayList<>();

        for (String p : permissions) {
            int grantResult = ContextCompat.checkSelfPermission(this, p);
            if (grantResult != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
                unGrantedPermissions.add(p);
            }
        }

        return unGrantedPermissions;
    }

    private void showUpdateDialog(VersionInfo info) {
        // Force update holds only when the flag is exactly 1; any other value gives an optional
        // update.
        boolean isForceUpdate = info.getIsforceupdate() != 0 && info.getIsforceupdate() == 1;
        UpdateDialogBuilder.with(MainActivity.this)
                .setRequestCode(1002)
                .setVersionName(info.getVersionname())
                .setVersionCode(Integer.valueOf(info.getVersioncode()))
                .setDownloadUrl(info.getDownurl())
                .setUpdateLog(info.getUpdatelog())
                .setForceUpdate(isForceUpdate)
                .show();
    }

    private void subscribeEvents() {
        // The subscriber is kept so that onDestroy can unsubscribe it with the same topic key; the
        // topic strings there must match these.
        userInfoSubscriber = EventBus.getInstance().subscribe("change_user_info", RxMsg.class);
        userInfoSubscriber.subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg s) {
                refreshUserInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

        messageSubscriber = EventBus.getInstance().subscribe("receive_message", RxMsg.class);
        // Results are moved to the main thread because the handler changes view visibility. The
        // event payload is ignored: the badge follows the stored KEY_HAVE_MESSAGE_NO_READ flag.
        messageSubscriber.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg s) {
                if (PreferenceHelper.getBoolean(MainActivity.this, "default", "KEY_HAVE_MESSAGE_NO_READ")) {
                    iv_have_message_no_read.setVisibility(View.VISIBLE);
                } else {
                    iv_have_message_no_read.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });

    }

    private void setClickListeners() {
        rl_route.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_custom_service.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        iv_open.setOnClickListener(this);
    }


    /**
     * Runs on every onResume. It starts the upload service when it is not running, and otherwise
     * only restarts the location client if it has stopped.
     */
    private void startLocationServiceIfNeeded() {
        if (!AppUtils.isServiceRunning(this, UploadLocationService.class)) {
            UploadLocationService.start(this);
        } else {
            if (!ZalroLinApplication.getInstance().getLocationClient().isStarted()) {
                ZalroLinApplication.getInstance().getLocationClient().startLocation();
            }
        }

    }

    /**
     * The dialog is not cancelable, so the user must pick one: cancel finishes this activity, and
     * setting opens the app's system settings page.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton only returns the buttons once the dialog has been shown, so the colors must be
        // set after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void showCustomServiceDialog() {
        final LayoutDialog layoutDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios);
        layoutDialog.show();
        final TextView tel = (TextView) layoutDialog.findViewById(R.id.text_tel);
        TextView cancel = (TextView) layoutDialog.findViewById(R.id.cancel);
        TextView ok = (TextView) layoutDialog.findViewById(R.id.ok);
        tel.setText(R.string.custom_phone);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever text the tel view holds, which is R.string.custom_phone.
                AppUtils.dial(ZalroLinApplication.getInstance(), tel.getText().toString());
                layoutDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutDialog.dismiss();
            }
        });
    }

    private void setupTabs() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vp.setOffscreenPageLimit(1);//	指定要在当前ViewPager两侧新装入的离屏的Tab个数。任何超出这个数的tab将被重建
        vp.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(vp);//这里一定要放在setAdapter以后进行关联,否则无法加载对应的fragment
        StatusBarHelper.applyToDrawer(this, drawerLayout);
    }

    private void refreshUserInfo() {
        // Nothing is updated when the account is null. The name falls back to the nickname when
        // the driver name is empty.
        Account account = SessionManager.getUser().getAccount();
        if (account != null) {
            tv_name.setText(TextUtils.isEmpty(account.getDriname()) ? account.getNicker() : account.getDriname());
            iv_avatar.setImageResource(R.mipmap.login_default_avatar);
            // Memory and disk caches are skipped, so a changed avatar is fetched again even when
            // its URL is the same.
            Glide.with(this)
                    .load(account.getAvatarPic())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CircleCrop(this))
                    .placeholder(R.mipmap.login_default_avatar)
                    .error(R.mipmap.login_default_avatar)
                    .into(iv_avatar);
        }
    }

    @Override
    public Presenter createPresenter() {
        // Kept in a field because initView and onResume call the presenter directly, so it must
        // exist before either of them runs.
        presenter = new MainPresenter();
        return presenter;
    }


    //UI接口回调

    @Override
    public void showMainInfo(MainInfo mainInfo) {

    }

    @Override
    public void showBadgeCount(int badgeCount) {
        // Zero or a negative count hides the badge and resets its text to "0".
        if (badgeCount > 0) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_number.setText(String.valueOf(badgeCount));
        } else {
            tv_order_number.setText(String.valueOf(0));
            tv_order_number.setVisibility(View.GONE);
        }

    }

    @Override
    public void showSystemMsg(SystemMsg systemMsg) {

    }

    @Override
    public void showVersion(VersionInfo version) {
        showUpdateDialog(version);
    }

    @Override
    public void showUnreadCount(int count) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void initView(View view) {
        // Stored in a static field, so it holds the task id of the most recently created instance.
        mainTaskId = getTaskId();
        // shouldRequestPermissions becomes false only after a denial in
        // onRequestPermissionsResult.
        if (shouldRequestPermissions)
            requestMissingPermissions(requiredPermissions);
        setClickListeners();
        setupTabs();
        subscribeEvents();
        ZalroLinApplication.getInstance().speak(ConfigManager.getInstance().getGreet());
        // 延迟 500ms 显示广告
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdvPopup();
            }
        }, 500);
        // Both loads go through the presenter that createPresenter stored.
        presenter.loadUser();
        presenter.loadVersion();
        //可以说话了
        ZalroLinApplication.getInstance().setTtsInitialized();
    }

    @Override
    public void showOnline() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showHint(String msg) {

    }

    @Override
    public void hideLoading() {
        // Refreshes the drawer header each time loading ends.
        refreshUserInfo();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes the drawer.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawers();
        else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Route, wallet and profile open only when checkNetwork passes. Messages also need the
        // network but leave the drawer open. Custom service and settings open without any network
        // check.
        switch (v.getId()) {
            case R.id.iv_open:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.rl_msg:
                if (checkNetwork()) {
                    startActivity(new Intent(this, SystemMsgActivity.class));
                }
                break;
            case R.id.rl_route://goto MyMarchActivity
                if (checkNetwork()) {
                    startActivity(new Intent(this, MyMarchActivity.class));
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.rl_wallet://goto MyWalletActivity
                if (checkNetwork()) {
                    startActivity(new Intent(this, MyWalletActivity.class));
                    drawerLayout.closeDrawers();

                }
                break;
            case R.id.ll_user_info://goto PersonActivity
                if (checkNetwork()) {
                    startActivity(new Intent(this, PersonActivity.class));
                    drawerLayout.closeDrawers();

                }
                break;
            case R.id.rl_custom_service:
                showCustomServiceDialog();
                drawerLayout.closeDrawers();
                break;
            case R.id.rl_setting://SettingActivity
                startActivity(new Intent(this, SettingActivity.class));
                drawerLayout.closeDrawers();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unsubscribe("change_user_info", userInfoSubscriber);
        EventBus.getInstance().unsubscribe("receive_message", messageSubscriber);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a toast. A second press within 2000 ms sends the user to the
        // home screen without finishing this activity. For example, presses at 0 ms and 1500 ms go
        // home, while a second press at 2500 ms only shows the toast again. Because
        // lastBackPressTime starts at 0, the first press always shows the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK && !drawerLayout.isDrawerOpen(Gravity.START)) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents flagged fromCancelPage trigger speech. The spoken text is the msg extra,
        // which may be absent.
        boolean canceled = intent.getBooleanExtra("fromCancelPage", false);
        if (canceled) {
            String returnMsg = intent.getStringExtra("msg");
            ZalroLinApplication.getInstance().speak(returnMsg);
        }
    }


    private class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getCount drives how many positions getItem is asked for, so it must stay within the
            // cases handled there.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            AFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MainFragment();
                    break;
                case 1:
                    fragment = new TGFragment();
                    break;
                case 2:
                    fragment = new RankFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 is the request made by requestMissingPermissions. A denial shows the blocking
        // dialog. When every permission is granted, the first-open guide may start.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                showPermissionDeniedDialog();
                shouldRequestPermissions = false;
            } else {
                GuideMainActivity.startIfFirstOpen(this);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the order badge is reloaded each time the activity returns to
        // the foreground.
        presenter.loadOrderTotal();

        startLocationServiceIfNeeded();
        SessionManager.loginIm(null);
    }
}
