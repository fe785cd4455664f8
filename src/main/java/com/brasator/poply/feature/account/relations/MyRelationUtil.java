/*
 * Classifies relations by type. getType maps the server's type text to a TYPE, and the other
 * helpers count or test relations through the numeric code t of that TYPE.
 */
package com.brasator.poply.feature.account.relations;

import com.brasator.poply.data.source.remote.MyRelation;

import java.util.List;

public final class MyRelationUtil {
    private MyRelationUtil() {
    }

    /**
     * These codes equal the t values of TYPE.PARTNER, TYPE.CHILD and TYPE.BUTTON_ADD_CHILD, so
     * changing only one side breaks the matching.
     */
    static final int PARTNER = 1;
    static final int CHILD = 4;
    static final int BUTTON_CHILD = 5;

    /**
     * Matches without regard to case, so "child" and "CHILD" both yield CHILD. Any other text
     * yields null, and relationTypeTx must not be null.
     */
    static TYPE getType(MyRelation myRelation) {
        if (myRelation.relationTypeTx.equalsIgnoreCase("Child")) {
            return TYPE.CHILD;
        } else if (myRelation.relationTypeTx.equalsIgnoreCase("Partner")) {
            return TYPE.PARTNER;
        } else {
            //not for us
            return null;
        }
    }

    static boolean containsAtLeastOnePartner(List<MyRelation> myRelations) {
        for (MyRelation myRelation : myRelations) {
            // The Integer t unboxes and is compared by value against the int constant. Rows
            // without a type are skipped.
            if (myRelation.relationType != null && myRelation.relationType.t == PARTNER) {
                return true;
            }
        }

        return false;
    }

    static int countChildren(List<MyRelation> myRelations) {
        int result = 0;
        for (MyRelation myRelation : myRelations) {
            if (myRelation.relationType != null && myRelation.relationType.t == CHILD) {
                result++;
            }
        }

        return result;
    }

    static boolean isChild(MyRelation myRelation) {
        return myRelation.relationType != null && myRelation.relationType.t == CHILD;
    }

    public enum TYPE {
        SECTION_PARNTER(0), PARTNER(1), BUTTON_ADD_PARTNER(2), SECTION_CHILD(3), CHILD(4), BUTTON_ADD_CHILD(5);

        public Integer t;

        TYPE(int i) {
            t = i;
        }
    }
}
