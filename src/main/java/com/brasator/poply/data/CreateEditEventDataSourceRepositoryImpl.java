/*
 * Most methods here pick one of the two managers and forward their arguments, eventType included,
 * so a call's result is whatever that manager returns or does. The repository holds only two
 * booleans of its own: dataStored, which records calls to a fixed group of create-path field
 * setters, and eventCreationStartedBeforeSignUp, which only callers set. updateContact and
 * updateRecipient take no eventType and are the only methods that reach both managers. Work that
 * spans several calls, such as guest editing, observer registration, theme selection or template
 * writes, reaches one stored state only if every call carries the same eventType.
 */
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
 * Facade over two data managers, chosen per call by eventType: exactly "edit" goes to editManager,
 * and any other value goes to createManager. eventType is also passed through unchanged to the
 * chosen manager. Because state lives inside each manager, a value written with one eventType is
 * not visible when read back with the other.
 */
public class CreateEditEventDataSourceRepositoryImpl implements CreateEditEventDataSourceRepository {

    /**
     * Routing never reads it, and neither reset nor resetDataStored clears it. It changes only
     * through its setter, so a true value stays true on this object until a caller sets it back.
     */
    private boolean eventCreationStartedBeforeSignUp = false;
    /**
     * Becomes true when a non-"edit" eventType is passed to the setters for kids, guest-list
     * visibility, plus-one count, reminder days, title, description, start, end, all-day, venue
     * and address fields, or virtual-event fields. It is set before createManager is called, so it
     * is already true even if that call throws. Other writes leave it as it was, for example
     * setDetail, setMessageTx, titleTx, descTx, guest calls and media setters.
     */
    private boolean dataStored = false;

    /**
     * Constructed with new in the constructor, so each repository instance gets its own
     * EditEventDataManager.
     */
    private final CreateEditEventDataSource editManager;
    /**
     * Obtained from CreateEventDataManager.get() rather than constructed here, so that factory
     * decides this manager's lifetime and sharing, not this repository.
     */
    private final CreateEditEventDataSource createManager;

    /**
     * Package-private, so instances can only be created from within com.brasator.poply.data.
     */
    CreateEditEventDataSourceRepositoryImpl() {
        editManager = new EditEventDataManager();
        createManager = CreateEventDataManager.get();
    }

    /**
     * Only the chosen manager receives setup, and the other is not touched. Setting up with "edit"
     * does nothing to the create-side manager.
     */
    @Override
    public void setup(String eventType) {
        // Routing compares eventType with equals on the argument, so a null eventType throws
        // NullPointerException here and in every method written the same way. Only the few methods
        // with explicit null or empty guards avoid this.
        if (eventType.equals("edit")) {
            editManager.setup(eventType);
        } else {
            createManager.setup(eventType);
        }
    }

    /**
     * The comparison is exact and case-sensitive. For example, "Edit" or " edit" fails equals and
     * reads the create-side detail.
     */
    @Override
    public EventItem getDetail(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.getDetail(eventType);
        } else {
            return createManager.getDetail(eventType);
        }
    }

    /**
     * Unlike setTitleTx and the other create-path field setters, this leaves dataStored unchanged.
     * If setDetail is the only create-path write, anyDataStored keeps its previous value.
     */
    @Override
    public void setDetail(String eventType, EventItem eventItem) {
        if (eventType.equals("edit")) {
            editManager.setDetail(eventType, eventItem);
        } else {
            createManager.setDetail(eventType, eventItem);
        }
    }

    /**
     * The recipients list goes to the manager as the same object, with no copy or null check in
     * this class.
     */
    @Override
    public void updateRecipients(String eventType, List<RecipientItem> recipients, boolean ignoreLocallyAddedRecipients, boolean instantSendRecipient) {
        // ignoreLocallyAddedRecipients is not passed on: both managers are always called with true.
        if (eventType.equals("edit")) {
            editManager.updateRecipients(eventType, recipients, true, instantSendRecipient);
        } else {
            createManager.updateRecipients(eventType, recipients, true, instantSendRecipient);
        }
    }

    /**
     * Returns the chosen manager's answer unchanged. A value set through "edit" is read back only
     * with "edit".
     */
    @Override
    public boolean instantSendRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.instantSendRecipients(eventType);
        } else {
            return createManager.instantSendRecipients(eventType);
        }
    }

    @Override
    public void sentRecipientsInstant(String eventType) {
        if (eventType.equals("edit")) {
            editManager.sentRecipientsInstant(eventType);
        } else {
            createManager.sentRecipientsInstant(eventType);
        }
    }

    /**
     * The list comes straight from the manager, with no copy, filtering or null check in this
     * class.
     */
    @Override
    public List<RecipientItem> recipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.recipients(eventType);
        } else {
            return createManager.recipients(eventType);
        }
    }

    /**
     * The status lists here and below are delegated in the same way, and the repository does no
     * filtering of its own. The manager alone decides which recipients count as ready, attending,
     * not attending, not replied or undelivered.
     */
    @Override
    public List<RecipientItem> readyToSendRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.readyToSendRecipients(eventType);
        } else {
            return createManager.readyToSendRecipients(eventType);
        }
    }

    @Override
    public List<RecipientItem> attendingRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.attendingRecipients(eventType);
        } else {
            return createManager.attendingRecipients(eventType);
        }
    }

    @Override
    public List<RecipientItem> notAttendingRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.notAttendingRecipients(eventType);
        } else {
            return createManager.notAttendingRecipients(eventType);
        }
    }

    @Override
    public List<RecipientItem> notRepliedRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.notRepliedRecipients(eventType);
        } else {
            return createManager.notRepliedRecipients(eventType);
        }
    }

    @Override
    public List<RecipientItem> undeliveredRecipients(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.undeliveredRecipients(eventType);
        } else {
            return createManager.undeliveredRecipients(eventType);
        }
    }

    /**
     * Like setDetail, it forwards the EventItem unchanged and does not mark dataStored on either
     * path.
     */
    @Override
    public void updateDetail(String eventType, EventItem event) {
        if (eventType.equals("edit")) {
            editManager.updateDetail(eventType, event);
        } else {
            createManager.updateDetail(eventType, event);
        }
    }

    /**
     * On the create path, dataStored is cleared before createManager.reset runs, so the flag
     * already reads false even if that reset throws. On the edit path, dataStored is left alone,
     * so resetting the edit flow keeps the create-side flag.
     */
    @Override
    public void reset(String eventType) {
        if (eventType.equals("edit")) {
            editManager.reset(eventType);
        } else {
            dataStored = false;
            createManager.reset(eventType);
        }
    }

    /**
     * Stores the message text, but unlike setTitleTx and setDescriptionText it does not raise
     * dataStored on the create path.
     */
    @Override
    public void setMessageTx(String eventType, String message) {
        if (eventType.equals("edit")) {
            editManager.setMessageTx(eventType, message);
        } else {
            createManager.setMessageTx(eventType, message);
        }
    }

    @Override
    public boolean removeRecipient(String eventType, RecipientItem recipientItem) {
        // Unlike most methods here, a null or empty eventType does not throw. It falls through to
        // createManager, and only an exact "edit" reaches editManager.
        if (TextUtils.isEmpty(eventType) || !eventType.equals("edit")) {
            return createManager.removeRecipient(eventType, recipientItem);
        }
        return editManager.removeRecipient(eventType, recipientItem);
    }

    /**
     * The emptiness test comes first, so a null eventType does not throw here. It reaches
     * createManager.template as null, and the manager decides what happens next.
     */
    @Override
    public TemplateItem template(String eventType) {
        if (TextUtils.isEmpty(eventType) || !eventType.equals("edit")) {
            return createManager.template(eventType);
        } else {
            return editManager.template(eventType);
        }
    }

    @Override
    public void setEditedEventTypeId(String eventType, int eventTypeId) {
        // A null eventType returns without updating either manager. An empty string is not caught here,
        // so it still reaches createManager.
        if (eventType == null)
            return;

        if (eventType.equals("edit")) {
            editManager.setEditedEventTypeId(eventType, eventTypeId);
        } else {
            createManager.setEditedEventTypeId(eventType, eventTypeId);
        }
    }

    /**
     * The sibling id setters treat null differently. setEditedEventTypeId and setRealEventTypeId
     * return early, setRealEventTypeTemplateId forwards null to createManager, and this method and
     * setEditedTemplate compare directly.
     */
    @Override
    public void setEditedEventTypeTemplateId(String eventType, int eventTypeTemplateId) {
        if (eventType.equals("edit")) {
            editManager.setEditedEventTypeTemplateId(eventType, eventTypeTemplateId);
        } else {
            createManager.setEditedEventTypeTemplateId(eventType, eventTypeTemplateId);
        }
    }

    /**
     * The Template is forwarded as the same object, and this class keeps no reference to it.
     */
    @Override
    public void setEditedTemplate(String eventType, Template editedTemplate) {
        if (eventType.equals("edit")) {
            editManager.setEditedTemplate(eventType, editedTemplate);
        } else {
            createManager.setEditedTemplate(eventType, editedTemplate);
        }
    }

    /**
     * A null eventType returns before either manager is touched, so the caller gets no update and
     * no error. The same id sent with "edit" and with any other string lands on two different
     * managers.
     */
    @Override
    public void setRealEventTypeId(String eventType, int eventTypeId) {
        if (eventType == null)
            return;

        if (eventType.equals("edit")) {
            editManager.setRealEventTypeId(eventType, eventTypeId);
        } else {
            createManager.setRealEventTypeId(eventType, eventTypeId);
        }
    }

    /**
     * This method tests for emptiness instead of returning early, so a null or "" eventType still
     * delivers the id to createManager. For example, setRealEventTypeTemplateId(null, 7) calls
     * createManager.setRealEventTypeTemplateId(null, 7), while setRealEventTypeId(null, 7) updates
     * nothing.
     */
    @Override
    public void setRealEventTypeTemplateId(String eventType, int eventTypeTemplateId) {
        if (TextUtils.isEmpty(eventType) || !eventType.equals("edit")) {
            createManager.setRealEventTypeTemplateId(eventType, eventTypeTemplateId);
        } else {
            editManager.setRealEventTypeTemplateId(eventType, eventTypeTemplateId);
        }
    }

    @Override
    public void setRealTemplate(String eventType, Template template) {
        if (eventType.equals("edit")) {
            editManager.setRealTemplate(eventType, template);
        } else {
            createManager.setRealTemplate(eventType, template);
        }
    }

    /**
     * Acts on the chosen manager only. This class does not check that setRealTemplate or the real
     * id setters ran first, so it enforces none of the ordering the manager may rely on.
     */
    @Override
    public void writeDataToRealInvite(String eventType) {
        if (eventType.equals("edit")) {
            editManager.writeDataToRealInvite(eventType);
        } else {
            createManager.writeDataToRealInvite(eventType);
        }
    }

    /**
     * Each of the four helper getters returns whatever object the chosen manager supplies. A
     * helper obtained with one eventType comes from that manager, and a helper obtained with the
     * other comes from the other manager.
     */
    @Override
    public BaseCreateEditEventDataSourceManager.EditAboutHelper editAboutHelper(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.editAboutHelper(eventType);
        } else {
            return createManager.editAboutHelper(eventType);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditWhereHelper editWhereHelper(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.editWhereHelper(eventType);
        } else {
            return createManager.editWhereHelper(eventType);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditWhenHelper editWhenHelper(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.editWhenHelper(eventType);
        } else {
            return createManager.editWhenHelper(eventType);
        }
    }

    @Override
    public BaseCreateEditEventDataSourceManager.EditSettingsHelper editSettingsHelper(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.editSettingsHelper(eventType);
        } else {
            return createManager.editSettingsHelper(eventType);
        }
    }

    /**
     * containerId passes through unchanged, and it is the same key taken by every per-container
     * getter and delete method below.
     */
    @Override
    public void setLocalPath(String eventType, int containerId, Uri path) {
        // Set the path in our local object
        if (eventType.equals("edit")) {
            editManager.setLocalPath(eventType, containerId, path);
        } else {
            createManager.setLocalPath(eventType, containerId, path);
        }
    }

    /**
     * The boolean is the manager's result, returned unchanged. This repository holds no
     * per-container state of its own to clear.
     */
    @Override
    public boolean deleteCustomImage(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.deleteCustomImage(eventType, containerId);
        } else {
            return createManager.deleteCustomImage(eventType, containerId);
        }
    }

    @Override
    public boolean deleteCustomVideo(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.deleteCustomVideo(eventType, containerId);
        } else {
            return createManager.deleteCustomVideo(eventType, containerId);
        }
    }

    @Override
    public Uri getLocalFilePath(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getLocalFilePath(eventType, containerId);
        } else {
            return createManager.getLocalFilePath(eventType, containerId);
        }
    }

    /**
     * getSequenceNumber, getFileSize, getWidth and getHeight pass the manager's Integer back
     * without unboxing. A null from the manager therefore reaches the caller as null and does not
     * fail here.
     */
    @Override
    public Integer getSequenceNumber(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getSequenceNumber(eventType,containerId);
        } else {
            return createManager.getSequenceNumber(eventType,containerId);
        }
    }

    @Override
    public Integer getFileSize(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getFileSize(eventType, containerId);
        } else {
            return createManager.getFileSize(eventType, containerId);
        }
    }

    @Override
    public Integer getWidth(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getWidth(eventType, containerId);
        } else {
            return createManager.getWidth(eventType, containerId);
        }
    }

    @Override
    public Integer getHeight(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getHeight(eventType, containerId);
        } else {
            return createManager.getHeight(eventType, containerId);
        }
    }

    @Override
    public String getBase64Content(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getBase64Content(eventType,containerId);
        } else {
            return createManager.getBase64Content(eventType,containerId);
        }
    }

    /**
     * Uses an early return instead of else, but routing is the same: any value other than "edit"
     * falls through to createManager.
     */
    @Override
    public String getVideoUrlByContainerId(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getVideoUrlByContainerId(eventType,containerId);
        }
        return createManager.getVideoUrlByContainerId(eventType,containerId);
    }

    /**
     * The map is the manager's LinkedHashMap, returned directly. LinkedHashMap iterates in
     * insertion order, so container ids come out in the order the manager inserted them.
     */
    @Override
    public LinkedHashMap<Integer, String> getAllVideosToUpload(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.getAllVideosToUpload(eventType);
        }
        return createManager.getAllVideosToUpload(eventType);
    }

    @Override
    public LinkedHashMap<Integer, String> getCustomVideosToUpload(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.getCustomVideosToUpload(eventType);
        }
        return createManager.getCustomVideosToUpload(eventType);
    }

    /**
     * containerId is a boxed Integer here, unlike most per-container methods, which take int. It
     * is passed on still boxed, so a null id reaches the manager instead of failing at this call.
     */
    @Override
    public Uri getCustomVideoByContainerId(String eventType, Integer containerId) {
        if (eventType.equals("edit")) {
            return editManager.getCustomVideoByContainerId(eventType,containerId);
        }
        return createManager.getCustomVideoByContainerId(eventType,containerId);
    }

    /**
     * This method also takes a boxed Integer containerId and forwards it without unboxing.
     */
    @Override
    public void resetLocalData(String eventType, Integer containerId) {
        if (eventType.equals("edit")) {
            editManager.resetLocalData(eventType, containerId);
        } else {
            createManager.resetLocalData(eventType, containerId);
        }
    }

    /**
     * The manager's result is a primitive int, so unlike the Integer getters above, this path
     * cannot hand null to the caller.
     */
    @Override
    public int getMinHeightOfSchematicImageByContainerId(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getMinHeightOfSchematicImageByContainerId(eventType,containerId);
        } else {
            return createManager.getMinHeightOfSchematicImageByContainerId(eventType,containerId);
        }
    }

    @Override
    public int getMinWidthOfSchematicImageByContainerId(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.getMinWidthOfSchematicImageByContainerId(eventType,containerId);
        } else {
            return createManager.getMinWidthOfSchematicImageByContainerId(eventType,containerId);
        }
    }

    @Override
    public boolean hasLocalImage(String eventType, int containerId) {
        if (eventType.equals("edit")) {
            return editManager.hasLocalImage(eventType,containerId);
        }
        return createManager.hasLocalImage(eventType,containerId);
    }

    @Override
    public String getOriginalImageUrl(String eventType, int containerId) {
        if (eventType.equals("edit")) {
           return editManager.getOriginalImageUrl(eventType,containerId);
        } else {
            return createManager.getOriginalImageUrl(eventType,containerId);
        }
    }

    /**
     * The crop manager, extension and rotation go straight to the chosen manager. Nothing here
     * checks them, so a rotation of 450, for example, arrives unchanged.
     */
    @Override
    public void storeCropResult(String eventType, int containerId, CropPhotoManager cropPhotoManager, String imageExtension, int rotation) {
        if (eventType.equals("edit")) {
            editManager.storeCropResult(eventType, containerId, cropPhotoManager, imageExtension, rotation);
        } else {
            createManager.storeCropResult(eventType, containerId, cropPhotoManager, imageExtension, rotation);
        }
    }

    /**
     * None of the media setters mark dataStored, whether it is this one, setCustomVideoData,
     * setPublicVideoId or setPublicPhotoId. Choosing media alone never makes anyDataStored true.
     */
    @Override
    public void setSelectedVideoUrl(String eventType, String videoUrl, String previewImagePublicId, int containerId) {
        if (eventType.equals("edit")) {
            editManager.setSelectedVideoUrl(eventType, videoUrl, previewImagePublicId, containerId);
        } else {
            createManager.setSelectedVideoUrl(eventType, videoUrl, previewImagePublicId, containerId);
        }
    }

    @Override
    public void setCustomVideoData(String eventType, Uri selectedPhotoUri, int containerId) {
        if (eventType.equals("edit")) {
            editManager.setCustomVideoData(eventType, selectedPhotoUri, containerId);
        } else {
            createManager.setCustomVideoData(eventType, selectedPhotoUri, containerId);
        }
    }

    /**
     * Neither this getter nor setPlusOneSetOnce or setDefaultSettingPlusOne touches dataStored. Of
     * the plus-one calls, only setPlusoneNbr raises the flag.
     */
    @Override
    public boolean plusOneSetOnce(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.plusOneSetOnce(eventType);
        }
        return createManager.plusOneSetOnce(eventType);
    }

    @Override
    public void setDefaultSettingPlusOne(String eventType) {
        if (eventType.equals("edit")) {
            editManager.setDefaultSettingPlusOne(eventType);
        } else {
            createManager.setDefaultSettingPlusOne(eventType);
        }
    }

    @Override
    public void setPlusOneSetOnce(String eventType, boolean plusOneSetOnce) {
        if (eventType.equals("edit")) {
            editManager.setPlusOneSetOnce(eventType, plusOneSetOnce);
        } else {
            createManager.setPlusOneSetOnce(eventType, plusOneSetOnce);
        }
    }

    @Override
    public void setKidsAllowed(String eventType, boolean kidsAllowed) {
        if (eventType.equals("edit")) {
            editManager.setKidsAllowed(eventType, kidsAllowed);
        } else {
            // The flag is raised whatever the value is, including false. Storing a default still
            // counts as data stored, because the flag tracks calls, not content.
            dataStored = true;
            createManager.setKidsAllowed(eventType, kidsAllowed);
        }
    }

    @Override
    public void setShowGuestList(String eventType, boolean showGuestList) {
        if (eventType.equals("edit")) {
            editManager.setShowGuestList(eventType, showGuestList);
        } else {
            dataStored = true;
            createManager.setShowGuestList(eventType, showGuestList);
        }
    }

    @Override
    public void setPlusoneNbr(String eventType, int plusoneNbr) {
        if (eventType.equals("edit")) {
            editManager.setPlusoneNbr(eventType, plusoneNbr);
        } else {
            // A plusoneNbr of 0 also raises the flag, because the value is never inspected.
            dataStored = true;
            createManager.setPlusoneNbr(eventType, plusoneNbr);
        }
    }

    @Override
    public void setReminderDays(String eventType, int reminderDays) {
        if (eventType.equals("edit")) {
            editManager.setReminderDays(eventType, reminderDays);
        } else {
            // There is no range check here. A negative reminderDays is forwarded as it is and
            // still marks dataStored.
            dataStored = true;
            createManager.setReminderDays(eventType, reminderDays);
        }
    }

    @Override
    public void setTitleTx(String eventType, String titleTx) {
        if (eventType.equals("edit")) {
            editManager.setTitleTx(eventType, titleTx);
        } else {
            // A null or empty title still sets dataStored, because only the call matters.
            dataStored = true;
            createManager.setTitleTx(eventType, titleTx);
        }
    }

    @Override
    public void setDescriptionText(String eventType, String descriptionText) {
        if (eventType.equals("edit")) {
            editManager.setDescriptionText(eventType, descriptionText);
        } else {
            dataStored = true;
            createManager.setDescriptionText(eventType, descriptionText);
        }
    }

    /**
     * The Calendar is forwarded as the same object with no copy made here. If the caller changes
     * it afterwards, the change affects any object the manager kept.
     */
    @Override
    public void setStartDttm(String eventType, Calendar startDttm) {
        if (eventType.equals("edit")) {
            editManager.setStartDttm(eventType, startDttm);
        } else {
            dataStored = true;
            createManager.setStartDttm(eventType, startDttm);
        }
    }

    /**
     * This class never compares endDttm with startDttm. The two are forwarded independently, in
     * whatever order the caller uses.
     */
    @Override
    public void setEndDttm(String eventType, Calendar endDttm) {
        if (eventType.equals("edit")) {
            editManager.setEndDttm(eventType, endDttm);
        } else {
            dataStored = true;
            createManager.setEndDttm(eventType, endDttm);
        }
    }

    /**
     * allDayEvent is an int, not a boolean, and it is forwarded with no range check.
     */
    @Override
    public void setAllDayEvent(String eventType, int allDayEvent) {
        if (eventType.equals("edit")) {
            editManager.setAllDayEvent(eventType, allDayEvent);
        } else {
            dataStored = true;
            createManager.setAllDayEvent(eventType, allDayEvent);
        }
    }

    /**
     * The physical location setters from here to setEventCountry each raise dataStored
     * independently. Calling just one of them, for example only setEventCity, is enough for
     * anyDataStored to return true.
     */
    @Override
    public void setEventVenueName(String eventType, String eventVenueName) {
        if (eventType.equals("edit")) {
            editManager.setEventVenueName(eventType, eventVenueName);
        } else {
            dataStored = true;
            createManager.setEventVenueName(eventType, eventVenueName);
        }
    }

    @Override
    public void setEventAddress(String eventType, String eventAddress) {
        if (eventType.equals("edit")) {
            editManager.setEventAddress(eventType, eventAddress);
        } else {
            dataStored = true;
            createManager.setEventAddress(eventType, eventAddress);
        }
    }

    @Override
    public void setEventCity(String eventType, String eventCity) {
        if (eventType.equals("edit")) {
            editManager.setEventCity(eventType, eventCity);
        } else {
            dataStored = true;
            createManager.setEventCity(eventType, eventCity);
        }
    }

    @Override
    public void setEventLocationState(String eventType, String eventLocationState) {
        if (eventType.equals("edit")) {
            editManager.setEventLocationState(eventType, eventLocationState);
        } else {
            dataStored = true;
            createManager.setEventLocationState(eventType, eventLocationState);
        }
    }

    @Override
    public void setEventZipCode(String eventType, String eventZipCode) {
        if (eventType.equals("edit")) {
            editManager.setEventZipCode(eventType, eventZipCode);
        } else {
            dataStored = true;
            createManager.setEventZipCode(eventType, eventZipCode);
        }
    }

    @Override
    public void setEventCountry(String eventType, String eventCountry) {
        if (eventType.equals("edit")) {
            editManager.setEventCountry(eventType, eventCountry);
        } else {
            dataStored = true;
            createManager.setEventCountry(eventType, eventCountry);
        }
    }

    /**
     * The virtual-event setters go to the same manager as the physical location fields and do not
     * clear venue or address here. setIsVirtualEvent(false) also raises dataStored.
     */
    @Override
    public void setEventVirtualVenueName(String eventType, String eventVirtualVenueName) {
        if (eventType.equals("edit")) {
            editManager.setEventVirtualVenueName(eventType, eventVirtualVenueName);
        } else {
            dataStored = true;
            createManager.setEventVirtualVenueName(eventType, eventVirtualVenueName);
        }
    }

    @Override
    public void setEventVirtualUrl(String eventType, String eventVirtualUrl) {
        if (eventType.equals("edit")) {
            editManager.setEventVirtualUrl(eventType, eventVirtualUrl);
        } else {
            dataStored = true;
            createManager.setEventVirtualUrl(eventType, eventVirtualUrl);
        }
    }

    @Override
    public void setEventVirtualPassCode(String eventType, String eventVirtualPassCode) {
        if (eventType.equals("edit")) {
            editManager.setEventVirtualPassCode(eventType, eventVirtualPassCode);
        } else {
            dataStored = true;
            createManager.setEventVirtualPassCode(eventType, eventVirtualPassCode);
        }
    }

    @Override
    public void setIsVirtualEvent(String eventType, boolean isVirtualEvent) {
        if (eventType.equals("edit")) {
            editManager.setIsVirtualEvent(eventType, isVirtualEvent);
        } else {
            dataStored = true;
            createManager.setIsVirtualEvent(eventType, isVirtualEvent);
        }
    }

    /**
     * source is an int forwarded unchanged alongside videoId, with no check in this class.
     */
    @Override
    public void setPublicVideoId(String eventType, int containerId, String videoId, int source) {
        if (eventType.equals("edit")) {
            editManager.setPublicVideoId(eventType, containerId, videoId, source);
        } else {
            createManager.setPublicVideoId(eventType, containerId, videoId, source);
        }
    }

    /**
     * setSelectedThemeId, getSelectedThemeId and saveSelectedThemeId reach the same manager only
     * when given the same eventType. Selecting with "edit" and then saving with any other string
     * saves the create-side selection.
     */
    @Override
    public void setSelectedThemeId(String eventType, int selectedThemeId) {
        if (eventType.equals("edit")) {
            editManager.setSelectedThemeId(eventType, selectedThemeId);
        } else {
            createManager.setSelectedThemeId(eventType, selectedThemeId);
        }
    }

    @Override
    public Integer getSelectedThemeId(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.getSelectedThemeId(eventType);
        } else {
            return createManager.getSelectedThemeId(eventType);
        }
    }

    @Override
    public void saveSelectedThemeId(String eventType) {
        if (eventType.equals("edit")) {
            editManager.saveSelectedThemeId(eventType);
        } else {
            createManager.saveSelectedThemeId(eventType);
        }
    }

    /**
     * The list is built by the manager. clearLocalImageContent and setPublicPhotoId below act on
     * the same manager only if they are given the same eventType.
     */
    @Override
    public List<UploadPhotoEntity> uploadImages(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.uploadImages(eventType);
        } else {
            return createManager.uploadImages(eventType);
        }
    }

    @Override
    public void clearLocalImageContent(String eventType) {
        if (eventType.equals("edit")) {
            editManager.clearLocalImageContent(eventType);
        } else {
            createManager.clearLocalImageContent(eventType);
        }
    }

    @Override
    public void setPublicPhotoId(String eventType, int containerId, Integer publicPhotoId) {
        if (eventType.equals("edit")) {
            editManager.setPublicPhotoId(eventType, containerId, publicPhotoId);
        } else {
            createManager.setPublicPhotoId(eventType, containerId, publicPhotoId);
        }
    }

    /**
     * Both this query and setPremiumOverlayInfoDismissed reach only the chosen manager, and this
     * class keeps no overlay state of its own.
     */
    @Override
    public boolean shouldShowPremiumInfoOverlay(String eventType) {
        if (eventType.equals("edit")) {
            return editManager.shouldShowPremiumInfoOverlay(eventType);
        } else {
            return createManager.shouldShowPremiumInfoOverlay(eventType);
        }
    }

    /**
     * Plain flag held by this repository rather than by either manager, and shared across both
     * eventType values.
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
     * Reports only the create-path flag described on the field. Edits made with eventType "edit" are
     * never reflected here.
     */
    @Override
    public boolean anyDataStored() {
        return dataStored;
    }

    /**
     * Clears the flag without resetting createManager, unlike reset with a non-"edit" eventType, which
     * does both.
     */
    @Override
    public void resetDataStored() {
        dataStored = false;
    }

    @Override
    public void setPremiumOverlayInfoDismissed(String eventType) {
        if (eventType.equals("edit")) {
            editManager.setPremiumOverlayInfoDismissed(eventType);
        } else {
            createManager.setPremiumOverlayInfoDismissed(eventType);
        }
    }

    /**
     * The images list is passed on without a copy. The schematic min width and height getters
     * above read from whichever manager received it.
     */
    @Override
    public void setSchematicImages(String eventType, List<SchematicImageItem> images) {
        if (eventType.equals("edit")) {
            editManager.setSchematicImages(eventType, images);
        } else {
            createManager.setSchematicImages(eventType, images);
        }
    }

    /**
     * Two separate manager methods take a template image URL: this one and
     * eventTypeTemplateImageUrl below. This class treats them independently, and neither one sets
     * dataStored.
     */
    @Override
    public void setEventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl) {
        if (eventType.equals("edit")) {
            editManager.setEventTypeTemplateImageUrl(eventType, eventTypeTemplateImageUrl);
        } else {
            createManager.setEventTypeTemplateImageUrl(eventType, eventTypeTemplateImageUrl);
        }
    }

    @Override
    public void statusCd(String eventType, String status) {
        if (eventType.equals("edit")) {
            editManager.statusCd(eventType, status);
        } else {
            createManager.statusCd(eventType, status);
        }
    }

    /**
     * autoSend is an int forwarded unchanged. Neither autoSend nor statusCd marks dataStored.
     */
    @Override
    public void autoSend(String eventType, int autoSend) {
        if (eventType.equals("edit")) {
            editManager.autoSend(eventType, autoSend);
        } else {
            createManager.autoSend(eventType, autoSend);
        }
    }

    @Override
    public void eventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl) {
        if (eventType.equals("edit")) {
            editManager.eventTypeTemplateImageUrl(eventType, eventTypeTemplateImageUrl);
        } else {
            createManager.eventTypeTemplateImageUrl(eventType, eventTypeTemplateImageUrl);
        }
    }

    /**
     * Forwards to the manager's titleTx, not setTitleTx. Unlike setTitleTx, it leaves dataStored
     * unchanged on the create path, so only setTitleTx counts toward anyDataStored.
     */
    @Override
    public void titleTx(String eventType, String titleTx) {
        if (eventType.equals("edit")) {
            editManager.titleTx(eventType, titleTx);
        } else {
            createManager.titleTx(eventType, titleTx);
        }
    }

    /**
     * Like titleTx, it leaves dataStored unchanged, whereas setDescriptionText raises it.
     */
    @Override
    public void descTx(String eventType, String descTx) {
        if (eventType.equals("edit")) {
            editManager.descTx(eventType, descTx);
        } else {
            createManager.descTx(eventType, descTx);
        }
    }

    /**
     * Answers from the chosen manager only, so a contact added through "edit" is checked only
     * against the edit side.
     */
    @Override
    public boolean isSelected(String eventType, ContactItem contact) {
        if (eventType.equals("edit")) {
            return editManager.isSelected(eventType, contact);
        }
        return createManager.isSelected(eventType, contact);
    }

    /**
     * Delegates only; see startUpdatingGuests for the eventType rule these guest calls share.
     */
    @Override
    public void addGuest(String eventType, RecipientItem recipient) {
        if (eventType.equals("edit")) {
            editManager.addGuest(eventType, recipient);
        } else {
            createManager.addGuest(eventType, recipient);
        }
    }

    @Override
    public void removeGuest(String eventType, RecipientItem recipient) {
        if (eventType.equals("edit")) {
            editManager.removeGuest(eventType, recipient);
        } else {
            createManager.removeGuest(eventType, recipient);
        }
    }

    /**
     * startUpdatingGuests, addGuest, removeGuest, resetGuests and commitGuests act on one
     * manager's guest state. A sequence must use the same eventType throughout, or the commit lands on
     * a manager that never saw the changes.
     */
    @Override
    public void startUpdatingGuests(String eventType, boolean reload) {
        if (eventType.equals("edit")) {
            editManager.startUpdatingGuests(eventType, reload);
        } else {
            createManager.startUpdatingGuests(eventType, reload);
        }
    }

    @Override
    public void resetGuests(String eventType) {
        if (eventType.equals("edit")) {
            editManager.resetGuests(eventType);
        } else {
            createManager.resetGuests(eventType);
        }
    }

    /**
     * Commits on the chosen manager only. dataStored is not set, so committing guests on the
     * create path does not by itself make anyDataStored true.
     */
    @Override
    public void commitGuests(String eventType) {
        if (eventType.equals("edit")) {
            editManager.commitGuests(eventType);
        } else {
            createManager.commitGuests(eventType);
        }
    }

    /**
     * Registration happens on one manager only. The matching unregister must use the same eventType, or
     * the observer stays registered on the first manager.
     */
    @Override
    public void registerGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> guestsChangedObserver) {
        if (eventType.equals("edit")) {
            editManager.registerGuestsChangedObserver(eventType, guestsChangedObserver);
        } else {
            createManager.registerGuestsChangedObserver(eventType, guestsChangedObserver);
        }
    }

    @Override
    public void unregisterGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> guestsChangedObserver) {
        if (eventType.equals("edit")) {
            editManager.unregisterGuestsChangedObserver(eventType, guestsChangedObserver);
        } else {
            createManager.unregisterGuestsChangedObserver(eventType, guestsChangedObserver);
        }
    }

    /**
     * Same pairing rule as the guests observer: register and unregister with the same eventType.
     */
    @Override
    public void registerRecipientsChangedObserver(String eventType, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver) {
        if (eventType.equals("edit")) {
            editManager.registerRecipientsChangedObserver(eventType, recipientsChangedObserver);
        } else {
            createManager.registerRecipientsChangedObserver(eventType, recipientsChangedObserver);
        }
    }

    @Override
    public void unregisterRecipientsChangedObserver(String eventType, BaseCreateEditEventDataSourceManager.RecipientsChangedObserver recipientsChangedObserver) {
        if (eventType.equals("edit")) {
            editManager.unregisterRecipientsChangedObserver(eventType, recipientsChangedObserver);
        } else {
            createManager.unregisterRecipientsChangedObserver(eventType, recipientsChangedObserver);
        }
    }

    /**
     * Takes no eventType and always updates both managers, edit first and then create. If editManager
     * throws, createManager is not updated.
     */
    @Override
    public void updateContact(ContactItem updatedContact) {
        editManager.updateContact(updatedContact);
        createManager.updateContact(updatedContact);
    }

    /**
     * Follows updateContact: with no eventType, the edit manager is updated first and then the
     * create manager. If the first call throws, the second is skipped.
     */
    @Override
    public void updateRecipient(RecipientItem updatedRecipient) {
        editManager.updateRecipient(updatedRecipient);
        createManager.updateRecipient(updatedRecipient);
    }
}
