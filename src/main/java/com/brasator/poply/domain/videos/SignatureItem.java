/*
 * Parameters of a signed upload: key, signature, timestamp, preset and eager settings.
 */
package com.brasator.poply.domain.videos;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface SignatureItem extends Item {
    String apiKey();
    String eager();
    boolean eagerAsync();
    int objectType();
    String signature();
    long timestamp();
    String uploadPreset();
}
