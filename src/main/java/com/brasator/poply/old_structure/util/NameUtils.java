package com.brasator.poply.old_structure.util;

import android.text.TextUtils;

/**
 * A set of {@code static} utilities, helpers and common functions used for
 * Names in the app
 *
 */
public final class NameUtils {

    private NameUtils() {
        // Cannot be instantiated
    }

    /**
     * Splits a name on spaces. When there are more than two parts, the first part
     * and the rest joined by spaces are returned.
     */
    public static String[] splitName(String name) {
        // A null name throws. Example: "Mary Ann Smith" gives ["Mary", "Ann Smith"], while "Cher"
        // gives a one-element array, so callers must check the length.
        String[] splitName = name.split(" ");
        if (splitName.length > 2) {
            String lastName = "";
            for (int i = 1; i < splitName.length; i++) {
                if (!TextUtils.isEmpty(lastName)) lastName += " ";
                lastName += splitName[i];
            }
            return new String[]{splitName[0], lastName};
        } else {
            return splitName;
        }
    }
}
