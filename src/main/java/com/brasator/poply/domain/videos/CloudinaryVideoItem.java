/*
 * Read-only accessors for an uploaded video's asset id, public id and an untyped error.
 */
package com.brasator.poply.domain.videos;

public interface CloudinaryVideoItem {
    String assetId();
    Object error();
    String publicId();
}
