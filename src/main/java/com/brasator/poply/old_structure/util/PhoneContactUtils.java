/*
 * Reads the device contacts through the ContentResolver and turns each contact that has at least
 * one email or phone number into Contact entries: one per well-formed email and one per distinct
 * phone number. libphonenumber validates numbers and normalizes them to E164. Parsing, validation
 * and display formatting all take their region from the SIM country ISO code and fall back to US
 * when none is reported, so the same raw number can normalize differently on different devices.
 * The remaining helpers resolve a contact lookup key to its thumbnail or photo URI, returning null
 * when the contact, the row or the query fails.
 */
package com.brasator.poply.old_structure.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.brasator.poply.data.source.remote.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of {@code static} utilities, helpers and common functions used for a phone
 * contact in the app
 */
public final class PhoneContactUtils {

    private static final String TAG = PhoneContactUtils.class.getSimpleName();

    /**
     * Projection used for the contacts query
     */
    private static final String[] PROJECTION_CONTACTS = new String[] {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI };


    /**
     * Single-column projection for getThumbnail, which reads only the thumbnail URI of the
     * resolved contact.
     */
    private static final String[] PROJECTION_THUMBNAIL = new String[] {
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            };


    /**
     * Single-column projection for getContactImage, which reads only the full photo URI.
     */
    private static final String[] PROJECTION_CONTACT_IMAGE = new String[] {
            ContactsContract.Data.PHOTO_URI,
            };


    private PhoneContactUtils() {
        // Cannot be instantiated
    }


    /**
     * Runs one contacts query sorted by display name. For each contact it then runs an email query
     * and a phone query, plus a structured-name query when either has rows, so the cost grows with
     * the number of contacts, and every query runs synchronously on the calling thread. The result
     * lists contacts in display-name order, and within each contact its emails come first in
     * cursor order, then its phone numbers.
     */
    public static List<Contact> loadContacts(final Context context,
                                             final String currentFilterString) {

        List<Contact> adapterContacts = new ArrayList<>();


        // loop to get phone contacts one by one.
        final ContentResolver contentResolver = context.getContentResolver();

        // With a null or empty filter, every contact is returned. Otherwise the display name must
        // contain the filter as a substring, so "ann" matches "Joanne".
        final Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                                                    PROJECTION_CONTACTS,
                                                    TextUtils.isEmpty(currentFilterString) ?
                                                            null :
                                                            ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
                                                    TextUtils.isEmpty(currentFilterString) ? null :
                                                            new String[] {"%"
                                                                    + currentFilterString + "%"},
                                                    ContactsContract.Contacts.DISPLAY_NAME +
                                                            " ASC");
        // A null cursor skips the loop and yields an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The contact id is passed as the selection argument of every sub-query below,
                    // so each one reads only this contact's rows.
                    final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    // Get all emails.
                    final Cursor emailCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                                                  null,
                                                                  ContactsContract.CommonDataKinds.Email.CONTACT_ID
                                                                          + " = ?",
                                                                  new String[] {contactId},
                                                                  null);
                    /**
                     * Get all Phone numbers
                     */
                    final Cursor phoneCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone
                                                                          .CONTENT_URI,
                                                                  null,
                                                                  ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                                          + " = ?",
                                                                  new String[] {contactId},
                                                                  null);
                    // moveToFirst both reports whether rows exist and places each cursor on its
                    // first row, which the do-while loops below read before advancing. Contacts
                    // with neither emails nor phones are skipped.
                    boolean isEmailAvailable = emailCur.moveToFirst();
                    boolean isPhoneNumberAvailable = phoneCur.moveToFirst();
                    if (isEmailAvailable || isPhoneNumberAvailable) {
                        // The thumbnail comes from the main contacts row and is shared by every
                        // entry built for this contact.
                        final String thumbnail = cursor.getString(cursor.getColumnIndex(ContactsContract
                                                                                                .Contacts
                                                                                                .PHOTO_THUMBNAIL_URI));
                        if(!TextUtils.isEmpty(thumbnail)) {
                            Log.i(TAG, "[GetPhoneContacts.doInBackground] thumbnail = " + thumbnail);
                        }

                        //Get contact lookup key
                        final String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts
                                                                                                .LOOKUP_KEY));

                        /**
                         * Get first and last names
                         */
                        String firstName = null, lastName = null;
                        // Selects this contact's StructuredName data rows; only the first row's
                        // given and family names are used, and both stay null when there is none.
                        final Cursor firstLastCursor = contentResolver.query(ContactsContract.Data
                                                                                     .CONTENT_URI,
                                                                             null,
                                                                             ContactsContract.CommonDataKinds
                                                                                     .StructuredName.MIMETYPE +
                                                                                     " = ? AND " + ContactsContract
                                                                                 .CommonDataKinds.StructuredName
                                                                                 .CONTACT_ID + " = ?",
                                                                             new String[] {
                                                                                     ContactsContract.CommonDataKinds
                                                                                             .StructuredName
                                                                                             .CONTENT_ITEM_TYPE,
                                                                                     contactId},
                                                                             null);

                        if (firstLastCursor.moveToFirst()) {
                            firstName = firstLastCursor.getString(firstLastCursor.getColumnIndex
                                    (ContactsContract.CommonDataKinds.StructuredName
                                             .GIVEN_NAME));
                            lastName = firstLastCursor.getString(firstLastCursor.getColumnIndex
                                    (ContactsContract.CommonDataKinds.StructuredName
                                             .FAMILY_NAME));
                        }
                        firstLastCursor.close();

                        /**
                         * Add Details for [Email, First, Last Name, thumbnail]
                         */
                        boolean isNameVerified = false;
                        // A do-while is used because the cursor already sits on its first row.
                        // Each email that passes the pattern check becomes its own Contact, and
                        // repeated emails are not filtered out.
                        if (isEmailAvailable) {
                            do {
                                final String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract
                                                                                                        .CommonDataKinds
                                                                                                        .Email
                                                                                                        .DATA));
                                if (!TextUtils.isEmpty(email) && isEmailAddress(email)) {

                                    if (!isNameVerified) {
                                        isNameVerified = true;
                                        checkName(firstName, lastName, email);
                                    }
                                    adapterContacts.add(Contact.get(lookupKey, firstName, lastName, email, thumbnail));
                                }
                            } while (emailCur.moveToNext());
                        }
                        emailCur.close();

                        /**
                         * Add Details for [Phone Number, First, Last Name, thumbnail]
                         */
                        if (isPhoneNumberAvailable) {
                            // Collects numbers in cursor order and drops repeats after spaces are
                            // removed, so "650 253 0000" and "6502530000" become a single entry.
                            final List<String> phoneList = new ArrayList<>();
                            do {
                                final String phoneNumber = phoneCur.getString(phoneCur.getColumnIndex(
                                        ContactsContract
                                                .CommonDataKinds
                                                .Phone
                                                .DATA
                                ));
                                String removedSpacePhone;
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    // Only spaces are stripped; dashes and parentheses stay, so
                                    // "650-253-0000" and "6502530000" are still kept as two
                                    // entries at this stage.
                                    removedSpacePhone = phoneNumber.replace(" ", "");
                                    if (!phoneList.contains(removedSpacePhone)) {
                                        phoneList.add(removedSpacePhone);
                                    }
                                }
                            } while (phoneCur.moveToNext());
                            // The phone cursor is closed here on this path and in the else branch
                            // on the other, so it is released whichever way the contact goes.
                            phoneCur.close();

                            // A second pass removes numbers that become equal only after
                            // formatting. With a US region, "650-253-0000" and "(650)2530000" both
                            // become "+16502530000", and isNumberAdded drops the second one.
                            // Invalid numbers are kept as their space-stripped raw text.
                            final List<Contact> contacts = new ArrayList<>();
                            for (String phone : phoneList) {
                                /* Format valid number to E164 format. */
                                if (PhoneContactUtils.isValid(context, phone)) {
                                    // formatNumber is called only after isValid succeeded with the
                                    // same region, so the parse succeeds again and phone is not
                                    // replaced by null.
                                    phone = PhoneContactUtils.formatNumber(context, phone);
                                }

                                if (!isNameVerified) {
                                    isNameVerified = true;
                                    checkName(firstName, lastName, phone);
                                }

                                // The isEmpty check short-circuits the scan for the first number;
                                // isNumberAdded would also return false on an empty list.
                                if (contacts.isEmpty() || !isNumberAdded(contacts, phone))
                                    contacts.add(Contact.get(lookupKey, firstName, lastName, phone, thumbnail));
                            }
                            adapterContacts.addAll(contacts);
                            contacts.clear();
                        } else {
                            phoneCur.close();
                        }
                    } else {
                        // Contacts with neither emails nor phones still need both sub-cursors
                        // closed before the next row.
                        emailCur.close();
                        phoneCur.close();
                    }
                }
            } finally {
                // The finally block closes the main cursor even if a sub-query or read throws
                // partway through the loop.
                cursor.close();
            }
        }
        return adapterContacts;
    }


    /**
     * @return Returns {@code true} if the number is already added in the contacts adapter
     */
    private static boolean isNumberAdded(final List<Contact> contacts, final String phoneNumber) {
        // Linear scan over this contact's entries, comparing phoneOrEmail() with the number
        // case-insensitively.
        for (Contact contact : contacts) {
            if (phoneNumber.equalsIgnoreCase(contact.phoneOrEmail()))
                return true;
        }
        return false;
    }


    private static void checkName(String firstName, String lastName, String phoneOrEmail) {
        if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
            if (TextUtils.isEmpty(firstName)) {
                String[] splitNames = NameUtils.splitName(lastName);
                if (splitNames.length >= 2) {
                    firstName = splitNames[0];
                    lastName = splitNames[1];
                }
            } else if (TextUtils.isEmpty(lastName)) {
                String[] splitNames = NameUtils.splitName(firstName);
                if (splitNames.length >= 2) {
                    firstName = splitNames[0];
                    lastName = splitNames[1];
                }
            }
        }
    }


    /**
     * Format a phone number to E164 string format
     */
    public static String formatNumber(final Context context, final String number) {
        // getSimCountryIso gives a lower-case two-letter code such as "gb", so it is upper-cased
        // before parsing. Without a code, US is used, and "(201) 555-0123" becomes "+12015550123".
        final String userCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber contactNumberProto;
            if (userCountry == null || userCountry.isEmpty()) {
                //default US
                contactNumberProto = phoneUtil.parse(number, "US");
            } else {
                contactNumberProto = phoneUtil.parse(number, userCountry.toUpperCase());
            }

            return phoneUtil.format(contactNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception e) {
            // Any parse or format exception is printed, and the method returns null.
            e.printStackTrace();
        }

        return null;
    }

    /* Format a phone number to INTERNATIONAL string format */
    public static String getPhoneNumberInDisplayFormat(final Context context, final String number) {
        // The region is chosen exactly as in formatNumber, so the display form matches the number
        // stored in E164.
        final String userCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber contactNumberProto;
            if (userCountry == null || userCountry.isEmpty()) {
                //default US
                contactNumberProto = phoneUtil.parse(number, "US");
            } else {
                contactNumberProto = phoneUtil.parse(number, userCountry.toUpperCase());
            }
            String formattedPhone = phoneUtil.format(contactNumberProto,
                                                     PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            // For country code 1, the "+1" prefix is dropped: "+1 201-555-0123" becomes "
            // 201-555-0123" after substring(2), then "201-555-0123" after trim. Other countries
            // keep their prefix, as in "+44 ...".
            if (contactNumberProto.getCountryCode() == 1) {
                return formattedPhone.substring(2).trim();
            }

            return formattedPhone;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Used to validate a phone number holder
     *
     * @param context     A {@link Context} to use for several lookup tasks
     * @param phoneNumber The String contact number passed in
     * @return A {@code boolean} returned value indicating the
     * truth of the validation check on the object passed in.
     */
    public static boolean isValid(final Context context, final String phoneNumber) {
        // Uses the same SIM-region fallback as the formatters, so a number without a country
        // prefix is judged against the device's home country.
        final String userCountry = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso();
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber contactNumberProto;
            if (userCountry == null || userCountry.isEmpty()) {
                //default US
                contactNumberProto = phoneUtil.parse(phoneNumber, "US");
            } else {
                contactNumberProto = phoneUtil.parse(phoneNumber, userCountry.toUpperCase());
            }
            // The parse only checks structure; isValidNumber also checks the number against the
            // region's numbering plan.
            return phoneUtil.isValidNumber(contactNumberProto);
        } catch (Exception e) {
            // Unparseable input, or any other exception, is printed and treated as invalid.
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Used to validate an email holder
     *
     * @param email The String email passed in
     * @return A {@code boolean} returned value indicating the
     * truth of the validation check on the object passed in.
     */
    private static boolean isEmailAddress(final String email) {
        // matches() requires the whole string to fit the platform email pattern, so surrounding
        // text makes it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * A helper method to get a phone contact thumbnail from the
     * os contact provider
     *
     * @param context       A {@link Context} to use for several lookup tasks
     * @param lookupContact A lookup key to use for a lookup on a contact
     * @return String
     */
    static String getThumbnail(final Context context, final String lookupContact) {
        try {
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                                                 lookupContact);
            // The lookup key is resolved to the contact's current content URI, which lets the
            // lookup still find the contact after provider-side changes to its row id.
            Uri contentUri = ContactsContract.Contacts.lookupContact(context.getContentResolver(),
                    lookupUri);
            Cursor c = context.getContentResolver()
                    .query(contentUri, PROJECTION_THUMBNAIL, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        String thumbnail = c.getString(c.getColumnIndex(ContactsContract
                                                                                .Contacts
                                                                                .PHOTO_THUMBNAIL_URI));
                        if (!TextUtils.isEmpty(thumbnail)) {
                            Log.i(TAG, "[GetPhoneContacts.doInBackground] thumbnail = " + thumbnail);
                        }
                        // Only the first row is read; a missing row falls through to return null.
                        return thumbnail;
                    }
                } finally {
                    c.close();
                }
            }
        } catch (Exception e) {
            // Any failure during resolution or the query is logged at info level, and the method
            // returns null.
            Log.i(TAG, "" + e.getMessage());
        }

        return null;
    }


    /**
     * A helper method to get a phone contact image from the
     * os contact provider
     *
     * @param context     A {@link Context} to use for several lookup tasks
     * @param lookupKey   A lookup key to use for a lookup on a contact
     * @return String
     */
    public static String getContactImage(final Context context, final String lookupKey) {
        // Resolves the lookup key the same way as getThumbnail but reads the full photo URI
        // instead of the thumbnail.
        try {
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                                                 lookupKey);
            Uri contentUri = ContactsContract.Contacts.lookupContact(context.getContentResolver(),
                                                                     lookupUri);

            Cursor c = context.getContentResolver()
                    .query(contentUri, PROJECTION_CONTACT_IMAGE, null, null, null);

            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        String profileImage = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO_URI));
                        if (!TextUtils.isEmpty(profileImage)) {
                            Log.i(TAG, "[GetPhoneContacts.doInBackground] photo = " + profileImage);
                        }
                        // The value may be null or empty when the contact has no photo; it is
                        // returned as read.
                        return profileImage;
                    }
                } finally {
                    c.close();
                }
            }
        } catch (Exception e) {
            // Any exception is logged, and the method returns null instead of throwing.
            Log.i(TAG, "" + e.getMessage());
        }

        return null;
    }
}
