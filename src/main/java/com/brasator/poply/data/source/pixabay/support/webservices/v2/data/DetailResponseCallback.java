/*
 * Turns the outcome of a Retrofit detail call into one onItem call on the wrapped listener,
 * carrying a single Result item and a DetailResponseInfo with the HTTP code, body code and
 * message. onResponse and onFailure pick a path by the flag inherited from
 * MelvitraResponseCallback: body-code mode runs consideredSuccessful, then notifySuccess or
 * notifyFailure via processSuccess/processFailure, while HTTP-only mode does everything in
 * onCompletion. Every path builds the item through Result.Builder and the info through
 * responseDetails, whose isSuccessful reads the same flag.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2.data;

import com.google.gson.Gson;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiDetailResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a Retrofit detail call to a DetailLoadedCallback. With useMelvitraStatusCode set, success
 * needs HTTP 2xx, a body and a body code of 200; otherwise any 2xx with a body counts.
 */
public class DetailResponseCallback<ItemInterface extends Item, ApiModelType extends ApiModel> extends MelvitraResponseCallback implements Callback<ApiDetailResponse<ApiModelType>> {

    /**
     * Listener for the result; when null, every notification path returns without doing anything.
     */
    private final DetailLoadedCallback<ItemInterface> detailLoadedCallback;


    /**
     * Defaults to HTTP-only mode, unlike the one-argument list and plain callback constructors.
     */
    public DetailResponseCallback(DetailLoadedCallback<ItemInterface> detailLoadedCallback) {
        this(false, detailLoadedCallback);
    }

    public DetailResponseCallback(boolean useMelvitraStatusCode, DetailLoadedCallback<ItemInterface> detailLoadedCallback) {
        super(useMelvitraStatusCode);
        this.detailLoadedCallback = detailLoadedCallback;
    }

    /**
     * In body-code mode a 2xx response with a rejected body code still fails, e.g. HTTP 200 with
     * body code 500 and message "x" reaches the listener as an error item with code 500.
     */
    @Override
    public void onResponse(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {

        if (useMelvitraStatusCode()) {
            if (consideredSuccessful(response)) {
                processSuccess(call, response);
            } else {
                processFailure(call, response, null);
            }
        }

        else {
            onCompletion(call, response, null);
        }
    }

    /**
     * Called by Retrofit when no HTTP response was obtained; in body-code mode processFailure gets
     * a null response, so both codes are 0, the message is empty and the throwable's message is
     * not passed on.
     */
    @Override
    public void onFailure(Call<ApiDetailResponse<ApiModelType>> call, Throwable t) {
        if (useMelvitraStatusCode()) {
            processFailure(call, null, t);
        }
        else {
            onCompletion(call, null, t);
        }
    }

    /**
     * HTTP-only path: a null response is reported with -1 for both codes, a 2xx response with a
     * body becomes the detail item, and anything else becomes an error item keyed by the HTTP
     * status.
     */
    private void onCompletion(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        if (detailLoadedCallback == null) {
            return;
        }

        if (response == null) {
            detailLoadedCallback.onItem((ItemInterface) new Result.Builder().withError(-1, t != null ? t.getMessage() : "").<ItemInterface>singleResult().result(),
                    responseDetails(-1, -1, t != null ? t.getMessage() : ""));
        }

        else {
            if (response.isSuccessful() && response.body() != null) {
                Result.Builder builder = new Result.Builder().withDetail(response);
                DetailLoadedCallback.DetailResponseInfo responseDetails = responseDetails(response.code(), response.body().code(), response.body().message());
                detailLoadedCallback.onItem((ItemInterface) builder.<ItemInterface>singleResult().result(), responseDetails);
            }

            else {
                int httpStatusCode = response.code();
                String errorMessage = "";
                int melvitraStatusCode = 0;

                try {
                    // The error body is parsed as JSON into ApiResponse; its code and message fill
                    // the info, but the item keeps the HTTP status, e.g. 404 with body code 12
                    // gives withError(404, ...) and melvitraStatusCode 12.
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        ApiResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ApiResponse.class);
                        if (errorResponse != null) {
                            errorMessage = errorResponse.message();
                            melvitraStatusCode = errorResponse.code();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure leaves the body code at 0 and replaces the message; the
                    // listener is still called below.
                    e.printStackTrace();
                    errorMessage = "Unable to parse response body";
                }

                detailLoadedCallback.onItem((ItemInterface) new Result.Builder().withError(httpStatusCode, errorMessage).<ItemInterface>singleResult().result(),
                        responseDetails(httpStatusCode, melvitraStatusCode, errorMessage));
            }
        }
    }


    /**
     * Success needs HTTP 2xx, a non-null body and a body code accepted by the overridable
     * consideredSuccessfulResponseCode.
     */
    protected boolean consideredSuccessful(Response<ApiDetailResponse<ApiModelType>> response) {
        return response.isSuccessful()
                && response.body() != null
                && consideredSuccessfulResponseCode(response.body().code());
    }

    protected boolean consideredSuccessfulResponseCode(int code) {
        return codeIn(code, 200);
    }

    /**
     * Linear scan: true on the first match, false when none match or none are given.
     */
    protected final boolean codeIn(int code, int... inCodes) {
        int[] outCodes = inCodes;
        int length = outCodes.length;

        int i = 0;
        while(i < length) {
            int outCode = outCodes[i];
            if (outCode == code) {
                return true;
            }
            ++i;
        }

        return false;
    }




    private void processSuccess(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {
        notifySuccess(detailLoadedCallback, call, response);
    }

    /**
     * With no response both codes are 0 and the message is empty; a body supplies its code and
     * message; otherwise the error body text is used, or "No error" when there is none.
     */
    private void processFailure(Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        int httpStatusCode = response != null ? response.code() : 0;
        int melvitraStatusCode = response != null && response.body() != null ? response.body().code() : 0;
        String errorMessage = response != null ? response.body() != null ? response.body().message() : response.errorBody() != null ? errorBodyText(response) : "No error" : "";
        notifyFailure(detailLoadedCallback, httpStatusCode ,melvitraStatusCode, errorMessage, call, response, t);
    }

    /**
     * Reads the whole error body as text, which consumes it; an IOException is printed and yields
     * an empty message.
     */
    private String errorBodyText(Response<ApiDetailResponse<ApiModelType>> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Precondition: response.body() is non-null, as consideredSuccessful ensures; a null listener
     * is ignored.
     */
    protected void notifySuccess(DetailLoadedCallback<ItemInterface> listener, Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response) {
        if (listener == null) {
            return;
        } else {
            Result.Builder builder = new Result.Builder().withDetail(response);
            DetailLoadedCallback.DetailResponseInfo responseDetails = responseDetails(response.code(), response.body().code(), response.body().message());
            listener.onItem((ItemInterface) builder.<ItemInterface>singleResult().result(), responseDetails);
        }

    }

    /**
     * The item's error code prefers the body code and falls back to HTTP when the body code is 0,
     * e.g. (404, 0) gives 404 and (200, 500) gives 500.
     */
    protected void notifyFailure(DetailLoadedCallback<ItemInterface> listener, int httpStatusCode, int melvitraStatusCode,
                                 String errorMessage, Call<ApiDetailResponse<ApiModelType>> call, Response<ApiDetailResponse<ApiModelType>> response, Throwable t) {
        if (listener == null) {
            return;
        }
        listener.onItem((ItemInterface) new Result.Builder().withError(melvitraStatusCode != 0 ? melvitraStatusCode : httpStatusCode, errorMessage).<ItemInterface>singleResult().result(), responseDetails(httpStatusCode, melvitraStatusCode, errorMessage));
    }

    /**
     * The info captures the three values and returns the body code unchanged in both modes;
     * isSuccessful in body-code mode needs exactly 200 for both codes, while HTTP-only mode
     * accepts 200 to 299, so a transport failure's -1 counts as failed.
     */
    private DetailLoadedCallback.DetailResponseInfo responseDetails (final int httpStatusCode, final int melvitraStatusCode, final String errorMessage) {
        return new DetailLoadedCallback.DetailResponseInfo() {
            @Override
            public int httpStatusCode() {
                return httpStatusCode;
            }

            @Override
            public int melvitraStatusCode() {
                return melvitraStatusCode;
            }

            @Override
            public String errorMessage() {
                return errorMessage;
            }

            @Override
            public boolean isSuccessful() {
                if (useMelvitraStatusCode()) {
                    return httpStatusCode == 200 && melvitraStatusCode == 200;
                } else {
                    return httpStatusCode >= 200 && httpStatusCode < 300;
                }
            }

            @Override
            public boolean failed() {
                return !isSuccessful();
            }

            @Override
            public String toString() {
                if (useMelvitraStatusCode()) {
                    return super.toString();
                } else {
                    return "DetailResponse"
                            + "\n -> http: " + httpStatusCode
                            + (errorMessage != null ? "\n -> message: " + errorMessage : "");
                }
            }
        };
    }

}
