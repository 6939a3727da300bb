/*
 * Shows a pageable list of red packets the user can take, plus entries for sharing and inviting.
 * Opening the screen auto-refreshes the list. onRefresh resets page and calls loadRedBagPage, and
 * showMoreRedBags ends the refresh and sets the list or the empty view. Pulling for more raises
 * page and calls loadRedBags, whose results showRedBags appends. Tapping a packet opens a dialog,
 * and taking it calls receiveRedBag; showMessage then reloads page 1 and speaks the amount. A
 * red_bag_num_change event also reloads page 1 and is unsubscribed in onDestroy.
 */
package com.zalrolin.going.Views.Activity.act;

import rx.Observable;
import rx.Subscriber;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ShareUtil;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Adapter.TakeRedBagAdapter;
import com.zalrolin.going.Views.contract.RedBagView;
import com.zalrolin.going.Views.dialog.RedBagReceivedDialog;
import com.zalrolin.going.presenter.RedBagPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Order(value = R.layout.activity_take_redbag)
public class TakeRedBagActivity extends BaseActivity implements View.OnClickListener, RedBagView, OnLoadmoreListener, OnRefreshListener {
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_rigth)
    RelativeLayout ll_rigth;
    @Bind(R.id.tv_rigth)
    TextView tv_rigth;

    @Bind(R.id.ll_contract)
    LinearLayout ll_contract;
    @Bind(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @Bind(R.id.ll_timeline)
    LinearLayout ll_timeline;
    @Bind(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @Bind(R.id.tv_custom_num)
    TextView tv_custom_num;
    @Bind(R.id.layout_empty)
    LinearLayout layout_empty;
    @Bind(R.id.text_content)
    TextView text_content;
    @Bind(R.id.iv_nodata)
    ImageView iv_nodata;

    private RedBagPresenter presenter;
    /**
     * 1-based page counter shared by refresh, load-more and error handling. It is reset to 1 on
     * refresh, on the bus event and after a take, and raised before each load-more. showError
     * steps it back when load-more fails. For example, if page 3 fails it returns to 2, and the
     * next load-more asks for 3 again.
     */
    private int page = 1;

    /**
     * Kept so onDestroy can unsubscribe the same stream under the same key.
     */
    private Observable<RxMsg> subscription;
    /**
     * Set on each tap. Read when the dialog's take button fires and again in showMessage for the
     * spoken amount.
     */
    private RedBag selectedBag;

    private void subscribeRedBagChange() {
        subscription = EventBus.getInstance().subscribe("red_bag_num_change", RxMsg.class);
        // A raw Subscriber, so onNext casts each item to RxMsg. The message content is ignored,
        // and any event resets page and reloads the first page.
        subscription.subscribe(new Subscriber() {
            public void onRedBagNumChange(RxMsg value) {
                page = 1;
                presenter.loadRedBagPage();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
                onRedBagNumChange((RxMsg) o);
            }
        });
    }

    private void initRedBagList() {
        rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        rv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_de)));

        TakeRedBagAdapter adapter = new TakeRedBagAdapter(this, new ArrayList<>(), R.layout.item_redbag_people);
        adapter.setOnRedBagClickListener(new TakeRedBagAdapter.OnRedBagClickListener() {
            @Override
            public void onRedBagClick(RedBag redBag) {
                // onTake reads this field rather than the redBag parameter, so it takes whichever
                // packet was tapped most recently.
                selectedBag = redBag;
                RedBagReceivedDialog.getInstance()
                        .show(
                                TakeRedBagActivity.this,
                                redBag.getAvatar(),
                                redBag.getRecomPhone(),
                                redBag.getRedPacketMoney(),
                                new RedBagReceivedDialog.TakeRedBagListener() {
                                    @Override
                                    public void onTake() {
                                        presenter.receiveRedBag(selectedBag);
                                    }
                                });
            }
        });
        rv.setAdapter(adapter);

        // Listeners are attached before autoRefresh(0) so that the immediate first refresh reaches
        // onRefresh and loads page 1.
        smart_refresh.setOnRefreshListener(this);
        smart_refresh.setOnLoadmoreListener(this);

        smart_refresh.autoRefresh(0);
    }

    private void initClickListeners() {
        ll_left.setOnClickListener(this);
        ll_rigth.setOnClickListener(this);
        ll_contract.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_timeline.setOnClickListener(this);
        ll_qr_code.setOnClickListener(this);
    }

    @Override
    public Presenter createPresenter() {
        if (presenter == null) {
            presenter = new RedBagPresenter();
        }

        return presenter;
    }

    @Override
    public void showRedBagCount(int count) {
        tv_custom_num.setText("共" + count + "个客户");
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.initStatusBar(this);

        initClickListeners();

        tv_title.setText("摘红包");
        tv_rigth.setText("规则");
        tv_rigth.setTextColor(getResources().getColor(R.color.order_text));
        tv_rigth.setVisibility(View.VISIBLE);

        initRedBagList();
        subscribeRedBagChange();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging so the next load-more asks for page 2.
        page = 1;
        presenter.loadRedBagPage(); //重新加载
    }

    @Override
    public void showRedBags(List<RedBag> redBags) {
        smart_refresh.finishLoadmore(0); //完成加载
        TakeRedBagAdapter adapter = (TakeRedBagAdapter) rv.getAdapter();
        adapter.appendRedBags(redBags); //追加返回的数据
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request; for example, page 2 is sent as the string "2".
        page++;
        presenter.loadRedBags(String.valueOf(page));
    }

    @Override
    public void showError(String message) {
        // Ends whichever indicator is running. Only a failed load-more steps page back; a failed
        // refresh leaves it at 1.
        if (smart_refresh.isRefreshing()) {
            smart_refresh.finishRefresh(0); //完成刷新
        }

        if (smart_refresh.isLoading()) {
            page--;
            smart_refresh.finishLoadmore(0); //完成加载
        }

        ToastUtils.showToast(this, message);
    }

    @Override
    public void showMoreRedBags(List<RedBag> redBags) {
        // A result of size zero shows the empty layout with the no-data image and an invite
        // prompt, and hides the list. Any other size shows the list.
        TakeRedBagAdapter adapter = (TakeRedBagAdapter) rv.getAdapter();
        adapter.appendRedBags(redBags);
        smart_refresh.finishRefresh(0); //完成刷新

        adapter.setRedBags(redBags);

        if (redBags.size() == 0) {
            layout_empty.setVisibility(View.VISIBLE);
            iv_nodata.setImageResource(R.mipmap.no_data);
            text_content.setText("暂无红包可摘，快去邀请好友吧");
            text_content.setTextColor(getResources().getColor(R.color.title_text));

            rv.setVisibility(View.GONE);
        } else {
            layout_empty.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showMessage(String message) {
        // A successful take changes the list, so it reloads from page 1. It then speaks the
        // amount, e.g. a packet of 5 gives "您摘取了5元红包".
        page = 1;
        presenter.loadRedBagPage(); //重新加载

        ZalroLinApplication.getInstance().speak("您摘取了" + selectedBag.getRedPacketMoney() + "元红包");

        ToastUtils.showToast(this, message);
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onClick(View v) {
        // ll_qr_code returns RESULT_OK to the caller and closes. The WeChat and timeline entries
        // call ShareUtil with 0 and 1. ll_contract opens SmsActivity, and ll_rigth opens the rules
        // page in a WebViewActivity.
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.ll_qr_code:
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.ll_wechat:
                ShareUtil.shareAppWithConfig(this, 0);
                break;

            case R.id.ll_timeline:
                ShareUtil.shareAppWithConfig(this, 1);
                break;

            case R.id.ll_contract:
                startActivity(new Intent(this, SmsActivity.class));
                break;

            case R.id.ll_rigth:
                WebViewActivity.start(this, "活动规则", "http://www.app-rules.example/scanActivity/activityRule.html");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Uses the same key and stream as subscribeRedBagChange. Without this, a later event would
        // still reach the subscriber, which reloads through this activity's presenter.
        EventBus.getInstance().unsubscribe("red_bag_num_change", subscription);
    }


}
