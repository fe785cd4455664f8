/*
 * String constants telling whether an event screen creates a new event or edits an existing one.
 */
package com.brasator.poply.common;

public @interface EventType {
    String CREATE = "create";
    String EDIT = "edit";
}
