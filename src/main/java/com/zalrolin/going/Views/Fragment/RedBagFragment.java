/*
 * Shows a paged, pull-to-refresh list of red bags of one type and lets the user open them. The
 * type comes from the arguments set by newInstance. Refresh and load-more move pageIndex and ask
 * the presenter for that page, and the presenter answers through showRedBags, showMoreRedBags or
 * showListError. Taking a bag opens RedBagDialog, whose open action shows loading and asks the
 * presenter to open the bag; the result comes back through showError or showMessage. Every
 * onResume reloads from the first page.
 */
package com.zalrolin.going.Views.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ChineseDateFormat;
import com.zalrolin.going.Views.Adapter.RedBagAdapter;
import com.zalrolin.going.Views.contract.RedBagListView;
import com.zalrolin.going.Views.dialog.RedBagDialog;
import com.zalrolin.going.Views.dialog.RedBagOpenedDialog;
import com.zalrolin.going.presenter.RedBagPresenter2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Order(R.layout.fragment_red_bag)
public class RedBagFragment extends AFragment implements RedBagListView, OnLoadmoreListener, OnRefreshListener {

    private RedBagPresenter2 presenter;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.list_red_bag)
    ListView list_red_bag;
    @Bind(R.id.layout_empty)
    LinearLayout ll_empty;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.iv_nodata)
    ImageView iv_nodata;

    private RedBagAdapter adapter;
    private ClassicsHeader header;
    private List<RedBag> redBags;
    /**
     * Passed to the adapter and to every page request; set from the arguments in initView.
     */
    private int type = 0;
    /**
     * One-based page number. Refresh resets it to 1, load-more increments it before requesting,
     * and a failed load-more decrements it back.
     */
    private int pageIndex = 1;

    /**
     * The fragment must be created here, because initView reads type from these arguments.
     */
    public static RedBagFragment newInstance(int type){
        RedBagFragment fragment = new RedBagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        presenter = new RedBagPresenter2();
        return presenter;
    }

    @Override
    protected void initView(View view) {
        type = getArguments().getInt("type");
        initViews();
    }

    // 初始化视图
    private void initViews(){
        // The header is cast to ClassicsHeader, so the layout must supply that header type.
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));//设置初始化时间
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // The later setTimeFormat call is the one in effect, so the header shows its time through
        // ChineseDateFormat.
        header.setTimeFormat(new ChineseDateFormat("更新于 %s"));
        redBags = new ArrayList<>();
        text_content.setText("当前无可领取红包");
        text_content.setTextSize(17);
        text_content.setTextColor(Color.parseColor("#E3E3E3"));
        iv_nodata.setImageResource(R.mipmap.no_red_bag_bg);
        // The ListView shows ll_empty whenever the adapter has no items, which is how an empty or
        // failed first page appears.
        list_red_bag.setEmptyView(ll_empty);
        adapter = new RedBagAdapter(getActivity(), redBags, R.layout.item_red_bag, type);
        adapter.setOnRedBagTakeListener(new RedBagAdapter.OnRedBagTakeListener() {
            @Override
            public void onTake(RedBag redBag) {
                // 显示打开红包对话框
                RedBagDialog.getInstance().show(getContext(), redBag, new RedBagDialog.RedBagListener() {
                    @Override
                    public void onOpen(RedBag redBag) {
                        RedBagDialog.getInstance().dismiss();
                        // 显示Loading
                        RedBagFragment.this.showLoading();
                        // 调用打开红包接口
                        presenter.openRedBag(redBag);
                    }
                });
            }
        });
        list_red_bag.setAdapter(adapter);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadPage(){
        presenter.loadRedBags(type, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refreshLayout argument is ignored, which is why onResume and showError call this
        // with null to restart from page 1.
        pageIndex = 1;
        loadPage();
    }

    @Override
    public void showRedBags(List<RedBag> redBags) {
        // The zero passed to finishRefresh and finishLoadmore is the delay, so the indicator
        // closes at once.
        refreshLayout.finishRefresh(0);
        adapter.replaceItems(redBags);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        pageIndex ++;
        loadPage();
    }

    @Override
    public void showMoreRedBags(List<RedBag> redBags) {
        refreshLayout.finishLoadmore(0);
        // Appends to what is shown; for example, page 2's bags follow the bags of page 1.
        adapter.appendItems(redBags);
    }

    @Override
    public void showError(String msg) {
        // A failure to open a bag shows its message in RedBagOpenedDialog and then reloads from
        // page 1.
        hideLoading();
        RedBagOpenedDialog.getInstance().show(getContext(), msg);
        onRefresh(null);
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void showListError(String msg) {
        // A failed refresh and a failed load-more each close their own indicator. A failed
        // load-more, for example of page 3, sets pageIndex back to 2 and keeps the items already
        // shown. Any other failure clears the list, so the empty view appears.
        if (refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh(0);
        }
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadmore(0);
            pageIndex --;
            return;
        }
        adapter.replaceItems(new ArrayList<RedBag>());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including the first time, so
        // initView itself requests nothing.
        onRefresh(null);
    }
}
