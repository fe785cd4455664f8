/*
 * ContactItem for a recipient, adding invite, delivery and response fields as strings or ints.
 * Only inviteStatus and plusOne are writable here. update(RecipientItem) overloads the ContactItem
 * update.
 */
package com.brasator.poply.domain;

import java.io.Serializable;
import java.util.List;

public interface RecipientItem extends ContactItem, Serializable {

    int recipientId();
    String inviteEmailTrackingId();
    String bounceDttm();
    String deliveredDttm();
    String originalRecipientId();
    String emailId();
    boolean isRelation();
    String confirmRecipientId();

    int inviteId();

    String visitDttm();

    String inviteStatus();
    void inviteStatus(String status);

    String inviteStatusText();
    String responseDttm();
    
    int plusOneInd();
    
    int plusOne();
    void plusOne(int plusOne);
    String openDttm();
    String viewedDttm();
    void update(RecipientItem recipient);

    @Override
    List<RelationItem> relations();

    @Override
    List<RelationItem> reverseRelations();

    /**
     * invitedByUserId and invitedByMemberId are both strings.
     */
    String invitedByUserId();

    String invitedByMemberId();
}
