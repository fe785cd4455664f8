/*
 * Feeds a RecyclerView with one header row for a contact, followed by one row per relation, and
 * lets the header's name and phone-or-mail fields be edited in place. Position 0 is always the
 * header (view type 0), and position n shows relations[n-1], so the item count is the list size
 * plus one. Focus on either header input sets the shared isInEditMode flag, which hides the
 * add-to-list button and makes taps outside the inputs call save. save validates the inputs,
 * writes them into the held contact and reports through the listener. The update methods replace
 * the data and rebind all rows.
 */
package com.brasator.poply.old_structure.adapter.contact;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.Relation;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.PhoneContactUtils;
import com.brasator.poply.old_structure.util.RelationUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter {
    private static final String TAG = RelationAdapter.class.getSimpleName();
    /**
     * Holds the rows after the header, in display order. The list is cleared and refilled, never
     * replaced, so it is never null.
     */
    private final List<PoplyApiModel> relations = new ArrayList<>();
    /**
     * Read only when the header is bound or focus changes. It decides whether the add-to-list
     * button, its text and its icon are enabled.
     */
    private boolean isAddToContactListBtnEnabled = false;
    /**
     * A value of 0 selects the plain button label, and any other value selects the plural label
     * with that count.
     */
    private int selectedListsCounter = 0;
    private ContactItem contact;
    /**
     * Set when the header row is created. save, valid, isValidEmail, isValidPhone and
     * getUpdatedRecipientClone all read the inputs through it, so the header must have been
     * created before they run.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Shared by the header and every relation row. It is true while either header input has focus.
     */
    private boolean isInEditMode;

    /**
     * The largest movement in pixels along each axis for which a touch still counts as a tap.
     */
    private int CLICK_ACTION_THRESHHOLD = 200;

    private final RelationInteractionListener interactionListener;
    /**
     * The phone number or email, normalised by isValidEmail or isValidPhone during validation.
     * save writes it to the contact, and it is cleared whenever new header data arrives.
     */
    private String formattedPhoneOrEmail;

    /**
     * The adapter calls this for saves, add-to-list taps, picture taps and edit-mode changes.
     */
    public interface RelationInteractionListener {
        void updateItem();

        void addToList(ContactItem item);

        void onClickedEditPicture();

        void onEnteredEditMode();

        void onClosedEditMode();
    }

    public RelationAdapter(RelationInteractionListener onInteractionListener,
                           ContactItem contact) {
        this.interactionListener = onInteractionListener;
        this.contact = contact;
    }

    public void updateData(List<PoplyApiModel> relation) {
        relations.clear();
        // A null list leaves only the header row.
        if (relation != null) {
            relations.addAll(relation);
        }
        this.notifyDataSetChanged();
    }

    public void updateAddToListButton(boolean isEnabled, int count) {
        isAddToContactListBtnEnabled = isEnabled;
        // A negative count keeps the previous counter. For example, updateAddToListButton(true,
        // -1) after a count of 3 enables the button and still shows 3.
        if (count >= 0) {
            selectedListsCounter = count;
        }
        this.notifyDataSetChanged();
    }

    public void updateHeaderData(ContactItem contact) {
        // The formatted value is dropped even for a null contact. Apart from that, a null contact
        // changes nothing and triggers no rebind.
        formattedPhoneOrEmail = null;

        if (contact != null) {
            this.contact = contact;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only position 0 yields type 0 (see getItemViewType). Each new header holder replaces the
        // one that save and valid read from.
        if (viewType == 0) {
            headerViewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_contact_detail, parent, false));
            return headerViewHolder;
        } else {
            return new ContactViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_relation, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the header row, so an empty list still yields one item.
        return relations.size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.number_of_relations)
        protected TextView numberOfGuests;
        @BindView(R.id.btn_add_to_list)
        protected View addToListBtn;
        @BindView(R.id.btn_add_to_list_icon)
        protected ImageView addToListBtnIcon;
        @BindView(R.id.btn_add_to_list_text)
        protected TextView addToListBtnText;
        @BindView(R.id.progress_image)
        View imageProgress;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.guest_image)
        public void onClickedProfileImage() {
            interactionListener.onClickedEditPicture();
        }

        @OnEditorAction({R.id.guest_name, R.id.guest_mail})
        public boolean onEditorActionMail() {
            save();
            return true;
        }

        @OnClick(R.id.btn_add_to_list)
        public void onClickedAddToList() {
            interactionListener.addToList(contact);
        }

        @OnFocusChange({R.id.guest_name, R.id.guest_mail})
        public void onFocusChangedListTitle(boolean focus) {
            // Entering edit mode hides the add-to-list button and installs the tap listener on the
            // header root. Leaving edit mode restores both.
            isInEditMode = focus;

            if (isInEditMode) {
                interactionListener.onEnteredEditMode();
                addToListBtn.setVisibility(View.GONE);
                rootView.setOnTouchListener(touchListener);
            } else {
                interactionListener.onClosedEditMode();
                addToListBtn.setVisibility(View.VISIBLE);
                rootView.setOnTouchListener(null);
            }

            // The button stays disabled in edit mode and otherwise follows
            // isAddToContactListBtnEnabled.
            addToListBtn.setEnabled(!isInEditMode && isAddToContactListBtnEnabled);
        }

        // In edit mode a tap (not a drag) outside the inputs saves the changes
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            // Position of the last ACTION_DOWN, which the ACTION_UP position is compared against
            // to tell a tap from a drag.
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes every event by returning true, except the ACTION_UP that ends a tap.
                // That event fires performClick and save, then returns false.
                if (isInEditMode) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getX();
                            float endY = event.getY();
                            // Example: a down at (10, 10) and an up at (150, 120) moves 140 and
                            // 110 pixels, both within 200, so it counts as a tap and saves. An up
                            // at (10, 300) moves 290 pixels and counts as a drag.
                            if (isAClick(startX, endX, startY, endY)) {
                                v.performClick();
                                save();
                                return false;
                            }
                            break;
                    }
                }
                return true;
            }
        };
    }

    /**
     * A relation row showing an image, name, phone or mail, and relation type. Its foreground view
     * receives the edit-mode touch listener.
     */
    class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relation_image)
        ImageView image;

        @BindView(R.id.relation_name)
        TextView name;

        @BindView(R.id.relation_mail)
        TextView phoneOrMail;

        @BindView(R.id.touchable_foreground)
        View touchableForeground;

        @BindView(R.id.relation_type)
        TextView relation;

        public ContactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Uses the same tap-versus-drag handling as the header listener. It is attached only while
         * isInEditMode holds at bind time, so tapping a relation row during editing saves the
         * header.
         */
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            float startX;
            float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                                v.performClick();
                                save();
                                return false;
                            }
                            break;
                    }
                }
                return true;
            }
        };
    }

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        // A movement exactly equal to the threshold still counts as a tap: 200 pixels on one axis
        // returns true, and 201 returns false.
        return !(differenceX > CLICK_ACTION_THRESHHOLD
                || differenceY > CLICK_ACTION_THRESHHOLD);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;

            // The header takes position 0, so relation rows read the list at position minus one.
            // Items that are not a Relation, or that have no contact detail, are not bound here.
            if (relations.get(position - 1) instanceof Relation) {
                Relation relation = (Relation) relations.get(position - 1);

                if (relation.contactDetail() == null)
                    return;

                if (!TextUtils.isEmpty(relation.contactDetail().fullName())) {
                    contactHolder.name.setText(relation.contactDetail().fullName());
                } else {
                    contactHolder.name.setText("");
                }

                // Shows the phone or mail in display format, or a placeholder string when it is
                // empty.
                if (!TextUtils.isEmpty(relation.contactDetail().phoneOrEmail())) {
                    contactHolder.phoneOrMail.setText(relation.contactDetail().phoneOrEmailDisplayFormat(contactHolder.phoneOrMail.getContext()));
                } else {
                    contactHolder.phoneOrMail.setText(contactHolder.phoneOrMail.getContext().getString(R.string.contact_no_email));
                }

                if (!TextUtils.isEmpty(relation.relationTypeTx())) {
                    contactHolder.relation.setText(relation.relationTypeTx());
                } else {
                    contactHolder.relation.setText("");
                }

                ContactImageUtils.setContactImage(true, relation.contactDetail(), contactHolder.image);

                // The listener is set or cleared on every bind, so recycled rows match the edit
                // mode at that moment.
                if (isInEditMode) {
                    contactHolder.touchableForeground.setOnTouchListener(contactHolder.touchListener);
                } else {
                    contactHolder.touchableForeground.setOnTouchListener(null);
                }
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Nothing in the header is bound until a contact is set.
            if (contact == null)
                return;

            // With no relations, the header fills the whole list. Otherwise it wraps its content
            // so the relation rows follow it.
            if (getItemCount() <= 1) {
                headerHolder.rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                headerHolder.rootView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (!TextUtils.isEmpty(contact.fullName())) {
                headerHolder.guestName.setText(contact.fullName());
            } else {
                headerHolder.guestName.setText("");
            }
            if (!TextUtils.isEmpty(contact.phoneOrEmail())) {
                String displayFormat = contact.phoneOrEmailDisplayFormat(headerHolder.guestPhoneOrMail.getContext());
                // Falls back to the raw phoneOrEmail when the display format comes out empty.
                if (!TextUtils.isEmpty(displayFormat)) {
                    headerHolder.guestPhoneOrMail.setText(displayFormat);
                } else {
                    headerHolder.guestPhoneOrMail.setText(contact.phoneOrEmail());
                }
            } else {
                headerHolder.guestPhoneOrMail.setText("");
            }

            ContactImageUtils.setContactImage(true, contact, headerHolder.guestImage, headerHolder.imageProgress);

            // The count label is hidden for an empty list. For example, three relations pass 3
            // into the format string.
            if (relations == null || relations.isEmpty()) {
                headerHolder.numberOfGuests.setVisibility(View.GONE);
            } else {
                headerHolder.numberOfGuests.setVisibility(View.VISIBLE);
                headerHolder.numberOfGuests.setText(String.format(headerHolder.numberOfGuests.getContext().getString(R.string.contact_detail_number_of_guests), relations.size()));
            }

            if (!isAddToContactListBtnEnabled) {
                headerHolder.addToListBtn.setEnabled(false);
                headerHolder.addToListBtnText.setEnabled(false);
                headerHolder.addToListBtnIcon.setEnabled(false);
            } else {
                headerHolder.addToListBtn.setEnabled(true);
                headerHolder.addToListBtnText.setEnabled(true);
                headerHolder.addToListBtnIcon.setEnabled(true);
            }

            // A counter of 0 uses the plain label. For example, a counter of 2 picks the plural
            // form for 2 and inserts 2 into it.
            if (selectedListsCounter == 0) {
                headerHolder.addToListBtnText.setText(headerHolder.addToListBtn.getContext().getString(R.string.guest_profile_btn_add_to_list));
            } else {
                Resources resources = headerHolder.addToListBtn.getContext().getResources();
                headerHolder.addToListBtnText.setText(resources.getQuantityString(R.plurals.guest_profile_btn_add_to_list, selectedListsCounter, selectedListsCounter));
            }
        }
    }

    public ContactItem getUpdatedRecipientClone() {
        // Builds an item from the held contact through Contact.fromItem, then overwrites its name
        // and phone or mail with the header's raw input text, without validation or formatting.
        ContactItem itemClone = Contact.fromItem(contact);

        itemClone.fullName(headerViewHolder.guestName.getText().toString());
        itemClone.phoneOrEmail(headerViewHolder.guestPhoneOrMail.getText().toString());

        return itemClone;
    }

    public void save() {
        // valid must run first, because it fills formattedPhoneOrEmail, which is then written to
        // contacts without a parent. Clearing focus on both inputs ends edit mode through the
        // focus listener. On invalid input nothing is written, and only the field errors appear.
        if (valid()) {
            headerViewHolder.guestName.clearFocus();
            headerViewHolder.guestPhoneOrMail.clearFocus();
            contact.fullName(headerViewHolder.guestName.getText().toString());
            if (!RelationUtils.hasParent(contact)) {
                contact.phoneOrEmail(formattedPhoneOrEmail);
            }

            interactionListener.updateItem();
        }
    }

    private boolean valid() {
        // Checks the name first. Then, only for contacts without a parent, it checks that the
        // phone-or-mail field holds an email or else a valid phone number. The first failing field
        // gets an error message and false is returned. Contacts with a parent need only a name.
        Context context = headerViewHolder.guestName.getContext();

        if (TextUtils.isEmpty(headerViewHolder.guestName.getText().toString())) {
            headerViewHolder.guestName.setError(context.getString(R.string.sign_up_with_mail_no_name));
            return false;
        } else {
            if (!RelationUtils.hasParent(contact)) {

                if (TextUtils.isEmpty(headerViewHolder.guestPhoneOrMail.getText().toString())) {
                    headerViewHolder.guestPhoneOrMail.setError(context.getString(R.string.contact_detail_update_with_mail_no_mail));
                    return false;
                } else {
                    boolean emailIsValid = false;

                    // Email is tried before phone, so text matching the email pattern is kept as
                    // typed and never passed to phone formatting.
                    if (!(emailIsValid = isValidEmail())) {
                        if (!(emailIsValid = isValidPhone())) {
                            headerViewHolder.guestPhoneOrMail.setError(headerViewHolder.guestPhoneOrMail.getContext().getString(R.string.contacts_import_manual_incorrect_mail));
                            return false;
                        }
                    }

                }
            }
        }

        return true;
    }

    private boolean isValidEmail() {
        if (Patterns.EMAIL_ADDRESS.matcher(headerViewHolder.guestPhoneOrMail.getText().toString()).matches() == false)
            return false;

        // A valid email is stored unchanged as the formatted value.
        formattedPhoneOrEmail = headerViewHolder.guestPhoneOrMail.getText().toString();

        return true;
    }

    private boolean isValidPhone() {
        if (!PhoneContactUtils.isValid(headerViewHolder.guestPhoneOrMail.getContext(), headerViewHolder.guestPhoneOrMail.getText().toString())) {
            return false;
        }

        // A valid phone number is stored in the form returned by PhoneContactUtils.formatNumber.
        formattedPhoneOrEmail = PhoneContactUtils.formatNumber(headerViewHolder.guestPhoneOrMail.getContext(), headerViewHolder.guestPhoneOrMail.getText().toString());

        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 0, which matches the header branch in onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }
}
