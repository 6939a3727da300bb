/*
 * Binds wallet transaction rows through the shared BaseListAdapter scheme, showing the trade type,
 * a signed amount, a short date and an optional remark. Colors depend on the fetch status, and all
 * three colors and the date format are prepared once in the constructor.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.BaseListAdapter;
import com.zalrolin.going.Tools.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 钱包记录列表Adapter
 */

public class WalletRecordAdapter extends BaseListAdapter<WalletRecord> {
    private int titleColor,orangeColor,homeColor;
    private SimpleDateFormat dateFormat;

    public WalletRecordAdapter(Context context, List<WalletRecord> items, int layoutResId) {
        super(context, items, layoutResId);
        this.titleColor = context.getResources().getColor(R.color.title_text);
        this.orangeColor = context.getResources().getColor(R.color.orange_text);
        this.homeColor = context.getResources().getColor(R.color.home_text);
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public void convert(ViewHolder holder, WalletRecord walletRecord, int position) {

        // Fetch status 2 paints the type and amount in the title color; any other status uses the
        // home color for the type and orange for the amount.
        if(walletRecord.getFetchStatus() == 2){
            holder.setTextColor(R.id.tv_type,titleColor);
            holder.setTextColor(R.id.tv_fee,titleColor);
        }else {
            holder.setTextColor(R.id.tv_type,homeColor);
            holder.setTextColor(R.id.tv_fee,orangeColor);
        }

        holder.setText(R.id.tv_type,walletRecord.getTradeTypeCN());

        if(!TextUtils.isEmpty(walletRecord.getChangMoney())){

            // A positive amount gets an explicit plus sign, so "5.00" shows as "+5.00", while
            // "-3.00" and "0" are shown as stored.
            if(Float.valueOf(walletRecord.getChangMoney()) > 0){
                holder.setText(R.id.tv_fee,"+"+walletRecord.getChangMoney());
            }else {
                holder.setText(R.id.tv_fee,walletRecord.getChangMoney());
            }
        }

        // The creation time is a string of epoch milliseconds, shown as month-day hours:minutes.
        holder.setText(R.id.tv_date,dateFormat.format(new Date(Long.valueOf(walletRecord.getCreateTime()))));

        TextView remarkView = holder.findView(R.id.tv_remark);

        // An empty remark hides the view and clears its text, so a recycled row keeps nothing from
        // an earlier record.
        if(!TextUtils.isEmpty(walletRecord.getRemark())){
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(walletRecord.getRemark());
        }else {
            remarkView.setVisibility(View.GONE);
            remarkView.setText("");
        }
    }
}
