/*
 * Shows a message list where entries with message type 0 act as date group headers and the rest as
 * message rows with title, remark, an unread marker and a delete icon. During bind, each row's
 * position is stored in view tags. The click handlers attached once at creation read those tags
 * and report item taps and delete requests to the item listener. The list is held by reference and
 * returned by getMessages, so changes made to it are drawn only after refresh or removeMessage
 * notify observers and the change listener.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SystemMessage> messages = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private int groupLayoutId = 0;
    private int messageLayoutId = 0;
    private MsgItemListener itemListener = null;
    /**
     * Told after refresh and after removeMessage.
     */
    private MsgChangeListener changeListener = null;

    public interface MsgChangeListener {
        void onDataChanged();
    }

    public interface MsgItemListener {
        void onItemClick(View view, int position);

        void onDelete(int position);
    }

    public enum MsgItemType {
        GROUP,
        MESSAGE
    }

    public MsgAdapter(Context context, List<SystemMessage> messages, int groupLayoutId, int messageLayoutId) {
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groupLayoutId = groupLayoutId;
        this.messageLayoutId = messageLayoutId;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Group rows get no click handlers; only message rows report taps and deletes.
        if (viewType == MsgItemType.GROUP.ordinal()) {
            viewHolder = new GroupViewHolder(inflater.inflate(groupLayoutId, parent, false));
        } else {
            View view = inflater.inflate(messageLayoutId, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(v, (Integer) v.getTag());
                    }
                }
            });
            // This handler reads the delete icon's own tag, which is set in bind, not the row's
            // tag.
            view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onDelete((Integer) v.getTag());
                    }
                }
            });
            viewHolder = new MessageViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SystemMessage message = messages.get(position);
        if (viewHolder instanceof GroupViewHolder) {
            ((GroupViewHolder) viewHolder).dateView.setText(message.getTime());
        } else if (viewHolder instanceof MessageViewHolder) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            messageViewHolder.titleView.setText(message.getTitle());
            messageViewHolder.contentView.setText(message.getRemark());
            messageViewHolder.deleteView.setTag(position);
            // Flag "0" marks a message as unread and shows the marker. Any other value, including
            // null, hides it.
            if ("0".equals(messages.get(position).getFlag())) {
                messageViewHolder.unreadView.setVisibility(View.VISIBLE);
            } else {
                messageViewHolder.unreadView.setVisibility(View.GONE);
            }
        }
        // This tag and the delete icon's tag are rewritten on every bind, so clicks report the
        // position last bound.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 becomes a group header and any other type a message row; the ordinals 0 and 1
        // match the comparison in onCreateViewHolder.
        return messages.get(position).getMessageType() == 0 ? MsgItemType.GROUP.ordinal() : MsgItemType.MESSAGE.ordinal();
    }

    public void setItemListener(MsgItemListener l) {
        itemListener = l;
    }

    public void setChangeListener(MsgChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView dateView = null;

        public GroupViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView titleView = null;
        TextView contentView = null;
        ImageView deleteView = null;
        ImageView unreadView = null;

        public MessageViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            unreadView = (ImageView) view.findViewById(R.id.iv_no_read);
        }
    }

    public List<SystemMessage> getMessages() {
        return messages;
    }

    /**
     * Rebinds all rows from the shared list, then tells the change listener.
     */
    public void refresh() {
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.onDataChanged();
        }
    }

    public SystemMessage getMessage(int position) {
        return messages.get(position);
    }

    /**
     * The list is not changed here. The entry must already be removed from the list returned by
     * getMessages, so that the notified removal matches the data. The range change then rebinds
     * every row so tags hold the shifted positions. For example, after removing position 1, the
     * row formerly at 2 is rebound with tag 1.
     */
    public void removeMessage(int position) {
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, getMessages().size());
        if (changeListener != null) {
            changeListener.onDataChanged();
        }
    }
}
