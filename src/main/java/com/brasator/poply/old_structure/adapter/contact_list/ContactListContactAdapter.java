/*
 * Drives the detail screen of one contact list: position 0 is a header showing the list's title,
 * member count and picture, and every later position shows one contact. The adapter owns the
 * contacts and the ContactList, while the header lets the user rename the list in place; focusing
 * the title sets the static isInEditMode flag, which both holders check before acting on taps or
 * swipes. Saving runs through save and valid, which read the title from the most recently created
 * header holder and pass the renamed list to updateItem.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Callback;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.ContactList;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.old_structure.util.ContactImageUtils;
import com.brasator.poply.old_structure.util.ContactListUtils;
import com.brasator.poply.old_structure.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactListContactAdapter extends RecyclerSwipeAdapter {

    /**
     * Static, so it is shared by every instance of this adapter; it is written only when the
     * header title gains or loses focus.
     */
    public static boolean isInEditMode;

    private static final String TAG = ContactListContactAdapter.class.getSimpleName();
    private final List<ContactItem> contacts = new ArrayList<>();
    private final MyListInteractionListener interactionListener;
    private final MyListHeaderInteractionListener headerInteractionListener;
    /**
     * The last header holder made by onCreateViewHolder; save and valid read the title field
     * through it.
     */
    private HeaderViewHolder hv;
    /**
     * Source of the header's title, type and picture, and the object that save renames.
     */
    private ContactList contactList;

    public interface MyListInteractionListener {
        void onClickedDeleteContactFromList(ContactItem contact);
    }

    public interface MyListHeaderInteractionListener {

        void onClickedEditPicture();

        void onClickedAddContact();

        void updateItem(ContactList contactList);

        void onEnteredEditMode();

        void onClosedEditMode();
    }

    public ContactListContactAdapter(MyListInteractionListener interactionListener,
            MyListHeaderInteractionListener headerInteractionListener, ContactList contactList) {
        this.interactionListener = interactionListener;
        this.headerInteractionListener = headerInteractionListener;
        this.contactList = contactList;
    }

    /**
     * Updates the contact data in the adapter.
     */
    public void updateData(List<ContactItem> contacts) {
        this.contacts.clear();

        if (contacts != null) {
            this.contacts.addAll(contacts);
        }

        notifyDataSetChanged();
    }

    /**
     * Updates the header data.
     */
    public void updateHeaderData(ContactList contactList) {
        // A null argument is ignored, keeping the current list and skipping the refresh.
        if (contactList != null) {
            this.contactList = contactList;
            notifyDataSetChanged();
        }
    }

    public List<ContactItem> getContacts() {
        return contacts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes only from position 0, so this branch builds the header and remembers
        // it in hv.
        if (viewType == 0) {
            View viewHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_my_list, parent, false);
            hv = new HeaderViewHolder(viewHeader, headerInteractionListener);
            return hv;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_my_list, parent, false);

        return new ContactViewHolder(view, interactionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContactViewHolder) {
            // Contacts are shifted by one to make room for the header, so with three contacts
            // position 2 shows contacts[1].
            ContactItem contact = contacts.get(position - 1);
            ((ContactViewHolder) holder).showData(contact);
        } else if (holder instanceof HeaderViewHolder) {
            if (contactList == null) {
                return;
            }
            ((HeaderViewHolder) holder).showData(position, getItemCount(), contacts.size());
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 1 because of the header, so an empty contact list still shows the
        // header.
        return contacts.size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        protected View rootView;
        @BindView(R.id.placeholder_toolbar)
        protected View toolbarPlaceholder;
        @BindView(R.id.placeholder_statusbar)
        protected View statusbarPlaceholder;
        @BindView(R.id.list_title)
        protected TextView listTitle;
        @BindView(R.id.list_icon)
        protected ImageView listIcon;
        @BindView(R.id.progress)
        protected View imageProgress;
        @BindView(R.id.list_count)
        protected TextView listCount;
        @BindView(R.id.btn_add_contact)
        protected View btnAddContacts;
        private final MyListHeaderInteractionListener interactionListener;

        HeaderViewHolder(View v, MyListHeaderInteractionListener interactionListener) {
            super(v);
            ButterKnife.bind(this, v);
            this.interactionListener = interactionListener;
        }

        /**
         * Refreshes the header from the adapter's contactList: add button visibility, header
         * height, member count, title and picture, using a remote image when one exists.
         */
        void showData(final int position, int totalItemCount, int contactSize) {
            // Only lists that ContactListUtils.isOwnList accepts get the add-contact button.
            if (!ContactListUtils.isOwnList(contactList.getContactListType())) {
                btnAddContacts.setVisibility(View.GONE);
            } else {
                btnAddContacts.setVisibility(View.VISIBLE);
            }

            // A count of 1 means the header is the only row, so it stretches to fill the list's
            // height; otherwise it wraps its content so contacts follow below it.
            if (totalItemCount == 1) {
                rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
            } else {
                rootView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
            }

            // The second format argument is an empty suffix for exactly one member and "s"
            // otherwise, e.g. 1 gives "" and 4 gives "s".
            listCount.setText(String.format(listCount.getContext().getString(R.string.my_list_detail_member_count), contactSize,
                    contactSize == 1 ? "" : "s"));

            // An empty title leaves the field's current text untouched.
            if (!TextUtils.isEmpty(contactList.getTitleTx())) {
                listTitle.setText(contactList.getTitleTx());
            }

            // Own lists prefer the picture's small image URL and fall back to its full image URL;
            // other lists use the list's own image URL. With none found imgUrl stays null.
            String imgUrl = null;
            if (ContactListUtils.isOwnList(contactList.getContactListType())) {
                if (contactList.contactListPicture() != null && !TextUtils.isEmpty(contactList.contactListPicture().smallImageUrl())) {
                    imgUrl = contactList.contactListPicture().smallImageUrl();
                } else if (contactList.contactListPicture() != null && !TextUtils.isEmpty(contactList.contactListPicture().imageUrl())) {
                    imgUrl = contactList.contactListPicture().imageUrl();
                }
            } else {
                if (!TextUtils.isEmpty(contactList.getImageUrl())) {
                    imgUrl = contactList.getImageUrl();
                }
            }

            // No URL means a bundled drawable chosen by ContactListUtils from the position; the
            // same drawable is used if loading fails.
            if (TextUtils.isEmpty(imgUrl)) {
                listIcon.setImageDrawable(ContextCompat
                        .getDrawable(listIcon.getContext(), ContactListUtils.getRandomImageResource(position)));
            } else {
                // The progress view stays visible until Picasso reports success or failure.
                imageProgress.setVisibility(View.VISIBLE);
                int imageSize = listIcon.getContext().getResources().getDimensionPixelSize(R.dimen.guest_image_size);
                Poply.picasso().load(imgUrl).resize(imageSize, imageSize).into(listIcon, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        imageProgress.setVisibility(View.GONE);
                        listIcon.setImageDrawable(ContextCompat
                                .getDrawable(listIcon.getContext(), ContactListUtils.getRandomImageResource(position)));
                    }
                });
            }
        }

        /**
         * Focus on the title switches edit mode: gaining it intercepts touches on the header,
         * hides and disables the add button and tells the listener; losing it removes the
         * interceptor, restores the button by the same own-list rule as showData, and tells the
         * listener again.
         */
        @OnFocusChange(R.id.list_title)
        void onFocusChangedListTitle(boolean hasFocus) {
            // Written before the branch and before any listener call, so the holders and callbacks
            // all see the new mode.
            ContactListContactAdapter.isInEditMode = hasFocus;

            if (isInEditMode) {
                rootView.setOnTouchListener(touchListener);
                btnAddContacts.setVisibility(View.GONE);
                interactionListener.onEnteredEditMode();
            } else {
                rootView.setOnTouchListener(null);
                btnAddContacts.setVisibility(ContactListUtils.isOwnList(contactList.getContactListType())
                        ? View.VISIBLE : View.GONE);
                interactionListener.onClosedEditMode();
            }

            btnAddContacts.setEnabled(!isInEditMode);
        }

        @OnEditorAction(R.id.list_title)
        boolean onEditorActionListTitle() {
            // Returning true reports the editor action as handled whether or not the title was
            // valid and saved.
            save();
            return true;
        }

        @OnClick(R.id.list_icon)
        void onClickedListIcon() {
            // Picture editing is offered only for the user's own lists and never while the title
            // is being edited.
            if (ContactListUtils.isOwnList(contactList.getContactListType()) && !isInEditMode) {
                interactionListener.onClickedEditPicture();
            }
        }

        @OnClick(R.id.btn_add_contact)
        void onClickedAddContacts() {
            if (!isInEditMode) {
                interactionListener.onClickedAddContact();
            }
        }

        private float startX;
        private float startY;
        /**
         * Attached to the header root only during edit mode. It consumes touches so the header
         * does not react normally, and a touch that ends within 200 of where it began on both axes
         * performs a click and saves the title.
         */
        private View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isInEditMode) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = motionEvent.getX();
                            startY = motionEvent.getY();
                            // Consuming ACTION_DOWN is what makes the view deliver the later
                            // ACTION_UP to this listener.
                            return true;

                        case MotionEvent.ACTION_UP:
                            float endX = motionEvent.getX();
                            float endY = motionEvent.getY();

                            if (isAClick(startX, endX, startY, endY)) {
                                view.performClick();
                                save();
                                // Only a recognised tap returns false; a drag falls out of the
                                // switch and is consumed like every other event.
                                return false;
                            }
                    }
                }

                return true;
            }
        };
    }

    /**
     * Treats a touch as a tap when it moved at most 200 on each axis; e.g. down at (100, 100) and
     * up at (250, 180) differ by 150 and 80, a tap, while up at (350, 100) differs by 250 in x,
     * not a tap.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);

        //noinspection SimplifiableIfStatement
        if (differenceX > 200 || differenceY > 200) {
            return false;
        }
        return true;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_name)
        protected TextView name;
        @BindView(R.id.contact_email)
        protected TextView phoneOrMail;
        @BindView(R.id.contact_image)
        protected ImageView contactImage;
        @BindView(R.id.contact_relation)
        protected TextView relation;
        @BindView(R.id.swipe_layout)
        protected com.daimajia.swipe.SwipeLayout swipeLayout;

        public ContactViewHolder(View itemView, MyListInteractionListener interactionListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.interactionListener = interactionListener;
        }

        /**
         * Fills one contact row and sets its touch and swipe handling for the current edit mode;
         * the contact is stored so the delete button knows which one to report.
         */
        protected void showData(ContactItem contact) {
            this.contact = contact;

            // Each text field is written on both branches so a recycled row never keeps the
            // previous contact's text.
            if (!TextUtils.isEmpty(contact.fullName())) {
                name.setText(contact.fullName());
            } else {
                name.setText("");
            }

            if (!TextUtils.isEmpty(contact.phoneOrEmail())) {
                phoneOrMail.setText(contact.phoneOrEmailDisplayFormat(phoneOrMail.getContext()));
            } else {
                phoneOrMail.setText("");
            }

            if (!TextUtils.isEmpty(ContactUtils.getReverseRelationText(relation.getContext(), contact))) {
                relation.setVisibility(View.VISIBLE);
                relation.setText(ContactUtils.getReverseRelationText(relation.getContext(), contact));
            } else {
                relation.setVisibility(View.GONE);
            }

            ContactImageUtils.setContactImage(false, contact, contactImage);

            swipeLayout.setShowMode(com.daimajia.swipe.SwipeLayout.ShowMode.LayDown);
            swipeLayout.setClickToClose(true);

            // Edit mode is read at bind time: in edit mode touches on the row are intercepted, a
            // tap saves the title, and the swipe listener is removed; otherwise the interceptor is
            // cleared.
            if (isInEditMode) {
                swipeLayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (isInEditMode) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    startX = motionEvent.getX();
                                    startY = motionEvent.getY();
                                    return true;

                                case MotionEvent.ACTION_UP:
                                    float endX = motionEvent.getX();
                                    float endY = motionEvent.getY();
                                    if (isAClick(startX, endX, startY, endY)) {
                                        save();
                                        return false;
                                    }
                                }
                        }

                        return true;
                    }
                });

                swipeLayout.removeSwipeListener(swipeListener);
            } else {
                swipeLayout.setOnTouchListener(null);
                // Removing before adding keeps repeated binds of the same holder from registering
                // the listener more than once.
                swipeLayout.removeSwipeListener(swipeListener);
                swipeLayout.addSwipeListener(swipeListener);
            }
        }

        private float startX;
        private float startY;

        private final MyListInteractionListener interactionListener;
        private ContactItem contact;

        @OnClick(R.id.btn_delete)
        public void onClickedDeleteContact() {
            // Reports the contact from the most recent showData call.
            interactionListener.onClickedDeleteContactFromList(contact);
        }

        private com.daimajia.swipe.SwipeLayout.SwipeListener swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {

            @Override
            public void onStartOpen(com.daimajia.swipe.SwipeLayout layout) {
                Log.i(TAG, "[onStartOpen]");
            }
        };
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is the header (type 0); every other position is a contact row (type 1).
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    /**
     * Runs only when the title is non-empty. Clearing focus first, when the title has focus, fires
     * onFocusChangedListTitle(false) and so leaves edit mode before the new title is set on
     * contactList and passed to updateItem.
     */
    private void save() {
        if (valid()) {
            hv.listTitle.clearFocus();
            contactList.setTitle(hv.listTitle.getText().toString());
            headerInteractionListener.updateItem(contactList);
        }
    }

    /**
     * On an empty title this shows an error on the title field and returns false; any non-empty
     * text, even only spaces, passes.
     */
    public boolean valid() {
        if (TextUtils.isEmpty(hv.listTitle.getText().toString())) {
            hv.listTitle.setError(hv.listTitle.getContext().getString(R.string.my_list_detail_error_no_title_entered));
            return false;
        }

        return true;
    }
}
