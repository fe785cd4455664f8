/*
 * Before each request, adds every cookie string stored for the request's host as its own Cookie
 * header and passes the rebuilt request down the chain.
 */
package com.brasator.poply.old_structure.network;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookiesAddInterceptor implements Interceptor {

    public CookiesAddInterceptor() {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The host key must be derived the same way as in CookiesRecInterceptor, or saved cookies
        // will not be found.
        String requestHost = Uri.parse(chain.request().url().toString()).getHost();

        Request.Builder builderToUpdate = chain.request().newBuilder();
        for (String header : CookieStore.getCookies(requestHost)) {
            builderToUpdate.addHeader("Cookie", header);
        }
        return chain.proceed(builderToUpdate.build());
    }
}
