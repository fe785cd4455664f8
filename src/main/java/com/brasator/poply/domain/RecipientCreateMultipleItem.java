/*
 * Item contract for a batch of RecipientItem objects that can be read, checked for membership,
 * reduced by one entry or replaced through setContacts.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

public interface RecipientCreateMultipleItem extends Item {
    List<RecipientItem> getRecipients();

    boolean contains(RecipientItem concernedRecipient);

    void remove(RecipientItem concernedRecipient);

    void setContacts(List<RecipientItem> recipients);
}
