/*
 * Feeds a RecyclerView with a flat list of orders in which some entries act as group headers and
 * others as order rows, chosen per entry by its data type. Headers show the entry's order time as
 * a title. Order rows show a short time, the start and end addresses, and a status text whose
 * wording and color come from the order state and, for one state, the pay state. Clicks on order
 * rows go to an optional item listener, and refresh redraws the list and then tells an optional
 * data-changed listener.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.alibrary.util.DateFormatUtils;
import com.zalrolin.going.Bean.Response.OrderBean;
import com.zalrolin.going.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单列表Adapter
 */

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderBean> orders;
    private int groupLayoutRes,orderLayoutRes;

    private OnItemClickListener onItemClickListener = null;
    private OnDataChangedListener onDataChangedListener = null;
    private LayoutInflater inflater;
    private int titleColor,orangeColor;

    public MyOrderAdapter(Context context,List<OrderBean> orders,int groupLayoutRes,int orderLayoutRes){
        this.orders = orders;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.groupLayoutRes = groupLayoutRes;
        this.orderLayoutRes = orderLayoutRes;
        this.titleColor = context.getResources().getColor(R.color.title_text);
        this.orangeColor = context.getResources().getColor(R.color.orange_text);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return orders == null?0:orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderBean order = orders.get(position);

        if(holder instanceof GroupViewHolder){

            ((GroupViewHolder) holder).nameView.setText(order.getOrdertime());

        }else if(holder instanceof OrderViewHolder){

            OrderViewHolder orderViewHolder = ((OrderViewHolder) holder);
            String timeStr;
            try {
                // The order time is read in "yyyy-MM-dd HH:mm:ss" form and cut down to hours and
                // minutes, so an order time ending in 14:05:33 is shown as 14:05.
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getOrdertime());
                timeStr = DateFormatUtils.formatDate(date,"HH:mm");
            } catch (ParseException e) {
                e.printStackTrace();
                // When the order time cannot be parsed, the last five characters of the shuttle
                // time are shown instead; a shuttle time ending in "08:30" yields "08:30".
                timeStr = order.getShuttletime().substring(order.getShuttletime().length()-5,order.getShuttletime().length());
            }
            orderViewHolder.timeView.setText(timeStr);
            orderViewHolder.startView.setText(order.getSaddr());
            orderViewHolder.endView.setText(order.getDaddr());

            // Color and the money view are reset on every bind because rows are recycled. Branches
            // that set no color therefore show orange, not a color left over from an earlier
            // order.
            orderViewHolder.statusView.setTextColor(orangeColor);
            orderViewHolder.actMoneyView.setVisibility(View.GONE);

            // Maps each known order-state code to a status label. os04 and os05 share one label,
            // as do os11, os12 and os14, and any unlisted code shows 未知.
            if("os02".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("未接单");
            }else if("os03".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("新增");
            }else if("os04".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("进行中");
            }else if("os05".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("进行中");
            }else if("os06".equals(order.getOrderstate())){

                // In state os06 the pay state picks the text. ps01 with a positive advance amount
                // shows the actual money as unpaid but advanced, in title color. ps01 with an
                // advance of zero or less shows it in orange as needing collection. Any other pay
                // state shows it as paid.
                if("ps01".equals(order.getPaystate())){//未支付

                    if(Double.valueOf(order.getAdvanceMoney()) > 0){
                        orderViewHolder.statusView.setTextColor(titleColor);
                        orderViewHolder.statusView.setText("¥"+order.getActualMoney()+"元  未支付,已垫付");
                    }else{
                        orderViewHolder.statusView.setTextColor(orangeColor);
                        orderViewHolder.statusView.setText("¥"+order.getActualMoney()+"元  未支付,需催缴");
                    }

                }else{
                    orderViewHolder.statusView.setTextColor(titleColor);
                    orderViewHolder.statusView.setText("¥"+order.getActualMoney()+"元  已支付");
                }

            }else if("os07".equals(order.getOrderstate())){
                orderViewHolder.statusView.setTextColor(titleColor);
                orderViewHolder.statusView.setText("已取消");
            }else if("os09".equals(order.getOrderstate())){
                orderViewHolder.statusView.setTextColor(titleColor);
                orderViewHolder.statusView.setText("拒单");
            }else if("os11".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("已取消|无责");
            }else if("os12".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("已取消|无责");
            }else if("os13".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("¥"+order.getActualMoney()+"元 已取消|有责");
            }else if("os14".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("已取消|无责");
            }else if("os15".equals(order.getOrderstate())){
                orderViewHolder.statusView.setText("已取消|责任判定中");
            }else{
                orderViewHolder.statusView.setText("未知");
            }

        }
        // The position is stored on the row so that the click listener, created once per view in
        // onCreateViewHolder, can read the current position when tapped. Group rows get the tag
        // too but have no listener.
        holder.itemView.setTag(position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener){
        this.onDataChangedListener = onDataChangedListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's data type drives both view creation and binding: 0 makes a header row and 1
        // an order row.
        return orders.get(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if(viewType == 0){

            holder = new GroupViewHolder(inflater.inflate(groupLayoutRes,parent,false));

        }else if(viewType == 1){

            View view = inflater.inflate(orderLayoutRes,parent,false);
            // Attached once when the view is created rather than on each bind, it relies on the
            // tag set in onBindViewHolder to report which position was tapped.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(v,(int)v.getTag());
                    }
                }
            });
            holder = new OrderViewHolder(view);
        }

        return holder;
    }

    /**
     * Returns the adapter's own list, so changes made through it appear only after refresh.
     */
    public List<OrderBean> getOrders(){
        return orders;
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public interface OnDataChangedListener{
        void onDataChanged();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView timeView,statusView,startView,endView,actMoneyView;

        public OrderViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            startView = (TextView) itemView.findViewById(R.id.tv_start);
            endView = (TextView) itemView.findViewById(R.id.tv_end);
            actMoneyView = (TextView) itemView.findViewById(R.id.tv_act_money);
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView) itemView.findViewById(R.id.tv_group_name));
        }
    }

    /**
     * The data-changed listener runs after the redraw has been requested.
     */
    public void refresh(){
        notifyDataSetChanged();
        if(onDataChangedListener != null){
            onDataChangedListener.onDataChanged();
        }
    }
}
