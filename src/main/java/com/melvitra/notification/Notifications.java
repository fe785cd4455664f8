/*
 * Posts notifications through a Publisher that holds the channel settings and resources. Each
 * publish creates the channel, copies the extras and data into the caller's intent, and wraps that
 * intent in a PendingIntent. It then posts the notification under a fresh id from a counter shared
 * by all publishers, so a new notification does not replace an earlier one.
 */
package com.melvitra.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts system notifications on one channel.
 */
public final class Notifications {

    /**
     * The counter is seeded from the clock modulo 100000, so it starts between 0 and 99999.
     * Example: a clock ending in 712345 gives a start of 12345, so the first id is 12346.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private Notifications() {
    }

    /**
     * @param importance   channel importance, a NotificationManager.IMPORTANCE_* value
     * @param smallIconRes the status bar icon
     * @param colorRes     the accent color of the notification
     */
    public static Publisher publisher(Context context, String channelId, String channelName, String channelDescription,
                                      int importance, @DrawableRes int smallIconRes, @ColorRes int colorRes) {
        // Keeping the application context means a Publisher that lives long does not hold on to a
        // caller's Activity.
        return new Publisher(context.getApplicationContext(), channelId, channelName, channelDescription, importance, smallIconRes, colorRes);
    }

    public static final class Publisher {
        private final Context context;
        private final String channelId;
        private final String channelName;
        private final String channelDescription;
        private final int importance;
        private final int smallIconRes;
        private final int colorRes;

        Publisher(Context context, String channelId, String channelName, String channelDescription,
                  int importance, int smallIconRes, int colorRes) {
            this.context = context;
            this.channelId = channelId;
            this.channelName = channelName;
            this.channelDescription = channelDescription;
            this.importance = importance;
            this.smallIconRes = smallIconRes;
            this.colorRes = colorRes;
        }

        /**
         * Posts a new notification. A tap starts the intent, which gets the extras and every data
         * entry as a String extra.
         *
         * @param largeIcon  shown beside the text; null for none
         * @param priority   a NotificationCompat.PRIORITY_* value, used below Android 8
         * @param autoCancel remove the notification when tapped
         */
        public void publish(String title, String message, Bitmap largeIcon, Intent intent, int priority,
                            boolean autoCancel, Bundle extras, Map<String, String> data) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Creating a channel that already exists is allowed and only updates its name and
            // description. Below Android 8 the call does nothing.
            manager.createNotificationChannel(new NotificationChannelCompat.Builder(channelId, importance)
                    .setName(channelName)
                    .setDescription(channelDescription)
                    .build());

            // The id serves both as notification id and as PendingIntent request code. Distinct
            // request codes keep the PendingIntents apart, so FLAG_UPDATE_CURRENT does not
            // overwrite the extras of an earlier notification's intent.
            int id = NEXT_ID.incrementAndGet();
            // The caller's intent is changed in place. Data entries are put after the extras, so a
            // data key replaces an extra with the same name.
            intent.putExtras(extras);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            // NEW_TASK is needed because the activity is started outside any task. CLEAR_TOP
            // reuses an existing instance of the activity and closes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_IMMUTABLE stops the app that fires the PendingIntent from filling in or
            // changing the intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(smallIconRes)
                    .setColor(ContextCompat.getColor(context, colorRes))
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setLargeIcon(largeIcon)
                    .setPriority(priority)
                    .setAutoCancel(autoCancel)
                    .setContentIntent(contentIntent);
            manager.notify(id, builder.build());
        }
    }
}
