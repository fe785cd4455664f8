/*
 * Callback that a pager page implements to learn it became visible.
 */
package com.brasator.poply.feature.event.management.information;

public interface BecameVisibleListener {
    void becameVisible();
}
