package com.brasator.poply.old_structure.util;

import android.content.Context;

import com.brasator.poply.R;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.old_structure.network.ObjectTypes;

import java.util.ArrayList;
import java.util.List;

public final class ContactUtils {

    private ContactUtils() {
    }

    /**
     * The server lists the member's own contact card (object type ACCOUNT_OWNER) among the
     * contacts; it is left out so the member cannot pick himself. A new list is returned.
     */
    public static List<ContactItem> getContactsWithoutAccountOwner(List<ContactItem> contacts) {
        List<ContactItem> result = new ArrayList<>();
        for (ContactItem contact : contacts) {
            if (String.valueOf(ObjectTypes.ACCOUNT_OWNER).equals(contact.objectType())) {
                continue;
            }
            result.add(contact);
        }
        return result;
    }

    /**
     * Describes the contact by its first reverse relation, e.g. "Child of Ann Smith", with
     * " + 1 more" when there are two. Gives an empty string without reverse relations.
     */
    public static String getReverseRelationText(Context context, ContactItem contact) {
        if (contact == null || contact.reverseRelations() == null || contact.reverseRelations().isEmpty()) {
            return "";
        }

        RelationItem relation = contact.reverseRelations().get(0);
        StringBuilder builder = new StringBuilder(relation.relationTypeTx());
        if (relation.contactDetail() != null) {
            builder.append(" ").append(context.getString(R.string.invite_detail_recipient_of)).append(" ").append(relation.contactDetail().fullName());
        }

        int relationSize = contact.reverseRelations().size();
        if (relationSize > 1) {
            builder.append(" + ").append(relationSize - 1).append(" ").append(context.getString(R.string.invite_detail_recipients_more));
        }
        return builder.toString();
    }
}
