/*
 * Lists recommenders with their red packets in a RecyclerView. Each row shows the recommender's
 * phone and role, a remaining-count remark, a round avatar, and a take area holding the packet
 * count. Tapping the take area passes that row's packet to an optional listener. setRedBags
 * replaces the list in place and appendRedBags extends it; both go through notifyDataChanged,
 * which redraws and then informs an optional data-changed listener.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrolin.alibrary.transform.CircleCrop;
import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.R;

import java.util.List;

/**
 * 领取红包Adapter
 */

public class TakeRedBagAdapter extends RecyclerView.Adapter {

    private List<RedBag> redBags;
    private int layoutRes;
    private LayoutInflater inflater;

    private OnRedBagClickListener listener;

    private OnDataChangedListener onDataChangedListener;

    public TakeRedBagAdapter(Context context,List<RedBag> redBags,int layoutRes){
        this.redBags = redBags;
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return redBags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRedBagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRedBagViewHolder((RedBagViewHolder) holder,position);
    }

    public RedBagViewHolder createRedBagViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes,null);
        // The take handler is attached once per created view. It finds its packet through the
        // position tag that each bind puts on this same rl_take_redbag view.
        view.findViewById(R.id.rl_take_redbag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onRedBagClick(redBags.get((int)v.getTag()));
                }
            }
        });
        return new RedBagViewHolder(view);
    }

    public void bindRedBagViewHolder(RedBagViewHolder holder, int position) {
        RedBag bag = redBags.get(position);
        // A recommender type of "0" is labelled 乘客; anything else, null included, is labelled 司机.
        String type = "0".equals(bag.getRecomType())?"乘客":"司机";
        holder.nameView.setText(bag.getRecomPhone()+" ("+type+")");
        // The remaining count is wrapped in an HTML font tag so that only the number appears in
        // the highlight color.
        holder.remarkView.setText(Html.fromHtml("还有"+
                "<font color='#FF755D'>" + bag.getRemainRedPacket() + "</font>"+"个红包在路上"));
        holder.leftNumView.setText(bag.getRedPacketNum());
        holder.bagLayout.setTag(position);

        // The take area is hidden when the packet count is the string "0" and shown for any other
        // value, so a recycled row gets it back.
        if("0".equals(bag.getRedPacketNum())){
            holder.bagLayout.setVisibility(View.GONE);
        }else {
            holder.bagLayout.setVisibility(View.VISIBLE);
        }

        // Avatars load through Glide with a circle-crop transform, using the row's own context.
        Glide.with(holder.itemView.getContext())
                .load(bag.getAvatar())
                .transform(new CircleCrop(holder.itemView.getContext()))
                .into(holder.avatarView);
    }

    public void setOnRedBagClickListener(OnRedBagClickListener listener){
        this.listener = listener;
    }

    class RedBagViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView remarkView;
        ImageView avatarView;
        RelativeLayout bagLayout;
        TextView leftNumView;

        public RedBagViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView) itemView.findViewById(R.id.tv_user));
            remarkView = (TextView) itemView.findViewById(R.id.tv_remark);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_head);
            bagLayout = (RelativeLayout) itemView.findViewById(R.id.rl_take_redbag);
            leftNumView = (TextView) itemView.findViewById(R.id.tv_left_redbag_num);
        }
    }

    public void setRedBags(List<RedBag> bags){
        // Clears and refills the list given to the constructor, so that list changes too; passing
        // the same list back would leave it empty.
        redBags.clear();
        redBags.addAll(bags);

        notifyDataChanged();
    }

    public void notifyDataChanged(){

        notifyDataSetChanged();

        if(onDataChangedListener != null){
            onDataChangedListener.onDataChanged();
        }
    }

    public void appendRedBags(List<RedBag> bags){
        // Adds to the end of the current list, keeping the existing rows, and then redraws the
        // whole list.
        redBags.addAll(bags);

        notifyDataChanged();
    }

    public interface OnRedBagClickListener{
        void onRedBagClick(RedBag bag);
    }

    public interface OnDataChangedListener{
        void onDataChanged();
    }
}
