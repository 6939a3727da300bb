/*
 * Shows a paged list of either unfinished or finished orders, chosen by the "type" argument, with
 * pull-to-refresh and load-more. Both gestures go through loadOrders, which sends finishState,
 * pageNum and pageSize to the presenter. The presenter answers through showOrders, showMoreOrders
 * or showListError. Each result is sorted newest first and interleaved with date header rows
 * before it fills the orders list the adapter draws. Tapping a row copies its fields into the
 * shared OrderResponse and, depending on the order state, either opens a take-order dialog or
 * starts the matching activity. A "refuseSuccess" bus message and every onResume trigger a
 * refresh.
 */
package com.zalrolin.going.Views.Fragment;

import rx.Observable;
import rx.Subscriber;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.DensityUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.OrderBean;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.ChineseDateFormat;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Person.MarchDetailActivity;
import com.zalrolin.going.Views.Activity.Service.GuestUpActivity;
import com.zalrolin.going.Views.Activity.Service.ServiceActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Adapter.MyOrderAdapter;
import com.zalrolin.going.Views.Adapter.RecycleViewDivider;
import com.zalrolin.going.Views.contract.OrderListView;
import com.zalrolin.going.presenter.OrderListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 订单Fragment
 */
@Order(value = R.layout.fragment_rough)
public class RoughFragment extends AFragment implements OrderListView,
        com.scwang.smartrefresh.layout.listener.OnLoadmoreListener,OnRefreshListener {


    @Bind(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;    //刷新和加载更多
    @Bind(R.id.rv_order)
    RecyclerView rv_order;               //用来展示订单
    @Bind(R.id.layout_empty)
    LinearLayout ll_empty;               //订单为空时的提示布局

    /**
     * Reset to 1 by onRefresh and incremented before each load-more request, so it always names
     * the page being requested.
     */
    private int pageNum = 1;             //请求第几页的数据(默认第一页)
    private int pageSize = 10;           //单次请求多少条数据（默认10条）
    /**
     * Read from the arguments in initView. It is sent as finishState and also selects which click
     * branch applies.
     */
    private int type = 0;                //0表示未完成的订单,1表示已完成的订单

    private MyOrderAdapter adapter;      //展示订单的适配器
    private Intent intent;
    /**
     * One instance is reused and overwritten on every row click. The take-order dialog and
     * showError read it afterwards, so they see the last clicked order.
     */
    private OrderResponse response;      //传递一些关键信息的响应实体
    private ClassicsHeader refreshHeader;
    /**
     * The same list object is handed to the adapter and is refilled in place with clear and
     * addAll. It holds both header rows and order rows, and click positions index into it.
     */
    private List<OrderBean> orders;      //订单存放列表

    private OrderListPresenter presenter;

    /**
     * Kept so onDestroy can remove this exact subscription from the bus.
     */
    private Observable<RxMsg> refuseSubscription;   //刷新订单列表订阅

    /**
     * The "type" key written here is the one initView reads back: 0 gives unfinished orders, 1
     * gives finished ones.
     */
    public static RoughFragment newInstance(int type) {
        RoughFragment fragment = new RoughFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 删除只单纯表示日期的数据
     * @param list  源数据
     */
    private void removeDateHeaders(List<OrderBean> list){
        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would raise. Rows with dataType 0 are the headers that groupByDate inserts.
        Iterator<OrderBean> iterator=list.iterator();
        while (iterator.hasNext()){
            if(iterator.next().getDataType()==0){
                iterator.remove();
            }
        }
    }

    /**
     * 将订单数据按照日期进行分类
     * @param list  源数据
     * @return  分类后的数据
     */
    private List<OrderBean> groupByDate(List<OrderBean> list){
        // The pattern must match the ordertime strings. A pair that fails to parse compares as
        // equal, and because Collections.sort is stable, such orders keep their incoming order.
        final SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The caller's list is sorted in place, so it is reordered as a side effect.
        Collections.sort(list, new Comparator<OrderBean>() {
            @Override
            public int compare(OrderBean o1, OrderBean o2) {
                int rtn=0;
                try{
                    long time1=dateFormat.parse(o1.getOrdertime()).getTime();
                    long time2=dateFormat.parse(o2.getOrdertime()).getTime();
                    // Taking the sign of the long difference, rather than casting it to int,
                    // avoids overflow. If o2 is 5000 ms later than o1, diff is 5000, the
                    // comparator returns 1, and o2 sorts first, which puts the newest order on
                    // top.
                    long diff=time2-time1;
                    if(diff!=0){
                        rtn=diff>0?1:-1;
                    }
                }catch (Exception e){

                }
                return rtn;
            }
        });
        List<OrderBean> resultList=new ArrayList<>();
        // An empty input yields an empty result with no headers.
        if(list!=null&&list.size()>0){
            String lastDate="";
            for(OrderBean order:list){
                // Keeps only the part before the first space, which is the date. For sorted day
                // parts A, A, B the output is header A, order, order, header B, order.
                String ordertime=order.getOrdertime().split(" ")[0];
                if(!lastDate.equals(ordertime)){
                    OrderBean headerBean=new OrderBean();
                    headerBean.setDataType(0);
                    headerBean.setOrdertime(ordertime);
                    resultList.add(headerBean);
                }
                // Real orders are marked 1, which is what lets removeDateHeaders tell them apart
                // from the inserted headers.
                order.setDataType(1);
                resultList.add(order);
                lastDate=ordertime;
            }
        }
        return resultList;
    }


    /**
     * 注册拒绝订单消息的监听
     * 需要立即刷新订单列表
     */
    private void registerRefuseListener(){
        // Any message on "refuseSuccess" leads to autoRefresh, which runs this fragment's refresh
        // listener and reloads from page 1.
        refuseSubscription= EventBus.getInstance().subscribe("refuseSuccess", RxMsg.class);
        refuseSubscription.subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, and the list is left as it is.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object rxMsg) {
                handleMsg((RxMsg) rxMsg);
            }

            private void handleMsg(RxMsg rxMsg) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initViews(){
        response = new OrderResponse();
        // The cast assumes the layout's refresh header is a ClassicsHeader.
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second call replaces the SimpleDateFormat set just above, so the ChineseDateFormat
        // is the one in effect.
        refreshHeader.setTimeFormat(new ChineseDateFormat("更新于 %s"));

        orders = new ArrayList<>();
        adapter = new MyOrderAdapter(getActivity(), orders,R.layout.item_order_group, R.layout.item_order);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rv_order.setLayoutManager(layoutManager);
        // The divider height is 12 dp, converted to pixels for the current screen density.
        rv_order.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(getActivity(),12.0F),0));
        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every field of the clicked row is copied first, because all the branches below
                // pass on the shared response.
                response.setRider(orders.get(position).getRider());
                response.setSaddr(orders.get(position).getSaddr());
                response.setDaddr(orders.get(position).getDaddr());
                response.setRidertel(orders.get(position).getRidertel());
                response.setShuttletime(orders.get(position).getShuttletime());
                response.setSource(orders.get(position).getSource());
                response.setDest(orders.get(position).getDest());
                response.setOrderid(orders.get(position).getOrderid());
                response.setOrdertype(orders.get(position).getOrdertype());
                response.setComm(orders.get(position).getComm());
                response.setAdvanceMoney(orders.get(position).getAdvanceMoney());
                response.setOrderTime(orders.get(position).getOrdertime());
                response.setReserver(orders.get(position).getReserver());
                // For unfinished orders, os02 asks for confirmation before taking the order, os03
                // to os05 open their screens, and any other state does nothing.
                if(type == 0){
                    if("os02".equals(orders.get(position).getOrderstate())){
                        showTakeOrderDialog();
                    }else if("os03".equals(orders.get(position).getOrderstate())){
                        //前往接送点页面
                        intent = new Intent(getActivity(), TakeGuestActivity.class);
                        intent.putExtra("response",response);
                        startActivity(intent);
                    }else if("os04".equals(orders.get(position).getOrderstate())){
                        intent = new Intent(getActivity(), GuestUpActivity.class);
                        intent.putExtra("response",response);
                        startActivity(intent);
                    }else if("os05".equals(orders.get(position).getOrderstate())) {
                        intent = new Intent(getActivity(), ServiceActivity.class);//服务界面
                        intent.putExtra("response",response);
                        startActivity(intent);
                    }
                }
                else{
                    // For finished orders, only these five states open the detail screen. It
                    // receives the order id in addition to the response.
                    List<String> list = Arrays.asList("os06","os11","os12","os13","os14");
                    if(list.contains(orders.get(position).getOrderstate())){
                        intent = new Intent(getActivity(), MarchDetailActivity.class);
                        intent.putExtra("orderId",orders.get(position).getOrderid());
                        intent.putExtra("response",response);
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnDataChangedListener(new MyOrderAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                // The count includes header rows. An empty list shows the empty layout and
                // disables load-more, so paging cannot start on nothing.
                if(adapter.getOrders().size()==0){
                    ll_empty.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    ll_empty.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadmore(true);
                }
            }
        });
        rv_order.setItemAnimator(new DefaultItemAnimator());
        rv_order.setAdapter(adapter);
        // The fragment itself handles both gestures, through onRefresh and onLoadmore.
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    private void showTakeOrderDialog(){
        final LayoutDialog dialog = new LayoutDialog(getActivity(), R.style.customDialog, R.layout.dialog_take_order);
        dialog.show();
        TextView cancelView = (TextView) dialog.findViewById(R.id.cancel);
        TextView okView = (TextView) dialog.findViewById(R.id.ok);
        cancelView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,String> params = new HashMap<>();
                // The order id comes from the shared response, which the row click filled just
                // before opening this dialog.
                params.put("orderid",response.getOrderid());

                presenter.takeOrder(params);
                dialog.dismiss();
            }
        });
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // With no network the request is skipped and only a toast is shown.
        if(NetworkUtils.isNetworkConnected(getActivity())){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("finishState", Integer.toString(type));
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            presenter.loadOrders(params);
        }else{
            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.error_net));
        }
    }

    @Override
    public Presenter createPresenter() {
        presenter=new OrderListPresenter();
        return presenter;
    }

    @Override
    protected void initView(View view) {
        type = getArguments().getInt("type");
        initViews();
        registerRefuseListener();
    }

    /**
     * 刷新订单
     * @param refreshLayout
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Returning to page 1 means the result arrives through showOrders and replaces the list
        // instead of appending to it.
        pageNum = 1;
        loadOrders();
    }

    /**
     * 加载订单失败时回调
     * @param msg
     */
    @Override
    public void showListError(String msg) {
        // Only the indicator that is actually running is stopped, immediately. The current list is
        // left unchanged.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh(0);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(0);
        }
    }

    /**
     * 刷新订单成功时回调
     * @param orderList  刷新后的订单列表
     */
    @Override
    public void showOrders(List<OrderBean> orderList) {
        // The whole list is replaced by the grouped first page.
        refreshLayout.finishRefresh(0);
        orders.clear();
        orders.addAll(groupByDate(orderList));
        adapter.refresh();
    }

    /**
     * 加载更多订单
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page number is advanced before the request, so the next page is fetched.
        pageNum++;
        loadOrders();
    }

    @Override
    public void showError(String msg) {
        // This opens the pick-up screen with the last clicked order's response, the same target as
        // an os03 row.
        intent = new Intent(getActivity(), TakeGuestActivity.class);
        intent.putExtra("response",response);
        startActivity(intent);
    }

    @Override
    public void showMoreOrders(List<OrderBean> orderList) {
        refreshLayout.finishLoadmore(0);
        if(orderList.size()>0){
            // Existing rows are copied, stripped of headers, extended with the new page, and
            // regrouped. If the new page continues the last date D, there is still only one D
            // header. An empty page changes nothing except stopping the indicator.
            List<OrderBean> newList=new ArrayList<>(adapter.getOrders());
            removeDateHeaders(newList);
            newList.addAll(orderList);
            orders.clear();
            orders.addAll(groupByDate(newList));
            adapter.refresh();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus messages from calling autoRefresh on a fragment that has been
        // destroyed.
        EventBus.getInstance().unsubscribe("refuseSuccess",refuseSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes. Null is passed because onRefresh
        // ignores its parameter.
        onRefresh(null);
    }

}
