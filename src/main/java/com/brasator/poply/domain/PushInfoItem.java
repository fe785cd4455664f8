/*
 * Empty marker interface; unlike most types here, it does not extend Item.
 */
package com.brasator.poply.domain;

public interface PushInfoItem {
}
