/*
 * Base fragment that loads its layout from the @Order annotation, binds views with ButterKnife and
 * pairs itself with a Presenter. Android drives it through onCreate (the onFragmentCreated hook),
 * onCreateView (inflate, bind, then create and attach the presenter), onViewCreated (initView,
 * then initData), onDestroyView (hide loading, detach the presenter) and onDestroy (unbind). The
 * presenter lives only as long as the view, so a fragment whose view is rebuilt gets a fresh
 * presenter from createPresenter each time.
 */
package com.zalrolin.alibrary.ControlerBase.MVP;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.ToastUtils;

/**
 * Fragment基类：根据@Order注解加载布局，绑定控件，创建并关联Presenter
 */
public abstract class AFragment extends Fragment {

    private Presenter fragmentPresenter;
    /**
     * Created lazily on the first showLoading and reused after that.
     */
    private ProgressDialog loadingDialog;

    public abstract Presenter createPresenter();

    protected abstract void initView(View view);

    protected void initData() {
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Order order = getClass().getAnnotation(Order.class);
        // Without @Order, or with the value -1, nothing is inflated, bound or attached, and the
        // default Fragment view is used.
        if (order == null || order.value() == -1) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(order.value(), container, false);
        ButterKnife.bind(this, view);
        fragmentPresenter = createPresenter();
        // Attached only when the subclass implements BaseView, since the presenter expects a view
        // of that type.
        if (fragmentPresenter != null && this instanceof BaseView) {
            fragmentPresenter.attachView((BaseView) this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * 检查网络，无网络时提示
     */
    protected boolean canRequest() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            return true;
        }
        ToastUtils.showToast(getActivity(), "网络连接失败，请检查网络");
        return false;
    }

    protected boolean canClick() {
        return canRequest();
    }

    public void showLoading() {
        // A fragment that is not attached to an activity has no context for a dialog, so the call
        // is ignored.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it belongs to.
        hideLoading();
        if (fragmentPresenter != null) {
            fragmentPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * 子类的onDestroy里还会用到绑定的控件，所以在这里解绑
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
