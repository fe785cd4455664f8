/*
 * Callback pair for calls that yield a list of PoplyApiModel with an isLoadedAll flag, or an error
 * code, message and throwable.
 */
package com.brasator.poply.old_structure.network.interfaces;

import com.brasator.poply.data.source.remote.PoplyApiModel;

import java.util.List;

public interface OnLoadListListener {
    void onListLoaded(List<PoplyApiModel> list, boolean isLoadedAll);
    void onListLoadError(int errorCode, String responseMsg, Throwable t);
}
