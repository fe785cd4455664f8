/*
 * Shows a fixed three-row RSVP choice list: row 0 attending, row 1 not attending and row 2 cancel,
 * each with its own text and icon. selectedPosition decides which row shows the selected icon.
 * Tapping a row updates it, tells the RSVPInteractionListener which choice was made, and redraws
 * all rows.
 */
package com.brasator.poply.old_structure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;

public class RSVPAdapter extends RecyclerView.Adapter {

    /*
        Private variables
     */
    private final RSVPInteractionListener interactionListener;
    /**
     * Index of the row showing the selected marker; any negative value means no row is marked. It
     * is set in the constructor and on each click.
     */
    private int selectedPosition;

    /*
        Constructor
     */
    public RSVPAdapter(RSVPInteractionListener interactionListener, int selectedPosition) {
        this.interactionListener = interactionListener;
        this.selectedPosition = selectedPosition;
    }

    /*
        Adapter methods
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RSVPViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.adapter_rsvp, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RSVPViewHolder)) {
            return;
        }

        RSVPViewHolder rsvpViewHolder = (RSVPViewHolder) holder;
        // Example: with selectedPosition 1, only the not-attending row shows iconSelected; with
        // -1, every row hides it.
        if (selectedPosition >= 0 && position == selectedPosition) {
            rsvpViewHolder.iconSelected.setVisibility(View.VISIBLE);
        } else {
            rsvpViewHolder.iconSelected.setVisibility(View.GONE);
        }

        Context context = rsvpViewHolder.rsvpButton.getContext();
        // Position picks the content: 0 and 1 are the two answers, and any other position, here
        // only 2, is the cancel row.
        switch (position) {
            case 0:
                rsvpViewHolder.rsvpButton.setText(context.getString(R.string.rsvp_attending));
                rsvpViewHolder.rsvpIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.attending));
                break;
            case 1:
                rsvpViewHolder.rsvpButton.setText(context.getString(R.string.rsvp_not_attending));
                rsvpViewHolder.rsvpIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.notattending));
                break;
            default:
                rsvpViewHolder.rsvpButton.setText(context.getString(R.string.rsvp_cancel));
                rsvpViewHolder.rsvpIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is always three, matching the three cases of the switch in onBindViewHolder.
        return 3;
    }

    /*
        View Holders
     */
    class RSVPViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_rsvp)            protected TextView rsvpButton;
        @BindView(R.id.rsvp_icon)           protected ImageView rsvpIcon;
        @BindView(R.id.icon_selected)       protected View iconSelected;

        public RSVPViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_rsvp)
        public void onClickedRSVP() {
            // The new selection is stored before the listener runs. Choosing cancel sets -1, so
            // after the refresh no row is marked.
            switch (getAdapterPosition()) {
                case 0:
                    selectedPosition = 0;
                    interactionListener.onAttendingClicked();
                    break;
                case 1:
                    selectedPosition = 1;
                    interactionListener.onNotAttendingClicked();
                    break;
                default:
                    selectedPosition = -1;
                    interactionListener.onCancelClicked();
                    break;
            }
            // Every row is rebound because the marker may move from one row to another.
            notifyDataSetChanged();
        }
    }

    /*
        Interaction Listeners
     */
    public interface RSVPInteractionListener {
        void onAttendingClicked();
        void onNotAttendingClicked();
        void onCancelClicked();
    }
}
