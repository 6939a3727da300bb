/*
 * Shows system messages followed by one footer row, and each message row offers a close action
 * that shows a progress spinner while the listener handles it. The adapter owns its list:
 * setMessages copies the given items, and removeMessage deletes one. Listeners learn of taps,
 * close requests and the list becoming empty. Click handlers look up the holder's current adapter
 * position, so they stay correct after removals shift rows before any rebind.
 */
package com.zalrolin.going.Views.Adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;

import java.util.ArrayList;
import java.util.List;

public class MainMsgAdapter_v2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SystemMessage> messages = new ArrayList<>();
    private MsgEventListener listener = null;
    private Handler handler;

    public MainMsgAdapter_v2() {

    }

    // one extra row at the end for the "no more messages" footer
    @Override
    public int getItemCount() {
        return messages.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A main-looper handler is made each time a holder is created. removeMessage posts to it,
        // so at least one holder must have been created before any removal.
        handler = new Handler(Looper.getMainLooper());
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a message row and type 1 the footer, as returned by getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_main_v2, null);
            viewHolder = new MsgWithCloseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone, null);
            viewHolder = new PhoneViewHolder(view);
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MsgWithCloseViewHolder) {
            final MsgWithCloseViewHolder holder = (MsgWithCloseViewHolder) viewHolder;
            // Resets the close icon and spinner on every bind, because a recycled holder may still
            // show the spinner from an earlier close.
            holder.closeIconView.setVisibility(View.VISIBLE);
            holder.closeLayout.setTag(position);
            holder.progressBar.setVisibility(View.GONE);
            holder.titleView.setText(messages.get(position).getTitle());
            holder.dateView.setText(messages.get(position).getTime());
            holder.contentView.setText(messages.get(position).getContent());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the live adapter position rather than the bound one, which goes stale
                    // once earlier rows are removed. NO_POSITION means the holder is leaving the
                    // list, so the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(position, messages.get(position));
                    }
                }
            });
            holder.closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        // The spinner replaces the icon until this row is bound again.
                        holder.closeIconView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);
                        listener.onClose(position, messages.get(position));
                    }
                }
            });
        } else {
            ((PhoneViewHolder) viewHolder).phoneView.setText("无更多消息");
        }

    }

    public void setMsgEventListener(MsgEventListener listener) {
        this.listener = listener;
    }

    public interface MsgEventListener {
        void onItemClick(int position, SystemMessage message);

        void onClose(int position, SystemMessage message);

        void onEmpty();
    }

    class MsgWithCloseViewHolder extends RecyclerView.ViewHolder {

        TextView titleView = null;
        TextView dateView = null;
        TextView contentView = null;
        RelativeLayout rootView = null;
        RelativeLayout closeLayout = null;
        ImageView closeIconView = null;
        ProgressBar progressBar = null;

        public MsgWithCloseViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            closeIconView = (ImageView) view.findViewById(R.id.iv_close);
            rootView = (RelativeLayout) view.findViewById(R.id.rl_root);
            closeLayout = (RelativeLayout) view.findViewById(R.id.rl_close);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
        }
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder {

        TextView phoneView = null;

        public PhoneViewHolder(View view) {
            super(view);
            phoneView = (TextView) view.findViewById(R.id.tvPhone);
        }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the passed list are not
     * seen.
     */
    public void setMessages(List<SystemMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index messages.size(). With three messages, positions 0 to 2 are
        // messages and position 3 is the footer.
        return position == messages.size() ? 1 : 0;
    }

    public void removeMessage(int position) {
        // Notifying just this removal lets the row animate away. onEmpty fires when the last
        // message is gone, while the footer row still remains.
        messages.remove(position);
        notifyItemRemoved(position);
        if (messages.size() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }
        // One second later every row is rebound, which resets the close icons, spinners and tags
        // of the rows that shifted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 1000);
    }
}
