/*
 * Shows a list of email items in a RecyclerView, one row per item with the address and cancel and
 * resend buttons. setData replaces the whole list and redraws it. Each view holder keeps the item
 * it was last bound to. When a button is tapped, the holder hands that item to the listener given
 * to the adapter, so the owner of the list decides what cancel and resend do.
 */
package com.brasator.poply.feature.account.edit;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EmailItem;

import java.util.ArrayList;
import java.util.List;

public class EmailsAdapter extends RecyclerView.Adapter<EmailsAdapter.EmailViewHolder> {

    // call the interaction listener on all the callbacks
    interface EmailsInteractionListener {
        void onClickedCancel(EmailItem emailItem);
        void onClickedResend(EmailItem emailItem);
    }

    // properties ==================================================================================
    private final List<EmailItem> emailItems = new ArrayList<>();

    // data members
    private EmailsInteractionListener interactionListener;

    // constructors ================================================================================

    EmailsAdapter(EmailsInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    // methods =====================================================================================

    void setData(List<EmailItem> emailItems) {
        // The adapter keeps its own list, so later changes to the caller's list don't reach the
        // rows until setData runs again. A null argument just empties the list.
        this.emailItems.clear();
        if (emailItems != null)
            this.emailItems.addAll(emailItems);
        // Every row is redrawn because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EmailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_member_email, parent, false);
        // All holders share the one listener given to the adapter.
        return new EmailViewHolder(view, interactionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull EmailViewHolder holder, int position) {
        // Holders are reused, so each bind overwrites the item and the text left over from the
        // previous position.
        holder.setData(emailItems.get(position));
    }

    @Override
    public int getItemCount() {
        return emailItems.size();
    }

    // view holder =================================================================================

    static class EmailViewHolder extends RecyclerView.ViewHolder {

        // properties ==============================================================================

        // data members
        private EmailItem emailItem;
        private EmailsInteractionListener interactionListener;

        // UI
        @BindView(R.id.out_email)
        protected TextView email;

        // constructors ============================================================================

        EmailViewHolder(@NonNull View itemView, EmailsInteractionListener interactionListener) {
            super(itemView);
            // This binds the email view and both click handlers, and it must run before setData,
            // which writes to email.
            ButterKnife.bind(this, itemView);
            this.interactionListener = interactionListener;
        }

        // methods =================================================================================

        void setData(EmailItem emailItem) {
            this.emailItem = emailItem;
            // A null or empty address still fills the same text template, with " -" standing in
            // for the address.
            if (!TextUtils.isEmpty(this.emailItem.email())) {
                email.setText(String.format(Poply.get().getString(R.string.edit_profile_verify_email), this.emailItem.email()));
            } else {
                email.setText(String.format(Poply.get().getString(R.string.edit_profile_verify_email), " -"));
            }
        }

        // butter knife ============================================================================

        @OnClick(R.id.action_cancel)
        void onClickedCancel() {
            // The holder sends the item from its last setData call, which is the row's current
            // item, not one looked up by position.
            interactionListener.onClickedCancel(emailItem);
        }

        @OnClick(R.id.action_resend)
        void onClickedResend() {
            interactionListener.onClickedResend(emailItem);
        }
    }
}
