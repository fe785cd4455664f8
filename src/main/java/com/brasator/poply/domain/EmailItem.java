/*
 * Item contract for one email address with its emailId, a boxed getPrimaryInd value and a
 * getVerifyDttm string.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface EmailItem extends Item {
	String email();
	String emailId();
	Integer getPrimaryInd();
	String getVerifyDttm();
}
