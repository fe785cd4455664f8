package com.brasator.poply.domain;

import com.melvitra.support.webservices.v2.domain.Item;

/**
 * An empty marker interface that extends Item.
 */
public interface VerificationTokenItem extends Item {
}
