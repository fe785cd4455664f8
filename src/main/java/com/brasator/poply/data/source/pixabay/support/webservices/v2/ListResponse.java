/*
 * Response shape exposing a list of ApiModel values with a size and an offset.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2;

import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;

import java.util.List;

@SuppressWarnings("unused")
public interface ListResponse<T extends ApiModel> {
    List<T> list();

    int size();

    int offset();
}
