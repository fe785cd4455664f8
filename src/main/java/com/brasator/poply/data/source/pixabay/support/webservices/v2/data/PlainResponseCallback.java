/*
 * Turns the outcome of a Retrofit call with a bare ApiResponse body into one onLoaded call
 * carrying only a PlainResponseInfo. In body-code mode onResponse goes through
 * consideredSuccessful to notifySuccess or notifyFailure; in HTTP-only mode it fills the info
 * inline, reading the body on 2xx and parsing the error body as JSON with Gson otherwise.
 * onFailure goes to notifyFailure in either mode, and no path checks the listener for null.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2.data;

import com.google.gson.Gson;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiResponse;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlainResponseCallback extends MelvitraResponseCallback implements Callback<ApiResponse> {


    /**
     * Must be non-null: every path calls onLoaded on it directly.
     */
    private final PlainLoadedCallback plainLoadedCallback;

    /**
     * Defaults to body-code mode.
     */
    public PlainResponseCallback(PlainLoadedCallback plainLoadedCallback) {
        this(true, plainLoadedCallback);
    }

    public PlainResponseCallback(boolean useMelvitraStatusCode, PlainLoadedCallback plainLoadedCallback) {
        super(useMelvitraStatusCode);
        this.plainLoadedCallback = plainLoadedCallback;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

        if (useMelvitraStatusCode()) {
            if (consideredSuccessful(response)) {
                processSuccess(call, response);
            } else {
                processFailure(call, response, null);
            }
        } else {
            // HTTP-only mode: a 2xx copies the body's code and message, e.g. HTTP 204 with no body
            // gives (204, 0, "").
            int httpStatusCode = response.code();
            if (response.isSuccessful()) {
                int melvitraStatusCode = 0;
                String errorMessage = "";

                try {
                    ApiResponse bodyResponse = response.body();
                    if (bodyResponse != null) {
                        errorMessage = bodyResponse.message();
                        melvitraStatusCode = bodyResponse.code();
                    }
                } catch (Exception e) {
                    errorMessage = "Unable to parse response body " + e.getMessage();
                }

                plainLoadedCallback.onLoaded(createResponseInfo(httpStatusCode, melvitraStatusCode, errorMessage));
            } else {
                // -1 marks that no error body code was read; it stays so when there is no error
                // body or it parses to null.
                int melvitraStatusCode = -1;
                String errorMessage = "";

                try {
                    ApiResponse errorResponse = null;
                    if (response.errorBody() != null) {
                        Gson gson = new Gson();
                        errorResponse = gson.fromJson(response.errorBody().charStream(), ApiResponse.class);
                    }
                    if (errorResponse != null) {
                        errorMessage = errorResponse.message();
                        melvitraStatusCode = errorResponse.code();
                    }
                } catch (Exception e) {
                    // A parse failure keeps code -1 and appends the exception's message; onLoaded
                    // still runs.
                    errorMessage = "Unable to parse response body " + e.getMessage();
                }

                plainLoadedCallback.onLoaded(createResponseInfo(httpStatusCode, melvitraStatusCode, errorMessage));
            }
        }
    }

    /**
     * Runs in both modes: notifyFailure gets no response, so the info is HTTP -1, body code 0 and
     * the throwable's message, e.g. a timeout yields (-1, 0, its message).
     */
    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        processFailure(call, null, t);
    }


    /**
     * onResponse consults this only in body-code mode; the HTTP-only branch here accepts any 2xx.
     */
    protected boolean consideredSuccessful(Response<ApiResponse> response) {
        if (useMelvitraStatusCode()) {
            return response.isSuccessful() && response.body() != null && consideredSuccessfulResponseCode(response.body().code());
        } else {
            return response.isSuccessful();
        }
    }

    protected boolean consideredSuccessfulResponseCode(int code) {
        return codeIn(code, 200);
    }

    /**
     * Returns true on the first matching candidate, false otherwise, including with no candidates.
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

    private void processSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
        notifySuccess(plainLoadedCallback, response);
    }

    private void processFailure(Call<ApiResponse> call, Response<ApiResponse> response, Throwable t) {
        notifyFailure(plainLoadedCallback, response, t);
    }


    /**
     * Without a response the HTTP code is -1; without a body the body code is 0 and the message
     * empty.
     */
    protected void notifySuccess(PlainLoadedCallback listener, Response<ApiResponse> response) {

        ApiResponse body = null;
        int statusCode = -1;
        int melvitraStatusCode = 0;
        String errorMessage = "";

        if (response != null) {
            body = response.body();
            statusCode = response.code();

        }
        if (body != null) {
            melvitraStatusCode = body.code();
            errorMessage = body.message();
        }
        listener.onLoaded(createResponseInfo(statusCode, melvitraStatusCode, errorMessage));
    }

    /**
     * The body's message wins and the throwable's message is used only when there is no body;
     * since Retrofit gives no body for non-2xx responses, an HTTP 500 with no throwable reports
     * (500, 0, "") and its error body is not read.
     */
    protected void notifyFailure(PlainLoadedCallback listener, Response<ApiResponse> response, Throwable t) {
        int httpStatusCode = -1;
        int melvitraStatusCode = 0;
        String errorMessage = "";
        ApiResponse body = null;
        if (response != null) {
            httpStatusCode = response.code();
            body = response.body();
        }
        if (body != null) {
            melvitraStatusCode = body.code();
            errorMessage = body.message();
        } else {
            errorMessage = t != null ? t.getMessage() : "";
        }

        listener.onLoaded(createResponseInfo(httpStatusCode, melvitraStatusCode, errorMessage));

    }

    /**
     * The info keeps both codes; melvitraStatusCode falls back to the HTTP code in HTTP-only mode,
     * while status returns the stored body code in either mode.
     */
    private PlainLoadedCallback.PlainResponseInfo createResponseInfo(int httpStatusCode, int melvitraStatusCode, String errorMessage) {
        return new PlainLoadedCallback.PlainResponseInfo() {
            @Override
            public int httpStatusCode() {
                return httpStatusCode;
            }

            @Override
            public int melvitraStatusCode() {
                if (useMelvitraStatusCode()) {
                    return melvitraStatusCode;
                } else {
                    return httpStatusCode;
                }
            }

            @Override
            public Integer status() {
                return melvitraStatusCode;
            }

            // A null message, from a body or a throwable without one, reads as empty.
            @Override
            public String errorMessage() {
                return errorMessage != null ? errorMessage : "";
            }

            @Override
            public boolean isSuccessful() {
                // Body-code mode needs exactly 200 for both codes; HTTP-only mode accepts 200 to
                // 299, so -1 from a transport failure counts as failed.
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
                    return "StatusResponse"
                            + "\n -> http: " + httpStatusCode
                            + "\n -> code: " + melvitraStatusCode
                            + (errorMessage != null ? "\n -> message: " + errorMessage : "");
                }

            }
        };
    }


}
