package com.brasator.poply.data;

import android.net.Uri;
import android.text.TextUtils;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.CreateEditEventDataSource;
import com.brasator.poply.data.source.local.BaseCreateEditEventDataSourceManager;
import com.brasator.poply.data.source.local.CreateEventDataManager;
import com.brasator.poply.data.source.local.EditEventDataManager;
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
 * Facade over two data managers, chosen per call by the type string: exactly "edit" goes to
 * editManager, and any other value goes to createManager. The type string is also passed through
 * unchanged to the chosen manager. Because state lives inside each manager, a value written with
 * one type is not visible when read back with the other.
 */
public class CreateEditEventDataSourceRepositoryImpl implements CreateEditEventDataSourceRepository {

    /**
     * Changed only through its setter. Neither reset(String) nor resetDataStored() clears it, so
     * it survives between create sessions until set to false explicitly.
     */
    private boolean eventCreationStartedBeforeSignUp = false;
    /**
     * Becomes true when certain create-path setters run (kids allowed, guest list, plus-one count,
     * reminder days, title, description, start, end, all-day, venue, address and virtual fields).
     * It is cleared by reset on the create path and by resetDataStored(). Edit-path calls never
     * touch it.
     */
    private boolean dataStored = false;

    /**
     * A fresh EditEventDataManager is built for each repository instance, so edit state is not
     * shared between repository instances.
     */
    private final CreateEditEventDataSource editManager;
    /**
     * Obtained through CreateEventDataManager.get() rather than constructed here, unlike
     * editManager.
     */
    private final CreateEditEventDataSource createManager;

    /**
     * Package-private, so instances can only be created from within com.brasator.poply.data.
     */
    CreateEditEventDataSourceRepositoryImpl() {
        editManager = new EditEventDataManager();
        createManager = CreateEventDataManager.get();
    }

    @Override
    public void setup(String type) {
        // Routing compares type with equals on the argument, so a null type throws
        // NullPointerException here and in every method written the same way. Only the few methods
        // with explicit null or empty guards avoid this.
        if (type.equals("edit")) {
            editManager.setup(type);
        } else {
            createManager.setup(type);
        }
    }

    @Override
    public EventItem getDetail(String type) {
        if (type.equals("edit")) {
            return editManager.getDetail(type);
        } else {
            return createManager.getDetail(type);
        }
    }

    @Override
    public void setDetail(String type, EventItem eventItem) {
        if (type.equals("edit")) {
            editManager.setDetail(type, eventItem);
        } else {
            createManager.setDetail(type, eventItem);
        }
    }

    @Override
    public void updateRecipients(String type, List<RecipientItem> recipients, boolean includeDeliveryInfo, boolean replaceExisting) {
        if (type.equals("edit")) {
            editManager.updateRecipients(type, recipients, true, replaceExisting);
        } else {
            createManager.updateRecipients(type, recipients, true, replaceExisting);
        }
    }

    @Override
    public boolean instantSendRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.instantSendRecipients(type);
        } else {
            return createManager.instantSendRecipients(type);
        }
    }

    @Override
    public void sentRecipientsInstant(String type) {
        if (type.equals("edit")) {
            editManager.sentRecipientsInstant(type);
        } else {
            createManager.sentRecipientsInstant(type);
        }
    }

    @Override
    public List<RecipientItem> recipients(String type) {
        if (type.equals("edit")) {
            return editManager.recipients(type);
        } else {
            return createManager.recipients(type);
        }
    }

    @Override
    public List<RecipientItem> readyToSendRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.readyToSendRecipients(type);
        } else {
            return createManager.readyToSendRecipients(type);
        }
    }

    @Override
    public List<RecipientItem> attendingRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.attendingRecipients(type);
        } else {
            return createManager.attendingRecipients(type);
        }
    }

    @Override
    public List<RecipientItem> notAttendingRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.notAttendingRecipients(type);
        } else {
            return createManager.notAttendingRecipients(type);
        }
    }

    @Override
    public List<RecipientItem> notRepliedRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.notRepliedRecipients(type);
        } else {
            return createManager.notRepliedRecipients(type);
        }
    }

    @Override
    public List<RecipientItem> undeliveredRecipients(String type) {
        if (type.equals("edit")) {
            return editManager.undeliveredRecipients(type);
        } else {
            return createManager.undeliveredRecipients(type);
        }
    }

    @Override
    public void updateDetail(String type, EventItem event) {
        if (type.equals("edit")) {
            editManager.updateDetail(type, event);
        } else {
            createManager.updateDetail(type, event);
        }
    }

    /**
     * Only the create path clears dataStored, because only create-path setters ever set it. An
     * edit reset leaves the flag as it was.
     */
    @Override
    public void reset(String type) {
        if (type.equals("edit")) {
            editManager.reset(type);
        } else {
            // The flag is cleared before delegating, so it is already false even if
            // createManager.reset throws.
            dataStored = false;
            createManager.reset(type);
        }
    }

    /**
     * This setter does not mark dataStored, so a message alone does not count as stored data for
     * anyDataStored().
     */
    @Override
    public void setMessageTx(String type, String message) {
        if (type.equals("edit")) {
            editManager.setMessageTx(type, message);
        } else {
            createManager.setMessageTx(type, message);
        }
    }

    @Override
    public boolean removeRecipient(String type, RecipientItem recipientItem) {
        // Unlike most methods here, a null or empty type does not throw. It falls through to
        // createManager, and only an exact "edit" reaches editManager.
        if (TextUtils.isEmpty(type) || !type.equals("edit")) {
            return createManager.removeRecipient(type, recipientItem);
        }
        return editManager.removeRecipient(type, recipientItem);
    }

    @Override
    public TemplateItem template(String type) {
        // Same guard as removeRecipient: null or empty goes to createManager.
        if (TextUtils.isEmpty(type) || !type.equals("edit")) {
            return createManager.template(type);
        } else {
            return editManager.template(type);
        }
    }

    @Override
    public void setEditedEventTypeId(String type, int eventTypeId) {
        // A null type returns without updating either manager. An empty string is not caught here,
        // so it still reaches createManager.
        if (type == null)
            return;

        if (type.equals("edit")) {
            editManager.setEditedEventTypeId(type, eventTypeId);
        } else {
            createManager.setEditedEventTypeId(type, eventTypeId);
        }
    }

    @Override
    public void setEditedEventTypeTemplateId(String type, int eventTypeTemplateId) {
        if (type.equals("edit")) {
            editManager.setEditedEventTypeTemplateId(type, eventTypeTemplateId);
        } else {
            createManager.setEditedEventTypeTemplateId(type, eventTypeTemplateId);
        }
    }

    @Override
    public void setEditedTemplate(String type, Template editedTemplate) {
        if (type.equals("edit")) {
            editManager.setEditedTemplate(type, editedTemplate);
        } else {
            createManager.setEditedTemplate(type, editedTemplate);
        }
    }

    @Override
    public void setRealEventTypeId(String type, int eventTypeId) {
        // Same null guard as setEditedEventTypeId: null is ignored silently, and "" goes to
        // createManager.
        if (type == null)
            return;

        if (type.equals("edit")) {
            editManager.setRealEventTypeId(type, eventTypeId);
        } else {
            createManager.setRealEventTypeId(type, eventTypeId);
        }
    }

    @Override
    public void setRealEventTypeTemplateId(String type, int eventTypeTemplateId) {
        // Null or empty goes to createManager instead of being ignored, unlike the null guard in
        // setRealEventTypeId just above.
        if (TextUtils.isEmpty(type) || !type.equals("edit")) {
            createManager.setRealEventTypeTemplateId(type, eventTypeTemplateId);
        } else {
            editManager.setRealEventTypeTemplateId(type, eventTypeTemplateId);
        }
    }

    @Override
    public void setRealTemplate(String type, Template template) {
        if (type.equals("edit")) {
            editManager.setRealTemplate(type, template);
        } else {
            createManager.setRealTemplate(type, template);
        }
    }

    @Override
    public void writeDataToRealInvite(String type) {
        if (type.equals("edit")) {
            editManager.writeDataToRealInvite(type);
        } else {
            createManager.writeDataToRealInvite(type);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditAboutHelper editAboutHelper(String type) {
        if (type.equals("edit")) {
            return editManager.editAboutHelper(type);
        } else {
            return createManager.editAboutHelper(type);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditWhereHelper editWhereHelper(String type) {
        if (type.equals("edit")) {
            return editManager.editWhereHelper(type);
        } else {
            return createManager.editWhereHelper(type);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditWhenHelper editWhenHelper(String type) {
        if (type.equals("edit")) {
            return editManager.editWhenHelper(type);
        } else {
            return createManager.editWhenHelper(type);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditSettingsHelper editSettingsHelper(String type) {
        if (type.equals("edit")) {
            return editManager.editSettingsHelper(type);
        } else {
            return createManager.editSettingsHelper(type);
        }
    }

    @Override
    public void setLocalPath(String type, int containerId, Uri path) {
        // Set the path in our local object
        if (type.equals("edit")) {
            editManager.setLocalPath(type, containerId, path);
        } else {
            createManager.setLocalPath(type, containerId, path);
        }
    }

    @Override
    public boolean deleteCustomImage(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.deleteCustomImage(type, containerId);
        } else {
            return createManager.deleteCustomImage(type, containerId);
        }
    }

    @Override
    public boolean deleteCustomVideo(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.deleteCustomVideo(type, containerId);
        } else {
            return createManager.deleteCustomVideo(type, containerId);
        }
    }

    @Override
    public Uri getLocalFilePath(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getLocalFilePath(type, containerId);
        } else {
            return createManager.getLocalFilePath(type, containerId);
        }
    }

    /**
     * Returns a boxed Integer straight from the manager, with no default substituted here.
     */
    @Override
    public Integer getSequenceNumber(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getSequenceNumber(type,containerId);
        } else {
            return createManager.getSequenceNumber(type,containerId);
        }
    }

    @Override
    public Integer getFileSize(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getFileSize(type, containerId);
        } else {
            return createManager.getFileSize(type, containerId);
        }
    }

    @Override
    public Integer getWidth(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getWidth(type, containerId);
        } else {
            return createManager.getWidth(type, containerId);
        }
    }

    @Override
    public Integer getHeight(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getHeight(type, containerId);
        } else {
            return createManager.getHeight(type, containerId);
        }
    }

    @Override
    public String getBase64Content(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getBase64Content(type,containerId);
        } else {
            return createManager.getBase64Content(type,containerId);
        }
    }

    @Override
    public String getVideoUrlByContainerId(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getVideoUrlByContainerId(type,containerId);
        }
        return createManager.getVideoUrlByContainerId(type,containerId);
    }

    /**
     * The LinkedHashMap return type keeps the manager's insertion order when iterated.
     */
    @Override
    public LinkedHashMap<Integer, String> getAllVideosToUpload(String type) {
        if (type.equals("edit")) {
            return editManager.getAllVideosToUpload(type);
        }
        return createManager.getAllVideosToUpload(type);
    }

    @Override
    public LinkedHashMap<Integer, String> getCustomVideosToUpload(String type) {
        if (type.equals("edit")) {
            return editManager.getCustomVideosToUpload(type);
        }
        return createManager.getCustomVideosToUpload(type);
    }

    @Override
    public Uri getCustomVideoByContainerId(String type, Integer containerId) {
        if (type.equals("edit")) {
            return editManager.getCustomVideoByContainerId(type,containerId);
        }
        return createManager.getCustomVideoByContainerId(type,containerId);
    }

    @Override
    public void resetLocalData(String type) {
        if (type.equals("edit")) {
            editManager.resetLocalData(type);
        } else {
            createManager.resetLocalData(type);
        }
    }

    @Override
    public int getMinHeightOfSchematicImageByContainerId(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getMinHeightOfSchematicImageByContainerId(type,containerId);
        } else {
            return createManager.getMinHeightOfSchematicImageByContainerId(type,containerId);
        }
    }

    @Override
    public int getMinWidthOfSchematicImageByContainerId(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.getMinWidthOfSchematicImageByContainerId(type,containerId);
        } else {
            return createManager.getMinWidthOfSchematicImageByContainerId(type,containerId);
        }
    }

    @Override
    public boolean hasLocalImage(String type, int containerId) {
        if (type.equals("edit")) {
            return editManager.hasLocalImage(type,containerId);
        }
        return createManager.hasLocalImage(type,containerId);
    }

    @Override
    public String getOriginalImageUrl(String type, int containerId) {
        if (type.equals("edit")) {
           return editManager.getOriginalImageUrl(type,containerId);
        } else {
            return createManager.getOriginalImageUrl(type,containerId);
        }
    }

    @Override
    public void storeCropResult(String type, int containerId, CropPhotoManager croppedPhotoManager, String imagePath, int selectedPhotoLocation) {
        if (type.equals("edit")) {
            editManager.storeCropResult(type, containerId, croppedPhotoManager, imagePath, selectedPhotoLocation);
        } else {
            createManager.storeCropResult(type, containerId, croppedPhotoManager, imagePath, selectedPhotoLocation);
        }
    }

    @Override
    public void setSelectedVideoUrl(String type, String selectedVideoPath, String selectedVideoUrl, int containerId) {
        if (type.equals("edit")) {
            editManager.setSelectedVideoUrl(type, selectedVideoPath, selectedVideoUrl, containerId);
        } else {
            createManager.setSelectedVideoUrl(type, selectedVideoPath, selectedVideoUrl, containerId);
        }
    }

    @Override
    public void setCustomVideoData(String type, Uri selectedPhotoUri, int containerId) {
        if (type.equals("edit")) {
            editManager.setCustomVideoData(type, selectedPhotoUri, containerId);
        } else {
            createManager.setCustomVideoData(type, selectedPhotoUri, containerId);
        }
    }

    @Override
    public boolean plusOneSetOnce(String type) {
        if (type.equals("edit")) {
            return editManager.plusOneSetOnce(type);
        }
        return createManager.plusOneSetOnce(type);
    }

    @Override
    public void setDefaultSettingPlusOne(String type) {
        if (type.equals("edit")) {
            editManager.setDefaultSettingPlusOne(type);
        } else {
            createManager.setDefaultSettingPlusOne(type);
        }
    }

    @Override
    public void setPlusOneSetOnce(String type, boolean plusOneSetOnce) {
        if (type.equals("edit")) {
            editManager.setPlusOneSetOnce(type, plusOneSetOnce);
        } else {
            createManager.setPlusOneSetOnce(type, plusOneSetOnce);
        }
    }

    /**
     * From here through setIsVirtualEvent, the create path marks dataStored before delegating. The
     * flag is therefore already true even if the manager call throws. Edit calls to these setters
     * never mark it.
     */
    @Override
    public void setKidsAllowed(String type, boolean kidsAllowed) {
        if (type.equals("edit")) {
            editManager.setKidsAllowed(type, kidsAllowed);
        } else {
            dataStored = true;
            createManager.setKidsAllowed(type, kidsAllowed);
        }
    }

    @Override
    public void setShowGuestList(String type, boolean showGuestList) {
        if (type.equals("edit")) {
            editManager.setShowGuestList(type, showGuestList);
        } else {
            dataStored = true;
            createManager.setShowGuestList(type, showGuestList);
        }
    }

    @Override
    public void setPlusoneNbr(String type, int plusoneNbr) {
        if (type.equals("edit")) {
            editManager.setPlusoneNbr(type, plusoneNbr);
        } else {
            dataStored = true;
            createManager.setPlusoneNbr(type, plusoneNbr);
        }
    }

    @Override
    public void setReminderDays(String type, int reminderDays) {
        if (type.equals("edit")) {
            editManager.setReminderDays(type, reminderDays);
        } else {
            dataStored = true;
            createManager.setReminderDays(type, reminderDays);
        }
    }

    /**
     * Only setTitleTx marks dataStored. The similar titleTx method further down writes the title
     * without marking it.
     */
    @Override
    public void setTitleTx(String type, String titleTx) {
        if (type.equals("edit")) {
            editManager.setTitleTx(type, titleTx);
        } else {
            dataStored = true;
            createManager.setTitleTx(type, titleTx);
        }
    }

    /**
     * Marks dataStored. descTx further down does not.
     */
    @Override
    public void setDescriptionText(String type, String descriptionText) {
        if (type.equals("edit")) {
            editManager.setDescriptionText(type, descriptionText);
        } else {
            dataStored = true;
            createManager.setDescriptionText(type, descriptionText);
        }
    }

    @Override
    public void setStartDttm(String type, Calendar startDttm) {
        if (type.equals("edit")) {
            editManager.setStartDttm(type, startDttm);
        } else {
            dataStored = true;
            createManager.setStartDttm(type, startDttm);
        }
    }

    @Override
    public void setEndDttm(String type, Calendar endDttm) {
        if (type.equals("edit")) {
            editManager.setEndDttm(type, endDttm);
        } else {
            dataStored = true;
            createManager.setEndDttm(type, endDttm);
        }
    }

    @Override
    public void setAllDayEvent(String type, int allDayEvent) {
        if (type.equals("edit")) {
            editManager.setAllDayEvent(type, allDayEvent);
        } else {
            dataStored = true;
            createManager.setAllDayEvent(type, allDayEvent);
        }
    }

    @Override
    public void setEventVenueName(String type, String eventVenueName) {
        if (type.equals("edit")) {
            editManager.setEventVenueName(type, eventVenueName);
        } else {
            dataStored = true;
            createManager.setEventVenueName(type, eventVenueName);
        }
    }

    @Override
    public void setEventAddress(String type, String eventAddress) {
        if (type.equals("edit")) {
            editManager.setEventAddress(type, eventAddress);
        } else {
            dataStored = true;
            createManager.setEventAddress(type, eventAddress);
        }
    }

    @Override
    public void setEventCity(String type, String eventCity) {
        if (type.equals("edit")) {
            editManager.setEventCity(type, eventCity);
        } else {
            dataStored = true;
            createManager.setEventCity(type, eventCity);
        }
    }

    @Override
    public void setEventLocationState(String type, String eventLocationState) {
        if (type.equals("edit")) {
            editManager.setEventLocationState(type, eventLocationState);
        } else {
            dataStored = true;
            createManager.setEventLocationState(type, eventLocationState);
        }
    }

    @Override
    public void setEventZipCode(String type, String eventZipCode) {
        if (type.equals("edit")) {
            editManager.setEventZipCode(type, eventZipCode);
        } else {
            dataStored = true;
            createManager.setEventZipCode(type, eventZipCode);
        }
    }

    @Override
    public void setEventCountry(String type, String eventCountry) {
        if (type.equals("edit")) {
            editManager.setEventCountry(type, eventCountry);
        } else {
            dataStored = true;
            createManager.setEventCountry(type, eventCountry);
        }
    }

    @Override
    public void setEventVirtualVenueName(String type, String eventVirtualVenueName) {
        if (type.equals("edit")) {
            editManager.setEventVirtualVenueName(type, eventVirtualVenueName);
        } else {
            dataStored = true;
            createManager.setEventVirtualVenueName(type, eventVirtualVenueName);
        }
    }

    @Override
    public void setEventVirtualUrl(String type, String eventVirtualUrl) {
        if (type.equals("edit")) {
            editManager.setEventVirtualUrl(type, eventVirtualUrl);
        } else {
            dataStored = true;
            createManager.setEventVirtualUrl(type, eventVirtualUrl);
        }
    }

    @Override
    public void setEventVirtualPassCode(String type, String eventVirtualPassCode) {
        if (type.equals("edit")) {
            editManager.setEventVirtualPassCode(type, eventVirtualPassCode);
        } else {
            dataStored = true;
            createManager.setEventVirtualPassCode(type, eventVirtualPassCode);
        }
    }

    @Override
    public void setIsVirtualEvent(String type, boolean isVirtualEvent) {
        if (type.equals("edit")) {
            editManager.setIsVirtualEvent(type, isVirtualEvent);
        } else {
            dataStored = true;
            createManager.setIsVirtualEvent(type, isVirtualEvent);
        }
    }

    @Override
    public void setPublicVideoId(String type, int containerId, String videoId, int sequenceNumber) {
        if (type.equals("edit")) {
            editManager.setPublicVideoId(type, containerId, videoId, sequenceNumber);
        } else {
            createManager.setPublicVideoId(type, containerId, videoId, sequenceNumber);
        }
    }

    /**
     * Theme selection does not mark dataStored.
     */
    @Override
    public void setSelectedThemeId(String type, int selectedThemeId) {
        if (type.equals("edit")) {
            editManager.setSelectedThemeId(type, selectedThemeId);
        } else {
            createManager.setSelectedThemeId(type, selectedThemeId);
        }
    }

    @Override
    public Integer getSelectedThemeId(String type) {
        if (type.equals("edit")) {
            return editManager.getSelectedThemeId(type);
        } else {
            return createManager.getSelectedThemeId(type);
        }
    }

    @Override
    public void saveSelectedThemeId(String type) {
        if (type.equals("edit")) {
            editManager.saveSelectedThemeId(type);
        } else {
            createManager.saveSelectedThemeId(type);
        }
    }

    @Override
    public List<UploadPhotoEntity> uploadImages(String type) {
        if (type.equals("edit")) {
            return editManager.uploadImages(type);
        } else {
            return createManager.uploadImages(type);
        }
    }

    @Override
    public void clearLocalImageContent(String type) {
        if (type.equals("edit")) {
            editManager.clearLocalImageContent(type);
        } else {
            createManager.clearLocalImageContent(type);
        }
    }

    /**
     * Keyed by sequenceNumber, not containerId like the neighbouring image and video methods.
     * Callers must pass the sequence number.
     */
    @Override
    public void setPublicPhotoId(String type, int sequenceNumber, Integer publicPhotoId) {
        if (type.equals("edit")) {
            editManager.setPublicPhotoId(type, sequenceNumber, publicPhotoId);
        } else {
            createManager.setPublicPhotoId(type, sequenceNumber, publicPhotoId);
        }
    }

    @Override
    public boolean shouldShowPremiumInfoOverlay(String type) {
        if (type.equals("edit")) {
            return editManager.shouldShowPremiumInfoOverlay(type);
        } else {
            return createManager.shouldShowPremiumInfoOverlay(type);
        }
    }

    /**
     * Plain flag held by this repository rather than by either manager, and shared across both
     * type values.
     */
    @Override
    public boolean getEventCreationStartedBeforeSignUp() {
        return eventCreationStartedBeforeSignUp;
    }

    @Override
    public void setEventCreationStartedBeforeSignUp(boolean eventCreationStartedBeforeSignUp) {
        this.eventCreationStartedBeforeSignUp = eventCreationStartedBeforeSignUp;
    }

    /**
     * Reports only the create-path flag described on the field. Edits made with type "edit" are
     * never reflected here.
     */
    @Override
    public boolean anyDataStored() {
        return dataStored;
    }

    /**
     * Clears the flag without resetting createManager, unlike reset with a non-"edit" type, which
     * does both.
     */
    @Override
    public void resetDataStored() {
        dataStored = false;
    }

    @Override
    public void setPremiumOverlayInfoDismissed(String type) {
        if (type.equals("edit")) {
            editManager.setPremiumOverlayInfoDismissed(type);
        } else {
            createManager.setPremiumOverlayInfoDismissed(type);
        }
    }

    @Override
    public void setSchematicImages(String type, List<SchematicImageItem> images) {
        if (type.equals("edit")) {
            editManager.setSchematicImages(type, images);
        } else {
            createManager.setSchematicImages(type, images);
        }
    }

    @Override
    public void setEventTypeTemplateImageUrl(String type, String eventTypeTemplateImageUrl) {
        if (type.equals("edit")) {
            editManager.setEventTypeTemplateImageUrl(type, eventTypeTemplateImageUrl);
        } else {
            createManager.setEventTypeTemplateImageUrl(type, eventTypeTemplateImageUrl);
        }
    }

    /**
     * statusCd through descTx write event fields without marking dataStored, unlike setTitleTx and
     * setDescriptionText.
     */
    @Override
    public void statusCd(String type, String status) {
        if (type.equals("edit")) {
            editManager.statusCd(type, status);
        } else {
            createManager.statusCd(type, status);
        }
    }

    @Override
    public void autoSend(String type, int autoSend) {
        if (type.equals("edit")) {
            editManager.autoSend(type, autoSend);
        } else {
            createManager.autoSend(type, autoSend);
        }
    }

    @Override
    public void eventTypeTemplateImageUrl(String type, String eventTypeTemplateImageUrl) {
        if (type.equals("edit")) {
            editManager.eventTypeTemplateImageUrl(type, eventTypeTemplateImageUrl);
        } else {
            createManager.eventTypeTemplateImageUrl(type, eventTypeTemplateImageUrl);
        }
    }

    /**
     * Does not mark dataStored, unlike setTitleTx.
     */
    @Override
    public void titleTx(String type, String titleTx) {
        if (type.equals("edit")) {
            editManager.titleTx(type, titleTx);
        } else {
            createManager.titleTx(type, titleTx);
        }
    }

    /**
     * Does not mark dataStored, unlike setDescriptionText.
     */
    @Override
    public void descTx(String type, String descTx) {
        if (type.equals("edit")) {
            editManager.descTx(type, descTx);
        } else {
            createManager.descTx(type, descTx);
        }
    }

    @Override
    public boolean isSelected(String type, ContactItem contact) {
        if (type.equals("edit")) {
            return editManager.isSelected(type, contact);
        }
        return createManager.isSelected(type, contact);
    }

    @Override
    public void addGuest(String type, RecipientItem recipient) {
        if (type.equals("edit")) {
            editManager.addGuest(type, recipient);
        } else {
            createManager.addGuest(type, recipient);
        }
    }

    @Override
    public void removeGuest(String type, RecipientItem recipient) {
        if (type.equals("edit")) {
            editManager.removeGuest(type, recipient);
        } else {
            createManager.removeGuest(type, recipient);
        }
    }

    /**
     * startUpdatingGuests, addGuest, removeGuest, resetGuests and commitGuests act on one
     * manager's guest state. A sequence must use the same type throughout, or the commit lands on
     * a manager that never saw the changes.
     */
    @Override
    public void startUpdatingGuests(String type, boolean reload) {
        if (type.equals("edit")) {
            editManager.startUpdatingGuests(type, reload);
        } else {
            createManager.startUpdatingGuests(type, reload);
        }
    }

    @Override
    public void resetGuests(String type) {
        if (type.equals("edit")) {
            editManager.resetGuests(type);
        } else {
            createManager.resetGuests(type);
        }
    }

    @Override
    public void commitGuests(String type) {
        if (type.equals("edit")) {
            editManager.commitGuests(type);
        } else {
            createManager.commitGuests(type);
        }
    }

    /**
     * Registration happens on one manager only. The matching unregister must use the same type, or
     * the observer stays registered on the first manager.
     */
    @Override
    public void registerGuestsChangedObserver(String type, ListLoadedCallback<RecipientItem> guestsChangedObserver) {
        if (type.equals("edit")) {
            editManager.registerGuestsChangedObserver(type, guestsChangedObserver);
        } else {
            createManager.registerGuestsChangedObserver(type, guestsChangedObserver);
        }
    }

    @Override
    public void unregisterGuestsChangedObserver(String type, ListLoadedCallback<RecipientItem> guestsChangedObserver) {
        if (type.equals("edit")) {
            editManager.unregisterGuestsChangedObserver(type, guestsChangedObserver);
        } else {
            createManager.unregisterGuestsChangedObserver(type, guestsChangedObserver);
        }
    }

    /**
     * Same pairing rule as the guests observer: register and unregister with the same type.
     */
    @Override
    public void registerRecipientsChangedObserver(String type, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver) {
        if (type.equals("edit")) {
            editManager.registerRecipientsChangedObserver(type, recipientsChangedObserver);
        } else {
            createManager.registerRecipientsChangedObserver(type, recipientsChangedObserver);
        }
    }

    @Override
    public void unregisterRecipientsChangedObserver(String type, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver) {
        if (type.equals("edit")) {
            editManager.unregisterRecipientsChangedObserver(type, recipientsChangedObserver);
        } else {
            createManager.unregisterRecipientsChangedObserver(type, recipientsChangedObserver);
        }
    }

    /**
     * Takes no type and always updates both managers, edit first and then create. If editManager
     * throws, createManager is not updated.
     */
    @Override
    public void updateContact(ContactItem updatedContact) {
        editManager.updateContact(updatedContact);
        createManager.updateContact(updatedContact);
    }

    /**
     * Like updateContact: both managers in the same order, and a failure in editManager skips the
     * createManager update.
     */
    @Override
    public void updateRecipient(RecipientItem updatedRecipient) {
        editManager.updateRecipient(updatedRecipient);
        createManager.updateRecipient(updatedRecipient);
    }
}
