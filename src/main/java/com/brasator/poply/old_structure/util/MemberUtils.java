package com.brasator.poply.old_structure.util;

/**
 * A set of {@code static} utilities, helpers and common functions used for members
 *
 */
public final class MemberUtils {

    /**
     * Private so the class cannot be instantiated, like the other static utility holders here.
     */
    private MemberUtils() {
        // Cannot be instantiated
    }
}
