/*
 * Response shape exposing a single ApiModel as its detail.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2;

import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;

@SuppressWarnings("unused")
public interface DetailResponse<T extends ApiModel> {
    T detail();
}
