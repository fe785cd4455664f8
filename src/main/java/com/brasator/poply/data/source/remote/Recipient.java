/*
 * Adds invite-tracking fields to Contact, such as status, delivery, visit, response and plus-one.
 * fromItem builds a fresh copy from any RecipientItem, and update overwrites an existing instance
 * using the same steps. Both rebuild the relation lists through Relation.fromItem, so the copy
 * holds its own lists. fromContact starts a recipient from a bare contact with status "N".
 * Equality and hashing go by contactId, which RecipientCreateMultiple.contains and remove rely on
 * when they search by equals.
 */
package com.brasator.poply.data.source.remote;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;

import java.io.Serializable;
import java.util.ArrayList;

public class Recipient extends Contact implements RecipientItem, Cloneable, Serializable {
    @SerializedName("status_cd")
    String inviteStatus;
    @SerializedName("delivery_status_tx")
    String deliveryStatusText;
    @SerializedName("invite_id")
    int inviteId;
    @SerializedName("delivered_dttm")
    String deliveredDttm;
    @SerializedName("email_id")
    String emailId;
    @SerializedName("invited_by_member_id")
    String invitedByMemberId;
    @SerializedName("bounce_dttm")
    String bounceDttm;
    @SerializedName("original_recipient_id")
    String originalRecipientId;
    @SerializedName("visit_dttm")
    String visitDttm;
    @SerializedName("invite_email_tracking_id")
    String inviteEmailTrackingId;
    @SerializedName("confirm_recipient_id")
    String confirmRecipientId;
    @SerializedName("invited_by_user_id")
    String invitedByUserId;
    @SerializedName("plus_one")
    int plusOne;
    @SerializedName("plus_one_ind")
    int plusOneInd;
    @SerializedName("recipient_id")
    int recipientId;
    @SerializedName("response_dttm")
    String responseDttm;
    @SerializedName("viewed_dttm")
    String viewedDttm;
    @SerializedName("open_dttm")
    String openDttm;

    public Recipient() {

    }

    /**
     * Copies every field of ri into a new object, including the ones inherited from Contact.
     * Relations and reverse relations become new lists of Relation copies. contactPicture is
     * copied only when the source has one, otherwise it is left unset.
     */
    public static Recipient fromItem(RecipientItem ri) {
        Recipient r = new Recipient();
        r.inviteStatus = ri.inviteStatus();
        r.deliveryStatusText = ri.inviteStatusText();
        r.inviteId = ri.inviteId();
        r.deliveredDttm = ri.deliveredDttm();
        r.emailId = ri.emailId();
        r.invitedByMemberId = ri.invitedByMemberId();
        r.bounceDttm = ri.bounceDttm();
        r.originalRecipientId = ri.originalRecipientId();
        r.visitDttm = ri.visitDttm();
        r.inviteEmailTrackingId = ri.inviteEmailTrackingId();
        r.confirmRecipientId = ri.confirmRecipientId();
        r.invitedByUserId = ri.invitedByUserId();
        r.plusOne = ri.plusOne();
        r.plusOneInd = ri.plusOneInd();
        r.recipientId = ri.recipientId();
        r.responseDttm = ri.responseDttm();
        r.viewedDttm = ri.viewedDttm();
        r.openDttm = ri.openDttm();
        r.importError = ri.importError();
        r.firstName = ri.firstName();
        r.lastName = ri.lastName();
        r.fullName = ri.fullName();
        r.phoneNumber = ri.phoneNumber();
        r.googleContactId = ri.googleContactId();
        r.updateTimestamp = ri.updateTimestamp();
        r.googleProfileImageUrl = ri.googleProfileImageUrl();
        r.phoneCountry = ri.phoneCountry();
        r.contactId = ri.contactId();
        r.abRecordId = ri.abRecordId();
        r.genderCd = ri.genderCd();
        r.userIdentifier = ri.userIdentifier();
        r.relations = new ArrayList<>();
        for (RelationItem relationItem : ri.relations())
            r.relations.add(Relation.fromItem(relationItem));
        r.reverseRelations = new ArrayList<>();
        for (RelationItem relationItem : ri.reverseRelations())
            r.reverseRelations.add(Relation.fromItem(relationItem));
        r.memberId = ri.memberId();
        r.updateDttm = ri.updateDttm();
        // Falls back to the phone number when phoneOrEmail is null or empty. For example,
        // phoneOrEmail "" with phoneNumber "123" gives "123", while a non-empty phoneOrEmail is
        // kept as is.
        r.phoneOrEmail = !TextUtils.isEmpty(ri.phoneOrEmail()) ? ri.phoneOrEmail() : ri.phoneNumber();
        r.thumbnail = ri.thumbnail();
        r.isChecked = ri.isChecked();
        r.isAutoSelected = ri.isAutoSelected();
        if (ri.contactPicture() != null)
            r.contactPicture = ProfileImage.fromItem(ri.contactPicture());
        r.selectedDttm = ri.selectedDttm();
        r.contextContactId = ri.contextContactId();

        return r;
    }

    /**
     * Fills only the id, identifier, name, phoneOrEmail, relation, selection and context fields,
     * through Contact's setters. Every invite field except the status keeps its default, so
     * recipientId stays 0.
     */
    public static RecipientItem fromContact(ContactItem contact) {
        Recipient contactRecipient = new Recipient();
        contactRecipient.contactId(contact.contactId());
        contactRecipient.userIdentifier(contact.userIdentifier());
        contactRecipient.fullName(contact.fullName());
        contactRecipient.firstName(contact.firstName());
        contactRecipient.lastName(contact.lastName());
        contactRecipient.phoneOrEmail(contact.phoneOrEmail());
        // A recipient made from a contact always starts with status "N", and inviteStatus(String)
        // can change it later.
        contactRecipient.inviteStatus = "N";
        // Each relation list is handed to its setter only when it is non-null.
        if (contact.relations() != null)
            contactRecipient.relations(contact.relations());
        if (contact.reverseRelations() != null)
            contactRecipient.reverseRelations(contact.reverseRelations());
        contactRecipient.selectedDttm(contact.selectedDttm());
        contactRecipient.contextContactId(contact.contextContactId());

        return contactRecipient;
    }

    @Override
    public String inviteStatus() {
        return inviteStatus;
    }

    @Override
    public String inviteStatusText() {
        return deliveryStatusText;
    }

    @Override
    public void inviteStatus(String status) {
        inviteStatus = status;
    }

    @Override
    public int inviteId() {
        return inviteId;
    }

    @Override
    public String deliveredDttm() {
        return deliveredDttm;
    }

    @Override
    public String emailId() {
        return emailId;
    }

    @Override
    public String invitedByMemberId() {
        return invitedByMemberId;
    }

    @Override
    public String bounceDttm() {
        return bounceDttm;
    }

    @Override
    public String originalRecipientId() {
        return originalRecipientId;
    }

    @Override
    public String visitDttm() {
        return visitDttm;
    }

    @Override
    public String inviteEmailTrackingId() {
        return inviteEmailTrackingId;
    }

    @Override
    public String confirmRecipientId() {
        return confirmRecipientId;
    }

    @Override
    public String invitedByUserId() {
        return invitedByUserId;
    }

    @Override
    public int plusOne() {
        return plusOne;
    }

    @Override
    public int plusOneInd() {
        return plusOneInd;
    }

    @Override
    public int recipientId() {
        return recipientId;
    }

    @Override
    public String responseDttm() {
        return responseDttm;
    }

    @Override
    public String viewedDttm() {
        return viewedDttm;
    }

    @Override
    public String openDttm() {
        return openDttm;
    }

    /**
     * Returns true only when contextContactId is positive: 0 or -1 give false, and 7 gives true.
     */
    @Override
    public boolean isRelation() {
        return contextContactId > 0;
    }

    @Override
    public void plusOne(int plusOne) {
        this.plusOne = plusOne;
    }

    /**
     * Same copy as fromItem, but in place. A null source picture keeps the old contactPicture.
     */
    @Override
    public void update(RecipientItem ri) {
        this.inviteStatus = ri.inviteStatus();
        this.deliveryStatusText = ri.inviteStatusText();
        this.inviteId = ri.inviteId();
        this.deliveredDttm = ri.deliveredDttm();
        this.emailId = ri.emailId();
        this.invitedByMemberId = ri.invitedByMemberId();
        this.bounceDttm = ri.bounceDttm();
        this.originalRecipientId = ri.originalRecipientId();
        this.visitDttm = ri.visitDttm();
        this.inviteEmailTrackingId = ri.inviteEmailTrackingId();
        this.confirmRecipientId = ri.confirmRecipientId();
        this.invitedByUserId = ri.invitedByUserId();
        this.plusOne = ri.plusOne();
        this.plusOneInd = ri.plusOneInd();
        this.recipientId = ri.recipientId();
        this.responseDttm = ri.responseDttm();
        this.viewedDttm = ri.viewedDttm();
        this.openDttm = ri.openDttm();
        this.importError = ri.importError();
        this.firstName = ri.firstName();
        this.lastName = ri.lastName();
        this.fullName = ri.fullName();
        this.phoneNumber = ri.phoneNumber();
        this.googleContactId = ri.googleContactId();
        this.updateTimestamp = ri.updateTimestamp();
        this.googleProfileImageUrl = ri.googleProfileImageUrl();
        this.phoneCountry = ri.phoneCountry();
        this.contactId = ri.contactId();
        this.abRecordId = ri.abRecordId();
        this.genderCd = ri.genderCd();
        this.userIdentifier = ri.userIdentifier();
        // Both lists are replaced with new ones instead of being cleared, so a list reference
        // taken before the call is not modified by it.
        this.relations = new ArrayList<>();
        for (RelationItem relationItem : ri.relations())
            this.relations.add(Relation.fromItem(relationItem));
        this.reverseRelations = new ArrayList<>();
        for (RelationItem relationItem : ri.reverseRelations())
            this.reverseRelations.add(Relation.fromItem(relationItem));
        this.memberId = ri.memberId();
        this.updateDttm = ri.updateDttm();
        this.phoneOrEmail = !TextUtils.isEmpty(ri.phoneOrEmail()) ? ri.phoneOrEmail() : ri.phoneNumber();
        this.thumbnail = ri.thumbnail();
        this.isChecked = ri.isChecked();
        this.isAutoSelected = ri.isAutoSelected();
        if (ri.contactPicture() != null)
            this.contactPicture = ProfileImage.fromItem(ri.contactPicture());
        this.selectedDttm = ri.selectedDttm();
        // contextContactId is copied as well, so isRelation for this recipient now follows the
        // source.
        this.contextContactId = ri.contextContactId();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This public override lets any caller copy a recipient, while the copying itself is done
        // by the superclass clone.
        return super.clone();
    }

    @Override
    public String toString() {
        // Appends the recipient id and invite status on a new line after the Contact text, for
        // example ...\nRecipient{recipientId=5, statusCd='N'}.
        return super.toString() + "\nRecipient{" +
                "recipientId=" + recipientId +
                ", statusCd='" + inviteStatus + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Objects that are not a Recipient fall back to Contact equality.
        if (!(o instanceof Recipient))
            return super.equals(o);

        Recipient that = (Recipient) o;

        // Two recipients with the same contactId are equal whatever their other fields hold, so
        // two with contactId 0 also match. Otherwise Contact equality decides.
        if (that.contactId() == this.contactId())
            return true;
        else return super.equals(o);
    }

    /**
     * The hash comes from contactId as text. For example, 42 hashes as "42".hashCode() = 1662.
     */
    @Override
    public int hashCode() {
        // Recipients that are equal by contactId share this hash.
        return String.valueOf(contactId()).hashCode();
    }
}
