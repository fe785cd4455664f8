/*
 * Lists the user's social connections as rows, each with a provider name and a switch, and turns
 * switch flips into calls on the listener given to the constructor. Besides that listener, its
 * state is the list of connections and a loading flag. setData, setLoading, updateConnection and
 * resetConnection all end in a full redraw, and binding sets each switch to its item's stored
 * checked value. That redraw is what undoes a flip after a failed or cancelled link. The holder
 * reports a flip only when it differs from the stored value, so re-binding reports nothing.
 */
package com.brasator.poply.feature.account.linkedaccounts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.brasator.poply.R;
import com.brasator.poply.domain.SocialConnectionItem;

import java.util.ArrayList;
import java.util.List;

public class LinkedAccountsAdapter extends RecyclerView.Adapter {

    public interface LinkedAccountsInteractionListener {
        void onCheckChanged(SocialConnectionItem socialConnectionItem, boolean isChecked);
    }

    // properties ==================================================================================
    // if we show loading state, disable the checkbox
    private boolean loading;

    // data members
    private final List<SocialConnectionItem> connections = new ArrayList<>();

    // callback
    private final LinkedAccountsInteractionListener interactionListener;

    // constructors ================================================================================

    LinkedAccountsAdapter(LinkedAccountsInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    // methods =====================================================================================

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_email_notification_switch, parent, false);
        // There is only one row type, so viewType is ignored.
        return new EmailNotificationSwitchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmailNotificationSwitchViewHolder) {
            EmailNotificationSwitchViewHolder viewHolder = (EmailNotificationSwitchViewHolder) holder;
            // A null or empty provider shows as a blank name rather than text left over from a
            // reused row.
            if (!TextUtils.isEmpty(connections.get(position).tokenProvider()))
                viewHolder.name.setText(connections.get(position).tokenProvider());
            else
                viewHolder.name.setText("");
            // Setting the checked state here fires the holder's listener, but the new value
            // matches the stored one, so no change is reported.
            viewHolder.notificationSwitch.setChecked(connections.get(position).isChecked());
            // While loading is true every switch is disabled, so the user cannot flip another one
            // while a request runs.
            viewHolder.notificationSwitch.setEnabled(!loading);
        }
    }

    @Override
    public int getItemCount() {
        return connections.size();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    public void setData(List<SocialConnectionItem> connections) {
        this.connections.clear();
        if (connections != null)
            this.connections.addAll(connections);
        notifyDataSetChanged();
    }

    void updateConnection(SocialConnectionItem connection) {
        if (connection == null) {
            return;
        }
        for (int i=0; i<this.connections.size(); i++) {
            // Items are matched by provider name ignoring case, so "Google" and "google" are the
            // same row. Only the first match is changed, and with no match nothing is changed or
            // redrawn.
            if (connection.tokenProvider().equalsIgnoreCase(this.connections.get(i).tokenProvider())) {
                connections.get(i).tokenProvider(connection.tokenProvider());
                connections.get(i).email(connection.email());
                connections.get(i).tokenProvider(connection.tokenProvider());
                connections.get(i).socialConnectionId(connection.socialConnectionId());
                connections.get(i).userId(connection.userId());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * No data changes here. The redraw returns every switch to its item's stored checked value,
     * which undoes a flip the listener did not complete.
     */
    void resetConnection() {
        notifyDataSetChanged();
    }

    // view holders ================================================================================

    class EmailNotificationSwitchViewHolder extends RecyclerView.ViewHolder {
        // UI
        @BindView(R.id.name)
        protected TextView name;
        @BindView(R.id.switch_notification)
        protected Switch notificationSwitch;

        EmailNotificationSwitchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnCheckedChanged(R.id.switch_notification)
        void onCheckChangedNotificationSwitch(boolean isChecked) {
            // NO_POSITION means the holder is no longer tied to a row, for example while the list
            // is being refreshed, so the flip is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (isChecked != connections.get(position).isChecked()) {
                // old state different -> we have a change
                SocialConnectionItem connectionItem = connections.get(position);
                interactionListener.onCheckChanged(connectionItem, isChecked);
            }
        }
    }
}
