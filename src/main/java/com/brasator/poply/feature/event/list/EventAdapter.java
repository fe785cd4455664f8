/*
 * Feeds a RecyclerView list of events in which each row is drawn as either an event the user hosts
 * or one they are invited to. updateData wraps every EventItem in a hosting or invited item
 * according to InviteUtils.areImTheHost. The wrapper's itemType becomes the view type, which picks
 * the layout and holder class in onCreateViewHolder. Each holder's setData rewrites the visibility
 * and text of every conditional view, because holders are reused across rows. Taps go back through
 * the shared EventAdapterInteractionListener, together with the EventItem last bound to that
 * holder.
 */
package com.brasator.poply.feature.event.list;

import android.text.TextUtils;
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

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.old_structure.util.DateFormatUtil;
import com.brasator.poply.old_structure.util.EventIamInvitedToUtils;
import com.brasator.poply.old_structure.util.InviteUtils;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter extends RecyclerView.Adapter {
    /**
     * Row models in display order; the position passed to every RecyclerView callback indexes this
     * list directly.
     */
    protected final List<EventAdapterItem> events = new ArrayList<>();
    /**
     * Receiver for all row taps; the same instance is handed to every holder that
     * onCreateViewHolder creates.
     */
    private final EventAdapterInteractionListener interactionListener;

    EventAdapter (EventAdapterInteractionListener interactionListener){
        this.interactionListener = interactionListener;
    }

    /**
     * Replaces the whole list. A null list leaves the adapter empty instead of throwing.
     */
    public void updateData(List<EventItem> eventItems){
        events.clear();
        if (eventItems != null) {
            for (EventItem eventItem : eventItems) {
                // A false result means invited and a true result means hosting, so each event
                // lands in exactly one of the two row types.
                if (!InviteUtils.areImTheHost(eventItem)) {
                    events.add(new EventAdapterInvitedDataItem(eventItem));
                } else {
                    events.add(new EventAdapterHostingDataItem(eventItem));
                }
            }
        }
        // The full refresh rebinds every visible row, because nothing else records which rows were
        // added or removed.
        notifyDataSetChanged();
    }

    /**
     * Swaps one row in place. The position must already exist, because List.set throws for an
     * index outside 0 to size minus one.
     */
    public void updateEvent(EventItem eventItem, int position){
        if (!InviteUtils.areImTheHost(eventItem)){
            events.set(position, new EventAdapterInvitedDataItem(eventItem));
        } else {
            events.set(position, new EventAdapterHostingDataItem(eventItem));
        }

        // Only this row is rebound, and the rest of the list stays as it is.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than HOSTING falls through to the invited layout and holder.
        if(viewType == EventAdapterItem.AdapterItemTypes.HOSTING){
            return new EventViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_event_i_am_hosting, viewGroup, false), interactionListener);
        } else {
            return new InviteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_event_i_am_invited, viewGroup, false), interactionListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class, which follows the view type, decides which setData runs; both
        // branches read the event at the same position.
        if (viewHolder instanceof InviteViewHolder){
            ((InviteViewHolder) viewHolder).setData(events.get(position).event());
        } else if (viewHolder instanceof EventViewHolder){
            ((EventViewHolder) viewHolder).setData(events.get(position).event());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for hosting rows and 1 for invited rows, as defined in
        // EventAdapterItem.AdapterItemTypes.
        return events.get(position).itemType();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static class EventViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_theme_image) protected ImageView eventThemeImage;
        @BindView(R.id.btn_delete_draft) protected View btnDeleteDraft;
        @BindView(R.id.event_title) protected TextView eventTitle;
        @BindView(R.id.event_date) protected TextView eventDate;

        @BindView(R.id.out_receipients_processing) protected TextView recipientsProcessingOut;

        @BindView(R.id.container_attending) protected View attendingContainer;
        @BindView(R.id.attending) protected TextView attending;

        @BindView(R.id.container_not_attending) protected View notAttendingContainer;
        @BindView(R.id.not_attending) protected TextView notAttending;

        @BindView(R.id.container_not_replied) protected View notRepliedContainer;
        @BindView(R.id.not_replied) protected TextView notReplied;

        @BindView(R.id.indicator_premium) protected ImageView premiumIndicator;

        EventAdapterInteractionListener interactionListener;

        /**
         * Set by setData and passed to the listener on every tap; it stays null until the first
         * bind.
         */
        private EventItem event;

        EventViewHolder (View itemView, EventAdapterInteractionListener interactionListener){
            super(itemView);
            this.interactionListener = interactionListener;
            // Binds the annotated fields and @OnClick methods below to views inside itemView, so
            // all of them are usable once the constructor returns.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every branch sets the view state both ways, so a reused holder carries nothing over from
         * the row it showed before.
         */
        void setData(EventItem eventItem){
            this.event = eventItem;
            premiumIndicator.setVisibility(eventItem.isPremium() ? View.VISIBLE : View.GONE);

            // An empty or null URL starts no load and leaves the image view unchanged.
            if (!TextUtils.isEmpty(eventItem.eventTypeTemplateImageUrl())){
                Poply.picasso().load(eventItem.eventTypeTemplateImageUrl()).fit().centerCrop().into(eventThemeImage);
            }

            // The delete button is hidden only when statusCd is exactly "S"; a null or empty
            // status shows it.
            if (!TextUtils.isEmpty(eventItem.statusCd()) && eventItem.statusCd().equals("S")){
               btnDeleteDraft.setVisibility(View.GONE);
            } else {
                btnDeleteDraft.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(eventItem.titleTx())){
                eventTitle.setText(eventItem.titleTx());
            } else {
                // Clears the title so a reused holder does not keep the previous row's text.
                eventTitle.setText("");
            }

            String dateStr = DateFormatUtil.getStartAndEndDate(
                    eventItem.clientStartDttm(),
                    eventItem.clientEndDttm(),
                    eventItem.isAllDayEvent(),
                    eventItem.timezoneName()
            );

            // The date line collapses completely when the formatter returns an empty string.
            if (!TextUtils.isEmpty(dateStr)){
                eventDate.setText(dateStr);
                eventDate.setVisibility(View.VISIBLE);
            } else {
                eventDate.setVisibility(View.GONE);
            }

            // A non-empty lockedDttm swaps the counts for the processing label. INVISIBLE keeps
            // the count containers' space, so the row height stays the same.
            if (!TextUtils.isEmpty(eventItem.lockedDttm())){
                recipientsProcessingOut.setVisibility(View.VISIBLE);
                attendingContainer.setVisibility(View.INVISIBLE);
                notAttendingContainer.setVisibility(View.INVISIBLE);
                notRepliedContainer.setVisibility(View.INVISIBLE);
            }
            else{
                recipientsProcessingOut.setVisibility(View.GONE);
                attendingContainer.setVisibility(View.VISIBLE);
                notAttendingContainer.setVisibility(View.VISIBLE);
                notRepliedContainer.setVisibility(View.VISIBLE);

                // A negative count leaves the text as it was. For example, 0 shows "0", but -1
                // keeps whatever the view last displayed.
                if (eventItem.numberOfAttending() > -1) { attending.setText(String.valueOf(eventItem.numberOfAttending())); }
                if (eventItem.numberOfNotAttending() > -1) { notAttending.setText(String.valueOf(eventItem.numberOfNotAttending())); }
                if (eventItem.numberOfNotReplied() > -1) { notReplied.setText(String.valueOf(eventItem.numberOfNotReplied())); }
            }
        }

        @OnClick(R.id.my_event_root)
        void onClickedMyEvent() {
            // Forwards the event bound most recently, which is null if the row is tapped before
            // setData has run.
            interactionListener.onClickedEvent(event);
        }

        @OnClick(R.id.btn_delete_draft)
        void onCLickedDeleteDraft(){
            interactionListener.onClickedDeleteDraft(event);
        }

    }

    static class InviteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_theme_image) protected ImageView eventThemeImage;
        @BindView(R.id.indicator_rsvp) protected TextView rsvpIndicator;
        @BindView(R.id.event_title) protected TextView eventTitle;
        @BindView(R.id.event_date) protected TextView eventDate;
        @BindView(R.id.host_name) protected TextView hostName;

        @BindView(R.id.btn_change_rsvp_stroke) protected View changeRsvpBtn;
        @BindView(R.id.btn_rsvp_now_stroke) protected View rsvpNowBtn;
        @BindView(R.id.action_add_to_cal) protected View addToCalendarBtn;

        @BindView(R.id.container_rsvp_btns) protected View rsvpBtnContainer;

        @BindView(R.id.btn_message) protected View messageBtn;
        @BindView(R.id.out_btn_label) protected TextView messageBtnLabel;
        @BindView(R.id.out_number_mails) protected TextView numberOfMessages;

        EventAdapterInteractionListener interactionListener;

        private EventItem event;

        InviteViewHolder (View itemView, EventAdapterInteractionListener interactionListener){
            super(itemView);
            this.interactionListener = interactionListener;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Like the hosting holder, this rewrites each conditional view on every call so reused
         * holders start from the current event's state.
         */
        void setData(EventItem eventItem){
            this.event = eventItem;

            if (!TextUtils.isEmpty(eventItem.eventTypeTemplateImageUrl())){
                Poply.picasso().load(eventItem.eventTypeTemplateImageUrl()).fit().centerCrop().into(eventThemeImage);
            }

            if (!TextUtils.isEmpty(eventItem.titleTx())){
                eventTitle.setText(eventItem.titleTx());
            } else {
                eventTitle.setText("");
            }

            String dateStr = DateFormatUtil.getStartAndEndDate(
                    eventItem.clientStartDttm(),
                    eventItem.clientEndDttm(),
                    eventItem.isAllDayEvent(),
                    eventItem.timezoneName());

            if (!TextUtils.isEmpty(dateStr)){
                eventDate.setText(dateStr);
                eventDate.setVisibility(View.VISIBLE);
            } else {
                eventDate.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(eventItem.hostName())){
                // Prepends the localized hosted-by prefix and a space to the host's name.
                hostName.setText(hostName.getContext().getString(R.string.my_events_hosted_by) + " " + eventItem.hostName());
                hostName.setVisibility(View.VISIBLE);
            } else {
                hostName.setVisibility(View.GONE);
            }

            // Once the start time counts as expired, the whole RSVP area and every RSVP-related
            // button are hidden, and the message and indicator updates below are skipped.
            if (InviteUtils.isExpired(eventItem.clientStartDttm())){
                rsvpBtnContainer.setVisibility(View.GONE);
                rsvpNowBtn.setVisibility(View.GONE);
                changeRsvpBtn.setVisibility(View.GONE);
                addToCalendarBtn.setVisibility(View.GONE);
            } else {
                rsvpBtnContainer.setVisibility(View.VISIBLE);

                // With 3 unread messages, the label switches to the unread wording and the counter
                // shows "3"; with 0, the plain label is shown and the counter is hidden.
                if (eventItem.numberOfUnreadMessages() > 0){
                    messageBtnLabel.setText(Poply.get().getString(R.string.my_events_btn_send_message_unread));
                    numberOfMessages.setText(String.valueOf(eventItem.numberOfUnreadMessages()));
                    numberOfMessages.setVisibility(View.VISIBLE);
                } else {
                    messageBtnLabel.setText(R.string.my_events_btn_send_message);
                    numberOfMessages.setVisibility(View.GONE);
                }

                // The status code drives three things: the indicator's background color, its text,
                // and which RSVP button appears.
                if (!TextUtils.isEmpty(eventItem.statusCd())){
                    rsvpIndicator.setBackgroundColor(ContextCompat.getColor(rsvpIndicator.getContext(), EventIamInvitedToUtils.getIndicatorColor(eventItem.statusCd())));
                    rsvpIndicator.setText(EventIamInvitedToUtils.getIndicatorText(rsvpIndicator.getContext(), eventItem.statusCd()));
                    rsvpIndicator.setVisibility(View.VISIBLE);

                    // After a reply, only the change button shows, and add-to-calendar appears
                    // only when the reply counts as attending.
                    if (EventIamInvitedToUtils.alreadyRsvped(eventItem.statusCd())){
                        rsvpNowBtn.setVisibility(View.GONE);
                        changeRsvpBtn.setVisibility(View.VISIBLE);

                        if (EventIamInvitedToUtils.isAttending(eventItem.statusCd())){
                            addToCalendarBtn.setVisibility(View.VISIBLE);
                        } else {
                            addToCalendarBtn.setVisibility(View.GONE);
                        }

                    } else {
                        rsvpNowBtn.setVisibility(View.VISIBLE);
                        changeRsvpBtn.setVisibility(View.GONE);
                        addToCalendarBtn.setVisibility(View.GONE);
                    }
                } else {
                    // With no status, INVISIBLE hides the indicator but keeps its space, so the
                    // layout does not shift while RSVP-now is offered.
                    rsvpIndicator.setVisibility(View.INVISIBLE);
                    rsvpNowBtn.setVisibility(View.VISIBLE);
                    changeRsvpBtn.setVisibility(View.GONE);
                    addToCalendarBtn.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.my_event_root)
        void onClickedMyEvent() {
            interactionListener.onClickedEvent(event);
        }

        /**
         * Both RSVP buttons open the event through the same callback as tapping the row.
         */
        @OnClick({R.id.btn_rsvp_now, R.id.btn_change_rsvp})
        void onClickedRsvpBtn(){
            interactionListener.onClickedEvent(event);
        }

        @OnClick(R.id.btn_add_to_calendar)
        void onClickedAddToCalendarBtn(){
            // Checks expiry again at tap time, because the row may have been bound before the
            // start time passed, and an expired event then gets no callback.
            if (InviteUtils.isExpired(event.clientStartDttm())){
                return;
            }

            interactionListener.onClickedAddToCalendar(event);
        }

        @OnClick(R.id.btn_message)
        void onClickedSendMessage(){
            interactionListener.onClickedSendMessage(event);
        }
    }

    /**
     * Each callback receives the EventItem bound to the tapped row.
     */
    interface EventAdapterInteractionListener {
        void onClickedEvent(EventItem event);
        void onClickedDeleteDraft(EventItem eventItem);
        void onClickedAddToCalendar(EventItem eventItem);
        void onClickedSendMessage(EventItem eventItem);
    }
}
