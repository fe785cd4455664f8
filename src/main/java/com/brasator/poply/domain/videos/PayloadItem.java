/*
 * Marker type with no members.
 */
package com.brasator.poply.domain.videos;

public interface PayloadItem {}
