/*
 * Lists system messages on the main screen, each row showing the message's remark and a close
 * icon. Taps on the row body and on the close icon are reported to one listener by position. The
 * adapter itself never changes the list.
 */
package com.zalrolin.going.Views.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;

import java.util.List;

public class MainMsgAdapter extends RecyclerView.Adapter<MainMsgAdapter.MsgViewHolder> {

    private List<SystemMessage> messages = null;
    private MsgActionListener listener = null;

    public MainMsgAdapter(List<SystemMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // The list from the constructor is read directly, so it must not be null.
        return messages.size();
    }

    @Override
    public MsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_main, null);
        return new MsgViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MsgViewHolder holder, final int position) {
        holder.contentView.setText(messages.get(position).getRemark());
        // Both click paths report the position from the latest bind: the close icon through its
        // tag, and the row through the captured position.
        holder.closeView.setTag(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A listener set after binding is still used, because the field is read at
                    // click time.
                    listener.onClose((Integer) v.getTag());
                }
            }
        });
    }

    public void setMsgActionListener(MsgActionListener listener) {
        this.listener = listener;
    }

    public interface MsgActionListener {
        void onItemClick(int position);

        void onClose(int position);
    }

    class MsgViewHolder extends RecyclerView.ViewHolder {

        TextView titleView = null;
        TextView contentView = null;
        ImageView closeView = null;
        RelativeLayout rootView = null;

        public MsgViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            closeView = (ImageView) view.findViewById(R.id.iv_close);
            rootView = (RelativeLayout) view.findViewById(R.id.rl_root);
        }
    }
}
