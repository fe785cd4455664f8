/*
 * Serializable Item contract for one contact: names, ids, picture, phone or email, import origin
 * fields and relation lists. Editable fields have a getter and a void setter of the same name.
 * Because it is Serializable, an implementation and every field value it keeps must also be
 * serializable before an instance can be passed as serialized data. update takes another
 * ContactItem as its source.
 */
package com.brasator.poply.domain;

import android.content.Context;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.io.Serializable;
import java.util.List;

public interface ContactItem extends Item, Serializable {
    String objectType();
    int memberId();
    
    String firstName();
    /**
     * Each setter overload takes the new value and returns void, so calls cannot be chained.
     */
    void firstName(String firstName);

    String lastName();
    void lastName(String lastName);

    String fullName();
    void fullName(String fullName);
    
    int contactId();
    void contactId(int contactId);

    int contextContactId();
    void contextContactId(int contactId);
    
    ProfileImageItem contactPicture();
    void contactPicture(ProfileImageItem image);
    
    String phoneOrEmail();
    void phoneOrEmail(String phoneOrEmail);
    /**
     * Unlike the plain phoneOrEmail accessor, this form needs an Android Context as an argument.
     */
    String phoneOrEmailDisplayFormat(Context context);
    
    String thumbnail();

    String userIdentifier();
    void userIdentifier(String userIdentifier);

    String phoneContactId();

    String phoneCountry();

    String phoneNumber();

    String googleContactId();

    String googleProfileImageUrl();

    boolean invited();

    String abRecordId();

    boolean importError();

    String genderCd();

    String selectedDttm();
    void selectedDttm(String selectedDttm);

    String updateDttm();

    boolean isAutoSelected();
    void isAutoSelected(boolean isChecked);
    
    boolean isChecked();
    /**
     * Checked state uses the setChecked style, not the same-name overloads used elsewhere in this
     * contract.
     */
    void setChecked(boolean isChecked);
    
    /**
     * updateTimestamp returns a long, while updateDttm above returns a String.
     */
    long updateTimestamp();
    
    List<RelationItem> relations();
    void relations(List<RelationItem> relations);
    
    List<RelationItem> reverseRelations();
    void reverseRelations(List<RelationItem> relations);

    void update(ContactItem contactItem);
}
