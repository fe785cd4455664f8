package com.brasator.poply.data.source.pixabay.support.webservices.v2;

@SuppressWarnings("unused")
interface ResponseCallback {

    /**
     * Status details passed to every loaded callback. In the implementations here, failed() is
     * always the negation of isSuccessful().
     */
    interface ResponseInfo {

        /**
         * @return http status code
         */
        int httpStatusCode();

        /**
         * @return melvitra specific status code
         */
        int melvitraStatusCode();

        /**
         * @return error message
         */
        String errorMessage();


        /**
         * @return true if the response is considered successful
         */
        boolean isSuccessful();

        /**
         * @return true if the response is not considered successful
         */
        boolean failed();
    }

}
