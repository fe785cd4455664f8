/*
 * Single repository type that merges every data source interface, covering events, contacts,
 * recipients, user, payment, media and more, so callers need one object. It also hands out the
 * event and user change notifiers and the push webservice client.
 */
package com.brasator.poply.data;

import com.melvitra.push.PushWebservice;
import com.brasator.poply.data.source.ContactListDataSource;
import com.brasator.poply.data.source.ContactsDataSource;
import com.brasator.poply.data.source.EventTypesDataSource;
import com.brasator.poply.data.source.EventsDataSource;
import com.brasator.poply.data.source.GDPRDataSource;
import com.brasator.poply.data.source.MessagingDataSource;
import com.brasator.poply.data.source.PaymentDataSource;
import com.brasator.poply.data.source.PhotosDataSource;
import com.brasator.poply.data.source.RecipientsDataSource;
import com.brasator.poply.data.source.ThemesDataSource;
import com.brasator.poply.data.source.TokenDataSource;
import com.brasator.poply.data.source.UserDataSource;
import com.brasator.poply.data.source.VideoDataSource;

public interface PoplyDataRepository extends EventsDataSource, ContactsDataSource, RecipientsDataSource,
        EventTypesDataSource, UserDataSource, ContactListDataSource, MessagingDataSource, GDPRDataSource,
        TokenDataSource, VideoDataSource, PaymentDataSource, ThemesDataSource, PhotosDataSource {

    /**
     * The observer implementations take this repository in their constructors, so their
     * notifications fetch fresh data through it.
     */
    UserDataObserver userDataObserver();

    EventDataObserver dataObserver();

    PushWebservice getPushWebservice();

    /**
     * Takes a token string so the repository can continue on behalf of a user.
     */
    void resumeWithUser(String token);
}
