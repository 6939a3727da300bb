/*
 * Runs the main screen: it binds views, requests runtime permissions, subscribes to two event-bus
 * topics and asks MainPresenter to load the user, version, earnings summary, order count and
 * system messages, then renders each result through the MainView callbacks. Online and offline
 * state is kept in the online flag and shown by toggling the ripple and arrow views. A shared
 * rapid-click check decides whether a repeated switch repaints. The message list is driven by
 * MainMsgAdapter_v2, whose close and click events go back through the presenter or open a detail
 * screen. initView must run first, because later callbacks use the adapter, listeners and
 * subscriptions it creates, and onDestroy releases both subscriptions under the same topic keys.
 */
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
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.transform.CircleCrop;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.DisplayUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.SizeUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.Account;
import com.zalrolin.going.Bean.Response.Adv;
import com.zalrolin.going.Bean.Response.City;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.OrderBean;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Tools.VersionUpdate.UpdateDialogBuilder;
import com.zalrolin.going.Ui.ArrowView;
import com.zalrolin.going.Ui.RippleBackground;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Guide.GuideMainActivity;
import com.zalrolin.going.Views.Activity.Message.SystemMsgActivity;
import com.zalrolin.going.Views.Activity.Message.SystemMsgDetailActivity;
import com.zalrolin.going.Views.Activity.Person.MyMarchActivity;
import com.zalrolin.going.Views.Activity.Person.MyWalletActivity;
import com.zalrolin.going.Views.Activity.Person.PersonActivity;
import com.zalrolin.going.Views.Activity.Person.SettingActivity;
import com.zalrolin.going.Views.Activity.Service.GuestUpActivity;
import com.zalrolin.going.Views.Activity.Service.ServiceActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Activity.register.DriverQualificationsCheckActivity;
import com.zalrolin.going.Views.Activity.register.RegisterPersonInfoActivity;
import com.zalrolin.going.Views.Activity.register.SelectCityActivity;
import com.zalrolin.going.Views.Activity.register.StartRegisterActivity;
import com.zalrolin.going.Views.Adapter.Animator.MsgItemAnimator;
import com.zalrolin.going.Views.Adapter.MainMsgAdapter_v2;
import com.zalrolin.going.Views.contract.MainView;
import com.zalrolin.going.Views.dialog.AdDialog;
import com.zalrolin.going.manager.ConfigManager;
import com.zalrolin.going.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the Order annotation's value. The class is the click listener for every
 * view wired in bindClickListeners and implements MainView, whose callbacks render presenter
 * results.
 */
@Order(value = R.layout.activity_main)
public class MainActivity_new extends BaseActivity implements View.OnClickListener, MainView {
    /**
     * 记录进入时的taskId
     */
    private static int taskId;

    /**
     * Created in createPresenter and used by initView, onResume and the click and event handlers,
     * so those calls assume createPresenter has already run.
     */
    private MainPresenter mainPresenter;
    @Bind(R.id.rl_online)
    RelativeLayout rl_online;    //上线
    @Bind(R.id.rl_offline)
    RelativeLayout rl_offline;   //下线
    /**
     * Set true by showOnline and cleared by onLogout. onClick reads it to decide which switch may
     * be tried, and both view setters read it to bypass the rapid-click check.
     */
    private boolean online = false;
    /**
     * Stays true until the first onLogout, which therefore updates the view silently; every later
     * onLogout also speaks the offline announcement.
     */
    private boolean initialState = true;
    @Bind(R.id.iv_have_message_no_read)
    ImageView iv_have_message_no_read; // 消息未读标识
    @Bind(R.id.ll_no_msg)
    LinearLayout ll_no_msg;
    @Bind(R.id.list_msg)
    RecyclerView list_msg;
    @Bind(R.id.iv_open)
    ImageView iv_open;       //打开侧滑菜单
    @Bind(R.id.draw_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.ll_user_info)
    LinearLayout ll_user_info;//头像姓名
    @Bind(R.id.rl_route)
    RelativeLayout rl_route; //行程
    @Bind(R.id.rl_wallet)
    RelativeLayout rl_wallet; //钱包
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;  // 设置
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.rl_msg)
    RelativeLayout rl_msg;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_money)
    TextView tv_money;  //今日收入
    @Bind(R.id.tv_take_order_number)
    TextView tv_take_order_number;    //接单数目
    @Bind(R.id.tv_all_income)
    TextView tv_all_income;    //全部收入
    @Bind(R.id.tv_all_number)
    TextView tv_all_number;   //订单数目

    @Bind(R.id.rl_status_setting)
    RelativeLayout rl_status_setting;  // 设置接单状态
    @Bind(R.id.rl_custom_service)
    RelativeLayout rl_custom_service; //客服
    @Bind(R.id.arrow_right)
    ArrowView av_right;         //右侧箭头
    @Bind(R.id.arrow_left)
    ArrowView av_left;         //左侧箭头
    @Bind(R.id.rb)
    RippleBackground rb;      //水波纹背景
    @Bind(R.id.tv_state)
    TextView tv_state;
    /**
     * Built in initMsgList; showSystemMsg and showUnreadCount use it, so they depend on
     * initMsgList having run.
     */
    private MainMsgAdapter_v2 msgAdapter;
    /**
     * Stream for the change_user_info topic, kept so onDestroy can unsubscribe it by the same key.
     */
    private Observable<RxMsg> changeUserInfoSubscription;
    /**
     * Created lazily by the first showCancelDialog and reused afterwards, so one cancel dialog
     * serves the whole activity.
     */
    private LayoutDialog cancelDialog;
    /**
     * All of these are checked and requested together at start with request code 0; denying any
     * one of them triggers the settings dialog.
     */
    private static final String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS,    //发送短信权限
            Manifest.permission.READ_CONTACTS,   //读取通讯录权限
            Manifest.permission.CAMERA};         //相机权限


    /**
     * 跳入本地权限设置
     */
    private void openAppSettings() {
        // Targets this app's own details page in system settings, built from a package: URI, so
        // the user can grant permissions denied earlier.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));

        startActivity(intent);
    }

    /**
     * 设置客服弹窗
     */
    private void showCustomServiceDialog() {
        // The OK button dials whatever text the dialog's phone field displays, so the number
        // dialled is the custom_phone string resource set below.
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios);
        dialog.show();
        final TextView textTel = (TextView) dialog.findViewById(R.id.text_tel);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        textTel.setText(R.string.custom_phone);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨号
                AppUtils.dial(ZalroLinApplication.getInstance(), textTel.getText().toString());
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Refresh the name and avatar from the current account
     */
    private void refreshUserInfo() {
        // Reads the account from the session; with a null account the name and avatar keep their
        // current values.
        Account account = SessionManager.getUser().getAccount();
        //user info
        if (account != null) {
            // The name falls back to the nickname when the driver name is empty or null; for
            // example, an empty driname shows the nicker value instead.
            tv_name.setText(TextUtils.isEmpty(account.getDriname()) ? account.getNicker() : account.getDriname());
            // The default avatar is set first, and Glide skips both memory and disk cache, so a
            // changed avatar is loaded from its URL instead of from a stale cached copy.
            iv_avatar.setImageResource(R.mipmap.login_default_avatar);
            //noinspection deprecation
            Glide.with(this).load(account.getAvatarPic())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CircleCrop(this))
                    .placeholder(R.mipmap.login_default_avatar)
                    .error(R.mipmap.login_default_avatar)
                    .into(iv_avatar);
        }
    }

    /**
     * 展示广告
     */
    private void showAdvert() {
        // Without an app config there is nothing to show, and the advert list is read only after
        // this null check.
        if (ConfigManager.getInstance().getAppConfig() == null) return;
        List<Adv> advertList = ConfigManager.getInstance().getAppConfig().getAdvPage();
        if (advertList != null && advertList.size() > 0) {
            // The dialog size is derived from the screen size via SizeUtils for portrait
            // orientation.
            Point screenSize = DisplayUtils.getScreenSize(this);
            Point bestSize = SizeUtils.getPortraitSize(screenSize.x, screenSize.y);
            AdDialog.getInstance().show(this, bestSize);

        }
    }

    /**
     * 根据条件申请权限
     */
    private void requestPermissionsIfNeeded(String... permissions) {
        // Only permissions that still need a request are passed on. An empty list means no system
        // prompt, and so no onRequestPermissionsResult call for code 0.
        List<String> requestPermissions = filterDeniedPermissions(permissions);
        if (requestPermissions != null && requestPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    requestPermissions.toArray(new String[requestPermissions.size()]), 0);
        }
    }

    /**
     * 判断是不是所有的权限都申请成功了
     *
     * @param result
     * @return
     */
    private boolean allGranted(int[] result) {
        // An empty result array passes the loop and counts as granted. Android delivers an empty
        // array when the request is interrupted.
        for (int r : result) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 筛选出需要申请的权限：未授予的，或ShouldShowRequestPermissionRationale为true的
     */
    private List<String> filterDeniedPermissions(String[] permissions) {
        List<String> requestPermissions = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is kept if it is not granted, or if the system says a rationale should
            // be shown for it.
            if (ContextCompat.checkSelfPermission(MainActivity_new.this, perm) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(MainActivity_new.this,
                    perm)) {
                requestPermissions.add(perm);
            }
        }
        return requestPermissions;
    }

    private void checkVersionUpdate(VersionInfo info) {
        //第一次进入MainActivity就检查更新
        boolean forceUpdate = false;
        // forceUpdate becomes true only when the flag equals 1. A value of 0 or any other value
        // gives an optional update; for example, 2 leaves it false.
        if (info.getIsforceupdate() != 0) {
            if (info.getIsforceupdate() == 1) {
                forceUpdate = true;
            }
        }

        // The update is shown under notification id 1002, and the version code string is parsed to
        // an int here.
        UpdateDialogBuilder.with(MainActivity_new.this)
                .notificationId(1002)
                .versionName(info.getVersionname())
                .versionCode(Integer.valueOf(info.getVersioncode()))
                .downloadUrl(info.getDownurl())
                .updateLog(info.getUpdatelog())
                .forceUpdate(forceUpdate)
                .show();
    }

    private void showCancelDialog(String content) {
        // The first call builds the dialog, binds its close button and shows it. Later calls only
        // replace the content and re-show the dialog if it was dismissed, so the close listener is
        // bound once.
        if (cancelDialog == null) {
            cancelDialog = new LayoutDialog(MainActivity_new.this, R.style.photoDialog, R.layout.dialog_order_cancel_message);
            cancelDialog.show();
            TextView tv_content = (TextView) cancelDialog.findViewById(R.id.tv_content);
            // The content is parsed as HTML, so markup in the message text is rendered instead of
            // being shown literally.
            tv_content.setText(Html.fromHtml(content));
            View viewById = cancelDialog.findViewById(R.id.btn_cancel);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDialog.dismiss();
                }
            });
        } else {
            TextView tv_content = (TextView) cancelDialog.findViewById(R.id.tv_content);
            tv_content.setText(Html.fromHtml(content));
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        }
    }


    /**
     * Returns the task id stored in initView. Because the field is static, it reflects the most
     * recently set-up instance and is 0 before any instance has run initView.
     */
    public static int getSavedTaskId() {
        return taskId;
    }

    private void initMsgList() {
        msgAdapter = new MainMsgAdapter_v2();
        msgAdapter.setMsgEventListener(new MainMsgAdapter_v2.MsgEventListener() {
            @Override
            public void onEmpty() {
                // The 500 ms delay matches the remove animation duration set below, letting the
                // last item animate out before the empty view replaces the list.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_no_msg.setVisibility(View.VISIBLE);
                        list_msg.setVisibility(View.GONE);
                    }
                }, 500);
            }

            @Override
            public void onClose(int position, SystemMessage message) {
                try {
                    // The notice is marked read only when the network is available. The position
                    // is passed along so that showUnreadCount can later remove that item from the
                    // adapter.
                    if (checkNetwork()) {
                        mainPresenter.markNoticeRead(message.getNoticeid(), position);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(int position, SystemMessage message) {
                try {
                    if (checkNetwork()) {
                        Intent intent = new Intent(MainActivity_new.this, SystemMsgDetailActivity.class);
                        intent.putExtra("SYSTEM_MESSAGE", message);
                        startActivity(intent);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        list_msg.setLayoutManager(new LinearLayoutManager(this));
        list_msg.setAdapter(msgAdapter);
        // All three animation durations are 500 ms, in step with the delay used in onEmpty.
        MsgItemAnimator animator = new MsgItemAnimator();
        animator.setAddAnimDuration(500);
        animator.setRemoveAnimDuration(500);
        animator.setMoveAnimDuration(500);
        list_msg.setItemAnimator(animator);
    }

    private void subscribeRxEvents() {
        // This stream is consumed on whatever scheduler the bus emits on, while the
        // receive_message stream below is switched to the main thread first.
        changeUserInfoSubscription = EventBus.getInstance().subscribe("change_user_info", RxMsg.class);
        changeUserInfoSubscription.subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg s) {
                // Any change_user_info event reloads the name and avatar from the session; the
                // payload is ignored.
                refreshUserInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        // Each receive_message event reloads both the message list and the main summary. Errors
        // are only logged, and under Rx rules an error ends that subscription.
        receiveMsgSubscription = EventBus.getInstance().subscribe("receive_message", RxMsg.class);
        receiveMsgSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg s) {
                mainPresenter.loadSystemMessages();
                mainPresenter.loadMainInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public Presenter createPresenter() {
        // The presenter is stored in the field as well as returned, so the activity can call it
        // directly.
        mainPresenter = new MainPresenter();
        return mainPresenter;
    }

    /**
     * Starts true, so initView requests permissions; onRequestPermissionsResult clears it after a
     * denial.
     */
    private boolean permissionsGranted = true;
    /**
     * Makes showMainInfo resume an unfinished order at most once per activity instance, although
     * loadMainInfo runs at start and on each receive_message event.
     */
    private boolean noFinishOrderShown = false;
    /**
     * Stream for receive_message, released in onDestroy.
     */
    private Observable<RxMsg> receiveMsgSubscription;

    /**
     * 显示订单数量角标
     *
     * @param badgeCount badge count
     */
    @Override
    public void showBadgeCount(int badgeCount) {
        // A count of zero or less hides the badge and resets its text to 0. For example, 3 shows
        // "3", while -1 hides the badge.
        if (badgeCount > 0) {
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_number.setText(String.valueOf(badgeCount));
        } else {
            tv_order_number.setText("0");
            tv_order_number.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initView(View rootview) {

        com.jaeger.library.StatusBarUtil.setColor(this, getResources().getColor(R.color.blue), 0);    //设定沉浸式模式
        // Saves this task's id in the static field read by getSavedTaskId.
        taskId = getTaskId();
        // The flag starts true, so a new instance checks permissions here.
        if (permissionsGranted) {
            requestPermissionsIfNeeded(requiredPermissions);
        }

        // Listeners, subscriptions and the message list are set up before any presenter load,
        // because results arrive through callbacks that use the adapter and views.
        bindClickListeners();
        subscribeRxEvents();
        initMsgList();
        ZalroLinApplication.getInstance().speak(ConfigManager.getInstance().getGreet());
        // The advert is shown after a 500 ms delay rather than during setup.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdvert();
            }
        }, 500);
        // The user, version and summary loads are fired without waiting for each other; each
        // result comes back through its own view callback.
        mainPresenter.loadUser();
        mainPresenter.loadVersion();
        ZalroLinApplication.getInstance().setTtsInitialized();
        // The qualification check runs only with a network, while the summary load below runs
        // either way.
        if (checkNetwork()) {
            mainPresenter.checkQualificationApproved();
        }
        mainPresenter.loadMainInfo();
    }

    @Override
    public void showMainInfo(MainInfo mainInfo) {
        // Today's income and order count are shown as returned, and the order type is saved to the
        // default preference file under RECEIVE_ORDER_TYPE.
        tv_money.setText(mainInfo.getTodayIncome());
        tv_take_order_number.setText(mainInfo.getTodayOrderNum());
        PreferenceHelper.putString(this, "default", "RECEIVE_ORDER_TYPE", mainInfo.getOrderType());
        // The flag is set before the unfinished order is checked, so even a summary without one
        // uses up the single chance to resume.
        if (!noFinishOrderShown) {
            noFinishOrderShown = true;
            OrderBean noFinishOrder = mainInfo.getNoFinishOrder();
            if (noFinishOrder != null) {
                // The unfinished order is copied field by field into an OrderResponse, the type
                // that all three order screens receive under the extra key response.
                OrderResponse orderResponse = new OrderResponse();
                orderResponse.setRider(noFinishOrder.getRider());
                orderResponse.setSaddr(noFinishOrder.getSaddr());
                orderResponse.setDaddr(noFinishOrder.getDaddr());
                orderResponse.setRidertel(noFinishOrder.getRidertel());
                orderResponse.setShuttletime(noFinishOrder.getShuttletime());
                orderResponse.setSource(noFinishOrder.getSource());
                orderResponse.setDest(noFinishOrder.getDest());
                orderResponse.setOrderid(noFinishOrder.getOrderid());
                orderResponse.setOrdertype(noFinishOrder.getOrdertype());
                orderResponse.setComm(noFinishOrder.getComm());
                orderResponse.setAdvanceMoney(noFinishOrder.getAdvanceMoney());
                orderResponse.setOrderTime(noFinishOrder.getOrdertime());
                // The state code picks the screen: os03 opens TakeGuestActivity, os04 opens
                // GuestUpActivity and os05 opens ServiceActivity; any other code opens nothing.
                switch (mainInfo.getNoFinishOrder().getOrderstate()) {
                    case "os03": {
                        Intent intent = new Intent(this, TakeGuestActivity.class);
                        intent.putExtra("response", orderResponse);
                        startActivity(intent);
                    }
                    break;
                    case "os04": {
                        Intent intent = new Intent(this, GuestUpActivity.class);
                        intent.putExtra("response", orderResponse);
                        startActivity(intent);
                    }
                    break;
                    case "os05": {
                        Intent intent = new Intent(this, ServiceActivity.class);
                        intent.putExtra("response", orderResponse);
                        startActivity(intent);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void showSystemMsg(SystemMsg systemMsg) {
        // An empty list shows the placeholder and hides the list without touching the adapter.
        // Otherwise the adapter gets the new list and the list becomes visible.
        if (systemMsg.getList().size() == 0) {
            ll_no_msg.setVisibility(View.VISIBLE);
            list_msg.setVisibility(View.GONE);
        } else {
            msgAdapter.setMessages(systemMsg.getList());
            ll_no_msg.setVisibility(View.GONE);
            list_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVersion(VersionInfo versionInfo) {
        // Every version result opens the update dialog; the force flag decides whether it can be
        // dismissed.
        checkVersionUpdate(versionInfo);
    }

    @Override
    public void showUnreadCount(int position) {
        // Removes the message at the given position from the adapter, completing the close flow
        // started in onClose.
        msgAdapter.removeMessage(position);
    }

    @Override
    public void showError(String errorMsg) {
    }


    @Override
    public void showMessage(String message) {
        // Any message result only triggers a reload of the system messages; its text is not shown.
        mainPresenter.loadSystemMessages();
    }

    @Override
    public void showNotice(String errorMsg) {
        // Shows a fixed read-failure toast; the passed text is not used.
        ToastUtils.showToast(this, "读取信息失败");
    }

    @Override
    public void showWarning(String errorMsg) {
        // Shows a fixed delete-failure toast; the passed text is not used.
        ToastUtils.showToast(this, "删除失败");
    }

    @Override
    public void showHint(String errorMsg) {
        // The view goes offline first, then the audit status code chooses a screen. auditSta01 or
        // auditSta02 opens the qualification check, auditSta04 starts city selection for a result,
        // and auditSta05 opens registration; any other code only leaves the view offline.
        setOfflineView();
        if ("auditSta01".equals(errorMsg) || "auditSta02".equals(errorMsg)) {
            startActivity(new Intent(this, DriverQualificationsCheckActivity.class));
        } else if ("auditSta04".equals(errorMsg)) {
            startActivityForResult(new Intent(this, SelectCityActivity.class), 0x1235);
        } else if ("auditSta05".equals(errorMsg)) {
            startActivity(new Intent(this, StartRegisterActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city selection started in showHint uses request code 0x1235. Its City result is
        // forwarded, as code and name, to the personal info registration screen.
        if (requestCode == 0x1235 && resultCode == RESULT_OK) {
            City city = (City) data.getSerializableExtra("city");
            startActivity(new Intent(this, RegisterPersonInfoActivity.class)
                    .putExtra("regcitycode", city.getCitycode()).putExtra("regcityname", city.getCity()));
        }
    }

    @Override
    public void hideLoading() {
        // Hiding the loading state is also the point where the name and avatar are refreshed.
        refreshUserInfo();
    }

    @Override
    public void showOnline() {
        // The view is repainted before online is set, so setOnlineView still sees the old offline
        // state and repaints even after a rapid click.
        setOnlineView();
        online = true;
        ZalroLinApplication.getInstance().speak("您已经上线");
    }

    @Override
    public void showEmpty() {
        // Shows a toast that going online failed and returns the screen to its offline view.
        ToastUtils.showToast(this, "上线失败，请稍后重试");
        setOfflineView();
    }

    @Override
    public void onLogout() {
        // Writes state a6 into preferences on every logout callback.
        PreferenceHelper.getInstance(ZalroLinApplication.getInstance()).putString("state", "a6");
        setOfflineView();
        // The first logout callback after start is silent; later ones announce going offline by
        // speech.
        if (!initialState) ZalroLinApplication.getInstance().speak("您已经下线");
        online = false;
        initialState = false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the default back handling runs only when the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 设置初始界面为未开始接单界面，快速点击无作用
     */
    private void setOfflineView() {
        // isRapidClick is called first on every call, so each call moves the click timestamp. The
        // repaint is skipped only for a rapid call while the screen is already offline.
        if (!isRapidClick() || online) {
            tv_state.setText("开始听单");
            rl_offline.setVisibility(View.GONE);
            av_left.setVisibility(View.VISIBLE);
            av_right.setVisibility(View.VISIBLE);
            rb.stopRippleAnimation();
            av_left.start();
            av_right.start();
        }
    }

    private long lastClickTime = 0;
    private int rapidClickCount = 0;

    /**
     * 防止快速点击
     *
     * @return true为快速点击
     */
    private boolean isRapidClick() {
        // This is the interval since the previous call. Because lastClickTime starts at 0, the
        // first call is never rapid.
        long spaceTime = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        boolean bIsRapidClick = false;
        // Under 800 ms counts as rapid. rapidClickCount is never reset here, so from the second
        // rapid call on, each rapid call zeroes lastClickTime and the next call is not rapid.
        // Example: calls 300, 500 and 600 ms after a first one give rapid, then rapid with the
        // count reaching 2 and the timestamp zeroed, then not rapid.
        if (spaceTime < 800) {
            bIsRapidClick = true;
            rapidClickCount++;
            if (rapidClickCount >= 2) {
                lastClickTime = 0;
            }
        }
        return bIsRapidClick;
    }


    /**
     * 设置开始接单界面之后的界面，快速点击无作用
     */
    private void setOnlineView() {
        // Mirrors setOfflineView: a rapid call is ignored only while the screen is already online.
        if (!isRapidClick() || !online) {
            tv_state.setText("听单中");
            rl_offline.setVisibility(View.VISIBLE);
            av_left.setVisibility(View.GONE);
            av_right.setVisibility(View.GONE);
            rb.startRippleAnimation();
            av_left.pause();
            av_right.pause();
        }
    }

    private void startLocationService() {
        // Starts the upload service when it is not running. If it is running, location updates on
        // the shared client are restarted only when they have stopped.
        if (!AppUtils.isServiceRunning(this, UploadLocationService.class)) {
            UploadLocationService.start(this);
        } else if (!ZalroLinApplication.getInstance().getLocationClient().isStarted()) {
            ZalroLinApplication.getInstance().getLocationClient().startLocation();
        }
    }

    /**
     * Each view wired here has a matching case in onClick; a view added here without a case there
     * would do nothing.
     */
    private void bindClickListeners() {
        rl_route.setOnClickListener(this);
        rl_wallet.setOnClickListener(this);
        rl_custom_service.setOnClickListener(this);
        rl_setting.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        rl_offline.setOnClickListener(this);
        rl_online.setOnClickListener(this);
        rl_status_setting.setOnClickListener(this);
        iv_open.setOnClickListener(this);
        tv_all_income.setOnClickListener(this);
        tv_all_number.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:    //打开侧滑菜单
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.rl_msg: {    //信息
                if (checkNetwork()) {
                    Intent intent = new Intent(this, SystemMsgActivity.class);
                    startActivity(intent);
                }
                break;
            }
            // The income and order totals open the wallet and trip screens without the network
            // check that the drawer entries use.
            case R.id.tv_all_income: {   //跳到个人钱包
                Intent intent = new Intent(this, MyWalletActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_all_number: {   //跳到行程
                Intent intent = new Intent(this, MyMarchActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rl_status_setting: {        //跳到设置上线状态界面
                Intent online = new Intent(this, OnlineSettingActivity.class);
                startActivity(online);
                break;
            }
            case R.id.rl_online:     //上线
                // Going online is tried only while offline and only with a network; the outcome
                // comes back through the view callbacks.
                if (!online) {
                    if (checkNetwork()) {
                        mainPresenter.checkQualificationPending();
                    } else {
                        ToastUtils.showToast(this, getString(R.string.error_net));
                    }
                }
                break;
            case R.id.rl_offline:    //下线
                // Going offline is tried only while online and uses the approved-qualification
                // check, the same one initView runs at start.
                if (online) {
                    if (checkNetwork()) {
                        mainPresenter.checkQualificationApproved();
                    } else {
                        ToastUtils.showToast(this, getString(R.string.error_net));
                    }
                }
                break;
            case R.id.rl_route: {   //跳到行程界面
                if (checkNetwork()) {
                    Intent intent = new Intent(this, MyMarchActivity.class);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                }
                break;
            }
            case R.id.rl_wallet: {    //跳到钱包界面
                if (checkNetwork()) {
                    Intent intent = new Intent(this, MyWalletActivity.class);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                }
                break;
            }
            case R.id.ll_user_info: { //跳到个人信息界面
                if (checkNetwork()) {
                    Intent intent = new Intent(this, PersonActivity.class);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                }
                break;
            }
            case R.id.rl_custom_service: { //客服弹窗
                // The customer service dialog opens without a network check, and the drawer closes
                // behind it.
                showCustomServiceDialog();
                drawerLayout.closeDrawers();
                break;
            }
            case R.id.rl_setting: //跳到设置界面
                Intent intent = new Intent(MainActivity_new.this, SettingActivity.class);
                startActivity(intent);
                drawerLayout.closeDrawers();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both topics are unsubscribed with the same keys used in subscribeRxEvents.
        EventBus.getInstance().unsubscribe("change_user_info", changeUserInfoSubscription);
        EventBus.getInstance().unsubscribe("receive_message", receiveMsgSubscription);
    }


    private long lastExitClickTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the drawer open, back falls through to the default handling, which reaches
        // onBackPressed and closes the drawer.
        if ((keyCode) == KeyEvent.KEYCODE_BACK && !drawerLayout.isDrawerOpen(Gravity.START)) {
            // A first back press, or one more than 2000 ms after the last, only shows the
            // press-again toast and stores the time. A second press within 2000 ms sends the
            // home-screen intent, so the activity stays in the background instead of finishing.
            if (System.currentTimeMillis() - lastExitClickTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastExitClickTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }

            //监听返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents flagged fromCancelPage are handled: their msg text fills the cancel dialog
        // and is also spoken.
        boolean isCancelOrder = intent.getBooleanExtra("fromCancelPage", false);
        if (isCancelOrder) {
            String content = intent.getStringExtra("msg");
            showCancelDialog(content);
            ZalroLinApplication.getInstance().speak(content);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 0 is the request from requestPermissionsIfNeeded. A full grant goes on to the
        // first-open guide check, while any denial shows the settings dialog and clears
        // permissionsGranted.
        if (requestCode == 0) {
            if (!allGranted(grantResults)) {
                showPermissionDialog();
                permissionsGranted = false;
            } else {
                GuideMainActivity.startIfFirstOpen(MainActivity_new.this);
            }
        }
    }

    /**
     * 弹出权限框
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_new.this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        // The dialog cannot be dismissed by back or an outside touch, so the user must either
        // close the activity or open settings.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Button colours are set after show, because AlertDialog returns its buttons from
        // getButton only once it has been shown.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the order total and messages, makes sure location
        // upload is running and calls SessionManager.loginIm with null.
        mainPresenter.loadOrderTotal();
        mainPresenter.loadSystemMessages();
        startLocationService();
        SessionManager.loginIm(null);
    }


    @Override
    public void onRefresh() {
        // The view returns to its offline state, and a spoken message announces that going offline
        // failed.
        setOfflineView();
        ZalroLinApplication.getInstance().speak("下线失败");
    }

    /**
     * Shows the kickout dialog on whichever activity is on top of ActivityStack; that activity
     * must be a BaseActivity for the cast to succeed.
     */
    @Override
    public void onRetry() {
        ((BaseActivity) ActivityStack.getInstance().currentActivity()).showKickoutDialog();
    }
}
