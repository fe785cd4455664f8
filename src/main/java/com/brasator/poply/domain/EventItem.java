/*
 * Item contract for one event: title, date strings, host, location and virtual meeting fields,
 * images, recipients, counters and display settings. Most fields have a getter and a void setter
 * of the same name. Many yes or no settings are ints, while some optional numbers are boxed
 * Integer and so may be null. Recipients are held as a RecipientItem list that can be replaced as
 * a whole or changed one entry at a time. Layout images are SchematicImageItem objects.
 */
package com.brasator.poply.domain;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.domain.Item;

import java.util.List;

public interface EventItem extends Item {
    boolean hasData();

    String conversationId();
    String magicLinkUrl();
    void magicLinkUrl(String magicLinkUrl);
    /**
     * Takes nothing and returns nothing, so it can only act on the implementation's own state.
     */
    void needsToReloadDetail();
    
    TemplateItem template();

    String titleTx();
    
    /**
     * themeId is a boxed Integer and may be null; its setter uses the setThemeId style rather than
     * an overload.
     */
    Integer themeId();
    void setThemeId(Integer themeId);

    
    String statusCd();
    void statusCd(String statusCd);
    String clientStartDttm();
    void clientStartDttm(String clientStartDttm);
    String clientEndDttm();
    void clientEndDttm(String clientEndDttm);
    String endDttm();
    
    /**
     * startDttm and endDttm have no setters here; the writable dates are clientStartDttm and
     * clientEndDttm.
     */
    String startDttm();
    
    /**
     * title(String) has no matching getter; the title is read back through titleTx().
     */
    void title(String title);
    void titleTx(String titleTx);

    String hostFirstName();
    void hostFirstName(String hostFirstName);
    String hostLastName();
    void hostLastName(String hostLastName);
    String hostName();
    void hostName(String hostName);
    
    String timezoneName();
    void timezoneName(String timezoneTx);
    /**
     * trendInd and alertInd are separate int settings, each with its own setter.
     */
    int trendInd();

    void trendInd(int alertInd);

    int alertInd();
    void alertInd(int alertInd);

    /**
     * The setter is allDayEvent(int) but the getter is isAllDayEvent(), and both use int rather
     * than boolean.
     */
    void allDayEvent(int allDayEvent);
    int isAllDayEvent();

    String address();
    void address(String address);
    String city();
    void city(String city);
    String zip();
    void zip(String zip);
    String country();
    void country(String country);
    String venueName();
    void venueName(String venueName);
    String virtualTitle();
    void virtualTitle(String virtualTitle);
    String virtualUrl();
    void virtualUrl(String virtualUrl);
    String virtualPassCode();
    void virtualPassCode(String passCode);

    /**
     * Replacing this list swaps every SchematicImageItem at once; no add or remove for a single
     * item is declared.
     */
    List<SchematicImageItem> schematicImages();
    void schematicImages(List<SchematicImageItem> schematicImages);
    
    String state();
    void state(String state);

    String descTx();
    void descTx(String descTx);

    int showGuestList();
    void showGuestList(int showGuestList);
    
    /**
     * isPublicEvent and areKidsAllowed are ints, not booleans, like showGuestList above.
     */
    int isPublicEvent();
    void isPublicEvent(int isPublicEvent);
    int areKidsAllowed();
    void areKidsAllowed(int kidsAllowed);

    int numberOfAttending();
    void numberOfAttending(int nbAttending);

    /**
     * numberOfUnreadMessages is read-only, unlike the attending and not-replied counters around
     * it.
     */
    int numberOfUnreadMessages();

    int numberOfNotReplied();
    void numberOfNotReplied(int numberOfNotReplied);

    int numberOfNotAttending();
    void numberOfNotAttending(int nbAttending);

    /**
     * recipients(List) replaces the whole list, while addRecipient and removeRecipient change one
     * entry; only the remove call returns a boolean.
     */
    List<RecipientItem> recipients();
    void recipients(List<RecipientItem> recipients);
    void addRecipient(RecipientItem recipientItem);
    boolean removeRecipient(RecipientItem recipientItem);

    int plusoneNbr();
    void plusoneNbr(int plusoneNbr);
    
    /**
     * plusOneSetOnce is a read-only boolean, separate from the writable plusoneNbr count.
     */
    boolean plusOneSetOnce();

    String messageTx();
    
    void messageTx(String messageTx);

    int autoSend();

    void autoSend(int autoSendInd);

    /**
     * timestamp returns a long, while lockedDttm is a string written through setLockedDttm further
     * down.
     */
    long timestamp();
    String lockedDttm();

    String magicLinkQr();

    int eventTypeId();
    void eventTypeId(int eventTypeId);
    int eventTypeTemplateId();
    void eventTypeTemplateId(int eventTypeTemplateId);

    void setLockedDttm(String lockedDttm);

    int isVirtualEvent();
    void isVirtualEvent(int isVirtualEvent);

    String virtualLocationId();

    /**
     * memberId is a boxed Integer here, so it may be null, unlike the String memberId in
     * MemberItem.
     */
    Integer memberId();
    void memberId(Integer memberId);
	String previewLink();
	void previewLink(String previewLink);
	String eventTypeTemplateImageUrl();
	void eventTypeTemplateImageUrl(String eventTypeTemplateImageUrl);

    /**
     * The getter is getNotify and the setter is notify(int). The setter overloads the final
     * no-argument Object.notify() by its parameter, so both can exist.
     */
    int getNotify();
    void notify(int notify);

    int reminderDays();

    void reminderDays(int reminderDays);

    int inviteId();

    void inviteId(int inviteId);

    boolean isPast();

    /**
     * This query takes a boolean clear argument, so one call may affect what later calls return.
     */
    boolean hasEventTypeChanged(boolean clear);

    boolean isPremium();

    /**
     * setPremium has no parameter, unlike the other setters; isPremium reads the value.
     */
    void setPremium();
}
