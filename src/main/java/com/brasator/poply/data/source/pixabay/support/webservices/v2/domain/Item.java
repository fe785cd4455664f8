package com.brasator.poply.data.source.pixabay.support.webservices.v2.domain;

/**
 * A base interface for all domain objects.
 */

public interface Item {
}
