/*
 * Binds red packet rows through the shared BaseListAdapter scheme in one of two modes fixed at
 * construction. Type 0 shows the creation time and a take button wired to an optional listener.
 * Type 1 hides both and shows the accumulated total instead.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.view.View;

import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.BaseListAdapter;
import com.zalrolin.going.Tools.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 红包Adapter
 */

public class RedBagAdapter extends BaseListAdapter<RedBag> {

    private int type = 0;//0:待领取 1：已领取
    private SimpleDateFormat dateFormat;

    private OnRedBagTakeListener listener;

    public RedBagAdapter(Context context, List<RedBag> items, int layoutResId,int type) {
        super(context, items, layoutResId);

        this.type = type;
        // Formats creation times with three spaces between the date and the time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
    }

    @Override
    public void convert(ViewHolder holder, RedBag redBag, int position) {
        holder.setText(R.id.tv_red_bag_type,redBag.getPacketTypeName());
        holder.setText(R.id.tv_red_bag_from
                ,"来自尾号"+redBag.getRecomPhone().substring(redBag.getRecomPhone().length()-4));

        if(type == 0){

            holder.findView(R.id.tv_red_bag_time).setVisibility(View.VISIBLE);
            // The creation time is held as a string of epoch milliseconds and is parsed to a long
            // before formatting.
            holder.setText(R.id.tv_red_bag_time
                    ,dateFormat.format(new Date(Long.valueOf(redBag.getCreateTime()))));
            holder.findView(R.id.btn_take).setVisibility(View.VISIBLE);
            // The button stores its position, and the handler looks up the packet in the inherited
            // items list when tapped. Recycled rows therefore hand over the packet they currently
            // show.
            holder.findView(R.id.btn_take).setTag(position);
            holder.findView(R.id.btn_take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (int) v.getTag();
                    if(listener != null){
                        listener.onTake(items.get(p));
                    }
                }
            });

            holder.findView(R.id.tv_total).setVisibility(View.GONE);
        }else if(type == 1){
            // Each mode sets the visibility of all three views explicitly because rows are reused.
            holder.findView(R.id.btn_take).setVisibility(View.GONE);
            holder.findView(R.id.tv_red_bag_time).setVisibility(View.GONE);
            holder.findView(R.id.tv_total).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_total,"您累计获得"+redBag.getTotal()+"元");
        }
    }

    public void setOnRedBagTakeListener(OnRedBagTakeListener listener){
        this.listener = listener;
    }

    public interface OnRedBagTakeListener{
        void onTake(RedBag bag);
    }
}
