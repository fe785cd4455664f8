/*
 * Holds the mode flag, set once in the constructor, that the response callbacks read to choose
 * body-code or HTTP-only success rules.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2.data;

abstract class MelvitraResponseCallback {
    private boolean useMelvitraStatusCode = false;
    MelvitraResponseCallback(boolean useMelvitraStatusCode) {
        this.useMelvitraStatusCode = useMelvitraStatusCode;
    }
    boolean useMelvitraStatusCode() {
        return useMelvitraStatusCode;
    }

}
