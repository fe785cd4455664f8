/*
 * OkHttp interceptor that copies the app's pending UTM parameters into request headers. Each
 * request is rebuilt with its original headers plus one header per stored parameter. The stored
 * map is then cleared, so later requests go without them until new parameters are stored.
 */
package com.brasator.poply.data.source.remote;

import com.brasator.poply.application.Poply;

import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UtmHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = addDefaultHeaders(request.headers());
        request = request.newBuilder().headers(headers).build();
        return chain.proceed(request);
    }

    private Headers addDefaultHeaders(Headers headers) {
        Headers.Builder newHeadersBuilder = headers.newBuilder();
        Map<String, String> allUtmParams = Poply.get().getUtmParameters();
        try {
            // Uses add rather than set, so a header that already exists with the same name keeps
            // its value and gains a second one.
            if (!allUtmParams.isEmpty()) {
                for (Map.Entry<String, String> entry : allUtmParams.entrySet()) {
                    newHeadersBuilder.add(entry.getKey(), entry.getValue());
                }

                Poply.get().clearUtmParameters();
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }

        return newHeadersBuilder.build();
    }
}
