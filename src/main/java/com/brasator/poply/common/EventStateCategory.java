/*
 * String constants naming the two event list categories, upcoming together with drafts and past.
 * With SOURCE retention, the annotation is dropped at compile time, but the constants remain
 * usable.
 */
package com.brasator.poply.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventStateCategory {
    String UPCOMING = "upcoming_and_draft";
    String PAST= "past";
}
