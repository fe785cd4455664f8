/*
 * Sends the app's HTTP API calls through Retrofit and turns each reply into listener callbacks.
 * The constructor builds one OkHttpClient with cookie interceptors, fixed client headers and
 * 60-second timeouts, and one Gson with a custom PoplyApiModel deserializer. updateEndpoint then
 * wraps both in a Retrofit instance for the configured server URL and keeps the generated
 * ApiInterface. Each public API method takes a Call from that interface and enqueues it with one
 * of three inner callback classes, picked by reply shape: list, detail or plain response. Those
 * callbacks turn HTTP errors, missing bodies and failing body status codes into error callbacks,
 * reporting server errors to analytics.
 */
package com.brasator.poply.old_structure.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.remote.ChangePassword;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.ResetPassword;
import com.brasator.poply.data.source.remote.SendMessage;
import com.brasator.poply.data.source.remote.UpdateTrendAndAlert;
import com.brasator.poply.data.source.remote.UploadMyRelation;
import com.brasator.poply.old_structure.network.interfaces.ApiDetailResponse;
import com.brasator.poply.old_structure.network.interfaces.OnApiResponseListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.old_structure.network.interfaces.WebService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PoplyWebserviceImpl implements WebService {

    /**
     * Tag for the verbose onResponse and onFailure traces written by the inner callbacks;
     * LoggingInterceptor logs under its own literal tags instead.
     */
    private static final String TAG = PoplyWebserviceImpl.class.getSimpleName();
    /**
     * Not final because updateEndpoint replaces it. Each API method reads it at call time, so
     * calls made after an endpoint switch go to the new base URL, while calls already enqueued
     * keep the Call they were built with.
     */
    private ApiInterface apiInterface;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    int cacheSize = 10 * 1024 * 1024;
    /**
     * Built once and passed to every Retrofit instance updateEndpoint creates, so interceptors,
     * timeouts and the connection pool carry over across endpoint changes.
     */
    private final OkHttpClient okHttpClient;
    private final Gson gson;


    /**
     * The order is required: updateEndpoint reads okHttpClient and gson, so both must be assigned
     * before it runs, and no API method can be used until it has set apiInterface.
     */
    public PoplyWebserviceImpl() {
        okHttpClient = configureOkHttpClient();
        gson = configureGson();
        updateEndpoint();
    }

    /**
     * Gets the request body as UTF-8 text by rebuilding the request with newBuilder() and writing
     * that copy's body into an in-memory okio Buffer. An IOException while writing returns the
     * fixed text "did not work" instead of throwing, so logging does not abort the request. The
     * request must carry a body; LoggingInterceptor only calls this for POST and PUT.
     */
    public static String bodyToString(final okhttp3.Request request) {

        try {
            final okhttp3.Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private OkHttpClient configureOkHttpClient() {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added. The cookie-adding interceptor
        // sees the request first, then the cookie-receiving one, then the header lambda. Responses
        // pass back through them in reverse order.
        builder.addInterceptor(new CookiesAddInterceptor());
        builder.addInterceptor(new CookiesRecInterceptor());
        // Stamps every outgoing request with four fixed client headers. addHeader appends, so a
        // header already on the request is kept alongside the new one rather than replaced.
        builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .addHeader("X-Poply-Client", "android")
                .addHeader("X-Poply-Build", "release")
                .addHeader("X-Poply-App-Version", "2.27")
                .addHeader("X-Poply-App-Identifier", "com.brasator.poply")
                .build()));
        // Connect, write and read each time out after 60 seconds. A stalled phase ends in the
        // callback's onFailure, which reports code -1.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        return builder.build();
    }

    private Gson configureGson() {
        final GsonBuilder builder = new GsonBuilder();
        // Every PoplyApiModel the Retrofit converter parses goes through ApiModelDeserializer
        // instead of Gson's default reflective mapping.
        builder.registerTypeAdapter(PoplyApiModel.class, new ApiModelDeserializer());
        return builder.create();
    }

    @Override
    public void updateEndpoint() {
        // Reads the server URL from app config on every call, so calling this again after the
        // config changes re-targets all later requests. Retrofit rejects a base URL whose path
        // does not end in a slash.
        final String endpointUrl = Poply.get().config().serverUrl();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpointUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // The new proxy replaces the old one. okHttpClient and gson are shared, so only the base
        // URL differs between instances.
        apiInterface = retrofit.create(ApiInterface.class);
    }

    /**
     * Returns the same instance Retrofit converts with, so callers that parse JSON themselves get
     * the same PoplyApiModel deserializer.
     */
    @Override
    public Gson gson() {
        return gson;
    }

    /**
     * Logs each request's URL and headers, its body for POST or PUT, and the full response body
     * and headers.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {

            Log.i("LoggingInterceptor", "inside intercept callback");
            final Request request = chain.request();
            final StringBuilder stringBuilder = new StringBuilder(
                    String.format("Sending request %s with headers: \n%s",
                            request.url(), request.headers()));

            // compareToIgnoreCase returning 0 is a case-insensitive equality test. GET and DELETE
            // requests are logged without a body.
            if (request.method().compareToIgnoreCase("post") == 0 || request.method().compareToIgnoreCase("put") == 0) {
                stringBuilder.append("\n");
                stringBuilder.append(bodyToString(request));
            }

            Log.d("TAG", stringBuilder.toString());
            final okhttp3.Response response = chain.proceed(request);

            // string() reads the whole body into memory and closes it, so this response can no
            // longer be passed on as it is.
            final String bodyString = response.body().string();
            Log.d("TAG", "response only" + "\n" + bodyString);
            Log.d("TAG", "response headers" + "\n" + response.headers());

            // Rebuilding the response with a new body made from the captured text, keeping the
            // original content type, lets the Gson converter downstream read the body again.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString))
                    .build();

        }
    }

    /**
     * Every API method below follows this pattern: build the Call from the current apiInterface,
     * then enqueue it so the method returns at once. On Android, Retrofit delivers the callback on
     * the main thread by default. The string passed to the callback is its log and analytics tag.
     */
    @Override
    public void getEventTypeList(long id, final OnLoadListListener callback) {
        Call<ApiListResponse<PoplyApiModel>> call = apiInterface.getEventTypeList(id);
        call.enqueue(new ApiListResponseCallback("getEventTypeList", callback));
    }

    @Override
    public void resetPassword(final ResetPassword resetPassword, final OnApiResponseListener callback) {
        Call<ApiResponse> call = apiInterface.resetPassword(resetPassword);
        call.enqueue(new ApiResponseCallback("resetPassword", callback));
    }

    @Override
    public void changePassword(final String token, final ChangePassword changePassword, final OnApiResponseListener callback) {
        Call<ApiResponse> call = apiInterface.changePassword(token, changePassword);
        call.enqueue(new ApiResponseCallback("changePassword", callback));
    }

    @Override
    public void createPassword(final String token, final ChangePassword changePassword, final OnApiResponseListener callback) {
        Call<ApiResponse> call = apiInterface.createPassword(token, changePassword);
        call.enqueue(new ApiResponseCallback("createPassword", callback));
    }

    @Override
    public void getMyRelations(final String token, final OnLoadListListener callback) {
        Call<ApiListResponse<PoplyApiModel>> call = apiInterface.getMyRelations(token);
        call.enqueue(new ApiListResponseCallback("getMyRelations", callback));
    }

    @Override
    public void updateTrendAndAlert(UpdateTrendAndAlert updateTrendAndAlert, final int inviteId,
                                    final String token, final OnLoadDetailListener callback) {
        // The API takes the token, then the body, then the invite id. Errors here are logged and
        // reported under the tag "updateInvitation".
        Call<ApiDetailResponse> call = apiInterface.updateTrendAndAlert(token, updateTrendAndAlert, inviteId);
        call.enqueue(new ApiDetailResponseCallback("updateInvitation", callback));
    }

    @Override
    public void getInvite(final String token, final int inviteId, final OnLoadDetailListener callback) {
        Call<ApiDetailResponse> call = apiInterface.getInvite(token, inviteId);
        call.enqueue(new ApiDetailResponseCallback("getInvite", callback));
    }

    @Override
    public void getInvitedTo(final String token, final int recipientId, final OnLoadDetailListener callback) {
        Call<ApiDetailResponse> call = apiInterface.getInvitedTo(token, recipientId);
        call.enqueue(new ApiDetailResponseCallback("getInvitedTo", callback));
    }

    @Override
    public void getRecipient(final String token, final int recipientId, final OnLoadDetailListener callback) {
        Call<ApiDetailResponse> call = apiInterface.getRecipient(token, recipientId);
        call.enqueue(new ApiDetailResponseCallback("getRecipient", callback));
    }

    @Override
    public void unlinkContacts(String token, int relationId, int connectedRelationId, OnApiResponseListener callback) {
        // Uses the deleteRelation API overload that takes both relation ids, unlike deleteRelation
        // below, which sends one id.
        Call<ApiResponse> call = apiInterface.deleteRelation(token, relationId, connectedRelationId);
        call.enqueue(new ApiResponseCallback("unlinkContacts", callback));
    }

    @Override
    public void getRelation(final String token, final int contactId, final OnLoadListListener callback) {
        Call<ApiListResponse<PoplyApiModel>> call = apiInterface.getRelation(token, contactId);
        call.enqueue(new ApiListResponseCallback("getRelation", callback));
    }

    @Override
    public void uploadCsvFile(final String token, final MultipartBody.Part file, final OnLoadListListener callback) {
        // The multipart part is uploaded as the CSV file, and the reply is handled as a list of
        // parsed models.
        Call<ApiListResponse<PoplyApiModel>> call = apiInterface.getContactsFromCSV(token, file);
        call.enqueue(new ApiListResponseCallback("uploadCsvFile", callback));
    }

    @Override
    public void emailMeLastFailed(String token, OnApiResponseListener callback) {
        Call<ApiResponse> call = apiInterface.emailMeLastFailed(token);
        call.enqueue(new ApiResponseCallback("emailMeLastFailed", callback));
    }

    @Override
    public void getNotifications(String token, boolean unreadOnly, OnLoadListListener callback) {
        // The API takes a number here: unreadOnly true sends 1 and false sends 0.
        Call<ApiListResponse<PoplyApiModel>> call = apiInterface.getNotifications(token, unreadOnly ? 1 : 0);
        call.enqueue(new ApiListResponseCallback("getNotifications", callback));
    }

    @Override
    public void sendFeedback(SendMessage message, String token, OnLoadDetailListener callback) {
        Call<ApiDetailResponse> call = apiInterface.sendFeedback(token, message);
        call.enqueue(new ApiDetailResponseCallback("sendFeedback", callback));
    }

    @Override
    public void createRelation(String token, UploadMyRelation uploadContacts, OnLoadDetailListener callback) {
        Call<ApiDetailResponse> call = apiInterface.createRelation(token, uploadContacts);
        call.enqueue(new ApiDetailResponseCallback("createRelation", callback));
    }

    @Override
    public void editRelation(String token, UploadMyRelation relation, int relationId, OnLoadDetailListener callback) {
        // The API takes the relation id before the body, the reverse of this method's parameter
        // order.
        Call<ApiDetailResponse> call = apiInterface.editRelation(token, relationId, relation);
        call.enqueue(new ApiDetailResponseCallback("editRelation", callback));
    }

    @Override
    public void deleteRelation(String token, int id, OnApiResponseListener callback) {
        Call<ApiResponse> call = apiInterface.deleteRelation(token, id);
        call.enqueue(new ApiResponseCallback("deleteRelation", callback));
    }

    /**
     * API list response Callback
     */
    private class ApiListResponseCallback implements Callback<ApiListResponse<PoplyApiModel>> {

        private final String logTag;
        private final OnLoadListListener loadListListener;

        public ApiListResponseCallback(final String logTag, final OnLoadListListener loadListListener) {
            this.logTag = logTag;
            this.loadListListener = loadListListener;
        }

        /**
         * Sorts a reply into four outcomes. An HTTP 2xx with no body gives code -1. A body whose
         * statuscode is not 200 gives that code and errormessage and is reported to analytics. A
         * body with statuscode 200 delivers its list. A non-2xx HTTP status gives the HTTP code
         * and message and is also reported. For example, HTTP 200 carrying statuscode 404 calls
         * onListLoadError(404, errormessage, null).
         */
        @Override
        public void onResponse(Call<ApiListResponse<PoplyApiModel>> call, Response<ApiListResponse<PoplyApiModel>> response) {
            Log.v(TAG, "[" + logTag + ".onResponse]");

            if (response.isSuccessful()) {
                if (response.body() == null) {
                    loadListListener.onListLoadError(-1, "Body is null (" + response.message() + ")", null);
                } else if (response.body().statuscode != 200) {
                    loadListListener.onListLoadError(response.body().statuscode, response.body().errormessage, null);
                    FirebaseAnalyticsUtils.serverError(response.body().errormessage, logTag);
                } else {
                    // Only a statuscode of exactly 200 counts as success here, so a body with 201
                    // goes to the error branch above.
                    loadListListener.onListLoaded(response.body().list(), false);
                }
            } else {
                loadListListener.onListLoadError(response.code(), response.message(), null);
                FirebaseAnalyticsUtils.serverError(response.message(), logTag);
            }
        }

        @Override
        public void onFailure(Call<ApiListResponse<PoplyApiModel>> call, Throwable t) {
            Log.v(TAG, "[" + logTag + ".onFailure]");
            // Retrofit calls onFailure for I/O errors and converter exceptions. A cancelled call
            // is reported with code -111 and any other failure with -1. Both pass the throwable
            // on.
            if (call.isCanceled()) {
                loadListListener.onListLoadError(-111, "unknown error during " + logTag, t);
            } else {
                loadListListener.onListLoadError(-1, "unknown error during " + logTag, t);
            }
        }
    }

    /**
     * API detailed response Callback
     */
    private class ApiDetailResponseCallback implements Callback<ApiDetailResponse> {

        private final String logTag;
        private final OnLoadDetailListener loadDetailListener;

        public ApiDetailResponseCallback(final String logTag, final OnLoadDetailListener loadDetailListener) {
            this.logTag = logTag;
            this.loadDetailListener = loadDetailListener;
        }

        @Override
        public void onResponse(Call<ApiDetailResponse> call, Response<ApiDetailResponse> response) {
            Log.v(TAG, "[" + logTag + ".onResponse]");
            // Unlike the list and plain callbacks, a body statuscode of 200 or 201 both count as
            // success. The null statuscode check comes before the numeric comparisons, so a body
            // without a code becomes a -1 error instead of being compared.
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    loadDetailListener.onDetailLoadError(-1, "Body is null (" + response.message() + ")", null);
                } else if (response.body().statuscode == null) {
                    loadDetailListener.onDetailLoadError(-1, "response.body().statuscode is null!", null);
                } else if (response.body().statuscode != 200 && response.body().statuscode != 201) {
                    loadDetailListener.onDetailLoadError(response.body().statuscode, response.body().errormessage, null);
                    FirebaseAnalyticsUtils.serverError(response.body().errormessage, logTag);
                } else {
                    // Only the detail field reaches the listener; the rest of the body is not
                    // passed on.
                    loadDetailListener.onDetailLoaded(response.body().detail);
                }
            } else {
                loadDetailListener.onDetailLoadError(response.code(), response.message(), null);
                FirebaseAnalyticsUtils.serverError(response.message(), logTag);
            }
        }

        @Override
        public void onFailure(Call<ApiDetailResponse> call, Throwable t) {
            Log.v(TAG, "[" + logTag + ".onFailure]");
            // Cancellation gets no separate code here; every failure reports -1 along with the
            // throwable.
            loadDetailListener.onDetailLoadError(-1, "unknown error during " + logTag, t);
        }
    }

    /**
     * API response callback
     */
    private class ApiResponseCallback implements Callback<ApiResponse> {

        private final String logTag;
        private final OnApiResponseListener apiResponseListener;

        public ApiResponseCallback(final String logTag, final OnApiResponseListener apiResponseListener) {
            this.logTag = logTag;
            this.apiResponseListener = apiResponseListener;
        }

        /**
         * Follows the same rules as the list callback: only statuscode 200 succeeds, and non-200
         * body codes and HTTP errors are reported to analytics. On success the listener receives
         * the whole ApiResponse body, not one field of it.
         */
        @Override
        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
            Log.v(TAG, "[" + logTag + ".onResponse]");
            if (response.isSuccessful()) {
                if (response.body() == null) {
                    apiResponseListener.onFailure(-1, "Body is null (" + response.message() + ")", null);
                } else if (response.body().statuscode != 200) {
                    apiResponseListener.onFailure(response.body().statuscode, response.body().errormessage, null);
                    FirebaseAnalyticsUtils.serverError(response.body().errormessage, logTag);
                } else {
                    apiResponseListener.onSuccess(response.body());
                }
            } else {
                apiResponseListener.onFailure(response.code(), response.message(), null);
                FirebaseAnalyticsUtils.serverError(response.message(), logTag);
            }
        }

        @Override
        public void onFailure(Call<ApiResponse> call, Throwable t) {
            Log.v(TAG, "[" + logTag + ".onFailure]");
            // Any transport or conversion failure, cancelled or not, reports -1 with the throwable
            // and an "unknown error during" message naming the operation tag.
            apiResponseListener.onFailure(-1, "unknown error during " + logTag, t);
        }
    }


}
