/*
 * Contact model used both as the Gson mapping of the remote contact JSON and as the mutable
 * ContactItem the app works with. Static factories build it from phone-contact data or from a name
 * plus a phone or email, while fromItem and update copy another ContactItem field by field,
 * turning nested relations and pictures into remote Relation and ProfileImage objects. The phone
 * contact id is kept in userIdentifier, which phoneContactId() returns and equals compares, so
 * identity depends on that field. isChecked, isAutoSelected and thumbnail carry no SerializedName
 * and hold selection and local image state.
 */
package com.brasator.poply.data.source.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.ProfileImageItem;
import com.brasator.poply.domain.RelationItem;
import com.brasator.poply.old_structure.util.PhoneContactUtils;

import java.util.ArrayList;
import java.util.List;

public class Contact extends PoplyApiModel implements ContactItem {
  @SerializedName("import_error")
  protected boolean importError;

  @SerializedName("first_name")
  protected String firstName;

  @SerializedName("last_name")
  protected String lastName;

  @SerializedName("full_name")
  protected String fullName;

  @SerializedName("phone_number")
  protected String phoneNumber;

  @SerializedName("google_contact_id")
  protected String googleContactId;

  @SerializedName("update_timestamp")
  protected long updateTimestamp;

  @SerializedName("google_profile_image_url")
  protected String googleProfileImageUrl;

  @SerializedName("phone_country")
  protected String phoneCountry;

  @SerializedName("contact_id")
  protected int contactId;

  @SerializedName("ab_record_id")
  protected String abRecordId;

  @SerializedName("gender_cd")
  protected String genderCd;

  @SerializedName("user_identifier")
  protected String userIdentifier;

  /**
   * May be null after deserialization when the key is missing; relations() replaces null with an
   * empty list before use.
   */
  @SerializedName("relations")
  protected List<Relation> relations;

  /**
   * Same null handling as relations, through reverseRelations().
   */
  @SerializedName("reverse_relations")
  protected List<Relation> reverseRelations;

  @SerializedName("member_id")
  protected int memberId;

  @SerializedName("update_dttm")
  protected String updateDttm;

  /**
   * No code in this class assigns this field, so its value can only come from the invited JSON
   * key.
   */
  @SerializedName("invited")
  private boolean invited;


  /**
   * Local image path set by the phone-contact factory or copied from another item.
   */
  protected String thumbnail;

  @SerializedName("phone_or_email")
  protected String phoneOrEmail;

  protected boolean isChecked;

  protected boolean isAutoSelected;

  @SerializedName("contact_picture")
  protected ProfileImage contactPicture;

  @SerializedName("selected_dttm")
  protected String selectedDttm;

  @SerializedName("context_contact_id")
  protected int contextContactId;

  /**
   * Leaves every field at its default (0, false or null), the starting state for Gson and for the
   * static factories.
   */
  public Contact() {

  }

  /**
   * Creates a new contact from phone contact data.
   */
  public static Contact get(String phoneContactId, String firstName, String lastName,
                            String phoneOrEmailAddress, String thumbnailPath) {
    // Only the names, phone/email, thumbnail and phone contact id are set and contactId stays 0.
    // When phoneContactId is non-null, equals therefore matches such contacts by userIdentifier
    // and phoneOrEmail.
    Contact contact = new Contact();
    contact.firstName = firstName;
    contact.lastName = lastName;
    contact.phoneOrEmail = phoneOrEmailAddress;
    contact.userIdentifier = phoneContactId;
    contact.thumbnail = thumbnailPath;
    return contact;
  }

  /**
   * Creates a new contact from a full name and a phone number or e-mail address.
   */
  public static Contact get(String fullName, String phoneOrEmailAddress) {
    // With no userIdentifier and contactId 0, equals falls back to contactId, so any two contacts
    // built here compare equal until one of them gets an id.
    Contact contact = new Contact();
    contact.fullName = fullName;
    contact.phoneOrEmail = phoneOrEmailAddress;
    return contact;
  }

    /**
   * Maps a domain contact item to a remote contact.
   *
   * @return a poply contact that is similar to #contactItem
   */
  public static Contact fromItem(ContactItem contactItem) {
    // Builds a fresh contact field by field. contactItem, its relations() and its
    // reverseRelations() must be non-null because they are dereferenced and iterated, while a null
    // contactPicture is left null. invited is not copied and stays false.
    Contact contact = new Contact();
    contact.importError = contactItem.importError();
    contact.firstName = contactItem.firstName();
    contact.lastName = contactItem.lastName();
    contact.fullName = contactItem.fullName();
    contact.phoneNumber = contactItem.phoneNumber();
    contact.googleContactId = contactItem.googleContactId();
    contact.updateTimestamp = contactItem.updateTimestamp();
    contact.googleProfileImageUrl = contactItem.googleProfileImageUrl();
    contact.phoneCountry = contactItem.phoneCountry();
    contact.contactId = contactItem.contactId();
    contact.abRecordId = contactItem.abRecordId();
    contact.genderCd = contactItem.genderCd();
    contact.userIdentifier = contactItem.userIdentifier();
    // Each relation goes through Relation.fromItem, so the list holds remote Relation objects
    // whatever the item's own relation type is.
    contact.relations = new ArrayList<>();
    for (RelationItem relationItem : contactItem.relations()) {
      contact.relations.add(Relation.fromItem(relationItem));
    }
    contact.reverseRelations = new ArrayList<>();
    for (RelationItem relationItem : contactItem.reverseRelations()) {
      contact.reverseRelations.add(Relation.fromItem(relationItem));
    }
    contact.memberId = contactItem.memberId();
    contact.updateDttm = contactItem.updateDttm();
    contact.phoneOrEmail = contactItem.phoneOrEmail();
    contact.thumbnail = contactItem.thumbnail();
    contact.isChecked = contactItem.isChecked();
    contact.isAutoSelected = contactItem.isAutoSelected();
    if (contactItem.contactPicture() != null) {
      contact.contactPicture = ProfileImage.fromItem(contactItem.contactPicture());
    }
    contact.selectedDttm = contactItem.selectedDttm();
    contact.contextContactId = contactItem.contextContactId();
    return contact;
  }

  @Override
  public ProfileImageItem contactPicture() {
    return contactPicture;
  }

  /**
   * @return the phone contact id, which is stored as the user identifier
   */
  @Override
  public String phoneContactId() {
    return userIdentifier;
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public void setChecked(boolean isChecked) {
    // Only checking, not unchecking, writes the first and last name to the info log before the
    // flag is stored.
    if (isChecked) {
      Log.i("", firstName + lastName);
    }
    this.isChecked = isChecked;
  }

  @Override
  public String thumbnail() {
    return thumbnail;
  }

  @Override
  public String phoneOrEmail() {
    return phoneOrEmail;
  }

  @Override
  public String phoneOrEmailDisplayFormat(Context context) {
    // Returns phoneOrEmail unchanged unless PhoneContactUtils accepts it as valid for the context
    // and gives back a non-empty display form. Null or empty values skip validation and come
    // straight back, so a null field yields null.
    String phoneOrEmailDisplayFormat = phoneOrEmail;

    if (TextUtils.isEmpty(phoneOrEmail)) {
      return phoneOrEmailDisplayFormat;
    }

    if (PhoneContactUtils.isValid(context, phoneOrEmail)) {
      String displayFormattedPhoneNumber = PhoneContactUtils
          .getPhoneNumberInDisplayFormat(context, phoneOrEmail);
      // An empty formatted result keeps the raw value instead of showing nothing.
      if (!TextUtils.isEmpty(displayFormattedPhoneNumber)) {
        phoneOrEmailDisplayFormat = displayFormattedPhoneNumber;
      }
    }
    return phoneOrEmailDisplayFormat;
  }

  @Override
  public void phoneOrEmail(String phoneOrEmail) {
    this.phoneOrEmail = phoneOrEmail;
  }

  @Override
  public String fullName() {
    return fullName;
  }

  @Override
  public void firstName(String firstName) {
    this.firstName = firstName;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public void lastName(String lastName) {
    this.lastName = lastName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public int contactId() {
    return contactId;
  }

  @Override
  public void contactId(int contactId) {
    this.contactId = contactId;
  }

  @Override
  public void fullName(String fullName) {
    this.fullName = fullName;
  }

  @Override
  public List<RelationItem> relations() {
    // A null list is replaced with an empty one so callers never get null. The method returns a
    // copy, so adding to or removing from the result leaves this contact unchanged, although the
    // Relation elements are shared.
    if (relations == null) {
      relations = new ArrayList<>();
    }
    return new ArrayList<>(relations);
  }

  @Override
  public void relations(List<RelationItem> relationList) {
    // Rebuilds the list from scratch, converting each item through Relation.fromItem. An empty
    // argument clears the relations and a null one throws when iterated.
    relations = new ArrayList<>();
    for(RelationItem relation : relationList) {
      relations.add(Relation.fromItem(relation));
    }
  }

  @Override
  public List<RelationItem> reverseRelations() {
    // Same lazy-empty-then-copy rule as relations().
    if (reverseRelations == null) {
      reverseRelations = new ArrayList<>();
    }
    return new ArrayList<>(reverseRelations);
  }

  @Override
  public void reverseRelations(List<RelationItem> reverseRelationsList) {
    // Replaces the whole list like relations(List); null input throws.
    reverseRelations = new ArrayList<>();
    for(RelationItem relation : reverseRelationsList) {
      reverseRelations.add(Relation.fromItem(relation));
    }
  }

  @Override
  public String googleProfileImageUrl() {
    return googleProfileImageUrl;
  }

  @Override
  public void userIdentifier(String userIdentifier) {
    this.userIdentifier = userIdentifier;
  }

  @Override
  public boolean isAutoSelected() {
    return isAutoSelected;
  }

  @Override
  public void isAutoSelected(boolean autoSelected) {
    isAutoSelected = autoSelected;
  }

  @Override
  public void contactPicture(ProfileImageItem contactPicture) {
    // Always converts through ProfileImage.fromItem, whereas fromItem and update skip a null
    // picture. What a null argument produces here depends on ProfileImage.fromItem.
    this.contactPicture = ProfileImage.fromItem(contactPicture);
  }

  @Override
  public String toString() {

    return "Contact{" +
        "isChecked='" + isChecked + '\'' +
        "firstName='" + firstName + '\'' +
        ", lastName='" + lastName + '\'' +
        ", email='" + phoneOrEmail + '\'' +
        ", contactId=" + contactId +
        '}';
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public boolean equals(Object o) {

    // Three rules are checked in order. A Recipient matches on contactId alone. Another Contact
    // matches on userIdentifier plus null-safe phoneOrEmail when this contact has a
    // userIdentifier, and on contactId otherwise. Anything else falls back to the superclass.
    // Because the rule depends on this object's userIdentifier, a.equals(b) and b.equals(a) can
    // differ when only one of them has it set. ContactCreateMultiple.remove and
    // ContactList.removeContact find their targets through this method.
    if(o instanceof Recipient && ((Recipient) o).contactId()==contactId()) {
      return true;
    }

    if (o instanceof  Contact) {

      Contact d = (Contact) o;

      if (userIdentifier != null) {

        // Example: this has userIdentifier "42" and phoneOrEmail null. A d with phoneContactId
        // "42" and a null phoneOrEmail is equal, but the same d with phoneOrEmail "a@b" is not.
        boolean b1 = userIdentifier.equals(d.phoneContactId());
        boolean b2 = phoneOrEmail != null?phoneOrEmail.equals(d.phoneOrEmail()):d.phoneOrEmail()==null;
        return b1 && b2;
      } else {
        // Without a userIdentifier only the numeric contactId counts, so two unsaved contacts with
        // id 0 are equal.
        return contactId == d.contactId();
      }

    } else {
      return super.equals(o);
    }
  }

  @Override
  public boolean importError() {
    return importError;
  }

  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public String googleContactId() {
    return googleContactId;
  }

  @Override
  public long updateTimestamp() {
    return updateTimestamp;
  }

  @Override
  public String phoneCountry() {
    return phoneCountry;
  }

  @Override
  public String abRecordId() {
    return abRecordId;
  }

  @Override
  public String genderCd() {
    return genderCd;
  }

  @Override
  public String userIdentifier() {
    return userIdentifier;
  }

  @Override
  public int memberId() {
    return memberId;
  }

  @Override
  public String updateDttm() {
    return updateDttm;
  }

  @Override
  public String objectType() {
    return objectType;
  }

  /**
   * Updates this contact from a domain item.
   */
  @Override
  public void update(ContactItem contactItem) {
    // Overwrites fields from the item as fromItem does, but keeps the existing contactPicture when
    // the item has none and leaves selectedDttm, contextContactId and invited untouched.
    importError = contactItem.importError();
    firstName = contactItem.firstName();
    lastName = contactItem.lastName();
    fullName = contactItem.fullName();
    phoneNumber = contactItem.phoneNumber();
    googleContactId = contactItem.googleContactId();
    updateTimestamp = contactItem.updateTimestamp();
    googleProfileImageUrl = contactItem.googleProfileImageUrl();
    phoneCountry = contactItem.phoneCountry();
    contactId = contactItem.contactId();
    abRecordId = contactItem.abRecordId();
    genderCd = contactItem.genderCd();
    userIdentifier = contactItem.userIdentifier();
    // The item's relations() and reverseRelations() must be non-null here too. The old lists are
    // replaced, not merged.
    relations = new ArrayList<>();
    for (RelationItem relationItem : contactItem.relations()) {
      relations.add(Relation.fromItem(relationItem));
    }
    reverseRelations = new ArrayList<>();
    for (RelationItem relationItem : contactItem.reverseRelations()) {
      reverseRelations.add(Relation.fromItem(relationItem));
    }
    memberId = contactItem.memberId();
    updateDttm = contactItem.updateDttm();
    phoneOrEmail = contactItem.phoneOrEmail();
    thumbnail = contactItem.thumbnail();
    isChecked = contactItem.isChecked();
    isAutoSelected = contactItem.isAutoSelected();
    if (contactItem.contactPicture() != null) {
      contactPicture = ProfileImage.fromItem(contactItem.contactPicture());
    }
  }

  @Override
  public void selectedDttm(String selectedDttm) {
    this.selectedDttm = selectedDttm;
  }

  @Override
  public String selectedDttm() {
    return selectedDttm;
  }

  @Override
  public int contextContactId() {
    return contextContactId;
  }

  @Override
  public boolean invited() {
    return invited;
  }

  @Override
  public void contextContactId(int contextContactId) {
    this.contextContactId = contextContactId;
  }
}
