/*
 * Shows a recipient's profile in a RecyclerView. Position 0 is an editable header for the
 * recipient, and when relations are shown, each later position is one relation row, so row p reads
 * relations.get(p - 1). Giving focus to the header's name or phone-or-mail field switches the
 * whole adapter into a shared edit mode: while it is on, the header buttons are disabled, row
 * clicks are ignored and a short tap saves. Saving validates the header fields, stores the entered
 * text on the recipient and reports through GuestInteractionListener, which also receives image,
 * RSVP, add-to-list, relation and edit-mode events. The header holder made in onCreateViewHolder
 * is kept in a field that save, valid and getUpdatedRecipientClone read, so the header must have
 * been created before they run.
 */
package com.brasator.poply.feature.recipient.detail;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.brasator.poply.R;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.PhoneContactUtils;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.old_structure.util.RelationUtils;

import java.util.ArrayList;
import java.util.List;

public class RecipientDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = RecipientDetailAdapter.class.getSimpleName();
    /**
     * Relation rows shown after the header; updateData replaces them as a whole.
     */
    private final List<RelationItem> relations = new ArrayList<>();
    private final GuestInteractionListener interactionListener;
    private RecipientItem recipient;
    /**
     * Shared by both holder types and their touch listeners; only the header's focus handler sets
     * it.
     */
    private boolean isInEditMode;
    /**
     * Normalized phone number or mail address, set by isValidEmail or isValidPhone during
     * validation and reset to null by updateHeaderData(RecipientItem); getUpdatedRecipientClone
     * writes it to the recipient.
     */
    private String formattedPhoneOrEmail;

    private RecipientDetailAdapter.HeaderViewHolder headerViewHolder;
    private boolean showRelations;
    private boolean isAddToContactListBtnEnabled = false;
    /**
     * Number of selected lists shown on the add-to-list label; a value of 0 selects the plain
     * label.
     */
    private int selectedListsCounter = 0;
    /**
     * Largest movement in pixels along each axis for which a down-up pair still counts as a tap in
     * isAClick.
     */
    private int CLICK_ACTION_THRESHOLD = 200;

    public RecipientDetailAdapter(@NonNull GuestInteractionListener interactionListener, RecipientItem recipient, boolean showRelations) {
        this.interactionListener = interactionListener;
        this.recipient = recipient;
        this.showRelations = showRelations;
    }

    /**
     * A null list clears the rows. Every row is rebound because the header's layout also depends
     * on the row count.
     */
    public void updateData(List<RelationItem> items) {
        relations.clear();
        if (items != null) relations.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * formattedPhoneOrEmail is reset even when recipient is null, but the stored recipient is
     * replaced and the list rebound only for a non-null recipient.
     */
    public void updateHeaderData(RecipientItem recipient) {
        this.formattedPhoneOrEmail = null;

        if (recipient != null) {
            this.recipient = recipient;
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the contact's name parts and phone-or-mail into the existing recipient object instead
     * of replacing it; nothing happens when no recipient is set.
     */
    public void updateHeaderData(ContactItem contactItem) {
        if (recipient != null) {
            recipient.fullName(contactItem.fullName());
            recipient.firstName(contactItem.firstName());
            recipient.lastName(contactItem.lastName());
            recipient.phoneOrEmail(contactItem.phoneOrEmail());
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0. The header holder is also kept so the
        // save path can read its fields.
        if (viewType == 0) {
            headerViewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_guest_profile, parent, false));
            return headerViewHolder;
        } else {
            return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recipient, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // Without relations only the header row exists; for example, 3 relations with
        // showRelations set give 4 rows.
        if (!showRelations)
            return 1;
        return relations.size() + 1;
    }

    public void updateAddToListButton(boolean isEnabled, int buttonCounter) {
        isAddToContactListBtnEnabled = isEnabled;

        // A negative counter keeps the previous count but still updates the enabled flag and
        // rebinds.
        if (buttonCounter >= 0)
            selectedListsCounter = buttonCounter;

        notifyDataSetChanged();
    }

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);

        // A distance equal to the threshold still counts as a tap. For example, a down at (10, 10)
        // and an up at (150, 260) differ by 140 and 250; since 250 > 200, this is a drag, not a
        // tap.
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // Shifted by one because position 0 is the header.
            RelationItem relation = relations.get(position - 1);

            if (relation.recipient() == null) return;

            // Empty values are written as empty text so a recycled row does not keep the previous
            // relation's name or contact.
            if (!TextUtils.isEmpty(relation.recipient().fullName())) {
                contactViewHolder.name.setText(relation.recipient().fullName());
            } else {
                contactViewHolder.name.setText("");
            }
            if (!TextUtils.isEmpty(relation.recipient().phoneOrEmail())) {
                contactViewHolder.guestPhoneOrMail.setText(relation.recipient().phoneOrEmailDisplayFormat(contactViewHolder.guestPhoneOrMail.getContext()));
            } else {
                contactViewHolder.guestPhoneOrMail.setText("");
            }
            if (!TextUtils.isEmpty(relation.relationTypeTx())) {

                contactViewHolder.relation.setVisibility(View.VISIBLE);
                contactViewHolder.relation.setText(relation.relationTypeTx());
            } else {
                contactViewHolder.relation.setVisibility(View.GONE);
            }
            contactViewHolder.state.setVisibility(View.GONE);
            contactViewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(contactViewHolder.colorIndicator.getContext(), RecipientUtils.getIndicatorColor(relation.recipient().inviteStatus())));
            ContactImageUtils.setContactImage(false, relation.recipient(), contactViewHolder.contactImage);

            // The touch listener is attached only in edit mode, so in normal mode taps reach the
            // row's click handler.
            if (isInEditMode) {
                contactViewHolder.touchableForeground.setOnTouchListener(contactViewHolder.touchListener);
            } else {
                contactViewHolder.touchableForeground.setOnTouchListener(null);
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            if (recipient == null) return;

            // With a single row, the header fills the list and hides the section title; otherwise
            // it wraps its content so the relation rows follow it.
            if (getItemCount() == 1) {
                headerViewHolder.sectionContainer.setVisibility(View.GONE);
                headerViewHolder.rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            } else {
                headerViewHolder.sectionContainer.setVisibility(View.VISIBLE);
                // The count in the title comes from recipient.relations(), not from the adapter's
                // relations list.
                headerViewHolder.sectionTitle.setText(String.format(headerViewHolder.sectionTitle.getContext().getString(R.string.guest_profile_section_title), recipient.firstName(), recipient.relations().size()));
                headerViewHolder.rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }

            if (!TextUtils.isEmpty(recipient.fullName())) {
                headerViewHolder.guestName.setText(recipient.fullName());
            }
            // With no phone or mail, the field is emptied and a hint asks for an address.
            if (!TextUtils.isEmpty(recipient.phoneOrEmail())) {
                headerViewHolder.guestPhoneOrMail.setText(recipient.phoneOrEmailDisplayFormat(headerViewHolder.guestPhoneOrMail.getContext()));
            } else {
                headerViewHolder.guestPhoneOrMail.setText("");
                headerViewHolder.guestPhoneOrMail.setHint(headerViewHolder.guestPhoneOrMail.getContext().getString(R.string.guest_profile_hint_enter_mail));
            }

            ContactImageUtils.setContactImage(true, recipient, headerViewHolder.guestImage);

            // The RSVP status is shown only when RecipientUtils.isReadyToSend is false, using the
            // RSVP label plus the status section title and the matching indicator color.
            if (RecipientUtils.isReadyToSend(recipient.inviteStatus())) {
                headerViewHolder.rsvpBtn.setVisibility(View.GONE);
            } else {
                headerViewHolder.rsvpBtn.setVisibility(View.VISIBLE);
                headerViewHolder.guestStatus.setText(headerViewHolder.guestStatus.getContext().getString(R.string.rsvp) + " " + RecipientUtils.getSectionTitle(headerViewHolder.guestStatus.getContext(), recipient.inviteStatus()));
                headerViewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(headerViewHolder.colorIndicator.getContext(), RecipientUtils.getIndicatorColor(recipient.inviteStatus())));
            }

            // The add-to-list text and icon follow the flag set by updateAddToListButton; the
            // button itself is set again below according to edit mode.
            if (!isAddToContactListBtnEnabled) {
                headerViewHolder.addToListBtn.setEnabled(false);
                headerViewHolder.addToListBtnText.setEnabled(false);
                headerViewHolder.addToListBtnIcon.setEnabled(false);
            } else {
                headerViewHolder.addToListBtn.setEnabled(true);
                headerViewHolder.addToListBtnText.setEnabled(true);
                headerViewHolder.addToListBtnIcon.setEnabled(true);
            }


            // For example, a counter of 3 picks the plural form for 3 and passes 3 as the format
            // argument.
            if (selectedListsCounter == 0) {
                headerViewHolder.addToListBtnText.setText(headerViewHolder.addToListBtn.getContext().getString(R.string.guest_profile_btn_add_to_list));
            } else {
                headerViewHolder.addToListBtnText.setText(headerViewHolder.addToListBtn
                        .getContext().getResources().getQuantityString(R.plurals.guest_profile_btn_add_to_list, selectedListsCounter, selectedListsCounter));
            }

            // Edit mode overrides the enabled state set above, so neither button can be used while
            // a field is being edited.
            if (isInEditMode) {
                headerViewHolder.rootView.setOnTouchListener(headerViewHolder.touchListener);
                headerViewHolder.addToListBtn.setEnabled(false);
                headerViewHolder.rsvpBtn.setEnabled(false);
            } else {
                headerViewHolder.rootView.setOnTouchListener(null);
                headerViewHolder.addToListBtn.setEnabled(isAddToContactListBtnEnabled);
                headerViewHolder.rsvpBtn.setEnabled(true);
            }
        }
    }

    /**
     * Writes the header's name text and the normalized phone-or-mail from the last successful
     * validation into the stored recipient, and returns that same object. The phone-or-mail value
     * is null when no validation has succeeded since construction or the last
     * updateHeaderData(RecipientItem).
     */
    public RecipientItem getUpdatedRecipientClone() {
        recipient.fullName(headerViewHolder.guestName.getText().toString());
        recipient.phoneOrEmail(formattedPhoneOrEmail);
        return recipient;
    }

    public void save(boolean updateOnsite) {
        // Nothing is saved or reported when validation fails; valid has already set an error on
        // the failing field.
        if (valid()) {

            FirebaseAnalyticsUtils.saveForLater();

            // Clearing focus fires the fields' focus listeners, which leaves edit mode if either
            // field held focus, before the listener is told to update.
            headerViewHolder.guestName.clearFocus();
            headerViewHolder.guestPhoneOrMail.clearFocus();
            recipient.fullName(headerViewHolder.guestName.getText().toString());
            // The raw field text is stored here, not the normalized value that valid produced.
            recipient.phoneOrEmail(headerViewHolder.guestPhoneOrMail.getText().toString());
            interactionListener.updateItem(updateOnsite);
        }
    }

    /**
     * The name is always required; the phone or mail is checked only when RelationUtils.hasParent
     * is false for the recipient.
     */
    private boolean valid() {
        Context context = headerViewHolder.guestName.getContext();
        if (TextUtils.isEmpty(headerViewHolder.guestName.getText().toString())) {
            headerViewHolder.guestName.setError(context.getString(R.string.sign_up_with_mail_no_name));
            return false;
        }
        if (!RelationUtils.hasParent(recipient)) {
            if (TextUtils.isEmpty(headerViewHolder.guestPhoneOrMail.getText().toString())) {
                headerViewHolder.guestPhoneOrMail.setError(context.getString(R.string.guest_profile_update_with_mail_no_mail));
                return false;
            } else {
                boolean emailIsValid = isValidEmail();
                // Phone is tried only when the text is not an email, so at most one of the two
                // checks sets formattedPhoneOrEmail.
                boolean phoneIsValid = !emailIsValid && isValidPhone();

                if (!(phoneIsValid || emailIsValid)) {
                    headerViewHolder.guestPhoneOrMail.setError(context.getString(R.string.contacts_import_manual_incorrect_mail));
                    return false;
                }
            }
        }
        return true;

    }

    private boolean isValidEmail() {
        // Uses the platform email pattern and keeps the text unchanged as the normalized value.
        if (Patterns.EMAIL_ADDRESS.matcher(headerViewHolder.guestPhoneOrMail.getText().toString()).matches()) {
            formattedPhoneOrEmail = headerViewHolder.guestPhoneOrMail.getText().toString();
            return true;
        }
        return false;
    }

    private boolean isValidPhone() {
        if (!PhoneContactUtils.isValid(headerViewHolder.guestPhoneOrMail.getContext(), headerViewHolder.guestPhoneOrMail.getText().toString())) {
            return false;
        }
        // Stores the number as PhoneContactUtils formats it, for later use by
        // getUpdatedRecipientClone.
        formattedPhoneOrEmail = PhoneContactUtils.formatNumber(headerViewHolder.guestPhoneOrMail.getContext(), headerViewHolder.guestPhoneOrMail.getText().toString());
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; every other position is a relation row.
        if (position == 0)
            return 0;
        else
            return 1;
    }

    /**
     * Receives the user actions the adapter reports. updateItem gets the updateOnsite flag passed
     * to save, which calls inside the adapter always set to false.
     */
    public interface GuestInteractionListener {
        void updateItem(boolean updateOnsite);

        void onClickedRSVP();

        void onClickedImage();

        void onRelationSelected(RelationItem relationItem);

        void onClickedAddToList(ContactItem contactItem);

        void onEnteredEditMode();

        void onClosedEditMode();
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.color_indicator)
        View colorIndicator;
        @BindView(R.id.out_name)
        TextView name;
        @BindView(R.id.out_email)
        TextView guestPhoneOrMail;
        @BindView(R.id.contact_image)
        ImageView contactImage;
        @BindView(R.id.out_relation)
        TextView relation;
        @BindView(R.id.out_state)
        TextView state;
        @BindView(R.id.contact_root)
        View touchableForeground;

        // In edit mode a tap saves the edited header instead of being handled further.
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            // Position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap
            // from a drag.
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event is consumed except an ACTION_UP that ends a tap, which returns false
                // so the view also receives it.
                if (isInEditMode) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();
                            if (isAClick(startX, endX, startY, endY)) {
                                save(false);
                                return false;
                            }
                    }
                }
                return true;
            }
        };

        public ContactViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.contact_root)
        public void onClickedRecipient() {
            if (isInEditMode) return;

            // NO_POSITION means the row has no current adapter position, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Subtracts one for the header, matching onBindViewHolder.
            interactionListener.onRelationSelected(relations.get(position - 1));
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_container)
        protected View sectionContainer;
        @BindView(R.id.section_title)
        protected TextView sectionTitle;
        @BindView(R.id.root)
        protected View rootView;
        @BindView(R.id.placeholder_toolbar)
        protected View toolbarPlaceholder;
        @BindView(R.id.placeholder_statusbar)
        protected View placeholderStatusbar;
        @BindView(R.id.guest_name)
        protected TextView guestName;
        @BindView(R.id.guest_mail)
        protected TextView guestPhoneOrMail;
        @BindView(R.id.guest_image)
        protected ImageView guestImage;
        @BindView(R.id.btn_rsvp)
        protected View rsvpBtn;
        @BindView(R.id.guest_color_indicator)
        protected View colorIndicator;
        @BindView(R.id.guest_status)
        protected TextView guestStatus;
        @BindView(R.id.btn_add_to_list)
        protected View addToListBtn;
        @BindView(R.id.btn_add_to_list_icon)
        protected ImageView addToListBtnIcon;
        @BindView(R.id.btn_add_to_list_text)
        protected TextView addToListBtnText;

        // In edit mode a tap outside the text fields saves the edited header.
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Uses the same tap detection as the relation rows, through isAClick and the
                // adapter's shared isInEditMode.
                if (isInEditMode) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();
                            if (isAClick(startX, endX, startY, endY)) {
                                save(false);
                                return false;
                            }
                    }
                }
                return true;

            }
        };

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.guest_image)
        public void onClickedRecipientImage() {
            interactionListener.onClickedImage();
        }

        @OnClick(R.id.btn_add_to_list)
        public void onClickedAddToList() {
            // Passes the adapter's current recipient as the ContactItem argument.
            interactionListener.onClickedAddToList(recipient);
        }

        @OnClick(R.id.btn_rsvp)
        public void onClickedRsvp() {
            interactionListener.onClickedRSVP();
        }

        @OnEditorAction({R.id.guest_name, R.id.guest_mail})
        public boolean onEditorActionMail() {
            // Any editor action on either field attempts a save; true marks the action handled
            // whether or not validation passed.
            save(false);
            return true;
        }

        @OnFocusChange({R.id.guest_name, R.id.guest_mail})
        public void onFocusChangedListTitle(boolean hasFocus) {
            // Both text fields share this flag, so focus in either one puts the whole adapter into
            // edit mode.
            isInEditMode = hasFocus;
            if (isInEditMode) {
                rootView.setOnTouchListener(touchListener);
                rsvpBtn.setVisibility(View.GONE);
                addToListBtn.setVisibility(View.GONE);
                interactionListener.onEnteredEditMode();
            } else {
                rootView.setOnTouchListener(null);
                rsvpBtn.setVisibility(View.VISIBLE);
                addToListBtn.setVisibility(View.VISIBLE);
                interactionListener.onClosedEditMode();
            }

            // The add-to-list button is usable only outside edit mode and only when
            // updateAddToListButton last enabled it.
            addToListBtn.setEnabled(!isInEditMode && isAddToContactListBtnEnabled);
            rsvpBtn.setEnabled(!isInEditMode);
        }
    }
}
