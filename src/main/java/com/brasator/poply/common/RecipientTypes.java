/*
 * Recipient status string constants. SOURCE retention means the annotation is dropped after
 * compiling, but its implicitly static constants stay usable.
 */
package com.brasator.poply.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecipientTypes {

    String READY_TO_SEND = "ready_to_send";
    String ATTENDING = "attending";
    String NOT_REPLIED = "not_replied";
    String NOT_ATTENDING = "not_attending";
    String UNDELIVERED = "undelivered";
}
