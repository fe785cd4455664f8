/*
 * Item contract for a member account: ids and names, emails, token fields, profile picture, push
 * and email option lists, and several flags. memberId is a String here, while EventItem holds it
 * as a boxed Integer, so the two cannot be compared directly.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

public interface MemberItem extends Item {
	String memberId();
	void memberId(String memberId);
	
	String email();
	void email(String email);
	
	/**
	 * password has a getter only, and hasPassword reports separately as a boolean.
	 */
	String password();

	String firstName();
	void firstName(String firstName);

	String lastName();
	void lastName(String lastName);

	String fullName();
	void fullName(String fullName);

	String customEmail();
	void customEmail(String customEmail);
	
	String tokenTx();
	void tokenTx(String tokenTx);

    List<EmailItem> emails();
    
    String tokenUserId();
    
    String tokenProvider();
    
    String countryCd();

    /**
     * There are no list setters, so the only writable part of these options is each
     * EmailOptionItem's own value(String).
     */
    List<EmailOptionItem> pushOptions();
    
    List<EmailOptionItem> emailOptions();

    ProfileImageItem profilePicture();
    void profilePicture(ProfileImageItem profilePicture);
    boolean hasPassword();
    /**
     * isNewUser, isAdmin and marketingEmailInd are ints, while privacyDoNotTrack and isVerified
     * are booleans.
     */
    int isNewUser();
    int isAdmin();

    String genderCd();
    String updateTimestamp();
    int marketingEmailInd();
    String timezoneId();
    boolean privacyDoNotTrack();

    boolean isVerified();

    String userId();
}
