/*
 * Persists the signed-in member's identity, login flags, payment limits, walkthrough flag and
 * release-note marker in the app's default SharedPreferences, the same file GoogleUserSettings
 * writes. Sign-in goes through storeUserData and profile refreshes through updateUserData.
 * Sign-out goes through resetUserData, which blanks the identity fields and then calls logout.
 * getMemberFromUserSettings rebuilds a member from the stored strings. Almost every writer opens
 * its own editor and calls apply, so readers see each change at once while the disk write finishes
 * later. clearAll wipes the whole file but carries the walkthrough flag over.
 */
package com.brasator.poply.data.source.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.remote.ProfileImage;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.PaymentSettingItem;
import com.brasator.poply.old_structure.enums.LoginType;

public final class UserSettings {

    private static final String MEMBER_ID = "user_id";
    /**
     * getToken, setToken and setNewToken all use NEW_TOKEN; TOKEN is read only by getOldToken, and
     * nothing in this class writes it.
     */
    private static final String TOKEN = "token";
    private static final String NEW_TOKEN = "new_token";
    private static final String LOGIN_TYPE = "login_type";
    private static final String FIRST_NAME = "first_name";
    /**
     * No method here writes FULL_NAME, so getFullName returns whatever another writer stored, or
     * null.
     */
    private static final String FULL_NAME = "full_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String PROFILE_IMAGE = "profile_image";
    private static final String LOGGED_IN = "logged_in";
    private static final String VERIFIED = "is_verified";
    private static final String WALKTHROUGH_SEEN = "walkthrough_seen";

    /**
     * savePaymentSettings writes all seven payment keys together; only the recipient limit is read
     * back in this class.
     */
    private static final String PAYMENT_SETTING_RECIPIENT_LIMIT = "paymentSetting_recipientLimit";
    private static final String PAYMENT_SETTING_TAKE_PHOTO = "paymentSetting_takePhoto";
    private static final String PAYMENT_SETTING_CHOOSE_PHOTO = "paymentSetting_choosePhoto";
    private static final String PAYMENT_SETTING_UNSPLASH_PHOTO = "paymentSetting_unsplashPhoto";
    private static final String PAYMENT_SETTING_TAKE_VIDEO = "paymentSetting_takeVideo";
    private static final String PAYMENT_SETTING_CHOOSE_VIDEO = "paymentSetting_chooseVideo";
    private static final String PAYMENT_SETTING_PIXABAY_VIDEO = "paymentSetting_pixabayVideo";

    private static final String LATEST_RELEASE_NOTES_VERSION = "key_latestReleaseNotesVersion";

    private UserSettings() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void setMemberId(Context context, String memberId) {
        getPreferences(context).edit().putString(MEMBER_ID, memberId).apply();
    }

    public static String getMemberId(Context context) {
        return getPreferences(context).getString(MEMBER_ID, null);
    }

    private static void setLoginType(Context context, String loginType) {
        getPreferences(context).edit().putString(LOGIN_TYPE, loginType).apply();
    }

    public static String getLoginType(Context context) {
        return getPreferences(context).getString(LOGIN_TYPE, null);
    }

    /**
     * Writes NEW_TOKEN, the same key as the public setNewToken; storeUserData and resetUserData
     * use this private variant.
     */
    private static void setToken(Context context, String token) {
        getPreferences(context).edit().putString(NEW_TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return getPreferences(context).getString(NEW_TOKEN, null);
    }

    public static void setNewToken(Context context, String token) {
        getPreferences(context).edit().putString(NEW_TOKEN, token).apply();
    }

    /**
     * Reads TOKEN, which is a different key from the NEW_TOKEN behind getToken; returns null when
     * absent.
     */
    public static String getOldToken(Context context) {
        return getPreferences(context).getString(TOKEN, null);
    }

    private static void setFirstName(Context context, String firstName) {
        getPreferences(context).edit().putString(FIRST_NAME, firstName).apply();
    }

    private static String getFullName(Context context) {
        return getPreferences(context).getString(FULL_NAME, null);
    }

    private static String getFirstName(Context context) {
        return getPreferences(context).getString(FIRST_NAME, null);
    }

    private static void setLastName(Context context, String lastName) {
        getPreferences(context).edit().putString(LAST_NAME, lastName).apply();
    }

    private static String getLastName(Context context) {
        return getPreferences(context).getString(LAST_NAME, null);
    }

    private static void setProfileImageUrl(Context context, String profileImageUrl) {
        getPreferences(context).edit().putString(PROFILE_IMAGE, profileImageUrl).apply();
    }

    private static String getProfileImageUrl(Context context) {
        return getPreferences(context).getString(PROFILE_IMAGE, null);
    }

    private static void setEmail(Context context, String email) {
        getPreferences(context).edit().putString(EMAIL, email).apply();
    }

    public static String getEmail(Context context) {
        return getPreferences(context).getString(EMAIL, null);
    }

    /**
     * member must be non-null. The steps run in order with separate applies, so the logged-in flag
     * is set last. If type is null, type.getType() throws after the id, token and profile fields
     * are already stored, and LOGGED_IN stays unchanged.
     */
    public static void storeUserData(Context context, MemberItem member, LoginType type) {
        setMemberId(context, member.memberId());
        setToken(context, member.tokenTx());
        updateUserData(context, member);
        setLoginType(context, type.getType());
        setLoggedIn(context);
    }

    public static void updateUserData(Context context, MemberItem member) {
        setFirstName(context, member.firstName());
        setLastName(context, member.lastName());
        setEmail(context, member.email());
        // A missing profile picture clears the stored URL rather than keeping the previous image.
        // The token, id and login type are not touched here.
        if (member.profilePicture() != null) {
            setProfileImageUrl(context, member.profilePicture().imageUrl());
        } else {
            setProfileImageUrl(context, null);
        }
    }

    /**
     * Writing null removes each key. The walkthrough, payment and release-note values survive,
     * unlike clearAll. logout then drops both flags and the Google token before the event detail
     * data is reset.
     */
    public static void resetUserData(Context context) {
        setMemberId(context, null);
        setToken(context, null);
        setLoginType(context, null);
        setFirstName(context, null);
        setLastName(context, null);
        setEmail(context, null);
        setProfileImageUrl(context, null);
        logout(context);
        Poply.get().eventDetailData().reset("create");
    }

    private static void setLoggedIn(Context context) {
        getPreferences(context).edit().putBoolean(LOGGED_IN, true).apply();
    }

    public static void setVerified(Context context) {
        getPreferences(context).edit().putBoolean(VERIFIED, true).apply();
    }

    /**
     * LOGGED_IN and VERIFIED go through two separate editors and applies; the Google token is
     * removed by a synchronous commit.
     */
    private static void logout(Context context) {
        getPreferences(context).edit().putBoolean(LOGGED_IN, false).apply();
        getPreferences(context).edit().putBoolean(VERIFIED, false).apply();
        GoogleUserSettings.setGoogleToken(context, null);
    }

    /**
     * Defaults to false when the key was never written, so a fresh install reads as logged out.
     */
    public static boolean isLoggedIn(Context context) {
        return getPreferences(context).getBoolean(LOGGED_IN, false);
    }

    public static boolean isVerified(Context context) {
        return getPreferences(context).getBoolean(VERIFIED, false);
    }

    /**
     * Always attaches a new ProfileImage, so profilePicture() is non-null even when the stored URL
     * is null. Login type and flags are not copied, and after a reset every field is null.
     */
    public static MemberItem getMemberFromUserSettings(Context context) {
        Member member = new Member();
        member.tokenTx(getToken(context));
        member.fullName(getFullName(context));
        member.firstName(getFirstName(context));
        member.lastName(getLastName(context));
        member.profilePicture(new ProfileImage());
        member.profilePicture().imageUrl(getProfileImageUrl(context));
        member.memberId(getMemberId(context));
        member.email(getEmail(context));
        return member;
    }

    public static boolean hasSeenWalkthrough(Context context) {
        return getPreferences(context).getBoolean(WALKTHROUGH_SEEN, false);
    }

    public static void setWalkthroughSeen(Context context) {
        getPreferences(context).edit().putBoolean(WALKTHROUGH_SEEN, true).apply();
    }

    /**
     * All seven ints share one editor and one apply, so they are stored as a unit; a null setting
     * throws before anything is written.
     */
    public static void savePaymentSettings(Context context, PaymentSettingItem setting) {
        getPreferences(context).edit()
                .putInt(PAYMENT_SETTING_RECIPIENT_LIMIT, setting.getRecipientsLimit())
                .putInt(PAYMENT_SETTING_TAKE_PHOTO, setting.getTakePhotoInd())
                .putInt(PAYMENT_SETTING_CHOOSE_PHOTO, setting.getChoosePhotoInd())
                .putInt(PAYMENT_SETTING_UNSPLASH_PHOTO, setting.getUnsplashPhotoInd())
                .putInt(PAYMENT_SETTING_TAKE_VIDEO, setting.getTakeVideoInd())
                .putInt(PAYMENT_SETTING_CHOOSE_VIDEO, setting.getChooseVideoInd())
                .putInt(PAYMENT_SETTING_PIXABAY_VIDEO, setting.getPixabayVideoInd()).apply();
    }

    public static int getMaxRecipientLimit(Context context) {
        // Falls back to 15 until savePaymentSettings has stored a limit, for example after
        // clearAll.
        return getPreferences(context).getInt(PAYMENT_SETTING_RECIPIENT_LIMIT, 15);
    }

    public static void clearAll(Context context) {
        // The flag must be read before clear, which also wipes the Google token and the payment
        // settings. Example: a stored true comes back as true, while never-seen writes an explicit
        // false.
        boolean finishedWalkthrough = hasSeenWalkthrough(context);
        getPreferences(context).edit().clear().apply();
        // The flag is restored through a second editor, so for a moment the in-memory preferences
        // hold no keys at all.
        getPreferences(context).edit().putBoolean(WALKTHROUGH_SEEN, finishedWalkthrough).apply();
    }

    public static void storeLatestReleaseNoteVersion(Context context, float version) {
        getPreferences(context).edit().putFloat(LATEST_RELEASE_NOTES_VERSION, version).apply();
    }

    public static float getLatestShownReleaseNoteVersion(Context context) {
        // Returns 0 when no version is stored, such as on first launch or after clearAll.
        return getPreferences(context).getFloat(LATEST_RELEASE_NOTES_VERSION, 0);
    }


}
