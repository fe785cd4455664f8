/*
 * Read-only Item contract for a relation from srcContact to dstContact, given as int ids, with
 * type, relation and reverse relation ids, date strings and the related party.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;
import com.brasator.poply.data.source.remote.Recipient;

public interface RelationItem extends Item {
    int srcContact();
    int dstContact();
    int relationTypeId();
    String relationTypeTx();
    String relationId();
    String reverseRelationId();
    String createDttm();
    String updateDttm();
    String deleteDttm();
    String updateTimestamp();
    /**
     * The related party is exposed three ways: as ContactItem, as RecipientItem and as the remote
     * Recipient class.
     */
    ContactItem contactDetail();
    RecipientItem recipient();

    Recipient recipientDetail();
}
