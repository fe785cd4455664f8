/*
 * Runs the request, then stores the response's Set-Cookie header values under the request host,
 * replacing whatever set was saved for that host.
 */
package com.brasator.poply.old_structure.network;

import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookiesRecInterceptor implements Interceptor {

    public CookiesRecInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String requestHost = Uri.parse(chain.request().url().toString()).getHost();
        Response response = chain.proceed(chain.request());
        // A response without Set-Cookie leaves the stored set untouched, while a response with a
        // single Set-Cookie drops all earlier cookies for the host.
        if (!response.headers("Set-Cookie").isEmpty()) {
            CookieStore.setCookies(requestHost, new HashSet<String>(response.headers("Set-Cookie")));
        }
        return response;
    }
}
