/*
 * Lists message groups as selectable rows, with their state held outside the adapter. The item
 * count and each row's data come live from Poply.getMultipleMessagesManager(), and only Section
 * entries are drawn. Tapping a row changes the selection in that manager, redraws the whole list
 * and notifies the listener. Selected rows get an orange outline and title, and the others white.
 */
package com.brasator.poply.feature.messaging.newmessage;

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
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Section;

public class MessagesGroupsAdapter extends RecyclerSwipeAdapter {
    private static final String TAG = MessagesGroupsAdapter.class.getSimpleName();
    /**
     * Given to each holder when it is created, so a tap can report a selection change.
     */
    private final MessageGroupInteractionListener listener;

    public MessagesGroupsAdapter(MessageGroupInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_new_message_groups, parent, false), listener);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "[onBindViewHolder]");
        if (holder instanceof MessagesGroupsAdapter.MyListViewHolder) {
            // A position holding anything other than a Section is not bound, so a recycled holder
            // keeps what it last showed.
            if(Poply.getMultipleMessagesManager().get(position) instanceof Section) {
                Section section = (Section) Poply.getMultipleMessagesManager().get(position);
                // An empty or null title is written as "", so a recycled row does not keep an old
                // title.
                if(!TextUtils.isEmpty(section.getTitle())) {
                    ((MessagesGroupsAdapter.MyListViewHolder) holder).listTitle.setText(section.getTitle());
                } else {
                    ((MyListViewHolder) holder).listTitle.setText("");
                }
                // Both branches set the background and the text color, so each bind fully resets
                // the row's look.
                if(section.isSelected()) {
                    ((MyListViewHolder) holder).stroke.setBackground(ContextCompat.getDrawable(((MyListViewHolder) holder).stroke.getContext(), R.drawable.shape_rect_transparent_filled_orange_stroke_round_corners));
                    ((MyListViewHolder) holder).listTitle.setTextColor(ContextCompat.getColor(((MyListViewHolder) holder).listTitle.getContext(), R.color.orange));
                } else {
                    ((MyListViewHolder) holder).stroke.setBackground(ContextCompat.getDrawable(((MyListViewHolder) holder).stroke.getContext(), R.drawable.shape_rect_transparent_filled_white_stroke_round_corners));
                    ((MyListViewHolder) holder).listTitle.setTextColor(ContextCompat.getColor(((MyListViewHolder) holder).listTitle.getContext(), R.color.white));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the manager, so changes there appear only after a notify call, such as
        // the one in onClickedContact.
        return Poply.getMultipleMessagesManager().size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    class MyListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.list_title)
        protected TextView listTitle;
        @BindView(R.id.stroke)
        protected View stroke;

        private final MessageGroupInteractionListener listener;

        public MyListViewHolder(View itemView, MessageGroupInteractionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.root)
        public void onClickedContact(){
            // NO_POSITION means the holder has no current adapter position, and the tap is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if(Poply.getMultipleMessagesManager().get(position) instanceof Section){
            Section section = (Section) Poply.getMultipleMessagesManager().get(position);
            // Tapping the ALL section clears every selection first; tapping any other section
            // clears only ALL. The manager is updated before the toggle, so the toggle reads the
            // state after clearing.
            if(section.getSectionStatus().equals("ALL")) {
                Poply.getMultipleMessagesManager().deselectAllSections();
            } else {
                Poply.getMultipleMessagesManager().deselectSectionWithStatusAll();
            }
                section.setSelected(!section.isSelected());
            // Redraws every row, because the other sections' selection may have changed too.
            notifyDataSetChanged();
                listener.onGroupSelected();
            }
        }
    }

    public interface MessageGroupInteractionListener {
        void onGroupSelected();
    }
}
