/*
 * Shows a selectable list of contact lists in a RecyclerView and reports taps back to the caller.
 * Callers hand it items through updateData, which replaces the contents, or addData, which
 * appends; both end with a full refresh. Each row's title and border follow the item's title text
 * and selected flag, and a tap on the row passes the tapped item and its adapter position to the
 * SelectMyListInteractionListener given at construction.
 */
package com.brasator.poply.old_structure.adapter.contact_list;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.brasator.poply.R;
import com.brasator.poply.domain.ContactListItem;

import java.util.ArrayList;
import java.util.List;

public class AddToContactListAdapter extends RecyclerSwipeAdapter {

    private static final String TAG = AddToContactListAdapter.class.getSimpleName();
    /**
     * Rows in display order; a row's adapter position equals its index here, so getItemCount and
     * the click handler read it directly.
     */
    private final List<ContactListItem> myLists = new ArrayList<>();
    private final SelectMyListInteractionListener interactionListener;

    public interface SelectMyListInteractionListener {
        void onMyListSelected(ContactListItem contactListItem, int position);
    }

    public AddToContactListAdapter(SelectMyListInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Clears first, so a null argument leaves the adapter empty.
     */
    public void updateData(List<ContactListItem> myLists) {
        this.myLists.clear();
        addData(myLists);
    }

    public void addData(List<ContactListItem> myLists) {
        if (myLists != null) {
            this.myLists.addAll(myLists);
        }

        // Runs even when the argument is null, refreshing every visible row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_my_list, parent, false);
        return new MyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "[onBindViewHolder]");

        if(holder instanceof MyListViewHolder) {
            final MyListViewHolder viewHolder = (MyListViewHolder) holder;
            ContactListItem contactList = myLists.get(position);

            // Rows are recycled, so an empty title writes an empty string instead of leaving the
            // previous row's text.
            if (!TextUtils.isEmpty(contactList.getTitleTx())) {
                viewHolder.listTitle.setText(contactList.getTitleTx());
            } else {
                viewHolder.listTitle.setText("");
            }

            // Selected items get the orange border and orange text; every other item is reset to
            // the white border and white text, so recycled rows never keep a stale highlight.
            if (contactList.isSelected()) {
                viewHolder.stroke.setBackground(ContextCompat
                        .getDrawable(viewHolder.stroke.getContext(), R.drawable.shape_rect_transparent_filled_orange_stroke_round_corners));
                viewHolder.listTitle.setTextColor(ContextCompat
                        .getColor(viewHolder.listTitle.getContext(), R.color.orange));
            } else {
                viewHolder.stroke.setBackground(ContextCompat
                        .getDrawable(viewHolder.stroke.getContext(), R.drawable.shape_rect_transparent_filled_white_stroke_round_corners));
                viewHolder.listTitle.setTextColor(ContextCompat
                        .getColor(viewHolder.listTitle.getContext(), R.color.text_white));
            }
        }
    }

    @Override
    public int getItemCount() {
        return myLists.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    class MyListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_title)
        protected TextView listTitle;

        @BindView(R.id.stroke)
        protected View stroke;

        public MyListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onClickedContact() {
            // NO_POSITION comes back while the row is being removed or the data has changed and
            // not yet been laid out; the click is then ignored instead of reading a stale index.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            interactionListener.onMyListSelected(myLists.get(position), position);
        }
    }
}
