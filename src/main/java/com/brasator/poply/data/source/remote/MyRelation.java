/*
 * MyRelation is a contact relation that comes from the API or is built locally, and it can be
 * sorted: entries order first by relation type and then by full name.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.feature.account.relations.MyRelationUtil;

public class MyRelation extends PoplyApiModel implements Comparable<MyRelation> {

    @SerializedName("contact_id")
    public int contactId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("full_name")
    public String fullName;
    @SerializedName("email")
    public String email;
    @SerializedName("relation_type_id")
    int relationTypeId;
    @SerializedName("relation_type_tx")
    public String relationTypeTx;

    public MyRelationUtil.TYPE relationType;

    private MyRelation() {
    }

    /**
     * Builds a relation with objectType set to an empty string and the full name joined with one
     * space; relationType stays null, so such an entry cannot be passed to compareTo.
     */
    public static MyRelation get(String firstName, String lastName, String email, int relationTypeId) {
        MyRelation relation = new MyRelation();
        relation.objectType = "";
        relation.firstName = firstName;
        relation.lastName = lastName;
        relation.fullName = firstName + " " + lastName;
        relation.email = email;
        relation.relationTypeId = relationTypeId;

        return relation;
    }

    /**
     * Builds an entry that holds only a type and a display text in fullName; email, names and ids
     * keep their defaults.
     */
    public static MyRelation get(String typeTx, MyRelationUtil.TYPE type) {
        MyRelation r = new MyRelation();

        r.relationType = type;
        r.fullName = typeTx;

        return r;
    }

    /**
     * Compares the t values of the two types first and falls back to fullName only on a tie.
     * relationType and fullName must be non-null on both sides, or this throws
     * NullPointerException.
     */
    @Override
    public int compareTo(MyRelation another) {
        int compare = this.relationType.t.compareTo(another.relationType.t);
        if (compare == 0)
            return this.fullName.compareTo(another.fullName);
        else
            return compare;
    }
}
