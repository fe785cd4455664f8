/*
 * Declares the Retrofit service for account relations, passwords, invites, recipients, feedback,
 * CSV contact import and notifications. Retrofit builds an implementation from these annotations;
 * each method only returns a Call, which sends nothing until it is executed or enqueued. Paths,
 * parameter names and header names come from ApiConstants. Authenticated calls take the token as a
 * per-call Authorization-Token header argument, while resetPassword and getEventTypeList send
 * none. Responses are parsed into ApiResponse, ApiListResponse or ApiDetailResponse by whichever
 * converter the Retrofit instance was built with.
 */
package com.brasator.poply.old_structure.network;

import com.brasator.poply.data.source.remote.ChangePassword;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.ResetPassword;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.data.source.remote.UpdateTrendAndAlert;
import com.brasator.poply.data.source.remote.UploadMyRelation;
import com.brasator.poply.old_structure.network.interfaces.ApiDetailResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ApiInterface {

    @GET(ApiConstants.Methods.EVENT_TYPE)
    Call<ApiListResponse<PoplyApiModel>> getEventTypeList(
            @Query(ApiConstants.Params.USER_ID) Long userId
    );

    @GET(ApiConstants.Methods.MEMBER_RELATIONS)
    @Headers("Content-Type: application/json")
    Call<ApiListResponse<PoplyApiModel>> getMyRelations(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth
    );

    @PUT(ApiConstants.Methods.MEMBER_PASSWORD)
    @Headers("Content-Type: application/json")
    Call<ApiResponse> changePassword(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Body ChangePassword body
    );

    /**
     * Shares its path and body type with changePassword; only the HTTP method, POST rather than
     * PUT, separates the two requests.
     */
    @POST(ApiConstants.Methods.MEMBER_PASSWORD)
    @Headers("Content-Type: application/json")
    Call<ApiResponse> createPassword(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Body ChangePassword body
    );

    /**
     * The template expands to recipient/{recipient_id}; for a recipientId of 42 the request goes
     * to recipient/42.
     */
    @GET(ApiConstants.Methods.RECIPIENT + "/{"+ApiConstants.Params.RECIPIENT_ID+"}")
    Call<ApiDetailResponse> getRecipient(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.RECIPIENT_ID) int recipientId
    );

    @GET("invites/{inviteId}")
    @Headers("Content-Type: application/json")
    Call<ApiDetailResponse> getInvite(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.INVITE_ID) int inviteId
    );

    @PUT("invites/{inviteId}")
    @Headers("Content-Type: application/json")
    Call<ApiDetailResponse> updateTrendAndAlert(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Body UpdateTrendAndAlert body,
            @Path(ApiConstants.Params.INVITE_ID) int inviteId
    );

    @POST(ApiConstants.Methods.LEAVE_FEEDBACK)
    @Headers("Content-Type: application/json")
    Call<ApiDetailResponse> sendFeedback(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Body SendMessage body
    );

    /**
     * Sends only the ResetPassword body with no Authorization-Token header, so it can be called
     * before any token exists.
     */
    @POST(ApiConstants.Methods.MEMBER_RESET_PASSWORD)
    @Headers("Content-Type: application/json")
    Call<ApiResponse> resetPassword(
            @Body ResetPassword body
    );

    /**
     * Two overloads share the name deleteRelation and are told apart by their parameters. This one
     * sends DELETE to member/relations/{account_contact_id}; the next sends GET to
     * relation/delete/{contact_id_1}/{contact_id_2}, e.g. relation/delete/3/7.
     */
    @DELETE(ApiConstants.Methods.MEMBER_RELATIONS+"/{"+ApiConstants.Params.ACCOUNT_CONTACT_ID+"}")
    @Headers("Content-Type: application/json")
    Call<ApiResponse> deleteRelation(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.ACCOUNT_CONTACT_ID) int accountContactId
    );

    @GET(ApiConstants.Methods.RELATION_DELETE+"/{"+ApiConstants.Params.CONTACT_ID_1+"}/{"+ApiConstants.Params.CONTACT_ID_2+"}")
    Call<ApiResponse> deleteRelation(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.CONTACT_ID_1) int contactId1,
            @Path(ApiConstants.Params.CONTACT_ID_2) int contactId2
    );

    @Headers("Content-Type: application/json")
    @POST(ApiConstants.Methods.MEMBER_RELATIONS)
    Call<ApiDetailResponse> createRelation(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Body UploadMyRelation body
    );

    @GET(ApiConstants.Methods.RELATIONCONTACT + "/{" + ApiConstants.Params.CONTACT_ID + "}")
    Call<ApiListResponse<PoplyApiModel>> getRelation(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.CONTACT_ID) int contactId
    );

    /**
     * Uses the same templated path as the DELETE overload, with the updated relation serialized as
     * the JSON body.
     */
    @Headers("Content-Type: application/json")
    @PUT(ApiConstants.Methods.MEMBER_RELATIONS+"/{"+ApiConstants.Params.ACCOUNT_CONTACT_ID+"}")
    Call<ApiDetailResponse> editRelation(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.ACCOUNT_CONTACT_ID) int accountContactId,
            @Body UploadMyRelation body
    );

    @Multipart
    @POST(ApiConstants.Methods.CONTACT_CSV_IMPORT)
    Call<ApiListResponse<PoplyApiModel>> getContactsFromCSV(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Part MultipartBody.Part body
    );

    /**
     * A POST with neither body nor query; the request is only the path plus the auth header.
     */
    @POST(ApiConstants.Methods.CONTACT_CSV_EMAIL_LAST_FAILED)
    Call<ApiResponse> emailMeLastFailed(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth
    );

    /**
     * setRead is sent as an integer query value, e.g. notifications?set_read=1. Being a primitive
     * int, it is always present.
     */
    @GET(ApiConstants.Methods.NOTIFICATIONS)
    @Headers("Content-Type: application/json")
    Call<ApiListResponse<PoplyApiModel>> getNotifications(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Query(ApiConstants.Params.SET_READ) int setRead
    );
    /**
     * The path is built from Methods.INVITE_TO, whose value is invited_to, plus the recipient id
     * placeholder.
     */
    @GET(ApiConstants.Methods.INVITE_TO + "/{" + ApiConstants.Params.RECIPIENT_ID + "}")
    @Headers("Content-Type: application/json")
    Call<ApiDetailResponse> getInvitedTo(
            @Header(ApiConstants.Headers.AUTH_TOKEN) String auth,
            @Path(ApiConstants.Params.RECIPIENT_ID) int recipientId
    );



}
