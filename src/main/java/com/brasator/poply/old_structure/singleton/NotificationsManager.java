/*
 * Caches the notifications last loaded, with index access, a total count and an unread count, plus
 * a loading flag that only callers change.
 */
package com.brasator.poply.old_structure.singleton;

import com.brasator.poply.data.source.remote.Notification;

import java.util.ArrayList;
import java.util.List;

public final class NotificationsManager {
    private final List<Notification> notifications;

    private boolean isLoading;

    public NotificationsManager(){
        notifications = new ArrayList<>();
        isLoading = false;
    }

    /**
     * Refills the same list from the argument, and null leaves it empty.
     */
    public void setNotifications(List<Notification> notifications){
        this.notifications.clear();
        if(notifications != null){
            this.notifications.addAll(notifications);
        }
    }

    public int count(){
        return  notifications.size();
    }

    /**
     * Counts entries whose hasRead() is 0; for values 0, 1 and 0 the result is 2.
     */
    public int countNewNotifications(){
        int counter = 0;
        for(Notification notification: notifications){
            if (notification.hasRead() == 0) {
                counter++;
            }
        }
        return counter;
    }

    public boolean isLoading(){
        return this.isLoading;
    }

    public void setLoading(boolean isLoading){
        this.isLoading = isLoading;
    }

    public Notification get(int pos){
        return  notifications.get(pos);
    }
}
