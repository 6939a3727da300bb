/*
 * Shows the user's wallet: today's or this week's income, the balance, whether withdrawal is open,
 * and a paged list of account records. On each resume, loadWalletInfo asks the presenter for the
 * wallet by the session account. Its answer, showWalletInfo, stores the wallet, resets the tab to
 * today and requests the first page of records. Pull-down refresh reloads page one, and pull-up
 * load-more asks for the next page and appends it. Both paths depend on walletInfo being present,
 * because the walletId for the records request comes from it. A header menu dialog links to the
 * withdraw rules and the Alipay account screens.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ChineseDateFormat;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Service.InComeMarchFeeActivity;
import com.zalrolin.going.Views.Adapter.WalletRecordAdapter;
import com.zalrolin.going.Views.contract.WalletView;
import com.zalrolin.going.presenter.WalletPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@Order(value = R.layout.activity_my_wallet_v2)
public class MyWalletActivity extends BaseActivity implements View.OnClickListener, WalletView, OnLoadmoreListener, OnRefreshListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.ll_head)
    LinearLayout ll_head;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.divide)
    View divide;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_week)
    TextView tv_week;

    @Bind(R.id.tv_income_type)
    TextView tv_income_type;
    @Bind(R.id.tv_income)
    TextView tv_income;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_withdraw)
    TextView tv_withdraw;

    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.list_content)
    ListView list_content;
    @Bind(R.id.layout_empty)
    LinearLayout ll_empty;

    private ClassicsHeader refreshHeader;
    /**
     * The menu dialog is created on the first tap and reused afterwards, which keeps its position
     * and listeners.
     */
    private LayoutDialog moreDialog;

    private WalletRecordAdapter recordAdapter;
    /**
     * Created once in initListAndRefresh and then only cleared or appended to, never reassigned.
     */
    private List<WalletRecord> records;
    private WalletInfo walletInfo;
    private WalletPresenter presenter;

    /**
     * The page number most recently requested. It starts at 1, load-more raises it, and refresh,
     * resume and a missing wallet reset it.
     */
    private int pageNum = 1;
    private int selectedTab = 0;   // 0表示当天，1表示一周


    @Override
    public Presenter createPresenter() {
        presenter = new WalletPresenter();
        return presenter;
    }

    /**
     * The chosen tab is drawn at size 18 and the other at 14. The income views are then redrawn
     * for the new tab.
     */
    private void setSelectedTab(int tab) {
        selectedTab = tab;
        if (selectedTab == 0) {
            tv_day.setTextSize(18);
            tv_week.setTextSize(14);
        } else {
            tv_day.setTextSize(14);
            tv_week.setTextSize(18);
        }
        updateWalletViews();
    }

    /**
     * Without a wallet there is no walletId to send. In that case the page is reset and the
     * load-more spinner stopped, and the first page comes later from showWalletInfo.
     */
    private void loadRecords(int page, boolean isRefresh) {
        if (walletInfo == null) {   // 钱包信息到了会加载第一页
            pageNum = 1;
            smartRefreshLayout.finishLoadmore();
            return;
        }
        // All values are sent as strings. For example, the second page is pageNum "2" with
        // pageSize "10", which should return records 11 to 20. isRefresh is true for a first-page
        // reload and false for a further page.
        HashMap map = new HashMap();
        map.put("pageNum", "" + page);
        map.put("pageSize", "10");    //一页10条数据
        map.put("walletId", walletInfo.getWalletId());
        presenter.loadWalletRecords(map, isRefresh);
    }

    @Override
    protected void initView(View view) {
        //1.头部颜色
        applyHeaderStyle();

        //2.上拉下拉刷新控件
        initListAndRefresh();

        //3.点击事件
        initListeners();
    }

    /**
     * Turns the shared header white-on-green for this screen by setting its colours and swapping
     * in white back and more icons.
     */
    private void applyHeaderStyle() {
        ll_head.setBackgroundColor(getResources().getColor(R.color.wallet_green_bg));
        divide.setBackgroundColor(getResources().getColor(R.color.a4));
        tv_title.setText(getString(R.string.my_wallet));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        iv_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_more_white));
        iv_back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_back_white));
    }

    private void initListeners() {
        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
    }

    private void initListAndRefresh() {
        smartRefreshLayout.setOnLoadmoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        // The cast assumes the refresh layout's header is a ClassicsHeader, and it fails
        // otherwise.
        refreshHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        refreshHeader.setTimeFormat(new ChineseDateFormat("更新于 %s"));

        records = new ArrayList<>();
        recordAdapter = new WalletRecordAdapter(MyWalletActivity.this, records, R.layout.item_wallet_record);

        ((TextView) ll_empty.findViewById(R.id.text_content)).setText("暂无记录");
        // The ListView shows the placeholder in place of the list whenever the adapter has no
        // rows.
        list_content.setEmptyView(ll_empty);
        list_content.setAdapter(recordAdapter);

        // 设置item的点击事件:
        list_content.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position is used as an index into records, because the list
                        // has no header rows.
                        final WalletRecord record = records.get(position);
                        // Only records of trade type "06" react to a tap. A fetch status of 1
                        // opens the income screen with the whole record, a status of 2 opens the
                        // trip detail screen with the order ID, and any other status does nothing.
                        if ("06".equals(record.getTradeType())) {
                            if (record.getFetchStatus() == 1) {
                                Intent intent = new Intent(MyWalletActivity.this, InComeMarchFeeActivity.class);
                                intent.putExtra("record", record);
                                startActivity(intent);
                            } else if (record.getFetchStatus() == 2) {
                                Intent intent = new Intent(MyWalletActivity.this, MarchDetailActivity.class);
                                intent.putExtra("orderId", record.getOrderId());
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void showWalletInfo(WalletInfo info) {
        hideLoading();
        this.walletInfo = info;
        SessionManager.setWalletInfo(this, info);
        // Each wallet reply moves the view back to the today tab.
        setSelectedTab(0);
        // 加载账单信息
        loadRecords(pageNum, true);
    }

    @Override
    public void showWalletRecords(ResultInfo<WalletRecords> info) {
        // A missing or empty reply clears the list, so the empty placeholder appears. A non-empty
        // reply replaces the rows rather than appending to them.
        if (info.getRespMap() != null && info.getRespMap().getList().size() > 0) {
            records.clear();
            records.addAll(info.getRespMap().getList());
            recordAdapter.notifyDataSetChanged();
        } else {
            records.clear();
            recordAdapter.notifyDataSetChanged();
        }
        // Stops the pull-down animation whatever the reply was.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新
        pageNum = 1;
        loadRecords(pageNum, true);
    }

    @Override
    public void showMoreWalletRecords(ResultInfo<WalletRecords> info) {
        // An empty next page leaves the rows as they are, but pageNum stays raised.
        if (info.getRespMap() != null && info.getRespMap().getList().size() != 0) {
            records.addAll(info.getRespMap().getList());
            recordAdapter.notifyDataSetChanged();
        }
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with pageNum at 1, load-more asks for page 2.
        pageNum++;
        loadRecords(pageNum, false);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(this, error);
        // Errors stop only the refresh spinner, while showMessage stops only the load-more
        // spinner.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void showNotice(String message) {
        hideLoading();
        ToastUtils.showToast(this, message);
        // A notice ends the screen after the toast.
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_day:
                setSelectedTab(0);
                break;
            case R.id.tv_week:
                setSelectedTab(1);
                break;
            case R.id.ll_right:
                toggleMoreMenu();
                break;
            case R.id.tv_withdraw:
                // Withdrawal opens only once the wallet has loaded, because it needs the walletId.
                if (walletInfo == null) {
                    break;
                }
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra("walletId", walletInfo.getWalletId());
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换到更多菜单模式
     */
    private void toggleMoreMenu() {
        // On the first call the dialog is shown before its window is positioned and its rows are
        // wired up. Later calls only hide it or show it again.
        if (moreDialog == null) {
            moreDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_wallet_more);
            moreDialog.show();
            moreDialog.setCancelable(true);
            moreDialog.setCanceledOnTouchOutside(true);

            Window window = moreDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics(); // 获取屏幕分辨率
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            View first_container = window.findViewById(R.id.ll_container);
            // This reads the container's width from its layout params, so the sum below assumes
            // the layout gives it a fixed pixel width rather than match_parent or wrap_content.
            int width_container = first_container.getLayoutParams().width; // 获取容器布局的宽度
            wl.gravity = Gravity.LEFT | Gravity.TOP;  //远点时默认在中间
            // With gravity top-left, x is measured from the screen's left edge. For example, with
            // a 1080 px screen and a 400 px container, x = 1080 - 430 = 650, which leaves the
            // dialog's right edge 30 px from the screen edge.
            wl.x = dm.widthPixels - (width_container + 30);
            // Places the dialog 10 px below the toolbar. It uses the toolbar's height at the first
            // opening only.
            wl.y = toolbar.getHeight() + 10;
            wl.dimAmount = 0.0f; // 去背景遮盖
            window.setAttributes(wl);

            window.findViewById(R.id.ll_rule).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WithdrawRuleActivity.start(MyWalletActivity.this);
                    moreDialog.dismiss();
                }
            });
            window.findViewById(R.id.ll_my_bankcard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.dismiss();
                    // The dialog closes first, and the account screen opens only if the wallet has
                    // loaded.
                    if (walletInfo == null) {
                        return;
                    }
                    Intent cardInt = new Intent(MyWalletActivity.this, MyAlipayAccountActivity.class);
                    startActivity(cardInt);
                }
            });
        } else {
            // A second tap on the more button closes an open menu, and a tap while it is closed
            // opens it again.
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
                return;
            }
            moreDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet is fetched again every time the screen comes back into view, and that reply
        // triggers the first-page records load.
        loadWalletInfo();
        // Resets paging so the next records request starts at page 1.
        pageNum = 1;
    }

    private void loadWalletInfo() {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        // The request is keyed by the session user's account ID, so a user must be logged in.
        map.put("accid", SessionManager.getUser().getAccount().getAccid());
        presenter.loadWalletInfo(map);
    }

    private void updateWalletViews() {
        // 收入
        if (selectedTab == 0) {
            // The label follows the tab even before the wallet arrives. The amounts wait for
            // walletInfo.
            tv_income_type.setText("今天收入(元)");
        } else {
            tv_income_type.setText("这周收入(元)");
        }
        if (walletInfo == null) {
            return;
        }
        // The tab selects the value: tab 0 shows the today income and tab 1 shows the week income.
        tv_income.setText(selectedTab == 0 ? walletInfo.getTodayIncome() : walletInfo.getWeekIncome());

        // 余额
        tv_balance.setText("余额： " + walletInfo.getBalance() + "元");

        // 提现
        if ("1".equals(walletInfo.getFlag())) {
            // A wallet flag of "1" enables withdrawing. Any other value disables the button and
            // shows the next withdrawal date.
            tv_withdraw.setText("可提现>");
            tv_withdraw.setEnabled(true);
        } else {
            tv_withdraw.setText("下一提现日为" + walletInfo.getTxTime());
            tv_withdraw.setEnabled(false);
        }
    }
}
