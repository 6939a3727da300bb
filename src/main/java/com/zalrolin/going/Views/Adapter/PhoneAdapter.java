/*
 * Shows a list of phone number strings in a RecyclerView, one text row each, and hands the tapped
 * number to an optional listener. Creation and binding are split into helper methods that the
 * RecyclerView callbacks delegate to.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.going.R;

import java.util.List;

/**
 * 电话列表
 */
public class PhoneAdapter extends RecyclerView.Adapter {

    private List<String> phones;
    private int layoutRes;
    private OnPhoneClickListener listener;
    private LayoutInflater inflater;

    public PhoneAdapter(Context context,List<String> phones,int layoutRes){
        this.phones = phones;
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return phones.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhoneViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoneViewHolder((PhoneViewHolder) holder,position);
    }

    public PhoneViewHolder createPhoneViewHolder(ViewGroup parent, int viewType) {
        return new PhoneViewHolder(inflater.inflate(layoutRes,null));
    }

    public void setOnPhoneClickListener(OnPhoneClickListener listener){
        this.listener = listener;
    }

    public void bindPhoneViewHolder(PhoneViewHolder holder, int position) {
        holder.phoneView.setText(phones.get(position));
        // The row stores its position, and the click handler reads it back when tapped to fetch
        // the number from the list. The number therefore matches what the recycled row shows at
        // that moment.
        holder.itemView.setTag(position);
        // A fresh click handler replaces the previous one on each bind; with no listener set, taps
        // do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onPhoneClick(phones.get((int)v.getTag()));
                }
            }
        });
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder {

        TextView phoneView;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            phoneView = (TextView) itemView.findViewById(R.id.tvPhone);
        }
    }

    public interface OnPhoneClickListener{
        void onPhoneClick(String phone);
    }
}
