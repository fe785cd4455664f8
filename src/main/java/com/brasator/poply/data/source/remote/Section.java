/*
 * Extends Recipient with a status, a title, a count and a selected flag, so a Section can be used
 * wherever a RecipientItem is expected. These four fields have no @SerializedName key, so Gson
 * would use the field names as they stand. Sections are built either by copying another
 * SectionItem or through the get factories.
 */
package com.brasator.poply.data.source.remote;

import com.brasator.poply.domain.SectionItem;

public class Section extends Recipient implements SectionItem {
    private String sectionStatus;
    private String title;
    private int count;
    private boolean selected;

    /**
     * Copies the four section fields and the invite fields of Recipient, except the delivery
     * status text. No Contact fields are copied.
     */
    public static Section fromItem(SectionItem i) {
        Section section = new Section();

        section.sectionStatus = i.getSectionStatus();
        section.title = i.getTitle();
        section.count = i.getCount();
        section.selected = i.isSelected();
        section.inviteStatus = i.inviteStatus();
        section.inviteId = i.inviteId();
        section.deliveredDttm = i.deliveredDttm();
        section.emailId = i.emailId();
        section.invitedByMemberId = i.invitedByMemberId();
        section.bounceDttm = i.bounceDttm();
        section.originalRecipientId = i.originalRecipientId();
        section.visitDttm = i.visitDttm();
        section.inviteEmailTrackingId = i.inviteEmailTrackingId();
        section.confirmRecipientId = i.confirmRecipientId();
        section.invitedByUserId = i.invitedByUserId();
        section.plusOne = i.plusOne();
        section.plusOneInd = i.plusOneInd();
        section.recipientId = i.recipientId();
        section.responseDttm = i.responseDttm();
        section.viewedDttm = i.viewedDttm();
        section.openDttm = i.openDttm();

        return section;
    }

    /**
     * Sets only the four section fields. inviteStatus is left unset, and equals compares against
     * inviteStatus when given a String.
     */
    public static Section get(String status, String messageText, int count, boolean isSelected) {
        Section section = new Section();
        section.selected = isSelected;
        section.sectionStatus = status;
        section.count = count;
        section.title = messageText;

        return section;
    }

    /**
     * Does the same as the four-argument form, with selected left false.
     */
    public static Section get(String status, String messageText, int count) {
        Section section = new Section();
        section.sectionStatus = status;
        section.count = count;
        section.title = messageText;

        return section;
    }

    @Override
    public String getSectionStatus() {
        return sectionStatus;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        // A String is compared with inviteStatus, not sectionStatus, so a section whose
        // inviteStatus is "N" equals "N". Any other object uses Recipient equality by contactId.
        if (o instanceof String)
            return this.inviteStatus().equals(o);
        else
            return super.equals(o);
    }

    @Override
    public String toString() {
        // Lists only the section fields and, unlike Recipient.toString, leaves out the Contact and
        // recipient text.
        return "Section{" +
                "sectionStatus='" + sectionStatus + '\'' +
                ", messageTx='" + title + '\'' +
                ", count=" + count +
                ", selected=" + selected +
                '}';
    }
}
