package com.brasator.poply.old_structure.network.interfaces;

import com.brasator.poply.data.source.remote.PoplyApiModel;

/**
 * Callback pair for calls that yield a single PoplyApiModel; errorCode is the HTTP or body status
 * code, or -1 when there is none.
 */
public interface OnLoadDetailListener {
    void onDetailLoaded(PoplyApiModel detail);
    void onDetailLoadError(int errorCode, String responseMsg, Throwable t);
}
