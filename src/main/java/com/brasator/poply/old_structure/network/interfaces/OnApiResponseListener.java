package com.brasator.poply.old_structure.network.interfaces;

import com.brasator.poply.old_structure.network.ApiResponse;

/**
 * Callback pair for calls that need no typed payload; errorCode is the HTTP or body status code,
 * or -1 when there is none.
 */
public interface OnApiResponseListener {
    void onSuccess(ApiResponse response);
    void onFailure(int errorCode, String errorMessage, Throwable t);
}
