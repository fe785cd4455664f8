/*
 * Marker interface for a response with no payload; it declares no members.
 */
package com.brasator.poply.data.source.pixabay.support.webservices.v2;

@SuppressWarnings("unused")
public interface PlainResponse {
}
