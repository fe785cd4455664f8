/*
 * Shows a mixed list of notification options in a RecyclerView, one row per EmailOptionItem in
 * emailOptions, as a switch row, a choice row or a section title. getItemViewType picks the kind
 * of row for each position, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it from the item at that position. A switch toggle is written back into the item at the
 * holder's position, while a choice tap goes to the EmailNotificationInteractionListener with that
 * position. setData replaces the list, setLoading turns input off or on, and both rebind every
 * row.
 */
package com.brasator.poply.feature.account.notifications;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.domain.EmailOptionItem;

import java.util.ArrayList;
import java.util.List;

class EmailNotificationsAdapter extends RecyclerView.Adapter {
    
    private static final String TAG = EmailNotificationsAdapter.class.getSimpleName();
    
    /**
     * getItemViewType returns these values and onCreateViewHolder reads them back, so they must
     * stay distinct.
     */
    private static final int VIEW_TYPE_SWITCH = 0;
    private static final int VIEW_TYPE_CHOICE = 1;
    private static final int VIEW_TYPE_SECTION = 2;

    private EmailNotificationInteractionListener interactionListener;
    /**
     * While this is true, bound switches and choice buttons are disabled, and only setLoading
     * changes it.
     */
    private boolean loading;
    
    /**
     * Holds the same item objects that were passed to setData, so toggling a switch changes the
     * caller's items as well.
     */
    final List<EmailOptionItem> emailOptions = new ArrayList<>();

    EmailNotificationsAdapter(EmailNotificationInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setData(List<EmailOptionItem> emailOptions) {
        // The list is cleared before the copy so that old and new rows never mix. A null list
        // leaves the adapter empty, with getItemCount returning 0.
        this.emailOptions.clear();
        if (emailOptions != null) {
            this.emailOptions.addAll(emailOptions);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CHOICE) {
            return new EmailNotificationChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_email_notification_choice, parent, false));
        } else if (viewType == VIEW_TYPE_SECTION) {
            return new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_section, parent, false));
        } else {
            return new EmailNotificationSwitchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_email_notification_switch, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, fixed by the view type when the holder was created, decides how the
        // row is filled. Any holder that is neither a switch holder nor a section holder is
        // treated as a choice holder.
        if (holder instanceof EmailNotificationSwitchViewHolder) {
            EmailNotificationSwitchViewHolder emailNotificationViewHolder = (EmailNotificationSwitchViewHolder) holder;
            // An empty name clears the label.
            if (!TextUtils.isEmpty(emailOptions.get(position).name())) {
                emailNotificationViewHolder.name.setText(emailOptions.get(position).name());
            } else {
                emailNotificationViewHolder.name.setText("");
            }
            // The switch is on only when the value is exactly the string "true", and any other
            // value shows it off. setChecked can fire onCheckChangedNotificationSwitch, which
            // stores the state back as "true" or "false".
            emailNotificationViewHolder.notificationSwitch.setChecked(emailOptions.get(position).value().equals("true"));
            emailNotificationViewHolder.notificationSwitch.setEnabled(!loading);
        } else if (holder instanceof SectionHeaderViewHolder) {
            SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
            // Section titles are set without the empty-name check that the other rows use.
            sectionHeaderViewHolder.title.setText(emailOptions.get(position).name());
        } else {
            EmailNotificationChoiceViewHolder emailNotificationChoiceViewHolder = (EmailNotificationChoiceViewHolder) holder;
            if (!TextUtils.isEmpty(emailOptions.get(position).name())) {
                emailNotificationChoiceViewHolder.name.setText(emailOptions.get(position).name());
            } else {
                emailNotificationChoiceViewHolder.name.setText("");
            }
            emailNotificationChoiceViewHolder.name.setEnabled(!loading);
        }
    }

    @Override
    public int getItemCount() {
        return emailOptions.size();
    }

    @Override
    public int getItemViewType(int position) {
        EmailOptionItem option = emailOptions.get(position);
        // Choices are checked first, so an item with a non-empty choices list becomes a choice row
        // even when isSectionHeader is true. An item with null or empty choices and
        // isSectionHeader false becomes a switch row.
        if (option.choices() != null && !option.choices().isEmpty()) {
            return VIEW_TYPE_CHOICE;
        } else if (option.isSectionHeader()) {
            return VIEW_TYPE_SECTION;
        } else {
            return VIEW_TYPE_SWITCH;
        }
    }

    void setLoading(boolean loading) {
        this.loading = loading;
        // Rebinds every row so that the enabled state of each switch and choice button follows the
        // new flag.
        notifyDataSetChanged();
    }
    
    class EmailNotificationChoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_choice)
        protected TextView name;

        EmailNotificationChoiceViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.btn_choice)
        public void onClickedChoiceBtn() {
            // The listener receives only the position, not the item itself.
            interactionListener.onClickedChoice(getAdapterPosition());
        }
    }

    class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.section_title)
        protected TextView title;

        SectionHeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class EmailNotificationSwitchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.switch_notification)
        protected Switch notificationSwitch;

        EmailNotificationSwitchViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnCheckedChanged(R.id.switch_notification)
        public void onCheckChangedNotificationSwitch(boolean checked) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not tied to a row at the moment, so there is no item
            // to update.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            emailOptions.get(position).value(String.valueOf(checked));
        }
    }

    public interface EmailNotificationInteractionListener {
        void onClickedChoice(int adapterPosition);
    }
}
