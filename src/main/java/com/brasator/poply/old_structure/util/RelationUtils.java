/*
 * Filters and inspects a contact's relation list by its numeric relation type, which is compared
 * against the five constants below. The list-returning methods build a new list that holds only
 * the matching entries, in their original order. They return that list empty, never null, when the
 * contact or its relations are missing. The boolean and lookup methods scan the same relations
 * with the per-type predicates, and each predicate treats a null entry as no match.
 */
package com.brasator.poply.old_structure.util;

import android.text.TextUtils;

import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;

import java.util.ArrayList;
import java.util.List;

public final class RelationUtils
{
    /**
     * Type ids are compared against relationTypeId(). An entry with GUEST or any other id is
     * excluded by both list filters.
     */
    public  static final int    PARTNER = 1;
    public  static final int    GUEST = 2;
    public  static final int    CHILD = 3;
    public  static final int    PARENT = 4;
    public  static final int    SIBLING = 5;

    private RelationUtils()
    {
        // do nothing
    }

    /**
     * Keeps partner and parent entries and drops children, siblings, guests and null entries.
     */
    public static List<RelationItem> getPartnersAndParents(ContactItem contactItem)
    {
        List<RelationItem> result = new ArrayList<>();
        if (contactItem == null)
        {
            return result;
        }
        if (contactItem.relations() == null || contactItem.relations().isEmpty())
        {
            return result;
        }
        for (RelationItem relation : contactItem.relations())
        {
            if (!isPartner(relation) && !isParent(relation))
            {
                continue;
            }
            result.add(relation);
        }
        return result;
    }

    /**
     * Keeps every partner, child, parent or sibling entry, so only guests, unknown ids and null
     * entries are left out. For example, types [1, 2, 3, 5] give the entries with 1, 3 and 5.
     */
    public static List<RelationItem> getFamily(ContactItem contactItem)
    {
        List<RelationItem> result = new ArrayList<>();
        if (contactItem == null)
        {
            return result;
        }
        if (contactItem.relations() == null || contactItem.relations().isEmpty())
        {
            return result;
        }
        for (RelationItem relation : contactItem.relations())
        {
            if (!isPartner(relation) &&
                    !isChild(relation) &&
                    !isParent(relation) &&
                    !isSibling(relation))
            {
                continue;
            }
            result.add(relation);
        }
        return result;
    }

    /**
     * Each predicate returns false for null, so lists holding null entries can be scanned without
     * extra checks.
     */
    private static boolean isPartner(RelationItem relationItem)
    {
        if (relationItem == null)
        {
            return false;
        }
        return relationItem.relationTypeId() == PARTNER;
    }

    public static boolean isChild(RelationItem relationItem)
    {
        if (relationItem == null)
        {
            return false;
        }
        return (relationItem.relationTypeId() == CHILD);
    }

    public static boolean isParent(RelationItem relationItem)
    {
        if (relationItem == null)
        {
            return false;
        }
        return (relationItem.relationTypeId() == PARENT);
    }

    private static boolean isSibling(RelationItem relationItem)
    {
        if (relationItem == null)
        {
            return false;
        }
        return (relationItem.relationTypeId() == SIBLING);
    }

    private static boolean isChild(RecipientItem recipientItem)
    {
        if (recipientItem == null)
        {
            return false;
        }
        if (recipientItem.relations() == null)
        {
            return false;
        }
        for (RelationItem relationItem : recipientItem.relations())
        {
            if (isParent(relationItem))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first child or sibling entry and false for an empty list. The list
     * itself must not be null, since it is iterated directly.
     */
    public static boolean containsChildren(List<RelationItem> relationItemList)
    {
        for (RelationItem relationItem : relationItemList)
        {
            if (isChild(relationItem) || isSibling(relationItem))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false at the first child, sibling or parent entry and true otherwise. So an empty
     * list, or one holding only partners, guests or null entries, gives true.
     */
    public static boolean containsOnlyPartner(List<RelationItem> relationItemList)
    {
        for (RelationItem relationItem : relationItemList)
        {
            if (isChild(relationItem) || isSibling(relationItem) || isParent(relationItem))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the phoneOrEmail value of the first parent whose contact detail has a non-empty one,
     * skipping parents without details. Returns null when no parent qualifies or when the contact
     * or its relations are null.
     */
    public static String getParentsMailAddress(ContactItem contactItem)
    {
        if (contactItem == null)
        {
            return null;
        }

        if (contactItem.relations() == null)
        {
            return null;
        }

        for (RelationItem relation : contactItem.relations())
        {
            if (!isParent(relation))
            {
                continue;
            }
            ContactItem contactDetail = relation.contactDetail();
            if (contactDetail == null || TextUtils.isEmpty(contactDetail.phoneOrEmail()))
            {
                continue;
            }
            return contactDetail.phoneOrEmail();
        }
        return null;
    }

    /**
     * Stops at the first parent found. A null contact or relation list yields false.
     */
    public static boolean hasParent(ContactItem contactItem)
    {
        if (contactItem == null)
        {
            return false;
        }

        if (contactItem.relations() == null)
        {
            return false;
        }

        for (RelationItem relation : contactItem.relations())
        {
            if (!isParent(relation))
            {
                continue;
            }
            return true;
        }
        return false;
    }
}
