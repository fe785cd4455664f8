/*
 * Holds a base URL and a key from the constructor, and supplies them with a fixed page size as the
 * configuration for the Pixabay webservice data source.
 */
package com.brasator.poply.application;

import com.brasator.poply.data.source.pixabay.PixabayWebserviceDataSource;

public class PixabayWebserviceConfiguration implements PixabayWebserviceDataSource.Configuration {
    /**
     * pageSize always returns this constant; the constructor cannot change it.
     */
    public static final int PAGE_SIZE = 30;

    private String baseUrl;
    private String key;

    public PixabayWebserviceConfiguration(String baseUrl, String key) {
        this.baseUrl = baseUrl;
        this.key = key;
    }

    @Override
    public String baseUrl() {
        return baseUrl;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int pageSize() {
        return PAGE_SIZE;
    }
}
