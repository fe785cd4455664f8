/*
 * Shows a conversation as a RecyclerView list of three row kinds: outgoing messages, incoming
 * messages and date separators. setData replaces the whole list and records whether the chat is a
 * group. getItemViewType reads each item's getType, onCreateViewHolder turns that number into the
 * matching layout and holder, and onBindViewHolder passes the item at that position to the
 * holder's setData. The group flag reaches an outgoing holder only when the holder is created, and
 * the holder keeps that value afterwards.
 */
package com.brasator.poply.feature.messaging.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.DateConversionUtil;
import com.brasator.poply.old_structure.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter{
    private final List<MessageAdapterItem> messages = new ArrayList<>();
    private boolean isGroupChat;

    /**
     * Clears before adding, so each call replaces the list rather than appending to it; a null
     * list leaves the adapter empty. Example: setData with three items, then setData(null, false),
     * shows zero rows.
     */
    public void setData(List<MessageAdapterItem> dataToDisplay, boolean isGroupChat) {
        messages.clear();
        this.isGroupChat = isGroupChat;
        addData(dataToDisplay);
    }

    private void addData(List<MessageAdapterItem> data) {
        if (data != null) {
            messages.addAll(data);
        }
        // Notifies even when data is null, so the list redraws after messages.clear().
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than OUTGOING or DATE, including INCOMING, gets the incoming layout.
        if (viewType == MessageAdapterItem.MessageType.OUTGOING) {
            return new MessageAdapter.OutgoingMessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_message_outgoing, parent, false), isGroupChat);
        } else if (viewType == MessageAdapterItem.MessageType.DATE) {
            return new MessageAdapter.DateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_message_date, parent, false));
        } else {
            return new MessageAdapter.IncomingMessageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_message_incoming, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, chooses the binding. RecyclerView hands each item
        // a holder built from that item's own view type, so every item reaches the setData that
        // reads its fields. Date items throw on the message getters.
        if (holder instanceof MessageAdapter.IncomingMessageViewHolder) {
            ((MessageAdapter.IncomingMessageViewHolder)holder).setData(messages.get(position));
        } else if (holder instanceof MessageAdapter.DateViewHolder) {
            ((MessageAdapter.DateViewHolder)holder).setData(messages.get(position));
        } else if (holder instanceof MessageAdapter.OutgoingMessageViewHolder) {
            ((MessageAdapter.OutgoingMessageViewHolder)holder).setData(messages.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0, 1 or 2 from MessageType; these are the viewType values that
        // onCreateViewHolder branches on.
        return messages.get(position).getType();
    }

    static class OutgoingMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.out_name)
        protected TextView nameTv;
        @BindView(R.id.out_message)
        protected TextView messageTv;
        @BindView(R.id.out_time)
        protected TextView timeTv;
        @BindView(R.id.iv_profile)
        protected ImageView profileIv;
        @BindView(R.id.container_indicator_group_message)
        protected View indicatorGroupContainer;
        private boolean isGroupChat;

        /**
         * The flag is stored before binding and stays fixed for the life of the holder.
         */
        OutgoingMessageViewHolder(View view, boolean isGroupChat) {
            super(view);
            this.isGroupChat = isGroupChat;
            ButterKnife.bind(this, view);
        }

        /**
         * Converts the item's server time string to milliseconds, then formats those milliseconds
         * as a display time.
         */
        public void setData(MessageAdapterItem item) {
            timeTv.setText(DateFormatUtil.getTimeDisplayFormatFromServerFormat(DateConversionUtil
                    .getMillisecondsFromServerFormatWithTimeZone(item.getTime())));
            ContactImageUtils.setContactImage(false, item.getSender(), profileIv);
            // The group indicator appears only for a broadcast message in a one-to-one chat. In a
            // group chat, or for a plain message, it is GONE. Both branches set visibility, so a
            // recycled row never keeps its old state.
            if (!isGroupChat && item.isBroadcastMessage()) {
                indicatorGroupContainer.setVisibility(View.VISIBLE);
            } else {
                indicatorGroupContainer.setVisibility(View.GONE);
            }
            nameTv.setText(item.getSenderName());
            messageTv.setText(item.getMessage());
        }
    }

    static class IncomingMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.out_name)
        protected TextView nameTv;
        @BindView(R.id.out_message)
        protected TextView messageTv;
        @BindView(R.id.out_time)
        protected TextView timeTv;
        @BindView(R.id.iv_profile)
        protected ImageView profileIv;

        IncomingMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the same fields as the outgoing row, but this row has no group indicator.
         */
        public void setData(MessageAdapterItem item) {
            timeTv.setText(DateFormatUtil.getTimeDisplayFormatFromServerFormat(DateConversionUtil
                    .getMillisecondsFromServerFormatWithTimeZone(item.getTime())));
            ContactImageUtils.setContactImage(false, item.getSender(), profileIv);
            nameTv.setText(item.getSenderName());
            messageTv.setText(item.getMessage());
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.out_date)
        protected TextView dateTv;

        DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reads only getDate, the one content getter that a date item supports.
         */
        public void setData(MessageAdapterItem item) {
            dateTv.setText(item.getDate());
        }
    }
}
