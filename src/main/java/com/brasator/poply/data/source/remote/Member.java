/*
 * Member is the Gson-mapped account record exchanged with the remote API and exposed to the rest
 * of the app through MemberItem. Static factories build the partial request bodies for social
 * login, social or email registration and email login. Each fills only the fields that request
 * needs and leaves the rest at null or zero. fromItem copies any MemberItem back into this wire
 * form, turning boolean flags into 1/0 indicator ints and rebuilding the picture and option lists
 * as remote objects. Getters turn indicators back into booleans by testing for exactly 1, and list
 * getters hand out copies so callers cannot alter the stored lists.
 */
package com.brasator.poply.data.source.remote;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.EmailOptionItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.ProfileImageItem;

import java.util.ArrayList;
import java.util.List;

public class Member extends PoplyApiModel implements MemberItem {

    /**
     * Each SerializedName gives the JSON key Gson reads and writes for the field below it; several
     * Java names differ from their keys, for example password_ind maps to hasPassword.
     */
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("email")
    private String email;
    @SerializedName("email_custom")
    private String emailCustom;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("emails")
    private List<Email> emails;
    @SerializedName("update_timestamp")
    private String updateTimestamp;
    @SerializedName("timezone_id")
    private String timezoneId;
    @SerializedName("gender_cd")
    private String genderCd;
    /**
     * Indicator kept as an int so the JSON carries 1 or 0; privacyDoNotTrack(), hasPassword() and
     * isVerified() report true only for exactly 1, so a value such as 2 reads as false.
     */
    @SerializedName("privacy_do_not_track_ind")
    private int privacyDoNotTrack;
    @SerializedName("token_tx")
    private String tokenTx;
    @SerializedName("password")
    private String password;
    @SerializedName("password_ind")
    private int hasPassword;
    @SerializedName("token_userid")
    private String tokenUserId;
    @SerializedName("token_provider")
    private String tokenProvider;
    @SerializedName("profile_picture")
    private ProfileImage profilePicture;
    /**
     * Unlike the indicators above, isNewUser, isAdmin and marketingEmailInd pass through their
     * getters and fromItem as raw ints, with no conversion to boolean.
     */
    @SerializedName("newuser_ind")
    private int isNewUser;
    /**
     * Both option lists hold EmailOption objects; pushOptions reuses the same type for the push
     * settings.
     */
    @SerializedName("email_notification_options")
    private List<EmailOption> emailOptions;

    @SerializedName("push_notification_options")
    private List<EmailOption> pushOptions;

    @SerializedName("is_admin")
    private int isAdmin;

    @SerializedName("marketing_email_ind")
    private int marketingEmailInd;

    @SerializedName("country_cd")
    private String countryCd;

    @SerializedName("verified_ind")
    private int isVerified;

    /**
     * Builds the social-login body from the provider token fields, email and names only, with
     * privacyDoNotTrack left at 0. fullName is joined with one space, so "Ann" and "Lee" give "Ann
     * Lee"; a null part is concatenated as the text "null".
     */
    public static Member getMemberForSocialLogin(String tokenTx, String tokenUserId, String provider, String email, String firstName, String lastName) {
        Member member = new Member();
        member.tokenTx = tokenTx;
        member.tokenUserId = tokenUserId;
        member.tokenProvider = provider;
        member.email = email;
        member.fullName = firstName + " " + lastName;
        member.firstName = firstName;
        member.lastName = lastName;
        return member;
    }

    /**
     * Same name joining as the social-login factory, plus the do-not-track choice stored as 1 or
     * 0.
     */
    public static Member getMemberForSocialRegistration(String tokenTx, String tokenUserId, String tokenProvider, String email, String firstName, String lastName, boolean privacyDoNotTrack) {
        Member member = new Member();
        member.privacyDoNotTrack = privacyDoNotTrack ? 1 : 0;
        member.fullName = firstName + " " + lastName;
        member.firstName = firstName;
        member.lastName = lastName;
        member.tokenTx = tokenTx;
        member.tokenUserId = tokenUserId;
        member.tokenProvider = tokenProvider;
        member.email = email;
        return member;
    }

    /**
     * Overload for callers that have one full name: firstName and lastName stay null and fullName
     * is stored unchanged.
     */
    public static Member getMemberForSocialRegistration(String tokenTx, String tokenUserId, String tokenProvider, String email, String fullName, boolean privacyDoNotTrack) {
        Member member = new Member();
        member.privacyDoNotTrack = privacyDoNotTrack ? 1 : 0;
        member.fullName = fullName;
        member.tokenTx = tokenTx;
        member.tokenUserId = tokenUserId;
        member.tokenProvider = tokenProvider;
        member.email = email;
        return member;
    }

    /**
     * Routes the address through customEmail(...), so it lands in email_custom while email stays
     * null; unlike the other social factories this one also carries a password.
     */
    public static Member getMemberForSocialRegistrationWithCustomEmail(String tokenTx, String tokenUserId, String tokenProvider, String customEmail ,String fullName,String password, boolean privacyDoNotTrack) {
        Member member = new Member();
        member.privacyDoNotTrack = privacyDoNotTrack ? 1 : 0;
        member.fullName = fullName;
        member.tokenTx = tokenTx;
        member.tokenUserId = tokenUserId;
        member.tokenProvider = tokenProvider;
        member.customEmail(customEmail);
        member.password = password;
        return member;
    }

    /**
     * Email sign-up body; no token fields are set, and firstName and lastName stay null.
     */
    public static Member getMemberForEmailRegistration(String email, String fullName, boolean privacyDoNotTrack, String password) {
        Member member = new Member();
        member.email = email;
        member.fullName = fullName;
        member.privacyDoNotTrack = privacyDoNotTrack ? 1 : 0;
        member.password = password;
        return member;
    }

    /**
     * Minimal login body with only email and password; every other field keeps its default.
     */
    public static Member getMemberForEmailLogin(String email, String password) {
        Member member = new Member();
        member.email = email;
        member.password = password;
        return member;
    }

    /**
     * Copies field by field from any MemberItem, so the result is a Member even when the source is
     * another implementation. Booleans become 1 or 0; for example privacyDoNotTrack() true stores
     * 1, which the getter reads back as true.
     */
    public static Member fromItem(MemberItem memberItem) {
        Member member = new Member();

        member.fullName = memberItem.fullName();
        member.firstName = memberItem.firstName();
        member.lastName = memberItem.lastName();
        member.memberId = memberItem.memberId();
        member.email = memberItem.email();
        member.emailCustom = memberItem.customEmail();
        member.userId = memberItem.userId();
        member.updateTimestamp = memberItem.updateTimestamp();
        member.timezoneId = memberItem.timezoneId();
        member.genderCd = memberItem.genderCd();
        member.tokenTx = memberItem.tokenTx();
        member.privacyDoNotTrack = memberItem.privacyDoNotTrack() ? 1 : 0;
        member.password = memberItem.password();
        member.hasPassword = memberItem.hasPassword() ? 1 : 0;
        member.tokenUserId = memberItem.tokenUserId();
        member.tokenProvider = memberItem.tokenProvider();
        member.isNewUser = memberItem.isNewUser();

        // The null checks keep an absent picture or option list as null instead of producing empty
        // objects; each present option is rebuilt through EmailOption.fromItem.
        if(memberItem.profilePicture() != null) {
            member.profilePicture = ProfileImage.fromItem(memberItem.profilePicture());
        }
        if(memberItem.emailOptions() != null) {
            member.emailOptions = new ArrayList<>();
            for (EmailOptionItem emailOptionItem : memberItem.emailOptions()) {
                member.emailOptions.add(EmailOption.fromItem(emailOptionItem));
            }
        }
        if(memberItem.pushOptions() != null) {
            member.pushOptions = new ArrayList<>();
            for (EmailOptionItem pushOptionItem : memberItem.pushOptions()) {
                member.pushOptions.add(EmailOption.fromItem(pushOptionItem));
            }
        }

        member.isAdmin = memberItem.isAdmin();
        member.marketingEmailInd = memberItem.marketingEmailInd();
        member.countryCd = memberItem.countryCd();
        member.isVerified = memberItem.isVerified() ? 1 : 0;

        return member;
    }

    @Override
    public String firstName() {
        return firstName;
    }

    @Override
    public String lastName() {
        return lastName;
    }

    @Override
    public String fullName() {
        return fullName;
    }

    @Override
    public String memberId() {
        return memberId;
    }

    @Override
    public String email() {
        return email;
    }

    /**
     * Returns a fresh list on each call, empty when the JSON had no emails, so callers never
     * receive null and changes to the result do not reach this member.
     */
    @Override
    public List<EmailItem> emails() {
        if (emails != null) {
            return new ArrayList<>(emails);
        }
        return new ArrayList<>();
    }

    @Override
    public String userId() {
        return userId;
    }

    @Override
    public String updateTimestamp() {
        return updateTimestamp;
    }

    @Override
    public String timezoneId() {
        return timezoneId;
    }

    @Override
    public String genderCd() {
        return genderCd;
    }

    @Override
    public String tokenTx() {
        return tokenTx;
    }

    @Override
    public boolean privacyDoNotTrack() {
        return privacyDoNotTrack == 1;
    }

    @Override
    public String password() {
        return password;
    }

    @Override
    public boolean hasPassword() {
        return hasPassword == 1;
    }

    @Override
    public String tokenUserId() {
        return tokenUserId;
    }

    @Override
    public String tokenProvider() {
        return tokenProvider;
    }

    @Override
    public void fullName(String fullName) {
        this.fullName = fullName;
    }

    @Override
    public void firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void tokenTx(String tokenTx) {
        this.tokenTx = tokenTx;
    }

    @Override
    public void lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public ProfileImageItem profilePicture() {
        return profilePicture;
    }

    /**
     * ProfileImage.fromItem returns an empty image for a null argument, so after this call
     * profilePicture is never null.
     */
    @Override
    public void profilePicture(ProfileImageItem profileImageItem) {
        profilePicture = ProfileImage.fromItem(profileImageItem);
    }

    @Override
    public void memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void email(String email) {
        this.email = email;
    }

    /**
     * Writes email_custom, a field separate from email;
     * getMemberForSocialRegistrationWithCustomEmail relies on this.
     */
    @Override
    public void customEmail(String customEmail) {
        this.emailCustom = customEmail;
    }

    @Override
    public String customEmail() {
        return this.emailCustom;
    }

    @Override
    public int isNewUser() {
        return isNewUser;
    }

    /**
     * Replaces a null list with an empty one stored in the field, then returns a copy; after the
     * first call the field is no longer null.
     */
    @Override
    public List<EmailOptionItem> emailOptions() {
        if(emailOptions == null)
            emailOptions = new ArrayList<>();
        return new ArrayList<EmailOptionItem>(emailOptions);
    }

    /**
     * Same lazy empty-list rule as emailOptions(), applied to the push settings list.
     */
    @Override
    public List<EmailOptionItem> pushOptions() {
        if(pushOptions == null)
            pushOptions = new ArrayList<>();
        return new ArrayList<EmailOptionItem>(pushOptions);
    }

    @Override
    public int isAdmin() {
        return isAdmin;
    }

    @Override
    public int marketingEmailInd() {
        return marketingEmailInd;
    }

    @Override
    public String countryCd() {
        return this.countryCd;
    }

    @Override
    public boolean isVerified() {
        return isVerified == 1;
    }

}
