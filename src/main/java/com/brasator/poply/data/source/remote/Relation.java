/*
 * Connects a source and a destination contact id with a relation type, along with an optional
 * contact and recipient read from the embedded contact and recipient keys. fromItem copies another
 * RelationItem in three ways: scalar fields are copied directly, the contact goes through
 * Contact.fromItem, and the recipient is copied by reference. The getters return the stored fields
 * as they are.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;

import java.io.Serializable;

public class Relation extends PoplyApiModel implements RelationItem, Serializable {
    @SerializedName("reverse_relation_id")
    private String reverseRelationId;
    @SerializedName("update_timestamp")
    private String updateTimestamp;
    @SerializedName("delete_dttm")
    private String deleteDttm;
    @SerializedName("relation_type_tx")
    private String relationTypeTx;
    @SerializedName("relation_id")
    private String relationId;
    @SerializedName("src_contact")
    private int srcContact;
    @SerializedName("relation_type_id")
    private int relationTypeId;
    @SerializedName("create_dttm")
    private String createDttm;
    @SerializedName("dst_contact")
    private int dstContact;
    @SerializedName("update_dttm")
    private String updateDttm;
    @SerializedName("contact")
    private Contact contactDetail;
    @SerializedName("recipient")
    private Recipient recipientDetail;

    public static Relation fromItem(RelationItem ri) {
        Relation r = new Relation();
        r.reverseRelationId = ri.reverseRelationId();
        r.updateTimestamp = ri.updateTimestamp();
        r.deleteDttm = ri.deleteDttm();
        r.relationTypeTx = ri.relationTypeTx();
        r.relationId = ri.relationId();
        r.srcContact = ri.srcContact();
        r.relationTypeId = ri.relationTypeId();
        r.createDttm = ri.createDttm();
        r.dstContact = ri.dstContact();
        r.updateDttm = ri.updateDttm();
        // The contact is converted only when one is present. Without it, contactDetail stays null
        // and Contact.fromItem is never called with null.
        if (ri.contactDetail() != null)
            r.contactDetail = Contact.fromItem(ri.contactDetail());
        // The recipient reference is stored as it is, so the copy and the source share one
        // Recipient object, and changes made through either show in both.
        r.recipientDetail = ri.recipientDetail();

        return r;
    }

    @Override
    public ContactItem contactDetail() {
        return contactDetail;
    }

    /**
     * recipient() and recipientDetail() return the same field. This one is typed as RecipientItem
     * for the interface, and the other as Recipient.
     */
    @Override
    public RecipientItem recipient() {
        return recipientDetail;
    }

    @Override
    public String relationTypeTx() {
        return relationTypeTx;
    }

    @Override
    public int relationTypeId() {
        return relationTypeId;
    }

    @Override
    public String reverseRelationId() {
        return reverseRelationId;
    }

    @Override
    public String updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String deleteDttm() {
        return deleteDttm;
    }

    @Override
    public String relationId() {
        return relationId;
    }

    @Override
    public int srcContact() {
        return srcContact;
    }

    @Override
    public String createDttm() {
        return createDttm;
    }

    @Override
    public int dstContact() {
        return dstContact;
    }

    @Override
    public String updateDttm() {
        return updateDttm;
    }

    @Override
    public Recipient recipientDetail() {
        return recipientDetail;
    }
}
