package com.brasator.poply.old_structure.network.interfaces;

import com.brasator.poply.old_structure.network.ApiResponse;

/**
 * Callback pair for calls that need no typed payload; typeOfCall lets one listener tell apart
 * which call failed.
 */
public interface OnApiResponseListener {
    void onSuccess(ApiResponse response);
    void onFailure(int typeOfCall, String errorMessage, Throwable t);
}
