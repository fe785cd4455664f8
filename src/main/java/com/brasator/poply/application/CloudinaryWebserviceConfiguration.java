/*
 * Holds the base URL given at construction and returns it as the configuration that the Cloudinary
 * webservice data source asks for.
 */
package com.brasator.poply.application;

import com.brasator.poply.data.source.cloudinary.CloudinaryWebserviceDataSource;

public class CloudinaryWebserviceConfiguration implements CloudinaryWebserviceDataSource.Configuration {
    private String baseUrl;

    public CloudinaryWebserviceConfiguration(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String baseUrl() {
        return baseUrl;
    }
}
