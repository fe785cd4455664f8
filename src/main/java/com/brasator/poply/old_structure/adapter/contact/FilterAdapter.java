/*
 * Lists contact-list filters under section headers in a RecyclerView and reports taps on a list
 * entry to a listener. The adapter keeps no items of its own. Row count, view type and each row's
 * data are read by position from the shared store returned by getContactListFilterManager(), so
 * that store's order and size define the rows. Entries that are ContactListSectionItem become
 * header rows; the others become list rows, highlighted when selected. While setRefreshing has set
 * the flag, taps on list rows are ignored.
 */
package com.brasator.poply.old_structure.adapter.contact;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.ContactListItem;
import com.brasator.poply.domain.ContactListSectionItem;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Header row showing a formatted title; it has no click handling.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        protected TextView title;

        SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class MyListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_title)
        protected TextView listTitle;

        @BindView(R.id.stroke)
        protected View stroke;

        MyListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        public void onClickedContact() {
            // While the flag set through setRefreshing is true, taps end here without reaching the
            // listener.
            if (isRefreshing) {
                return;
            }
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The entry is read from the shared store at tap time, so the listener gets whatever
            // sits at this position then.
            interactionListener.onClickedContactList(Poply.getContactListFilterManager().get(position));
        }
    }

    private final ContactListsFilterInteractionListener interactionListener;
    private static final String TAG = FilterAdapter.class.getSimpleName();

    /**
     * Only the click handler reads this flag; changing it does not redraw any row.
     */
    private boolean isRefreshing = false;

    public FilterAdapter(ContactListsFilterInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setRefreshing(boolean refreshing) {
        this.isRefreshing = refreshing;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 matches section entries as decided in getItemViewType; every other type gets the
        // list-row layout.
        if (viewType == 0) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_contacts_section, parent, false));
        }
        return new MyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_my_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyListViewHolder) {

            MyListViewHolder myListViewHolder = (MyListViewHolder) holder;

            ContactListItem contactListFilterItem = Poply.getContactListFilterManager().get(position);

            if (!TextUtils.isEmpty(contactListFilterItem.getTitleTx())) {
                myListViewHolder.listTitle.setText(contactListFilterItem.getTitleTx());
            } else {
                myListViewHolder.listTitle.setText("");
            }

            // Both branches set the background and the text color, so a recycled row never keeps
            // the look of the row it showed before.
            if (contactListFilterItem.isSelected()) {
                myListViewHolder.stroke.setBackground(ContextCompat.getDrawable(myListViewHolder.stroke.getContext(), R.drawable.shape_rect_transparent_filled_orange_stroke_round_corners));
                myListViewHolder.listTitle.setTextColor(ContextCompat.getColor(myListViewHolder.listTitle.getContext(), R.color.orange));
            } else {
                myListViewHolder.stroke.setBackground(ContextCompat.getDrawable(myListViewHolder.stroke.getContext(), R.drawable.shape_rect_transparent_filled_white_stroke_round_corners));
                myListViewHolder.listTitle.setTextColor(ContextCompat.getColor(myListViewHolder.listTitle.getContext(), R.color.white));
            }
        } else if (holder instanceof SectionViewHolder) {

            SectionViewHolder sectionHolder = (SectionViewHolder) holder;

            if (Poply.getContactListFilterManager().get(position) instanceof ContactListSectionItem) {
                ContactListSectionItem contactListSectionItem = (ContactListSectionItem) Poply.getContactListFilterManager().get(position);

                // The section title serves as the format pattern and the count as its one
                // argument, so a title such as "Lists (%s)" with a count of 3 shows "Lists (3)".
                sectionHolder.title.setText(String.format(contactListSectionItem.getTitle(), contactListSectionItem.getCount()));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (Poply.getContactListFilterManager().get(position) instanceof ContactListSectionItem) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Section headers are entries in the store too, so they count as rows here.
        return Poply.getContactListFilterManager().size();
    }

    public interface ContactListsFilterInteractionListener {
        void onClickedContactList(ContactListItem contactList);
    }
}
