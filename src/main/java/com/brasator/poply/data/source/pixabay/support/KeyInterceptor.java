/*
 * Rewrites each outgoing request's URL and passes the copy down the OkHttp chain, leaving the
 * method, headers and body unchanged.
 */
package com.brasator.poply.data.source.pixabay.support;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API key, the content language and the page size as query parameters to every request.
 */
public final class KeyInterceptor implements Interceptor {

    private static final String TAG = "KeyInterceptor";

    private final String key;
    private final int pageSize;

    public KeyInterceptor(int pageSize, String key) {
        this.key = key;
        this.pageSize = pageSize;
    }

    /**
     * addQueryParameter appends rather than replaces, so a request that already carries key, lang
     * or per_page ends up with both values. With pageSize 20 and an English default locale, the
     * query gains the key, lang=en and per_page=20.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl url = original.url().newBuilder()
                .addQueryParameter("key", key)
                .addQueryParameter("lang", getContentLanguage())
                .addQueryParameter("per_page", String.valueOf(pageSize))
                .build();
        return chain.proceed(original.newBuilder().url(url).build());
    }

    /**
     * Read on every request, so a change of the default locale applies from the next call. The
     * value is the bare language code, such as "en", without a region.
     */
    private String getContentLanguage() {
        return Locale.getDefault().getLanguage();
    }

}
