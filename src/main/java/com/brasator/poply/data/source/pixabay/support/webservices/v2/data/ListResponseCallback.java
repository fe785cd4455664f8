/*
 * Turns the outcome of a Retrofit list call into one onList call carrying a list Result and a
 * ListResponseInfo. It follows the detail callback's two paths, chosen by the inherited flag:
 * body-code mode goes through consideredSuccessful and notifySuccess or notifyFailure, HTTP-only
 * mode handles everything in onCompletion. It differs in that the one-argument constructor enables
 * body-code mode, onResponse and onFailure are final, the HTTP-only error path keeps the raw error
 * body text instead of parsing JSON, and the info reports the body's size() as both overallSize
 * and size.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2.data;

import com.brasator.poply.data.source.pixabay.support.webservices.ApiListResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListResponseCallback<ItemInterface extends Item, ApiModelType extends ApiModel> extends MelvitraResponseCallback implements Callback<ApiListResponse<ApiModelType>> {

    /**
     * May be null; each notification path then returns without calling it.
     */
    private final ListLoadedCallback<ItemInterface> listLoadedCallback;


    /**
     * Defaults to body-code mode.
     */
    public ListResponseCallback(ListLoadedCallback<ItemInterface> listLoadedCallback) {
        this(true, listLoadedCallback);
    }

    public ListResponseCallback(boolean useMelvitraStatusCode, ListLoadedCallback<ItemInterface> listLoadedCallback) {
        super(useMelvitraStatusCode);
        this.listLoadedCallback = listLoadedCallback;
    }

    /**
     * Final, so subclasses change the outcome only through consideredSuccessful,
     * consideredSuccessfulResponseCode, notifySuccess and notifyFailure.
     */
    @Override
    public final void onResponse(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {

        if (useMelvitraStatusCode()) {
            if (consideredSuccessful(response)) {
                processSuccess(call, response);
            } else {
                processFailure(call, response, null);
            }
        } else {
            onCompletion(call, response, null);
        }
    }

    /**
     * In body-code mode a transport failure reaches the listener with codes 0 and 0, an empty
     * message and size 0, since processFailure ignores the throwable.
     */
    @Override
    public final void onFailure(Call<ApiListResponse<ApiModelType>> call, Throwable t) {

        if (useMelvitraStatusCode()) {
            processFailure(call, null, t);
        } else {
            onCompletion(call, null, t);
        }
    }

    /**
     * HTTP-only path: a 2xx response with a body yields the list and its size(); any other
     * response yields an error list keyed by the HTTP status with size 0; a missing response
     * yields codes -1 and the throwable's message.
     */
    private void onCompletion(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
        if (listLoadedCallback == null) {
            return;
        }
        if (response != null) {
            if (response.isSuccessful() && response.body() != null) {
                Result.Builder builder = new Result.Builder().withList(response);
                ListLoadedCallback.ListResponseInfo responseDetails = responseDetails(response.code(), response.body().code(), response.body().message(), response.body().size());
                listLoadedCallback.onList(builder.<ItemInterface>listResult().result(), responseDetails);
            } else {
                int httpStatusCode = response.code();
                String errorMessage = "";
                int melvitraStatusCode = 0;

                try {
                    // the raw error body text is used as the message
                    ApiResponse errorResponse = new ApiResponse();
                    if (response.errorBody() != null) {
                        errorResponse.message(response.errorBody().string());
                        // When an error body exists the body code is set to the HTTP status, so a
                        // 404 reports 404 for both httpStatusCode and melvitraStatusCode.
                        errorResponse.code(response.code());
                    }
                    errorMessage = errorResponse.message();
                    melvitraStatusCode = errorResponse.code();
                } catch (Exception e) {
                    // On a read failure the message becomes a fixed text and the error list is
                    // still delivered below.
                    e.printStackTrace();
                    errorMessage = "Unable to parse response body";
                }

                listLoadedCallback.onList(new Result.Builder().withError(httpStatusCode, errorMessage).<ItemInterface>listResult().result(),
                        responseDetails(httpStatusCode, melvitraStatusCode, errorMessage, 0));
            }
        }
        else
        {
            // Transport failure in HTTP-only mode: both codes are -1, so the info's isSuccessful()
            // is false.
            listLoadedCallback.onList(
                    new Result.Builder().withError(-1, t != null ? t.getMessage() : "").<ItemInterface>listResult().result(),
                    responseDetails(-1, -1, t != null ? t.getMessage() : "", 0));
        }

    }




    /**
     * Same test as the detail callback: 2xx, non-null body and an accepted body code.
     */
    protected boolean consideredSuccessful(Response<ApiListResponse<ApiModelType>> response) {
        return response.isSuccessful()
                && response.body() != null
                && consideredSuccessfulResponseCode(response.body().code());
    }

    protected boolean consideredSuccessfulResponseCode(int code) {
        return codeIn(code, 200);
    }

    /**
     * Returns true on the first equal candidate and false when none match or none are given.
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


    private void processSuccess(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {
        notifySuccess(listLoadedCallback, call, response);
    }

    /**
     * Message choice: no response gives an empty string, a body gives its message, a bodiless
     * response gives its error body text or "No error".
     */
    private void processFailure(Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
        int httpStatusCode = response != null ? response.code() : 0;
        int melvitraStatusCode = response != null && response.body() != null ? response.body().code() : 0;
        String errorMessage = response != null ? response.body() != null ? response.body().message() : response.errorBody() != null ? errorBodyText(response) : "No error" : "";
        notifyFailure(listLoadedCallback, httpStatusCode ,melvitraStatusCode, errorMessage, call, response, t);
    }


    /**
     * Consumes the error body; unlike the detail callback, a read failure yields "Unable to parse
     * response body" rather than an empty string.
     */
    private static String errorBodyText(Response<?> response) {
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Unable to parse response body";
        }
    }

    /**
     * Requires a non-null body, which consideredSuccessful ensures; the body's size() becomes both
     * overallSize and size in the info.
     */
    protected void notifySuccess(ListLoadedCallback<ItemInterface> listener, Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response) {
        if (listener == null) {
            return;
        } else {
            Result.Builder builder = new Result.Builder().withList(response);
            ListLoadedCallback.ListResponseInfo responseDetails = responseDetails(response.code(), response.body().code(), response.body().message(), response.body().size());
            listener.onList(builder.<ItemInterface>listResult().result(), responseDetails);
        }

    }

    /**
     * The error code prefers a non-zero body code over the HTTP code, e.g. HTTP 200 with body code
     * 500 gives 500; the info's size is 0.
     */
    protected void notifyFailure(ListLoadedCallback<ItemInterface> listener, int httpStatusCode, int melvitraStatusCode,
                                 String errorMessage, Call<ApiListResponse<ApiModelType>> call, Response<ApiListResponse<ApiModelType>> response, Throwable t) {
        if (listener == null) {
            return;
        }
        listener.onList(new Result.Builder().withError(melvitraStatusCode != 0 ? melvitraStatusCode : httpStatusCode, errorMessage).<ItemInterface>listResult().result(), responseDetails(httpStatusCode, melvitraStatusCode, errorMessage, 0));
    }


    /**
     * Builds the same list result the success paths deliver, without notifying any listener.
     */
    protected Result.ListResult<ItemInterface> getItemInterfaceListResult(Response<ApiListResponse<ApiModelType>> response) {
        return new Result.Builder().withList(response).listResult();
    }

    /**
     * Only overallSize and size carry data, both the value given; pageIndex, pageSize, limit and
     * offset are fixed at 0.
     */
    protected ListLoadedCallback.ListResponseInfo responseDetails (final int httpStatusCode, final int melvitraStatusCode, final String errorMessage, final int overallSize) {
        return new ListLoadedCallback.ListResponseInfo() {

            @Override
            public int overallSize() {
                return overallSize;
            }

            @Override
            public int pageIndex() {
                return 0;
            }

            @Override
            public int pageSize() {
                return 0;
            }

            @Override
            public int size() {
                return overallSize;
            }

            @Override
            public int limit() {
                return 0;
            }

            @Override
            public int offset() {
                return 0;
            }

            @Override
            public int httpStatusCode() {
                return httpStatusCode;
            }

            // In HTTP-only mode this returns the HTTP code instead of the stored body code, e.g.
            // HTTP 200 with body code 0 reports 200.
            @Override
            public int melvitraStatusCode() {
                if (useMelvitraStatusCode()) {
                    return melvitraStatusCode;
                } else {
                    return httpStatusCode;
                }
            }

            @Override
            public String errorMessage() {
                return errorMessage;
            }

            // Body-code mode needs exactly 200 for both codes; HTTP-only mode accepts 200 to 299,
            // so the -1 of a transport failure counts as failed.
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
                    return "Response meta information"
                            + "\n -> http "+ httpStatusCode
                            + "\n -> melvitra " + melvitraStatusCode
                            + "\n -> message " + errorMessage;
                } else {
                    // The HTTP-only summary omits the message when null and the size when 0.
                    return "ListResponse"
                            + "\n -> http: " + httpStatusCode
                            + (errorMessage != null ? "\n -> message: " + errorMessage : "")
                            + (overallSize != 0 ? "\n -> size: " + overallSize : "");
                }

            }
        };
    }

}
