/*
 * Shows a list of Notification rows in a RecyclerView, one row per list entry with no header.
 * setData replaces the whole list and redraws it. onBindViewHolder fills the title from HTML or
 * plain text, colours the indicator by read state, and formats the creation time through
 * DateFormatUtil. updateNotification sets a row's read value and a changed flag so that the next
 * bind can animate the row, and row clicks go to the NotificationsInteractionListener.
 */
package com.brasator.poply.old_structure.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Notification;
import com.brasator.poply.old_structure.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter {

    /*
        Private variables
     */
    private final List<Notification> notifications;
    private final NotificationsInteractionListener interactionListener;

    /*
        Constructor
     */
    public NotificationsAdapter(NotificationsInteractionListener interactionListener) {
        // Starts empty, so the list shows nothing until setData is called.
        this.notifications = new ArrayList<>();
        this.interactionListener = interactionListener;
    }

    public void setData(List<Notification> notifications) {
        // Clearing before adding makes setData a full replace; passing null leaves an empty list.
        this.notifications.clear();
        if (notifications != null) {
            this.notifications.addAll(notifications);
        }
        // A full refresh is used because any number of rows may have been added, removed or
        // changed.
        notifyDataSetChanged();
    }

    /*
        Adapter methods
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.adapter_notification, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            Notification notification = notifications.get(position);

            // The HTML message wins over plain text. An empty title is set explicitly so a
            // recycled row does not keep an older notification's text.
            if (!TextUtils.isEmpty(notification.messageHtml())) {
                // Html.fromHtml with a mode flag exists from API 24 (N); older versions use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationViewHolder.title.setText(Html.fromHtml(notification.messageHtml(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    //noinspection deprecation
                    notificationViewHolder.title.setText(Html.fromHtml(notification.messageHtml()));
                }
            } else if (!TextUtils.isEmpty(notification.messageTx())) {
                notificationViewHolder.title.setText(notification.messageTx());
            } else {
                notificationViewHolder.title.setText("");
            }


            // Fade the indicator from green to white when a notification has just been marked read.
            if (notification.changed() && notification.hasRead() == 1) {
                // The flag is cleared before animating, so a later rebind of this row, such as on
                // scroll, sets white directly instead of fading again.
                notification.changed(false);
                // ArgbEvaluator blends the green and white colour ints over 750 ms, calling
                // setBackgroundColor on the indicator on each frame.
                ObjectAnimator
                        .ofObject(notificationViewHolder.colorIndicator,
                                "backgroundColor",
                                new ArgbEvaluator(),
                                ContextCompat.getColor(notificationViewHolder.colorIndicator.getContext(), R.color.status_green),
                                Color.WHITE)
                        .setDuration(750)
                        .start();
            } else if (notification.hasRead() == 0) {
                // A hasRead of 0 means unread and shows solid green; any other value falls to the
                // white branch below.
                notificationViewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(notificationViewHolder.colorIndicator.getContext(), R.color.status_green));
            } else {
                notificationViewHolder.colorIndicator.setBackgroundColor(ContextCompat.getColor(notificationViewHolder.colorIndicator.getContext(), R.color.white));
            }

            // Like the title, the subtitle is cleared when there is no creation time, so recycled
            // rows do not show stale dates.
            if (!TextUtils.isEmpty(notification.createDttm())) {
                notificationViewHolder.subtitle.setText(DateFormatUtil.getFormattedNotificationTime(notificationViewHolder.subtitle.getContext(), notification.createDttm()));
            } else {
                notificationViewHolder.subtitle.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /*
        Public methods
     */
    public void updateNotification(int index, boolean hasRead) {
        // hasRead is stored as 1 or 0, and changed lets the next bind of this row detect the
        // transition; only that row is rebound. Example: updateNotification(2, true) marks item 2
        // read, and its indicator fades from green to white.
        notifications.get(index).hasRead(hasRead ? 1 : 0);
        notifications.get(index).changed(true);
        notifyItemChanged(index);
    }

    /*
        View Holders
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.color_indicator)     protected View colorIndicator;
        @BindView(R.id.title)               protected TextView title;
        @BindView(R.id.subtitle)            protected TextView subtitle;

        public NotificationViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onClickedNotification() {
            // A click during removal or a pending update has no adapter position and is ignored.
            // Otherwise the position indexes the list directly, since there is no header.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            interactionListener.onItemSelected(notifications.get(position));
        }

    }

    /*
        Interaction Listeners
     */
    public interface NotificationsInteractionListener {
        /**
         * Receives the Notification whose row was tapped.
         */
        void onItemSelected(Notification notification);
    }
}
