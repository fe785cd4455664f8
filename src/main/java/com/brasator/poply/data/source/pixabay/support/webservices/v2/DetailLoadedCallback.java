/*
 * Callback receiving one Item from a detail request together with that response's status info; the
 * nested info type adds nothing to ResponseInfo.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

@SuppressWarnings("unused")
public interface DetailLoadedCallback<ItemInterface extends Item> extends ResponseCallback {


    void onItem(ItemInterface item, DetailResponseInfo responseInfo);

    interface DetailResponseInfo extends ResponseInfo {
    }


}
