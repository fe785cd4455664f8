/*
 * Contract for the app's remote API calls. Each call takes its inputs (usually an access token,
 * plus ids, request bodies or a multipart file) and returns nothing. The outcome arrives through
 * the listener passed last, and its type marks the result shape: OnApiResponseListener for calls
 * with no typed payload, OnLoadDetailListener for a single PoplyApiModel, and OnLoadListListener
 * for a list. Besides these calls, updateEndpoint is exposed, and gson hands out the service's
 * Gson instance.
 */
package com.brasator.poply.old_structure.network.interfaces;

import com.google.gson.Gson;
import com.brasator.poply.data.source.remote.ChangePassword;
import com.brasator.poply.data.source.remote.ResetPassword;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.data.source.remote.UpdateTrendAndAlert;
import com.brasator.poply.data.source.remote.UploadMyRelation;

import okhttp3.MultipartBody;

public interface WebService {

    void updateEndpoint();
    Gson gson();

    void createPassword(
            String token,
            ChangePassword body,
            final OnApiResponseListener onApiResponseListener);

    /**
     * One of two calls with no token argument; the other is resetPassword.
     */
    void getEventTypeList(
            long lastupdatetime,
            final OnLoadListListener onLoadApiListListener);

    void getNotifications(
            String accessToken,
            boolean todaysUnread,
            final OnLoadListListener onLoadListListener);

    void changePassword(
            String token,
            ChangePassword body,
            final OnApiResponseListener onApiResponseListener);

    void emailMeLastFailed(
            String token,
            final OnApiResponseListener onApiResponseListener);

    void getRecipient(
            String token,
            int recipientId,
            final OnLoadDetailListener onLoadDetailListener);

    /**
     * The body comes before the token here, unlike most calls, which take the token first.
     */
    void sendFeedback(
            SendMessage body,
            String token,
            final OnLoadDetailListener onLoadDetailListener);

    void getRelation(
            String token,
            int contactId,
            final OnLoadListListener onLoadListListener);

    /**
     * The caller builds the CSV as an OkHttp multipart part, and the result comes back as a list
     * through OnLoadListListener.
     */
    void uploadCsvFile(
            String token,
            MultipartBody.Part csvFile,
            final OnLoadListListener onLoadListListener);

    void createRelation(
            String token,
            UploadMyRelation body,
            final OnLoadDetailListener onLoadDetailListener);

    void getMyRelations(
            String token,
            final OnLoadListListener onLoadListListener);

    /**
     * Both ids are int, relation first and contact second, so swapping them still compiles.
     */
    void unlinkContacts(
            String token,
            int relationId,
            int contactId,
            final OnApiResponseListener onApiResponseListener);

    void deleteRelation(
            String token,
            int relationId,
            final OnApiResponseListener onApiResponseListener);

    void getInvitedTo(
            String token,
            int recipientId,
            final OnLoadDetailListener onLoadDetailListener);

    /**
     * Argument order is body, then id, then token, unlike editRelation, which takes the token
     * first.
     */
    void updateTrendAndAlert(
            UpdateTrendAndAlert body,
            int inviteId,
            String token,
            final OnLoadDetailListener onLoadDetailListener);

    void editRelation(
            String token,
            UploadMyRelation body,
            int relationId,
            final OnLoadDetailListener onLoadDetailListener);

    void getInvite(
            String token,
            int inviteId,
            final OnLoadDetailListener onLoadDetailListener);

    /**
     * Needs no token, like getEventTypeList.
     */
    void resetPassword(
            ResetPassword body,
            final OnApiResponseListener onApiResponseListener
    );
}
