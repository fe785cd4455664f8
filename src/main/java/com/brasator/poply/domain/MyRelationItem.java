/*
 * Item contract for a related contact, with a getter and setter of the same name for names,
 * contactId, email, relationTypeId and relationTypeTx.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

public interface MyRelationItem extends Item {
    String firstName();
    void firstName(String firstName);

    String lastName();
    void lastName(String lastName);

    String fullName();
    void fullName(String fullName);
  
    int contactId();
    void contactId(int id);

    String email();
    void email(String email);
    
    /**
     * relationTypeId and relationTypeTx have separate setters; this contract does not tie one to
     * the other.
     */
    int relationTypeId();
    void relationTypeId(int relationTypeId);

    String relationTypeTx();
    void relationTypeTx(String relationTypeTx);
}
