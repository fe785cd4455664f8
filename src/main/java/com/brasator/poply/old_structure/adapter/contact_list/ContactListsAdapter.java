/*
 * Adapter for one RecyclerView list that mixes section headers with contact-list rows. updateData
 * or addData fills myLists, rebuilds a fallback image for each position and notifies the view. The
 * view then asks getItemViewType, onCreateViewHolder and onBindViewHolder for each position. A
 * list row shows its title and as many contact names as fit, followed by "+N more". Its image
 * loads through Picasso and falls back to the position's image, and only the user's own lists can
 * be swiped open to delete. Taps on a row are passed to MyListInteractionListener along with the
 * item at the tapped position.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.ContactListSectionItem;
import com.brasator.poply.old_structure.util.ContactListUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactListsAdapter extends RecyclerSwipeAdapter {

    private final static String TAG = ContactListsAdapter.class.getSimpleName();

    private static final int SECTION = 0;
    private static final int MY_LIST = 1;

    private final MyListInteractionListener interactionListener;
    private final List<ContactListItem> myLists = new ArrayList<>();
    /**
     * Index-aligned with myLists, holding one drawable id per position, including section
     * positions, so randomImages.get(position) is always in range for a bound row.
     */
    private final List<Integer> randomImages = new ArrayList<>();

    public ContactListsAdapter(MyListInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Rebuilt whenever the data changes, so its size matches myLists. Each entry comes from the
     * item's index, not from the item itself.
     */
    private void setRandomImages() {
        randomImages.clear();
        for (int i = 0; i < myLists.size(); i++) {
            int randomImageResource = ContactListUtils.getRandomImageResource(i);
            randomImages.add(randomImageResource);
        }
    }

    /**
     * Replaces the whole data set. A null list leaves the adapter empty.
     */
    public void updateData(List<ContactListItem> items) {
        myLists.clear();

        addData(items);
    }

    /**
     * Appends to the current items. With a null list nothing is added, but the images are still
     * rebuilt and every row is rebound.
     */
    void addData(List<ContactListItem> items) {
        if (items != null) {
            myLists.addAll(items);
        }

        setRandomImages();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only SECTION gets the header layout. Every other view type gets the list row layout.
        if(viewType == SECTION) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section, parent, false));
        }

        return new MyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyListViewHolder) {
            MyListViewHolder myListHolder = (MyListViewHolder)holder;
            final ContactListItem myList = myLists.get(position);
            // Empty text is set on purpose: holders are recycled, so a row without a title would
            // otherwise show the title of an earlier item.
            if (!TextUtils.isEmpty(myList.getTitleTx()))
                myListHolder.listTitle.setText(myList.getTitleTx());
            else
                myListHolder.listTitle.setText("");

            if (myList.getContacts() != null && !myList.getContacts().isEmpty()) {
                setContactNames(myList, myListHolder.contacts);
            } else {
                myListHolder.contacts.setText("");
            }

            String imageUrl = null;
            // Own lists use their picture, trying the small URL first and then the medium one.
            // Other lists use getImageUrl. If none is set, imageUrl stays null.
            if (ContactListUtils.isOwnList(myList.getContactListType())) {
                if (myList.contactListPicture() != null && !TextUtils.isEmpty(myList.contactListPicture().smallImageUrl())) {
                    imageUrl = myList.contactListPicture().smallImageUrl();
                } else if (myList.contactListPicture() != null && !TextUtils.isEmpty(myList.contactListPicture().mediumImageUrl())) {
                    imageUrl = myList.contactListPicture().mediumImageUrl();
                }
            } else {
                if (!TextUtils.isEmpty(myList.getImageUrl())) {
                    imageUrl = myList.getImageUrl();
                }
            }

            if (TextUtils.isEmpty(imageUrl)) {
                // Cancelling stops an earlier Picasso load still pending for this recycled view
                // from replacing the fallback drawable later.
                Poply.picasso().cancelRequest(myListHolder.listIcon);
                myListHolder.listIcon.setImageDrawable(ContextCompat.getDrawable(myListHolder.listIcon.getContext(), randomImages.get(position)));
            } else {
                int imageSize = (int) myListHolder.listIcon.getContext().getResources().getDimension(R.dimen.contact_list_image_size);
                Poply.picasso()
                        .load(imageUrl)
                        .resize(imageSize, imageSize)
                        .error(randomImages.get(position))
                        .into(myListHolder.listIcon);
            }

            if (ContactListUtils.isOwnList(myList.getContactListType())) {
                myListHolder.swipeLayout.setSwipeEnabled(true);
                myListHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                myListHolder.swipeLayout.setClickToClose(true);
            } else {
                // A recycled row may still be swiped open, so it is closed without animation
                // before swiping is turned off.
                myListHolder.swipeLayout.close(false);
                myListHolder.swipeLayout.setSwipeEnabled(false);
            }

        } else if(holder instanceof SectionViewHolder) {
            SectionViewHolder sectionViewHolder = (SectionViewHolder)holder;
            if(myLists.get(position) instanceof ContactListSectionItem) {
                ContactListSectionItem contactListSectionItem = (ContactListSectionItem) myLists.get(position);
                // The title is used as a format string, so a title such as "Shared (%d)" with
                // count 3 is shown as "Shared (3)".
                sectionViewHolder.title.setText(String.format(contactListSectionItem.getTitle(), contactListSectionItem.getCount()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the item's class, so headers and lists can appear at any
        // position.
        if(myLists.get(position) instanceof ContactListSectionItem) {
            return SECTION;
        }
        return MY_LIST;
    }

    /**
     * Two passes. First the plain comma-joined names are set so the TextView can lay them out.
     * Then, once it is laid out, the text is rebuilt one name at a time, keeping only names that
     * still fit with a "+N more" suffix.
     */
    private void setContactNames(ContactListItem myList, TextView contactNamesTextView) {
        final ContactListItem finalMyList = myList;
        final TextView finalContactNamesTextView = contactNamesTextView;

        Log.e(TAG, "[setContactNames] " + myList.getTitleTx());

        final String allContactNames = getAllContacts(myList);
        contactNamesTextView.setText(allContactNames);
        // The pre-draw callback runs after layout, so the line count and ellipsis information
        // match the view's real width.
        contactNamesTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                Log.e(TAG, "[setContactNames.onGlobalLayout] " + finalMyList.getTitleTx());
                // Removed first so the fitting runs once per bind. Left in place, it would run
                // again on every later frame, this time against the already shortened text.
                finalContactNamesTextView.getViewTreeObserver().removeOnPreDrawListener(this);

                List<ContactItem> contactItems = finalMyList.getContacts();

                // last line of the full, unshortened text; checked for ellipsis while names are added
                int lineCount = finalContactNamesTextView.getLineCount() - 1;
                // Example: with contacts A, B, C, D, where A and B fit with the suffix and C
                // causes an ellipsis, hidden ends at 2 and the text reads "A, B ... +2 more".
                boolean reachedEllipse = false;
                StringBuilder title = new StringBuilder();
                int hidden = 0;
                for (ContactItem contactItem : contactItems) {
                    try {
                        if (!reachedEllipse) {
                            // Names are HTML-escaped because the text is parsed as HTML, so a "<"
                            // in a name is shown as written.
                            String testAddString = TextUtils.htmlEncode(String.valueOf(contactItem.fullName()));
                            StringBuilder testTitle = new StringBuilder(title.toString());
                            if (!testTitle.toString().isEmpty()) {
                                testTitle.append(", ");
                            }
                            // Each trial adds the widest suffix expected, "+999 more", so the
                            // final suffix with a smaller count takes no more room than the trial
                            // did.
                            testTitle.append(testAddString).append(" ... <font color='#666666'>+999 more</font>");
                            setHtmlText(finalContactNamesTextView, testTitle.toString());
                            finalContactNamesTextView.onPreDraw();
                            // Any ellipsized characters on the last line mean the trial text no
                            // longer fits, so this name is counted as hidden instead of shown.
                            reachedEllipse = finalContactNamesTextView.getLayout().getEllipsisCount(lineCount) > 0;
                            if (!reachedEllipse) {
                                if (!title.toString().isEmpty()) {
                                    title.append(", ");
                                }
                                title.append(testAddString);
                            } else {
                                hidden++;
                            }
                        } else {
                            // After the first name that does not fit, all remaining names are
                            // counted as hidden without further layout checks, so later names are
                            // never fitted in out of order.
                            hidden++;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A contact that raises this exception is only logged: it is neither shown
                        // nor counted in hidden.
                        Log.e(TAG, "[setContactNames.onGlobalLayout] " + e.getMessage());
                    }
                }

                if (reachedEllipse) {
                    setHtmlText(finalContactNamesTextView, title.toString() + " ... <font color='#666666'>+" + hidden + " more</font>");
                } else {
                    setHtmlText(finalContactNamesTextView, title.toString());
                }

                return true;
            }
        });
    }

    /**
     * Joins full names with ", ". The separator check looks at the text built so far, so an empty
     * first name means no comma comes before the second name.
     */
    private String getAllContacts(ContactListItem myList) {
        StringBuilder allContacts = new StringBuilder();
        for(ContactItem contactItem : myList.getContacts()) {
            if(!TextUtils.isEmpty(allContacts.toString())) {
                allContacts.append(", ");
            }
            allContacts.append(contactItem.fullName());
        }
        return allContacts.toString();
    }

    /**
     * On API 24 and above, fromHtml takes an explicit legacy mode. Older releases only have the
     * single-argument form.
     */
    private void setHtmlText(TextView textView, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(android.text.Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            //noinspection deprecation
            textView.setText(Html.fromHtml(text));
        }
    }

    @Override
    public int getItemCount() {
        return myLists.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every position reports the same swipe layout id, section headers included.
        return R.id.swipe_layout;
    }

    class MyListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_title)
        protected TextView listTitle;
        @BindView(R.id.list_contacts)
        protected TextView contacts;
        @BindView(R.id.list_icon)
        protected ImageView listIcon;
        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        public MyListViewHolder(View v) {
            super(v);
            // Fills the annotated fields and click handlers through the matching binding class.
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.contact_root)
        public void onClickedContact() {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the holder is being removed or data changes are
            // still pending, so such a tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Passes the current adapter position, which may differ from the position the row had
            // when it was bound.
            interactionListener.onClickedMyList(myLists.get(position), position);
        }

        @OnClick(R.id.btn_delete)
        public void onClickedDelete() {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            interactionListener.onClickedDeleteMyList(myLists.get(position));
        }

    }

    /**
     * Implemented by the screen that owns this adapter; it receives the ContactListItem behind the
     * tapped row.
     */
    public interface MyListInteractionListener {
        void onClickedMyList(ContactListItem list, int layoutPosition);
        void onClickedDeleteMyList(ContactListItem list);
    }

    class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_title)
        protected TextView title;

        public SectionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
