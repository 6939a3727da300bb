/*
 * Home screen showing the current city, date, weather, today's income and a list of system
 * messages, and sending the user back into an unfinished order. initView uses the bound views to
 * wire the message adapter, asks the presenter for messages and subscribes to the event bus. Each
 * onResume asks for the main info, whose callback fills the header. Presenter callbacks and bus
 * events all lead to loadSystemMessages, which refills the shared messages list that the adapter
 * and its click handlers index by position. The bus subscription made in initView is released in
 * onDestroy.
 */
package com.zalrolin.going.Views.Fragment;

import rx.functions.Action1;
import rx.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.DateFormatUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.OrderBean;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Views.Activity.Message.SystemMsgDetailActivity;
import com.zalrolin.going.Views.Activity.Person.MyWalletActivity;
import com.zalrolin.going.Views.Activity.Service.GuestUpActivity;
import com.zalrolin.going.Views.Activity.Service.ServiceActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Adapter.MainMsgAdapter;
import com.zalrolin.going.Views.contract.MainMessageView;
import com.zalrolin.going.presenter.NoticePresenter;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Order(R.layout.fragment_main)
public class MainFragment extends AFragment implements MainMessageView {

    @Bind(R.id.tv_current_city)
    TextView tv_current_city;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_weather)
    TextView tv_weather;
    @Bind(R.id.tv_income)
    TextView tv_income;
    @Bind(R.id.rv_msg)
    RecyclerView rv_msg;

    private NoticePresenter presenter;
    private MainMsgAdapter adapter;
    /**
     * The adapter receives this same list, so showSystemMsg changes it in place rather than
     * replacing it, and the adapter sees the new contents.
     */
    private List<SystemMessage> messages = new ArrayList<>();
    /**
     * Kept so that onDestroy can pass the same observable back to the event bus when
     * unsubscribing.
     */
    private Observable<RxMsg> rxSubscription;

    @Override
    public Presenter createPresenter() {
        presenter = new NoticePresenter();
        return presenter;
    }

    @Override
    protected void initView(View view) {
        adapter = new MainMsgAdapter(messages);
        adapter.setMsgActionListener(new MainMsgAdapter.MsgActionListener() {
            @Override
            public void onClose(int position) {
                // The position comes from the adapter and can be out of range if messages was
                // refilled in the meantime. The exception is caught and logged, so the app does
                // not crash.
                try{
                    if (canClick()){
                        presenter.markNoticeRead(messages.get(position).getNoticeid(), position);
                    }
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(int position) {
                // The same out-of-range guard applies here; the selected SystemMessage itself
                // travels to the detail screen as the SYSTEM_MESSAGE extra.
                try{
                    if (canClick()){
                        Intent intent = new Intent(getContext(), SystemMsgDetailActivity.class);
                        intent.putExtra("SYSTEM_MESSAGE", messages.get(position));
                        startActivity(intent);
                    }
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        });
        rv_msg.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_msg.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.transparent), rv_msg.getWidth(), 25, -1));
        rv_msg.setAdapter(adapter);

        // Messages are loaded once here; later reloads come from the bus subscription and from
        // presenter callbacks.
        presenter.loadSystemMessages();
        registerMessageReceiver();
        initIncomeClick();
    }

    /**
     * Makes the unfinished-order redirect happen at most once per fragment instance, even though
     * showMainInfo runs after every onResume.
     */
    private boolean orderChecked = false;

    @Override
    public void showMainInfo(MainInfo res) {
        AMapLocation location = UploadLocationService.getLastLocation();
        if (location!=null){
            // Every 省 and 市 is removed, so for example 浙江省 and 杭州市 display as 浙江 杭州. With no last
            // known location, the city text is left unchanged.
            tv_current_city.setText(location.getProvince().replace("省", "") + " " + location.getCity().replace("市", ""));
        }
        tv_date.setText(DateFormatUtils.formatCurrentDate("MM月dd日"));
        // An empty or null weather string shows the fixed no-weather text instead. The income is
        // shown as its value followed by 元.
        tv_weather.setText(TextUtils.isEmpty(res.getWeather()) ? "暂无天气信息" : res.getWeather());
        tv_income.setText(res.getTodayIncome() + "元");

        if (orderChecked) return;
        orderChecked = true;

        // The order is copied field by field into an OrderResponse, which is what each order
        // screen receives as its response extra.
        OrderBean order = res.getNoFinishOrder();
        if (null!=order){
            OrderResponse response = new OrderResponse();
            response.setRider(order.getRider());
            response.setSaddr(order.getSaddr());
            response.setDaddr(order.getDaddr());
            response.setRidertel(order.getRidertel());
            response.setShuttletime(order.getShuttletime());
            response.setSource(order.getSource());
            response.setDest(order.getDest());
            response.setOrderid(order.getOrderid());
            response.setOrdertype(order.getOrdertype());
            response.setComm(order.getComm());
            response.setAdvanceMoney(order.getAdvanceMoney());
            response.setOrderTime(order.getOrdertime());

            Intent intent;
            // The order state picks the screen to resume: os03 opens TakeGuestActivity, os04 opens
            // GuestUpActivity and os05 opens ServiceActivity. Any other state opens nothing, and
            // because orderChecked is already set, no later call tries again.
            switch (res.getNoFinishOrder().getOrderstate()){
                case"os03":
                    intent = new Intent(getActivity(), TakeGuestActivity.class);
                    intent.putExtra("response", response);
                    startActivity(intent);
                    break;
                case "os04":
                    intent = new Intent(getActivity(), GuestUpActivity.class);
                    intent.putExtra("response", response);
                    startActivity(intent);
                    break;
                case "os05":
                    intent = new Intent(getActivity(), ServiceActivity.class);
                    intent.putExtra("response", response);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void showSystemMsg(SystemMsg res) {
        // Clears and refills the list in place before notifying, so the adapter, which holds this
        // list, redraws the new set.
        messages.clear();
        messages.addAll(res.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMainError(String errorMsg) {
        // A failed main-info load still triggers a reload of the messages.
        presenter.loadSystemMessages();
    }

    @Override
    public void showError(String errorMsg){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header refreshes each time the fragment comes back into
        // view.
        presenter.loadMainInfo();
    }

    @Override
    public void showMessage(String msg) {
        // The toast text is fixed; msg itself is not shown.
        ToastUtils.showToast(getContext(), "删除失败");
    }

    private void registerMessageReceiver(){
        // Subscribes to the receive_message topic. Each RxMsg is delivered on the main thread and
        // triggers a full message reload; errors are only logged.
        rxSubscription = EventBus.getInstance().subscribe("receive_message", RxMsg.class);
        rxSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg rxMsg) {
                presenter.loadSystemMessages();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    private void initIncomeClick(){
        tv_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), MyWalletActivity.class));
            }
        });
    }

    @Override
    public void showUnreadCount(int count) {
        // The count itself is not used; any unread-count update reloads the message list.
        presenter.loadSystemMessages();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subscription made in registerMessageReceiver, using the same topic key.
        EventBus.getInstance().unsubscribe("receive_message", rxSubscription);
    }
}
