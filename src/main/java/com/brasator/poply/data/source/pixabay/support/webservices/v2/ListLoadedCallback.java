package com.brasator.poply.data.source.pixabay.support.webservices.v2;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

@SuppressWarnings("unused")
public interface ListLoadedCallback<ItemInterface extends Item> extends ResponseCallback {


    void onList(List<ItemInterface> itemList, ListResponseInfo responseInfo);

    interface ListResponseInfo extends ResponseInfo {
        /**
         * Size reported by the response body; it is zero on every failure path.
         */
        int overallSize();

        /**
         * Paging details. ListResponseCallback reports the body size as size() and 0 for the rest.
         */
        int pageIndex();

        int pageSize();

        int size();

        int limit();

        int offset();
    }

}
