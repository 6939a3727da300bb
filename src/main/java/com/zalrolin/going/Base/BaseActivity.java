/*
 * Base activity that loads its layout from @Order. onCreate registers with ActivityStack, sets the
 * layout, binds views, creates and attaches the presenter, then runs initData and initView in that
 * order. It gives subclasses a reusable loading dialog, a main-thread handler, network and toast
 * helpers, and a kick-out flow that clears the session and restarts at the login screen. onDestroy
 * undoes the setup: dialogs, pending handler posts, the presenter and the stack entry.
 */
package com.zalrolin.going.Base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;

/**
 * Activity基类：根据@Order注解加载布局，绑定控件，创建并关联Presenter
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * One dialog per activity, built in onCreate, so showLoading only changes its message.
     */
    protected ProgressDialog loadingDialog;
    private Presenter activityPresenter;
    private View rootLayout;
    private Handler handler;
    private LayoutDialog kickoutDialog;

    public abstract Presenter createPresenter();

    public void initData(Bundle savedInstanceState) {
    }

    protected abstract void initView(View rootView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed here and removed in onDestroy, so ActivityStack.finishAll can close every live
        // activity.
        ActivityStack.getInstance().push(this);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);

        Order order = getClass().getAnnotation(Order.class);
        if (order != null && order.value() != -1) {
            setContentView(order.value());
        }
        // Read after the layout is set, so it is the subclass root; with no @Order layout the
        // content frame is empty and this is null.
        rootLayout = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding must follow setContentView, or the views to bind do not exist yet.
        ButterKnife.bind(this);

        activityPresenter = createPresenter();
        // Attached only when the subclass implements BaseView.
        if (activityPresenter != null && this instanceof BaseView) {
            activityPresenter.attachView((BaseView) this);
        }
        // initData runs before initView, so data prepared from savedInstanceState is ready when
        // the views are set up.
        initData(savedInstanceState);
        initView(rootLayout);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public Handler getHandler() {
        if (handler == null) {
            // Bound to the main looper so posted work runs on the UI thread; onDestroy removes
            // whatever is still pending.
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * 检查网络，无网络时提示
     */
    public boolean checkNetwork() {
        if (NetworkUtils.isNetworkConnected(this)) {
            return true;
        }
        ToastUtils.showToast(this, getString(R.string.error_net));
        return false;
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        // The message is updated either way, but the dialog is not shown while the activity is
        // finishing.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void hideLoading() {
        closeLoading();
    }

    public void dismissLoading() {
        closeLoading();
    }

    public void hideDialog() {
        closeLoading();
    }

    private void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    public void showError(String error) {
        ToastUtils.showToast(this, error);
    }

    /**
     * 账号在其他设备登录，提示后退出登录并回到登录页
     */
    public void showKickoutDialog() {
        // A finishing activity cannot host the dialog, so the user is logged out straight away.
        if (isFinishing()) {
            logout();
            return;
        }
        // Avoids stacking a second dialog when the kick-out event arrives again.
        if (kickoutDialog != null && kickoutDialog.isShowing()) {
            return;
        }
        kickoutDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios_confirm);
        // Back and outside taps cannot dismiss it, so confirm is the only way out, and that path
        // always logs out.
        kickoutDialog.setCancelable(false);
        kickoutDialog.setCanceledOnTouchOutside(false);
        kickoutDialog.show();
        TextView textContent = (TextView) kickoutDialog.findViewById(R.id.text_content);
        textContent.setText("您的账号已在其他设备登录，请重新登录");
        kickoutDialog.findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kickoutDialog.dismiss();
                logout();
            }
        });
    }

    private void logout() {
        SessionManager.clearSession();
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login as the only activity of a fresh task, so back
        // cannot return to a logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed while the window still exists, and handler callbacks are dropped
        // so none run on a destroyed activity.
        closeLoading();
        if (kickoutDialog != null && kickoutDialog.isShowing()) {
            kickoutDialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (activityPresenter != null) {
            // Detaching also cancels the presenter's Rx subscriptions.
            activityPresenter.detachView();
        }
        // 不在这里ButterKnife.unbind：子类在super.onDestroy()之后还要用到绑定的控件（如mapView.onDestroy()）
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
