/*
 * Lists an event's recipients in a RecyclerView with three row kinds, chosen by each item's
 * itemType. The kinds are an empty-state message, a relation row, and a recipient row that adds an
 * invite-status color bar. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * same type, so each holder is cast back to the class that created it. A holder's expired and
 * locked flags are fixed when it is created. Holders then show recipient details, set up swiping
 * and forward row and delete clicks to the listener.
 */
package com.brasator.poply.feature.recipient.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.RecipientUtils;

import java.util.ArrayList;
import java.util.List;

public class RecipientAdapter extends RecyclerView.Adapter {

    private final static String TAG = "RecipientAdapter";
    private final List<RecipientAdapterItem> adapterItems = new ArrayList<>();
    private final RecipientAdapterInteractionListener interactionListener;
    private final boolean isExpired;
    @NonNull
    private final EventItem event;

    /**
     * The event is looked up once by eventId here. onCreateViewHolder reads its lockedDttm for
     * every non-empty row, so the lookup has to return an event.
     */
    RecipientAdapter(@NonNull RecipientAdapterInteractionListener interactionListener, boolean isExpired, @NonNull String eventId) {
        this.interactionListener = interactionListener;
        this.isExpired = isExpired;
        this.event = Poply.get().eventDetailData().getDetail(eventId);
    }

    /**
     * Replaces all items and redraws the whole list. An empty list shows no rows at all; to show
     * the empty-state row, the caller passes in a RecipientEmptyDataAdapterItem.
     */
    void setData(@NonNull List<RecipientAdapterItem> adapterItems) {
        this.adapterItems.clear();
        this.adapterItems.addAll(adapterItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than EMPTY or RELATION, RECIPIENT included, falls through to the
        // recipient row.
        if (viewType == RecipientAdapterItem.AdapterItemTypes.EMPTY) {
            return new EmptyRecipientsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recipients, parent, false));
        } else if (viewType == RecipientAdapterItem.AdapterItemTypes.RELATION) {
            // isLocked is true when lockedDttm is non-empty; TextUtils.isEmpty counts null as
            // empty, so a null lockedDttm means not locked.
            return new RecipientRelationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recipient_relation, parent, false), isExpired, !TextUtils.isEmpty(event.lockedDttm()), interactionListener);
        } else {
            return new RecipientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recipient, parent, false), isExpired, !TextUtils.isEmpty(event.lockedDttm()), interactionListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // These branches mirror onCreateViewHolder, so each cast matches the holder created for
        // this position's type.
        if (adapterItems.get(position).itemType() == RecipientAdapterItem.AdapterItemTypes.EMPTY) {
            ((EmptyRecipientsViewHolder) viewHolder).setData(adapterItems.get(position));
        } else if (adapterItems.get(position).itemType() == RecipientAdapterItem.AdapterItemTypes.RELATION) {
            ((RecipientRelationViewHolder) viewHolder).setData(adapterItems.get(position));
        } else {
            ((RecipientViewHolder) viewHolder).setData(adapterItems.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The raw item type becomes the viewType that onCreateViewHolder receives.
        return adapterItems.get(position).itemType();
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    /**
     * A relation row plus a color_indicator bar colored by the recipient's invite status.
     */
    static class RecipientViewHolder extends RecipientRelationViewHolder {

        @BindView(R.id.color_indicator)
        View colorIndicator;

        RecipientViewHolder(@NonNull View itemView, boolean isExpired, boolean isLocked, RecipientAdapterInteractionListener interactionListener) {
            super(itemView, isExpired, isLocked, interactionListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void setData(@NonNull final RecipientAdapterItem adapterItem) {
            super.setData(adapterItem);
            // This runs after super.setData, so the color uses the same recipient. RecipientUtils
            // maps the invite status to a color resource.
            colorIndicator.setBackgroundColor(ContextCompat.getColor(colorIndicator.getContext(), RecipientUtils.getIndicatorColor(adapterItem.recipient().inviteStatus())));
        }

    }

    static class RecipientRelationViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        @BindView(R.id.out_name)
        TextView name;

        @NonNull
        @BindView(R.id.out_email)
        TextView phoneOrEmail;

        @NonNull
        @BindView(R.id.contact_image)
        ImageView contactImage;

        @NonNull
        @BindView(R.id.out_relation)
        TextView relation;

        @NonNull
        @BindView(R.id.out_state)
        TextView state;

        @NonNull
        @BindView(R.id.arrow_open_detail)
        ImageView arrowOpenDetail;

        @NonNull
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        /**
         * This is the item last passed to setData. Both click handlers read its recipient, so a
         * click acts on the item the row shows now.
         */
        RecipientAdapterItem adapterItem;

        RecipientAdapterInteractionListener interactionListener;

        /**
         * Copied from the adapter at creation. When true, swiping is off and setData leaves the
         * detail arrow untouched.
         */
        boolean isExpired;

        /**
         * This flag matters only for ready-to-send rows, where it turns swiping off.
         */
        final boolean isLocked;

        /**
         * One listener per holder, so rebinding the holder does not add another one.
         */
        private final SwipeLayout.SwipeListener swipeListener = new SimpleSwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.i(TAG, "[onStartOpen]");
            }
        };

        RecipientRelationViewHolder(@NonNull View itemView, boolean isExpired, boolean isLocked, RecipientAdapterInteractionListener interactionListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isExpired = isExpired;
            this.isLocked = isLocked;
            this.interactionListener = interactionListener;
        }

        void setData(@NonNull final RecipientAdapterItem adapterItem) {
            this.adapterItem = adapterItem;

            // While the event is not expired there are three cases. Ready-to-send rows may swipe
            // unless the event is locked, and show the gray arrow. Bounced e-mails show the
            // warning icon and cannot swipe. All other rows show the gray arrow and cannot swipe.
            if (!isExpired) {
                if (RecipientUtils.isReadyToSend(adapterItem.recipient().inviteStatus())) {
                        arrowOpenDetail.setVisibility(View.VISIBLE);
                        arrowOpenDetail.setImageDrawable(ContextCompat.getDrawable(arrowOpenDetail.getContext(), R.drawable.arrow_right_gray));
                    swipeLayout.setSwipeEnabled(!isLocked);
                    swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                    swipeLayout.setClickToClose(true);
                    swipeLayout.removeSwipeListener(swipeListener);
                    swipeLayout.addSwipeListener(swipeListener);
                } else if (RecipientUtils.bouncedEmail(adapterItem.recipient())) {
                    // close(false) shuts a swipe left open on the recycled row without animating,
                    // before swiping is turned off.
                    swipeLayout.close(false);
                    swipeLayout.setSwipeEnabled(false);
                    arrowOpenDetail.setVisibility(View.VISIBLE);
                    arrowOpenDetail.setImageDrawable(ContextCompat.getDrawable(arrowOpenDetail.getContext(), R.drawable.warning));
                } else {
                    swipeLayout.close(false);
                    swipeLayout.setSwipeEnabled(false);
                    arrowOpenDetail.setVisibility(View.VISIBLE);
                    arrowOpenDetail.setImageDrawable(ContextCompat.getDrawable(arrowOpenDetail.getContext(), R.drawable.arrow_right_gray));
                }
            } else {
                swipeLayout.close(false);
                swipeLayout.setSwipeEnabled(false);
            }


            // A null or empty fullName hides the name view, so a recycled row does not show the
            // previous name.
            if (!TextUtils.isEmpty(adapterItem.recipient().fullName())) {
                name.setVisibility(View.VISIBLE);
                name.setText(adapterItem.recipient().fullName());
            } else {
                name.setVisibility(View.GONE);
            }

            // hasEmail is cleared only when phoneOrEmail is null or empty. In that case the
            // no-email string is shown instead, and the state view below is hidden.
            boolean hasEmail = true;
            phoneOrEmail.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adapterItem.recipient().phoneOrEmail())) {
                phoneOrEmail.setText(adapterItem.recipient().phoneOrEmailDisplayFormat(phoneOrEmail.getContext()));
            } else {
                hasEmail = false;
                phoneOrEmail.setText(Poply.get().getString(R.string.recipient_no_email));
            }

            // Empty relation info hides the view. The text is computed once for the test and again
            // to set it.
            if (!TextUtils.isEmpty(RecipientUtils.getRelationInfoOfRecipient(relation.getContext(), adapterItem.recipient(), true))) {
                relation.setVisibility(View.VISIBLE);
                relation.setText(RecipientUtils.getRelationInfoOfRecipient(relation.getContext(), adapterItem.recipient(), true));
            } else {
                relation.setVisibility(View.GONE);
            }

            // The state is only shown for recipients that have a phone number or e-mail
            if (!hasEmail) {
                state.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(RecipientUtils.getStateInfoOfRecipient(state.getContext(), adapterItem.recipient(), true))) {
                state.setVisibility(View.VISIBLE);
                state.setText(RecipientUtils.getStateInfoOfRecipient(state.getContext(), adapterItem.recipient(), true));
            } else {
                state.setVisibility(View.GONE);
            }

            // The image is set on every bind, so a recycled row replaces the previous contact's
            // picture.
            ContactImageUtils.setContactImage(false, adapterItem.recipient(), contactImage);
        }

        @OnClick(R.id.contact_root)
        void onClickedRecipient() {
            // A bounced e-mail opens the bounce flow instead of the detail. Unlike the warning
            // icon in setData, this check runs even for expired events and for ready-to-send rows.
            if (RecipientUtils.bouncedEmail(adapterItem.recipient())) {
                interactionListener.onClickedEmailBounced(adapterItem.recipient());
            } else {
                interactionListener.onClickedRecipient(adapterItem.recipient());
            }
        }

        @OnClick(R.id.btn_delete)
        public void onClickedDelete() {
            // Reports the row's current recipient for deletion. The adapter does not remove it
            // itself; the list changes only through setData.
            interactionListener.onClickedDeletedRecipient(adapterItem.recipient());
        }
    }

    static class EmptyRecipientsViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        @BindView(R.id.empty_text)
        protected TextView emptyText;

        EmptyRecipientsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setData(@NonNull final RecipientAdapterItem adapterItem) {
            // The message comes from the item, which RecipientEmptyDataAdapterItem supplies.
            // Recipient rows return an empty string here.
            emptyText.setText(adapterItem.emptyText());
        }
    }

    /**
     * Receives row actions, each with the recipient of the clicked row.
     */
    interface RecipientAdapterInteractionListener {
        void onClickedEmailBounced(@NonNull RecipientItem recipient);

        void onClickedRecipient(@NonNull RecipientItem recipient);

        void onClickedDeletedRecipient(@NonNull RecipientItem recipient);
    }
}
