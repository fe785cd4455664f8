/*
 * Reads and sends GDPR consent, each call taking a ConsentItem and returning a ConsentItem through
 * a DetailLoadedCallback.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.domain.ConsentItem;

public interface GDPRDataSource {


    void getGDPR(ConsentItem consent, DetailLoadedCallback<ConsentItem> callback);

    void postGDPR(ConsentItem consent, DetailLoadedCallback<ConsentItem> callback);

}
