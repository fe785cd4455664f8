package com.brasator.poply.old_structure.network.interfaces;

import com.brasator.poply.data.source.remote.PoplyApiModel;

/**
 * Callback pair for calls that yield a single PoplyApiModel; typeOfCall tells apart which call
 * failed.
 */
public interface OnLoadDetailListener {
    void onDetailLoaded(PoplyApiModel detail);
    void onDetailLoadError(int typeOfCall, String responseMsg, Throwable t);
}
