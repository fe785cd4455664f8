/*
 * Adds the object_type key shared by the models that extend this class; the field is
 * package-private, so classes in this package such as MyRelation set it directly.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.data.source.pixabay.support.webservices.ApiModel;

public class PoplyApiModel extends ApiModel {

    @SerializedName("object_type")
    String objectType;

}
