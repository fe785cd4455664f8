/*
 * Holds the working state of an event being built, kept apart per eventType key: details,
 * template, location, recipients and guests, and media tracked per containerId. Unlike the other
 * data sources here, most methods are plain getters and setters that return their value directly
 * instead of through a callback. Guest and recipient changes reach listeners through observers
 * registered per eventType. Nested helper types from BaseCreateEditEventDataSourceManager are
 * handed out for the when, where, about and settings edits.
 */
package com.brasator.poply.data.source;

import android.net.Uri;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.local.BaseCreateEditEventDataSourceManager;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.data.source.remote.UploadPhotoEntity;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.old_structure.singleton.CropPhotoManager;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Edit state for an event, keyed by the eventType ("create" or "edit") passed first to nearly every
 * method. Only updateRecipient and updateContact take no eventType.
 */
public interface CreateEditEventDataSource {

    /**
     * There is no containerId argument, so unlike deleteCustomImage or resetLocalData this cannot
     * target a single container.
     */
    void clearLocalImageContent(String eventType);

    void setup(String eventType);

    void reset(String eventType);

    //EventInfo
    EventItem getDetail(String eventType);

    void setDetail(String eventType, EventItem eventItem);

    void updateDetail(String eventType, EventItem eventItem);

    void descTx(String eventType, String s);

    void setDescriptionText(String eventType, String descriptionText);

    /**
     * The all-day flag is an int here, while setKidsAllowed and setIsVirtualEvent take booleans.
     */
    void setAllDayEvent(String eventType, int isAllDayEvent);

    void setStartDttm(String eventType, Calendar startDttm);

    void setEndDttm(String eventType, Calendar endDttm);

    void setReminderDays(String eventType, int reminderDays);

    void setMessageTx(String eventType, String message);

    void titleTx(String eventType, String titleTx);

    void setDefaultSettingPlusOne(String eventType);

    boolean shouldShowPremiumInfoOverlay(String eventType);

    /**
     * It takes no value, so it cannot carry a true or false and callers cannot undo the dismissal
     * through it; shouldShowPremiumInfoOverlay is the matching read.
     */
    void setPremiumOverlayInfoDismissed(String eventType);

    void statusCd(String eventType, String statusCode);

    //Template
    TemplateItem template(String eventType);

    void eventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl);

    void setKidsAllowed(String eventType, boolean kidsAllowed);

    void setPlusoneNbr(String eventType, int plusoneNbr);

    void setPlusOneSetOnce(String eventType, boolean plusOneSetOnce);

    /**
     * This read pairs with setPlusOneSetOnce above under the same eventType key.
     */
    boolean plusOneSetOnce(String eventType);

    void setShowGuestList(String eventType, boolean showGuestList);

    void setTitleTx(String eventType, String titleTxt);

    void setEventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl);

    // EventWhere
    void setEventCountry(String eventType, String eventCountry);

    void setEventVenueName(String eventType, String eventVenueName);

    void setEventCity(String eventType, String eventCity);

    void setEventLocationState(String eventType, String eventLocationState);

    void setEventZipCode(String eventType, String eventZipCode);

    void setEventAddress(String eventType, String eventAddress);

    void setIsVirtualEvent(String eventType, boolean isVirtualEvent);

    void setEventVirtualUrl(String eventType, String eventVirtualUrl);

    void setEventVirtualVenueName(String eventType, String eventVirtualVenueName);

    void setEventVirtualPassCode(String eventType, String eventVirtualPassCode);

    //Contact
    List<RecipientItem> readyToSendRecipients(String eventType);

    List<RecipientItem> undeliveredRecipients(String eventType);

    List<RecipientItem> notRepliedRecipients(String eventType);

    List<RecipientItem> attendingRecipients(String eventType);

    List<RecipientItem> notAttendingRecipients(String eventType);

    List<RecipientItem> recipients(String eventType);

    /**
     * There is no argument beyond the eventType, so every recipient held for it is affected at once.
     */
    void sentRecipientsInstant(String eventType); //mark all recipients to sent instance true

    void updateRecipient(RecipientItem contact);

    void updateContact(ContactItem contact);

    void addGuest(String eventType, RecipientItem recipient);

    /**
     * Only removeRecipient reports an outcome as a boolean; removeGuest returns nothing.
     */
    boolean removeRecipient(String eventType, RecipientItem recipient);

    void removeGuest(String eventType, RecipientItem recipient);

    void resetGuests(String eventType);

    void commitGuests(String eventType);

    void startUpdatingGuests(String eventType, boolean isStartUpdatingGuests);

    boolean instantSendRecipients(String eventType);

    boolean isSelected(String eventType, ContactItem contact);

    /**
     * Each register call has an unregister twin taking the same eventType and observer, so callers
     * must keep the observer reference to remove it later.
     */
    void registerGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> guestsChangedObserver);

    void unregisterGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> guestsChangedObserver);

    void registerRecipientsChangedObserver(String eventType, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver);

    void unregisterRecipientsChangedObserver(String eventType, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver);

    /**
     * The two trailing booleans are positional, ignoreLocallyAddedRecipients first and
     * instantSendRecipient second, and swapping them still compiles.
     */
    void updateRecipients(String eventType, List<RecipientItem> list, boolean ignoreLocallyAddedRecipients, boolean instantSendRecipient);

    //autoSend item
    void autoSend(String eventType, int timeInMilli);

    BaseCreateEditEventDataSourceManager.EditWhenHelper editWhenHelper(String eventType);

    BaseCreateEditEventDataSourceManager.EditWhereHelper editWhereHelper(String eventType);

    BaseCreateEditEventDataSourceManager.EditAboutHelper editAboutHelper(String eventType);

    BaseCreateEditEventDataSourceManager.EditSettingsHelper editSettingsHelper(String eventType);

    // Upload images

    void writeDataToRealInvite(String eventType);

    void setCustomVideoData(String eventType, Uri path, int containerId);

    /**
     * LinkedHashMap keeps insertion order, so iterating the result follows the order entries were
     * added.
     */
    LinkedHashMap<Integer, String> getCustomVideosToUpload(String eventType);

    LinkedHashMap<Integer, String> getAllVideosToUpload(String eventType);

    Uri getCustomVideoByContainerId(String eventType, Integer containerId);

    /**
     * Deletion reports through its boolean result rather than an exception or callback.
     */
    boolean deleteCustomVideo(String eventType, int containerId);

    void setLocalPath(String eventType, int containerId, Uri url);

    Uri getLocalFilePath(String eventType, int containerId);

    /**
     * Photo public ids are Integer, while video public ids in setPublicVideoId are String and also
     * carry a source.
     */
    void setPublicPhotoId(String eventType, int containerID, Integer pubID);

    /**
     * The container is passed as int here but as a boxed Integer in getCustomVideoByContainerId,
     * so a null container can only reach the latter.
     */
    void setPublicVideoId(String eventType, int containerID, String pubID, int source);

    String getBase64Content(String eventType, int containerId);

    void setSelectedVideoUrl(String eventType, String videoUrl, String previewImagePublicId, int containerId);

    String getVideoUrlByContainerId(String eventType, int containerId);

    boolean hasLocalImage(String eventType, int containerId);

    /**
     * The edited and real setters come in matching triples of type id, template id and Template,
     * each keyed by eventType.
     */
    void setEditedEventTypeId(String eventType, int eventTypeId);

    void setEditedEventTypeTemplateId(String eventType, int eventTypeTemplateId);

    void setEditedTemplate(String eventType, Template template);

    int getMinWidthOfSchematicImageByContainerId(String eventType, int containerId);

    int getMinHeightOfSchematicImageByContainerId(String eventType, int containerId);

    void setSchematicImages(String eventType, List<SchematicImageItem> list);

    void setRealEventTypeId(String eventType, int eventTypeId);

    void setRealEventTypeTemplateId(String eventType, int eventTypeTemplateId);

    void setRealTemplate(String eventType, Template template);

    void setSelectedThemeId(String eventType, int selectedThemeId);

    /**
     * It takes no theme id, so it works on whatever setSelectedThemeId last stored for that
     * eventType.
     */
    void saveSelectedThemeId(String eventType);

    String getOriginalImageUrl(String eventType, int containerId);

    /**
     * The boxed Integer return can be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    Integer getSelectedThemeId(String eventType);

    boolean deleteCustomImage(String eventType, int containerId);

    List<UploadPhotoEntity> uploadImages(String eventType);

    /**
     * File size, width, height and sequence number all come back as boxed Integers, so each may be
     * null rather than zero.
     */
    Integer getFileSize(String eventType, int containerId);

    Integer getWidth(String eventType, int containerId);

    Integer getHeight(String eventType, int containerId);

    Integer getSequenceNumber(String eventType, int containerId);

    /**
     * The crop result is passed as the CropPhotoManager itself plus the image extension and an int
     * rotation for one container.
     */
    void storeCropResult(String eventType, int containerId, CropPhotoManager cropPhotoManager, String imageExtension, int rotation);

    /** A null containerId resets the local data of every container. */
    void resetLocalData(String eventType, Integer containerId);

}
