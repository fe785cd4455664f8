/*
 * Gson request body describing a relation to upload: names, email and relation type id. It is
 * built only through its two static factories, which differ in whether full_name is set.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;

public class UploadMyRelation {
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("email")
    private String email;

    @SerializedName("relation_type_id")
    private int relationTypeId;

    private UploadMyRelation() {}

    /**
     * Leaves fullName null. Gson omits null fields by default, so the body then lacks full_name.
     */
    public static UploadMyRelation get(String firstName, String lastName, String email, int relationId) {
        UploadMyRelation uploadMyRelation = new UploadMyRelation();
        uploadMyRelation.firstName = firstName;
        uploadMyRelation.lastName = lastName;
        uploadMyRelation.email = email;
        uploadMyRelation.relationTypeId = relationId;
        return uploadMyRelation;
    }

    /**
     * Reads all five fields directly from relation, so relation must be non-null.
     */
    public static UploadMyRelation fromRelation(MyRelation relation) {
        UploadMyRelation uploadMyRelation = new UploadMyRelation();
        uploadMyRelation.fullName = relation.fullName;
        uploadMyRelation.firstName = relation.firstName;
        uploadMyRelation.lastName = relation.lastName;
        uploadMyRelation.email = relation.email;
        uploadMyRelation.relationTypeId = relation.relationTypeId;
        return uploadMyRelation;
    }
}
