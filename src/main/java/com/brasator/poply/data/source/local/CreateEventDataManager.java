/*
 * Keeps one draft invitation for the create flow as a lazily built singleton, and writes each
 * setter's value straight onto the inherited eventItem. Design choices are staged in
 * EditDesignHelper and reach the draft only when writeDataToRealInvite runs. Photo and video calls
 * find schematic images by container id, create their custom image on demand, and queue locally
 * picked photos in uploadImages; setPublicPhotoId and setPublicVideoId later store server ids per
 * container. setDetail swaps in another event and seeds the inherited about, where, when and
 * settings helpers from it, while reset rebuilds a fresh Invite with default settings. The getters
 * for sequence number, file size, width and height throw UnsupportedOperationException.
 */
package com.brasator.poply.data.source.local;

import android.net.Uri;

import com.brasator.poply.data.source.CreateEditEventDataSource;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.InviteImage;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.data.source.remote.UploadPhotoEntity;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.feature.event.custom_photos.CustomPhotosPresenter;
import com.brasator.poply.old_structure.singleton.CropPhotoManager;
import com.brasator.poply.old_structure.util.DateConversionUtil;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Data source for the create flow. It holds a single draft event, so the eventType argument is
 * ignored by every method in this class.
 */
public class CreateEventDataManager extends BaseCreateEditEventDataSourceManager {

    /**
     * Typed as the interface and built on the first get() call; that same object is then returned
     * for the rest of the process.
     */
    private static CreateEditEventDataSource Instance;
    /**
     * Non-static inner helper, so its "real" setters write into this manager's eventItem and
     * template fields.
     */
    private final CreateEventDataManager.EditDesignHelper editDesignHelper = new CreateEventDataManager.EditDesignHelper();
    /**
     * Starts as an empty Template and is replaced only through EditDesignHelper.setRealTemplate.
     */
    private TemplateItem template = new Template();
    /**
     * Holds the theme picked in the UI before saveSelectedThemeId copies it to the draft; null and
     * -1 both mean no theme in getSelectedThemeId.
     */
    private Integer selectedThemeId;
    /**
     * Only stored and returned by this class; callers set it, and reset puts it back to false.
     */
    private boolean plusOneSetOnce = false;
    /**
     * Upload queue with at most one entry per container added by storeCropResult; setDetail
     * empties it, and uploadImages hands out this live list rather than a copy.
     */
    private final List<UploadPhotoEntity> uploadImages = new ArrayList<>();
    /**
     * Stays true until setPremiumOverlayInfoDismissed is called, and reset turns it back on.
     */
    private boolean shouldShowPremiumInfoOverlay = true;


    //SECTION 0: Singleton and setup
    private CreateEventDataManager() {

    }
    public static CreateEditEventDataSource get() {
        if (Instance == null) Instance = new CreateEventDataManager();
        // Checking the detail on every call means a draft cleared with setDetail(null) is rebuilt
        // as a fresh Invite the next time get() runs.
        if (Instance.getDetail("create") == null) Instance.setup("create");
        return Instance;
    }
    @Override
    public void setup(String eventType) {
        // A new Invite replaces any previous draft; the defaults must be applied after it exists,
        // because setDefaultInviteSettings writes onto eventItem.
        eventItem = new Invite();
        setDefaultInviteSettings();
    }
    @Override
    public EventItem getDetail(String eventType) {
        return eventItem;
    }
    @Override
    public void setDetail(String eventType, EventItem eventItem) {
        this.eventItem = eventItem;
        // Pending uploads belong to the previous draft, so they are dropped even when the new item
        // is null.
        uploadImages.clear();

        // For a non-null item, the where fields are seeded twice, as original and edited values,
        // so both begin equal to the event's current location.
        if (this.eventItem != null) {
            selectedThemeId = eventItem.themeId();
            editDesignHelper.editedEventTypeTemplateId = this.eventItem.eventTypeTemplateId();
            editDesignHelper.editedEventTypeId = this.eventItem.eventTypeId();
            editAboutHelper.editedTitle = this.eventItem.titleTx();
            editAboutHelper.editedDescription = this.eventItem.descTx();

            editWhereHelper.originalAddress = this.eventItem.address();
            editWhereHelper.originalCity = this.eventItem.city();
            editWhereHelper.originalPostcode = this.eventItem.zip();
            editWhereHelper.originalCountry = this.eventItem.country();
            editWhereHelper.originalState = this.eventItem.state();
            editWhereHelper.originalVirtualVenueName = this.eventItem.virtualTitle();
            editWhereHelper.originalVirtualUrl = this.eventItem.virtualUrl();
            editWhereHelper.originalVirtualPassCode = this.eventItem.virtualPassCode();
            // The event stores the flag as an int, and only 1 counts as virtual; 0 or any other
            // number gives false.
            editWhereHelper.originalIsVirtualEvent = this.eventItem.isVirtualEvent() == 1;

            editWhereHelper.editedVenueName = this.eventItem.venueName();
            editWhereHelper.editedAddress = this.eventItem.address();
            editWhereHelper.editedCity = this.eventItem.city();
            editWhereHelper.editedPostcode = this.eventItem.zip();
            editWhereHelper.editedCountry = this.eventItem.country();
            editWhereHelper.editedState = this.eventItem.state();
            editWhereHelper.editedVirtualVenueName = this.eventItem.virtualTitle();
            editWhereHelper.editedVirtualUrl = this.eventItem.virtualUrl();
            editWhereHelper.editedVirtualPassCode = this.eventItem.virtualPassCode();
            editWhereHelper.editedIsVirtualEvent = this.eventItem.isVirtualEvent() == 1;


            editWhenHelper.editedStartDttm = this.eventItem.clientStartDttm();
            editWhenHelper.editedEndDttm = this.eventItem.clientEndDttm();
            editWhenHelper.isAllDayEvent = this.eventItem.isAllDayEvent();

            editSettingsHelper.editedKidsAllowed = this.eventItem.areKidsAllowed();
            editSettingsHelper.editedPlusOneNbr = this.eventItem.plusoneNbr();
            editSettingsHelper.editedReminderDays = this.eventItem.reminderDays();
            editSettingsHelper.editedShowGuestList = this.eventItem.showGuestList();
        } else {
            editWhereHelper.originalAddress = null;
            editWhereHelper.originalCity = null;
            editWhereHelper.originalPostcode = null;
            editWhereHelper.originalState = null;
            editWhereHelper.originalCountry = null;
            editWhereHelper.originalVirtualVenueName = null;

            editWhereHelper.originalVirtualUrl = null;
            editWhereHelper.originalVirtualPassCode = null;
            editWhereHelper.originalIsVirtualEvent = false;
        }

        // Runs after the detail is replaced, in both the null and non-null branch.
        sortRecipients(false);
    }
    @Override
    public void reset(String eventType) {
        // The base reset runs first, then the five recipient lists are emptied, and only then is a
        // fresh draft built, so the new Invite is not touched by the earlier steps.
        super.reset(eventType);
        readyToSendRecipients.clear();
        attendingRecipients.clear();
        notAttendingRecipients.clear();
        notRepliedRecipients.clear();
        undeliveredRecipients.clear();

        // setup also reapplies the default kids, guest list, plus-one and reminder settings.
        setup(eventType);

        plusOneSetOnce = false;
        shouldShowPremiumInfoOverlay = true;
    }

    @Override
    public void setMessageTx(String eventType, String messageTx) {
        eventItem.messageTx(messageTx);
    }

    //SECTION 1: Design
    @Override
    public TemplateItem template(String eventType) {
        return template;
    }
    @Override
    public void setEditedEventTypeId(String eventType, int id) {
        editDesignHelper.setEditedEventTypeId(id);
    }
    @Override
    public void setEditedEventTypeTemplateId(String eventType, int id) {
        editDesignHelper.setEditedEventTypeTemplateId(id);
    }
    @Override
    public void setEditedTemplate(String eventType, Template template) {
        editDesignHelper.setEditedTemplate(template);
    }
    @Override
    public void setRealEventTypeId(String eventType, int id) {
        editDesignHelper.setRealEventTypeId(id);
    }
    @Override
    public void setRealEventTypeTemplateId(String eventType, int id) {
        editDesignHelper.setRealEventTypeTemplateId(id);
    }
    @Override
    public void setRealTemplate(String eventType, Template template) {
        editDesignHelper.setRealTemplate(template);
    }

    @Override
    public void writeDataToRealInvite(String eventType) {
        editDesignHelper.writeDataToRealInvite();
    }

    //SECTION 2: Who
    @Override
    public List<RecipientItem> readyToSendRecipients(String eventType) {
        return readyToSendRecipients;
    }
    @Override
    public List<RecipientItem> attendingRecipients(String eventType) {
        return attendingRecipients;
    }
    @Override
    public List<RecipientItem> notAttendingRecipients(String eventType) {
        return notAttendingRecipients;
    }
    @Override
    public List<RecipientItem> notRepliedRecipients(String eventType) {
        return notRepliedRecipients;
    }
    @Override
    public List<RecipientItem> undeliveredRecipients(String eventType) {
        return undeliveredRecipients;
    }

    //SECTION 3: Photos
    @Override
    public void storeCropResult(String eventType, int containerId, CropPhotoManager cropPhotoManager, String imageExtension, int rotation) {
        // Every schematic image whose containerId matches is updated, not just the first. The
        // rotated values go to top/left/width/height and the unrotated crop goes to the *Local
        // fields. If the request code is neither REQUEST_UNSPLASH nor REQUEST_TAKE_PHOTO/
        // REQUEST_CHOOSE_PHOTO, only geometry, content and rotation change; source, URL and file
        // id keep their previous values.
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                // The custom image is created on demand so the setters below always have a target;
                // the same pattern repeats in the other per-container methods.
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }

                image.customImage().top(cropPhotoManager.getRotatedTop());
                image.customImage().left(cropPhotoManager.getRotatedLeft());
                image.customImage().width(cropPhotoManager.getRotatedWidth());
                image.customImage().height(cropPhotoManager.getRotatedHeight());
                image.customImage().widthLocal(cropPhotoManager.width);
                image.customImage().heightLocal(cropPhotoManager.height);
                image.customImage().topLocal(cropPhotoManager.top);
                image.customImage().leftLocal(cropPhotoManager.left);
                image.customImage().base64Content((cropPhotoManager.base64Content));
                image.customImage().rotation(rotation);

                // Remote image: referenced by its URL
                if (cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_UNSPLASH) {
                    // Source is set to 3 and the file id is cleared, so this image is described by
                    // the remote URL alone.
                    image.customImage().source(3);
                    image.customImage().setBaseImageUrl(cropPhotoManager.remoteUrl);
                    image.customImage().setFileId(null);
                }
                // Locally picked image: queued for upload
                else if (cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_CHOOSE_PHOTO
                        || cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_TAKE_PHOTO) {
                    // A local pick drops any earlier remote URL and file id, so only the queued
                    // upload can supply the image.
                    image.customImage().setBaseImageUrl(null);
                    image.customImage().source(1);
                    image.customImage().setFileId(null);

                    // Keeps the queue at one entry per container: cropping container 5 twice
                    // updates the existing entry with the newest content and extension instead of
                    // adding a second one.
                    boolean imageExists = false;
                    for (UploadPhotoEntity uploadImage : uploadImages) {
                        if (uploadImage.containerId() == containerId) {
                            uploadImage.setImageExtension(imageExtension);
                            uploadImage.setEncodedImage(cropPhotoManager.base64Content);
                            imageExists = true;
                        }
                    }

                    if (!imageExists) {
                        uploadImages.add(new UploadPhotoEntity(containerId, imageExtension, cropPhotoManager.base64Content));
                    }
                }

                // The crop manager decides whether the local file path is cleared, which happens
                // in either source branch.
                if (cropPhotoManager.resetLocalFilePathWhenDone) {
                    image.customImage().localFilePath(null);
                }
            }
        }
    }
    @Override
    public void clearLocalImageContent(String eventType) {
        // Only the base64 copy is dropped; geometry, source, file id and the upload queue entries
        // stay as they were.
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.customImage() != null) {
                image.customImage().base64Content(null);
            }
        }
    }
    @Override
    public void setPublicPhotoId(String eventType, int containerId, Integer fileId) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }

                // The server file id becomes the only reference, so the URL and local base64
                // content are cleared together.
                image.customImage().setFileId(fileId);
                image.customImage().setBaseImageUrl(null);
                image.customImage().base64Content(null);
            }
        }
    }
    @Override
    public void setPremiumOverlayInfoDismissed(String eventType) {
        shouldShowPremiumInfoOverlay = false;
    }
    @Override
    public boolean shouldShowPremiumInfoOverlay(String eventType) {
        // Premium events never show the overlay, whatever the dismissal flag says.
        if (eventItem.isPremium()) {
            return false;
        }

        return shouldShowPremiumInfoOverlay;
    }
    @Override
    public void setSelectedVideoUrl(String eventType, String videoUrl, String previewImagePublicId, int containerId) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }

                // Picked videos use source 1, the same value written for locally picked photos and
                // local paths.
                image.customImage().source(1);
                image.customImage().setPixabayVideoData(videoUrl, previewImagePublicId);
            }
        }
    }
    @Override
    public void setCustomVideoData(String eventType, Uri videoUri, int containerId) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }

                image.customImage().source(1);
                image.customImage().setCustomVideoData(videoUri);
            }
        }
    }

    //SECTION 4: Settings
    @Override
    public boolean plusOneSetOnce(String eventType) {
        return plusOneSetOnce;
    }
    @Override
    public void setDefaultSettingPlusOne(String eventType) {
        // The default depends on the event type at call time; changing the type later leaves
        // plusoneNbr unchanged unless this runs again.
        if (eventItem.eventTypeId() == InviteUtils.EVENT_TYPE_KIDS_BIRTHDAY) {
            eventItem.plusoneNbr(InviteUtils.SETTING_DEFAULT_NUMBER_OF_GUESTS_KIDS_BIRTHDAY);
        } else {
            eventItem.plusoneNbr(InviteUtils.SETTING_DEFAULT_NUMBER_OF_GUESTS);
        }
    }
    @Override
    public void setPlusOneSetOnce(String eventType, boolean plusOneSetOnce) {
        this.plusOneSetOnce = plusOneSetOnce;
    }
    @Override
    public void setKidsAllowed(String eventType, boolean b) {
        // The event stores booleans as ints, 1 for true and 0 for false, as in setShowGuestList
        // and setIsVirtualEvent.
        eventItem.areKidsAllowed(b ? 1 : 0);
    }
    @Override
    public void setShowGuestList(String eventType, boolean b) {
        eventItem.showGuestList(b ? 1 : 0);
    }
    @Override
    public void setPlusoneNbr(String eventType, int i) {
        eventItem.plusoneNbr(i);
    }
    @Override
    public void setReminderDays(String eventType, int i) {
        eventItem.reminderDays(i);
    }

    //SECTION 5: Other
    @Override
    public void setSchematicImages(String eventType, List<SchematicImageItem> schematicImages) {
        eventItem.schematicImages(schematicImages);
    }
    @Override
    public void setEventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl) {
        eventItem.eventTypeTemplateImageUrl(eventTypeTemplateImageUrl);
    }
    @Override
    public void statusCd(String eventType, String statusCd) {
        eventItem.statusCd(statusCd);
    }
    @Override
    public void autoSend(String eventType, int autoSend) {
        eventItem.autoSend(autoSend);
    }
    @Override
    public void eventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl) {
        eventItem.eventTypeTemplateImageUrl(eventTypeTemplateImageUrl);
    }
    @Override
    public void titleTx(String eventType, String titleTx) {
        eventItem.titleTx(titleTx);
    }
    @Override
    public void descTx(String eventType, String descTx) {
        eventItem.descTx(descTx);
    }
    @Override
    public void setTitleTx(String eventType, String titleTx) {
        eventItem.titleTx(titleTx);
    }
    @Override
    public void setDescriptionText(String eventType, String descriptionText) {
        eventItem.descTx(descriptionText);
    }
    @Override
    public void setLocalPath(String eventType, int containerId, Uri localPath) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }

                // Recording a local path also marks the image as source 1, matching a locally
                // picked photo.
                image.customImage().source(1);
                image.customImage().localFilePath(localPath);
            }
        }
    }
    @Override
    public boolean deleteCustomImage(String eventType, int containerId) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                // Removes the whole custom image of the first matching container and stops there;
                // the upload queue entry for that container is not removed.
                image.customImage(null);

                return true;
            }
        }

        // False means no schematic image has this container id; deleteCustomVideo below behaves
        // the same way.
        return false;
    }
    @Override
    public boolean deleteCustomVideo(String eventType, int containerId) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                image.customImage(null);

                return true;
            }
        }

        return false;
    }
    @Override
    public Integer getSequenceNumber(String eventType, int containerId) {
        // The create flow has no stored per-container file metadata, so this query and the three
        // below throw UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }
    @Override
    public Integer getFileSize(String eventType, int containerId) {
        throw new UnsupportedOperationException();
    }
    @Override
    public Integer getWidth(String eventType, int containerId) {
        throw new UnsupportedOperationException();
    }
    @Override
    public Integer getHeight(String eventType, int containerId) {
        throw new UnsupportedOperationException();
    }
    @Override
    public void resetLocalData(String eventType, Integer containerId) {
        // Unlike the other loops in this class, this one returns early when the image list is
        // null.
        if (eventItem.schematicImages() == null) return;
        for (SchematicImageItem image : eventItem.schematicImages()) {
            // A null containerId resets every image that has a custom image; for example, 4 resets
            // only container 4.
            if (image.customImage() != null && (containerId == null || image.containerId() == containerId)) {
                image.customImage().localFilePath(null);
                image.customImage().base64Content(null);
                image.customImage().setFileId(null);
                image.customImage().setBaseImageUrl(null);
                // -1 is written to every geometry field and to the file size, replacing both the
                // rotated and the local crop values.
                image.customImage().left(-1);
                image.customImage().top(-1);
                image.customImage().height(-1);
                image.customImage().width(-1);
                image.customImage().widthLocal(-1);
                image.customImage().heightLocal(-1);
                image.customImage().topLocal(-1);
                image.customImage().leftLocal(-1);
                image.customImage().rotation(null);
                image.customImage().fileSize(-1);
                // The custom image survives only if it still has a thumbnail URL; otherwise the
                // container is left with no custom image at all.
                if (image.customImage().thumbnailImgUrl() == null) {
                    image.customImage(null);
                }
            }
        }
    }
    @Override
    public void setSelectedThemeId(String eventType, int selectedThemeId) {
        this.selectedThemeId = selectedThemeId;
    }
    @Override
    public Integer getSelectedThemeId(String eventType) {
        // Normalises the "no theme" markers: -1 and null both give null, while 7 gives 7.
        return selectedThemeId == null || selectedThemeId == -1 ? null : selectedThemeId;
    }
    @Override
    public void saveSelectedThemeId(String eventType) {
        // Copies the raw field, so a stored -1 or null reaches the draft unchanged, unlike what
        // getSelectedThemeId returns.
        eventItem.setThemeId(selectedThemeId);
    }
    @Override
    public List<UploadPhotoEntity> uploadImages(String eventType) {
        // Callers receive the internal list itself, so their changes affect the queue kept here.
        return uploadImages;
    }

    @Override
    public void setPublicVideoId(String eventType, int containerId, String publicVideoId, int source) {
        for (SchematicImageItem image : eventItem.schematicImages()) {
            if (image.containerId() == containerId) {
                if (image.customImage() == null) {
                    image.customImage(new InviteImage());
                }
                image.customImage().source(source);
                image.customImage().publicVideoId(publicVideoId);
            }
        }
    }

    @Override
    public void setStartDttm(String eventType, Calendar calendar) {
        eventItem.clientStartDttm(DateConversionUtil.getServerFormat(calendar));
        // Only the start time records the device time zone; setEndDttm leaves the zone name
        // untouched.
        eventItem.timezoneName(TimeZoneUtils.getTimeZone());
    }

    @Override
    public void setEndDttm(String eventType, Calendar calendar) {
        // A null calendar clears the end time instead of formatting it.
        eventItem.clientEndDttm(calendar == null ? null : DateConversionUtil.getServerFormat(calendar));
    }

    @Override
    public void setAllDayEvent(String eventType, int allDayEvent) {
        eventItem.allDayEvent(allDayEvent);
    }

    @Override
    public void setEventVenueName(String eventType, String value) {
        eventItem.venueName(value);
    }

    @Override
    public void setEventAddress(String eventType, String value) {
        eventItem.address(value);
    }

    @Override
    public void setEventCity(String eventType, String value) {
        eventItem.city(value);
    }

    @Override
    public void setEventLocationState(String eventType, String value) {
        eventItem.state(value);
    }

    @Override
    public void setEventZipCode(String eventType, String value) {
        eventItem.zip(value);
    }

    @Override
    public void setEventCountry(String eventType, String value) {
        eventItem.country(value);
    }

    @Override
    public void setEventVirtualVenueName(String eventType, String value) {
        eventItem.virtualTitle(value);
    }
    @Override
    public void setEventVirtualUrl(String eventType, String value){
        eventItem.virtualUrl(value);
    }
    @Override
    public void setEventVirtualPassCode(String eventType, String value){
        eventItem.virtualPassCode(value);
    }
    @Override
    public void setIsVirtualEvent(String eventType, boolean value){
        eventItem.isVirtualEvent(value ? 1 : 0);
    }



    //Internal helpers
    public class EditDesignHelper implements BaseCreateEditEventDataSourceManager.EditDesignHelper {

        /**
         * These ids start at 0, so calling writeDataToRealInvite before the edited setters writes
         * 0 into the draft; setDetail also seeds the first two from the event.
         */
        private int editedEventTypeId;
        private int editedEventTypeTemplateId;
        private Template editedTemplate;
        //SECTION 1: Edit design
        @Override
        public void setEditedEventTypeId(int id) {
            editedEventTypeId = id;
        }
        @Override
        public void setEditedEventTypeTemplateId(int id) {
            editedEventTypeTemplateId = id;
        }
        @Override
        public void setEditedTemplate(Template template) {
            editedTemplate = template;
        }
        @Override
        public void setRealEventTypeId(int id) {
            eventItem.eventTypeId(id);
        }
        @Override
        public void setRealEventTypeTemplateId(int id) {
            eventItem.eventTypeTemplateId(id);
        }
        @Override
        public void setRealTemplate(Template template) {
            CreateEventDataManager.this.template = template;
        }
        @Override
        public void setRealEventTypeTemplateImageUrl(String eventTypeTemplateImageUrl) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void writeDataToRealInvite() {
            // A null edited template keeps the current one, but both ids are always copied, even
            // when they were never edited.
            if (editedTemplate != null) {
                setRealTemplate(editedTemplate);
            }

            setRealEventTypeId(editedEventTypeId);
            setRealEventTypeTemplateId(editedEventTypeTemplateId);
        }
    }
    /**
     * Called from setup on each new Invite; the plus-one default reads the new draft's event type,
     * so it must run after eventItem is assigned.
     */
    private void setDefaultInviteSettings() {
        eventItem.areKidsAllowed(1);
        eventItem.showGuestList(1);
        // Passes the create type only to satisfy the signature; the plus-one default itself
        // depends on eventItem's type id.
        setDefaultSettingPlusOne("create");
        eventItem.reminderDays(InviteUtils.SETTING_DEFAULT_REMINDER_DAYS);
    }

}
