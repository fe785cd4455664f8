package com.brasator.poply.data.source.pixabay.support.webservices.v2;

@SuppressWarnings("unused")
public interface PlainLoadedCallback extends ResponseCallback {


    void onLoaded(PlainResponseInfo responseInfo);

    interface PlainResponseInfo extends ResponseInfo {
        /**
         * Always the body code, even where melvitraStatusCode() falls back to HTTP.
         */
        default Integer status() { return melvitraStatusCode(); }
    }

}
