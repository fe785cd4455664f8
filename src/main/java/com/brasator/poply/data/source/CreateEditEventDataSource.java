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
 * Edit state for an event, keyed by the String id passed first to nearly every method. Only
 * updateRecipient and updateContact take no id.
 */
public interface CreateEditEventDataSource {

    void clearLocalImageContent(String id);

    void setup(String id);

    void reset(String id);

    //EventInfo
    EventItem getDetail(String id);

    void setDetail(String id, EventItem eventItem);

    void updateDetail(String id, EventItem eventItem);

    void descTx(String id, String s);

    void setDescriptionText(String id, String descriptionText);

    void setAllDayEvent(String id, int isAllDayEvent);

    void setStartDttm(String id, Calendar startDttm);

    void setEndDttm(String id, Calendar endDttm);

    void setReminderDays(String id, int reminderDays);

    void setMessageTx(String id, String message);

    void titleTx(String id, String titleTx);

    void setDefaultSettingPlusOne(String id);

    boolean shouldShowPremiumInfoOverlay(String id);

    void setPremiumOverlayInfoDismissed(String id);

    void statusCd(String id, String statusCode);

    //Template
    TemplateItem template(String id);

    void eventTypeTemplateImageUrl(String id, String eventTypeTemplateImageUrl);

    void setKidsAllowed(String id, boolean kidsAllowed);

    void setPlusoneNbr(String id, int plusoneNbr);

    void setPlusOneSetOnce(String id, boolean plusOneSetOnce);

    boolean plusOneSetOnce(String id);

    void setShowGuestList(String id, boolean showGuestList);

    void setTitleTx(String id, String titleTxt);

    void setEventTypeTemplateImageUrl(String id, String eventTypeTemplateImageUrl);

    // EventWhere
    void setEventCountry(String id, String eventCountry);

    void setEventVenueName(String id, String eventVenueName);

    void setEventCity(String id, String eventCity);

    void setEventLocationState(String id, String eventLocationState);

    void setEventZipCode(String id, String eventZipCode);

    void setEventAddress(String id, String eventAddress);

    void setIsVirtualEvent(String id, boolean isVirtualEvent);

    void setEventVirtualUrl(String id, String eventVirtualUrl);

    void setEventVirtualVenueName(String id, String eventVirtualVenueName);

    void setEventVirtualPassCode(String id, String eventVirtualPassCode);

    //Contact
    List<RecipientItem> readyToSendRecipients(String id);

    List<RecipientItem> undeliveredRecipients(String id);

    List<RecipientItem> notRepliedRecipients(String id);

    List<RecipientItem> attendingRecipients(String id);

    List<RecipientItem> notAttendingRecipients(String id);

    List<RecipientItem> recipients(String id);

    /**
     * There is no argument beyond the id, so every recipient held for that id is affected at once.
     */
    void sentRecipientsInstant(String id); //mark all recipients to sent instance true

    void updateRecipient(RecipientItem contact);

    void updateContact(ContactItem contact);

    void addGuest(String id, RecipientItem recipient);

    boolean removeRecipient(String id, RecipientItem recipient);

    void removeGuest(String id, RecipientItem recipient);

    void resetGuests(String id);

    void commitGuests(String id);

    void startUpdatingGuests(String id, boolean isStartUpdatingGuests);

    boolean instantSendRecipients(String id);

    boolean isSelected(String id, ContactItem contact);

    void registerGuestsChangedObserver(String id, ListLoadedCallback<RecipientItem> guestsChangedObserver);

    void unregisterGuestsChangedObserver(String id, ListLoadedCallback<RecipientItem> guestsChangedObserver);

    /**
     * Guest observers use the shared ListLoadedCallback type, while recipient observers use
     * RecipientsChangedObserver.
     */
    void registerRecipientsChangedObserver(String id, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver);

    void unregisterRecipientsChangedObserver(String id, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver);

    void updateRecipients(String id, List<RecipientItem> list, boolean newElementAdded, boolean howToStatsGetUpdated);

    //autoSend item
    void autoSend(String id, int timeInMilli);

    BaseCreateEditEventDataSourceManager.EditWhenHelper editWhenHelper(String id);

    BaseCreateEditEventDataSourceManager.EditWhereHelper editWhereHelper(String id);

    BaseCreateEditEventDataSourceManager.EditAboutHelper editAboutHelper(String id);

    BaseCreateEditEventDataSourceManager.EditSettingsHelper editSettingsHelper(String id);

    // Upload images

    void writeDataToRealInvite(String id);

    void setCustomVideoData(String id, Uri path, int containerId);

    /**
     * These maps use container ids as keys. A LinkedHashMap iterates in insertion order.
     */
    LinkedHashMap<Integer, String> getCustomVideosToUpload(String id);

    LinkedHashMap<Integer, String> getAllVideosToUpload(String id);

    /**
     * The container id is boxed here, but the other container-keyed methods take a primitive int.
     */
    Uri getCustomVideoByContainerId(String id, Integer containerId);

    boolean deleteCustomVideo(String id, int containerId);

    void setLocalPath(String id, int containerId, Uri url);

    Uri getLocalFilePath(String id, int containerId);

    /**
     * Photo public ids are Integer, while video public ids in setPublicVideoId are String and also
     * carry belongsToContainer.
     */
    void setPublicPhotoId(String id, int containerID, Integer pubID);

    void setPublicVideoId(String id, int containerID, String pubID, int belongsToContainer);

    String getBase64Content(String id, int containerId);

    void setSelectedVideoUrl(String id, String url, String videoId, int containerId);

    String getVideoUrlByContainerId(String id, int containerId);

    boolean hasLocalImage(String id, int containerId);

    /**
     * The setEdited* methods and the setReal* methods below are separate setters for the same
     * three fields: event type id, template id and template.
     */
    void setEditedEventTypeId(String id, int eventTypeId);

    void setEditedEventTypeTemplateId(String id, int eventTypeTemplateId);

    void setEditedTemplate(String id, Template template);

    int getMinWidthOfSchematicImageByContainerId(String id, int containerId);

    int getMinHeightOfSchematicImageByContainerId(String id, int containerId);

    void setSchematicImages(String id, List<SchematicImageItem> list);

    void setRealEventTypeId(String id, int eventTypeId);

    void setRealEventTypeTemplateId(String id, int eventTypeTemplateId);

    void setRealTemplate(String id, Template template);

    /**
     * Setting the theme id and saving it are separate calls, so a set without saveSelectedThemeId
     * is its own state.
     */
    void setSelectedThemeId(String id, int selectedThemeId);

    void saveSelectedThemeId(String id);

    String getOriginalImageUrl(String id, int containerId);

    Integer getSelectedThemeId(String id);

    boolean deleteCustomImage(String id, int containerId);

    List<UploadPhotoEntity> uploadImages(String id);

    /**
     * These getters return boxed Integer. Unboxing a null return into an int throws
     * NullPointerException.
     */
    Integer getFileSize(String id, int containerId);

    Integer getWidth(String id, int containerId);

    Integer getHeight(String id, int containerId);

    Integer getSequenceNumber(String id, int containerId);

    void storeCropResult(String id, int containerId, CropPhotoManager cropPhotoManager, String destinationPath, int maxAllowedSize);

    void resetLocalData(String id);

}
