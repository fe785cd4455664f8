package com.brasator.poply.old_structure.util;

import android.content.Context;

import com.brasator.poply.R;

/**
 * Helpers around contact_list_type. Lists the member made himself have the type "own"; any other
 * type is a list the server provides, which can't be deleted or given a picture.
 */
public final class ContactListUtils {

    public static final String TYPE_OWN = "own";

    /**
     * Fallback pictures for lists without one, taken in turn by position.
     */
    private static final int[] LIST_IMAGES = {
            R.drawable.walkthrough_gradient_1,
            R.drawable.walkthrough_gradient_2,
            R.drawable.walkthrough_gradient_3
    };

    private ContactListUtils() {
    }

    public static boolean isOwnList(String contactListType) {
        return TYPE_OWN.equals(contactListType);
    }

    public static int getRandomImageResource(int position) {
        return LIST_IMAGES[position % LIST_IMAGES.length];
    }

    /**
     * A format string that takes the number of lists in the section, e.g. "My lists (%d)".
     */
    public static String getSectionTitle(Context context, String contactListType) {
        return context.getString(isOwnList(contactListType)
                ? R.string.contact_lists_section_own
                : R.string.contact_lists_section_other);
    }

    /**
     * The filter groups lists under the same titles as the lists screen.
     */
    public static String getContactFilterSectionTitle(Context context, String contactListType) {
        return getSectionTitle(context, contactListType);
    }
}
