package com.brasator.poply.feature.messaging;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ConversationItem;
import com.brasator.poply.old_structure.util.DateFormatUtil;
import com.brasator.poply.old_structure.util.RecipientUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own list of conversation rows. setData replaces the whole list.
 */
class ConversationAdapter extends RecyclerView.Adapter {

    private final List<ConversationAdapterItem> messages = new ArrayList<>();
    private final ConversationInteractionListener listener;

    ConversationAdapter(ConversationInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows. A null list leaves the adapter empty.
     */
    public void setData(List<ConversationAdapterItem> messages) {
        this.messages.clear();
        addData(messages);
    }

    private void addData(List<ConversationAdapterItem> messages) {
        if (messages != null) {
            this.messages.addAll(messages);
        }
        // Refreshes even when nothing was added, so clearing the list alone still updates the
        // screen.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_conversation, parent, false), this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ConversationViewHolder is ever created, so this check always passes.
        if (holder instanceof ConversationViewHolder) {
            ConversationViewHolder inHolder = (ConversationViewHolder) holder;
            inHolder.setData(this.messages.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * One row. It keeps the bound item so a click reports the conversation currently shown.
     */
    static class ConversationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.out_image)
        protected CircleImageView profileIv;
        @BindView(R.id.out_title)
        protected TextView titleTv;
        @BindView(R.id.out_message)
        protected TextView messageTv;
        @BindView(R.id.out_time)
        protected TextView timeTv;
        @BindView(R.id.label_unread)
        protected TextView unread;

        private final ConversationInteractionListener listener;

        private ConversationAdapterItem item;

        ConversationViewHolder(View itemView, ConversationInteractionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.root)
        void onClickedItem() {
            // item is set in setData, which always runs before the row is bound and clickable.
            listener.onConversationClicked(item.item());
        }

        public void setData(ConversationAdapterItem item) {
            this.item = item;

            // Every field is set on both branches, so a recycled row never keeps the previous
            // conversation's values.
            if (!TextUtils.isEmpty(item.conversationFullName())) {
                titleTv.setText(RecipientUtils.getToolbarTitleFromServerString(item.conversationFullName()));
            } else {
                titleTv.setText(R.string.default_chat_name);
            }

            if (!TextUtils.isEmpty(item.lastMessage())) {
                messageTv.setText(item.lastMessage());
            } else {
                messageTv.setText(R.string.conversation_default_last_message);
            }

            if (!TextUtils.isEmpty(item.timeOfLastMessage())) {
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateFormatUtil.getAgoString(Poply.get(), item.timeOfLastMessage()));
            } else {
                // INVISIBLE rather than GONE keeps the row layout steady when there is no time.
                timeTv.setVisibility(View.INVISIBLE);
            }

            // Zero or negative counts hide the badge and keep the message text at normal weight.
            if (item.unreadMessagesNumber() <= 0) {
                messageTv.setTypeface(null, Typeface.NORMAL);
                unread.setVisibility(View.INVISIBLE);
            } else {
                messageTv.setTypeface(null, Typeface.BOLD);
                unread.setVisibility(View.VISIBLE);
                unread.setText(Integer.toString(item.unreadMessagesNumber()));
            }

            if (item.image() != null) {
                Picasso.get().load(item.image()).centerCrop().fit().into(profileIv);
            } else {
                // With no image URL, a broadcast gets the group avatar and anything else gets the
                // single avatar.
                int placeHolder = item.item().isBroadcast() ? R.drawable.avatar_group : R.drawable.avatar;
                profileIv.setImageResource(placeHolder);
            }
        }
    }

    public interface ConversationInteractionListener {
        void onConversationClicked(ConversationItem item);
    }
}
