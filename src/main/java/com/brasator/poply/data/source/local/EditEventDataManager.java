/*
 * Holds the edits to one existing event in a single shared instance, and writes most setter calls
 * straight into the loaded EventItem. setDetail loads an event, empties the pending uploads, and
 * copies the event's fields into the design, about, where, when and settings helpers as their
 * starting values. It then calls sortRecipients. Image, video and crop methods find schematic
 * images by containerId and create an InviteImage when a container has none. Photos that were
 * picked or taken are queued in uploadImages. The theme choice waits in selectedThemeId until
 * saveSelectedThemeId copies it to the event, and the design ids wait in EditDesignHelper until
 * writeDataToRealInvite copies them.
 */
package com.brasator.poply.data.source.local;

import android.net.Uri;

import com.brasator.poply.data.source.CreateEditEventDataSource;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This is the edit-mode data source. It works on one loaded EventItem held in the base class, and
 * eventType is ignored by every method here. Most methods dereference eventItem without a check, so
 * setDetail must first be called with a non-null event.
 */
public class EditEventDataManager extends BaseCreateEditEventDataSourceManager
{
    /**
     * Created on the first get call and shared by every caller afterwards. Whatever one caller
     * sets stays visible to the next caller until setDetail swaps in another event.
     */
    private static CreateEditEventDataSource Instance = null;

    /**
     * Crops chosen from the gallery or camera, waiting to be uploaded. Only storeCropResult adds
     * entries, and it adds one only when no entry has that containerId, so each container has at
     * most one entry. setDetail clears the list, and uploadImages returns this same list.
     */
    private final List<UploadPhotoEntity> uploadImages = new ArrayList<>();

    /**
     * The pending theme choice. setDetail seeds it from the event and setSelectedThemeId changes
     * it, but only saveSelectedThemeId writes it back to the event. When setDetail receives null,
     * the value left by the previous event stays.
     */
    private Integer selectedThemeId;

    /**
     * An inner-class instance, so its setReal methods write to this object's eventItem.
     */
    private final EditDesignHelper editDesignHelper = new EditDesignHelper();

    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static CreateEditEventDataSource get()
    {
        if(Instance == null)
        {
            Instance = new EditEventDataManager();
        }
        return Instance;
    }

    /**
     * Nothing needs preparing here because the event only arrives through setDetail.
     */
    @Override
    public void setup(String eventType)
    {
    }

    @Override
    public EventItem getDetail(String eventType)
    {
        // Returns the held event object itself, so a caller that changes it changes the event
        // stored here.
        return eventItem;
    }

    @Override
    public void setDetail(String eventType, EventItem eventItem)
    {
        this.eventItem = eventItem;
        // Any queued uploads belong to the previous event, so they are dropped first, and this
        // happens even when the new event is null.
        this.uploadImages.clear();
        if(eventItem != null)
        {
            selectedThemeId = eventItem.themeId();

            // Seeds the edited design ids with the loaded values, so a writeDataToRealInvite call
            // with no edits in between writes back the same ids.
            editDesignHelper.editedEventTypeId = this.eventItem.eventTypeId();
            editDesignHelper.editedEventTypeTemplateId = this.eventItem.eventTypeTemplateId();

            editAboutHelper.editedTitle = this.eventItem.titleTx();
            editAboutHelper.editedDescription = this.eventItem.descTx();

            // The original* fields keep the loaded location. The edited* fields start with the
            // same values. The where setters further down write only to eventItem, so neither copy
            // changes after this point. Venue name has only an edited copy.
            editWhereHelper.originalAddress = this.eventItem.address();
            editWhereHelper.originalCity = this.eventItem.city();
            editWhereHelper.originalPostcode = this.eventItem.zip();
            editWhereHelper.originalCountry = this.eventItem.country();
            editWhereHelper.originalState = this.eventItem.state();
            editWhereHelper.originalVirtualVenueName = this.eventItem.virtualTitle();
            editWhereHelper.originalVirtualUrl = this.eventItem.virtualUrl();
            editWhereHelper.originalVirtualPassCode = this.eventItem.virtualPassCode();
            // isVirtualEvent is stored as an int, and only 1 counts as true. For example, a stored
            // 0 or 2 both give false.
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
        }
        else
        {
            // With no event, only the original* location fields are cleared. The edited values in
            // every helper, and selectedThemeId, keep whatever the previous event left.
            editWhereHelper.originalAddress = null;
            editWhereHelper.originalCity = null;
            editWhereHelper.originalPostcode = null;
            editWhereHelper.originalCountry = null;
            editWhereHelper.originalState = null;
            editWhereHelper.originalVirtualVenueName = null;
            editWhereHelper.originalVirtualUrl = null;
            editWhereHelper.originalVirtualPassCode = null;
            editWhereHelper.originalIsVirtualEvent = false;
        }
        // Runs in both branches, so it is also called when eventItem is null.
        sortRecipients(false);
    }

    @Override
    public void reset(String eventType)
    {
        // After the base reset, the five recipient lists are emptied in place, so any list a
        // caller got earlier from readyToSendRecipients and the similar getters turns empty too.
        super.reset(eventType);
        readyToSendRecipients.clear();
        attendingRecipients.clear();
        notAttendingRecipients.clear();
        notRepliedRecipients.clear();
        undeliveredRecipients.clear();
    }

    @Override
    public void setMessageTx(String eventType, String messageTx)
    {
        // The message is written straight into the event, unlike the theme, which waits in
        // selectedThemeId.
        eventItem.messageTx(messageTx);
    }

    @Override
    public TemplateItem template(String eventType)
    {
        // Edit mode keeps no TemplateItem, so every call to this method throws.
        throw new UnsupportedOperationException();
    }

    //
    // design
    //

    @Override
    public void setEditedEventTypeId(String eventType, int eventTypeId)
    {
        // Changes only the helper's edited id. The event itself changes later, when
        // writeDataToRealInvite runs.
        editDesignHelper.setEditedEventTypeId(eventTypeId);
    }

    @Override
    public void setEditedEventTypeTemplateId(String eventType, int eventTypeTemplateId)
    {
        editDesignHelper.setEditedEventTypeTemplateId(eventTypeTemplateId);
    }

    @Override
    public void setEditedTemplate(String eventType, Template template)
    {
        // The helper throws UnsupportedOperationException for templates, so this method does too.
        editDesignHelper.setEditedTemplate(template);
    }

    @Override
    public void setRealEventTypeId(String eventType, int eventTypeId)
    {
        // Skips the edited copy and writes the id straight into eventItem.
        editDesignHelper.setRealEventTypeId(eventTypeId);
    }

    @Override
    public void setRealEventTypeTemplateId(String eventType, int eventTypeTemplateId)
    {
        editDesignHelper.setRealEventTypeTemplateId(eventTypeTemplateId);
    }

    @Override
    public void setRealTemplate(String eventType, Template template)
    {
        editDesignHelper.setRealTemplate(template);
    }

    @Override
    public void writeDataToRealInvite(String eventType)
    {
        // Copies both edited design ids into the event. Before this call, edits made through
        // setEditedEventTypeId leave the event unchanged.
        editDesignHelper.writeDataToRealInvite();
    }

    //
    // recipients
    //

    @Override
    public List<RecipientItem> readyToSendRecipients(String eventType)
    {
        // Returns the list owned by the base class, not a copy. reset empties this same object.
        return readyToSendRecipients;
    }

    @Override
    public List<RecipientItem> attendingRecipients(String eventType)
    {
        return attendingRecipients;
    }

    @Override
    public List<RecipientItem> notAttendingRecipients(String eventType)
    {
        return notAttendingRecipients;
    }

    @Override
    public List<RecipientItem> notRepliedRecipients(String eventType)
    {
        return notRepliedRecipients;
    }

    @Override
    public List<RecipientItem> undeliveredRecipients(String eventType)
    {
        return undeliveredRecipients;
    }

    //
    // images
    //

    @Override
    public void storeCropResult(String eventType, int containerId, CropPhotoManager cropPhotoManager, String imageExtension, int rotation)
    {
        // Every schematic image whose containerId matches is updated, not only the first one. The
        // rotated crop box goes into top/left/width/height and the unrotated box into the *Local
        // fields. Request codes other than REQUEST_UNSPLASH, REQUEST_TAKE_PHOTO and
        // REQUEST_CHOOSE_PHOTO change only the geometry, content and rotation, and leave source,
        // base URL and file id as they were.
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    // Made on demand, so a container that had no custom image can still receive a
                    // crop.
                    schematicImageItem.customImage(new InviteImage());
                }
                schematicImageItem.customImage().top(cropPhotoManager.getRotatedTop());
                schematicImageItem.customImage().left(cropPhotoManager.getRotatedLeft());
                schematicImageItem.customImage().width(cropPhotoManager.getRotatedWidth());
                schematicImageItem.customImage().height(cropPhotoManager.getRotatedHeight());
                schematicImageItem.customImage().widthLocal(cropPhotoManager.width);
                schematicImageItem.customImage().heightLocal(cropPhotoManager.height);
                schematicImageItem.customImage().topLocal(cropPhotoManager.top);
                schematicImageItem.customImage().leftLocal(cropPhotoManager.left);
                schematicImageItem.customImage().base64Content(cropPhotoManager.base64Content);
                schematicImageItem.customImage().rotation(rotation);
                // For REQUEST_UNSPLASH, source becomes 3, the remote URL becomes the base image
                // and any file id is dropped.
                if(cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_UNSPLASH)
                {
                    schematicImageItem.customImage().source(3);
                    schematicImageItem.customImage().setBaseImageUrl(cropPhotoManager.remoteUrl);
                    schematicImageItem.customImage().setFileId(null);
                }
                else if(cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_CHOOSE_PHOTO || cropPhotoManager.requestCode == CustomPhotosPresenter.REQUEST_TAKE_PHOTO)
                {
                    // For a picked or taken photo, source becomes 1, and the base URL and file id
                    // are cleared, so only the local base64 content describes the image.
                    // setPublicPhotoId can later fill in the file id.
                    schematicImageItem.customImage().setBaseImageUrl(null);
                    schematicImageItem.customImage().source(1);
                    schematicImageItem.customImage().setFileId(null);
                    // Keeps one queue entry per container. For example, cropping container 5 a
                    // second time overwrites the extension and content of its existing entry
                    // instead of adding another entry.
                    boolean updatedExistingUploadImage = false;
                    for(UploadPhotoEntity uploadPhotoEntity : uploadImages)
                    {
                        if(uploadPhotoEntity.containerId() == containerId)
                        {
                            uploadPhotoEntity.setImageExtension(imageExtension);
                            uploadPhotoEntity.setEncodedImage(cropPhotoManager.base64Content);
                            updatedExistingUploadImage = true;
                        }
                    }
                    if(!updatedExistingUploadImage)
                    {
                        UploadPhotoEntity uploadPhotoEntity = new UploadPhotoEntity(containerId, imageExtension, cropPhotoManager.base64Content);
                        uploadImages.add(uploadPhotoEntity);
                    }
                }
                // The crop manager decides whether the local file path is kept once the crop has
                // been stored.
                if(cropPhotoManager.resetLocalFilePathWhenDone)
                {
                    schematicImageItem.customImage().localFilePath(null);
                }
            }
        }
    }

    @Override
    public void clearLocalImageContent(String eventType)
    {
        // Drops the base64 content from every container's custom image, with no containerId
        // filter. File ids, URLs and crop geometry stay as they were.
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.customImage() != null)
            {
                schematicImageItem.customImage().base64Content(null);
            }
        }
    }

    @Override
    public void setPublicPhotoId(String eventType, int containerId, Integer publicPhotoId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    schematicImageItem.customImage(new InviteImage());
                }
                // After this call the image is identified by its file id alone, because the base
                // URL and base64 content are cleared. Source and geometry are left alone, and the
                // matching uploadImages entry is not removed.
                schematicImageItem.customImage().setFileId(publicPhotoId);
                schematicImageItem.customImage().setBaseImageUrl(null);
                schematicImageItem.customImage().base64Content(null);
            }
        }
    }

    @Override
    public void setSelectedVideoUrl(String eventType, String videoUrl, String previewImagePublicId, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    schematicImageItem.customImage(new InviteImage());
                }
                // A selected video gets source 2, and the video URL and preview id are stored on
                // the same InviteImage slot that photos use.
                schematicImageItem.customImage().source(2);
                schematicImageItem.customImage().setPixabayVideoData(videoUrl, previewImagePublicId);
            }
        }
    }

    @Override
    public void setCustomVideoData(String eventType, Uri uri, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    schematicImageItem.customImage(new InviteImage());
                }
                // A custom video gets source 1, the same value a gallery or camera photo gets.
                schematicImageItem.customImage().source(1);
                schematicImageItem.customImage().setCustomVideoData(uri);
            }
        }
    }

    //
    // settings
    //

    @Override
    public boolean plusOneSetOnce(String eventType)
    {
        // The plus-one-set-once methods are not supported in edit mode, and each of them throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDefaultSettingPlusOne(String eventType)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPlusOneSetOnce(String eventType, boolean plusOneSetOnce)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setKidsAllowed(String eventType, boolean areKidsAllowed)
    {
        // Booleans are stored on the event as 1 or 0, which matches how setDetail reads
        // isVirtualEvent back with == 1.
        eventItem.areKidsAllowed(areKidsAllowed ? 1 : 0);
    }

    @Override
    public void setShowGuestList(String eventType, boolean showGuestList)
    {
        eventItem.showGuestList(showGuestList ? 1 : 0);
    }

    @Override
    public void setPlusoneNbr(String eventType, int plusoneNbr)
    {
        // Stored exactly as given, with no range check.
        eventItem.plusoneNbr(plusoneNbr);
    }

    @Override
    public void setReminderDays(String eventType, int reminderDays)
    {
        eventItem.reminderDays(reminderDays);
    }

    //
    // about
    //

    @Override
    public void setTitleTx(String eventType, String title)
    {
        eventItem.titleTx(title);
    }

    @Override
    public void setDescriptionText(String eventType, String desc)
    {
        eventItem.descTx(desc);
    }

    //
    // when
    //

    @Override
    public void setStartDttm(String eventType, Calendar startDttm)
    {
        // The Calendar is converted to the server string format before it is stored. startDttm is
        // passed to the converter with no null branch.
        eventItem.clientStartDttm(DateConversionUtil.getServerFormat(startDttm));
    }

    @Override
    public void setEndDttm(String eventType, Calendar endDttm)
    {
        // A null end date clears the stored end time instead of being converted.
        eventItem.clientEndDttm((endDttm == null ? null : DateConversionUtil.getServerFormat(endDttm)));
    }

    @Override
    public void setAllDayEvent(String eventType, int isAllDayEvent)
    {
        // The flag is stored as the given int, unchanged.
        eventItem.allDayEvent(isAllDayEvent);
    }

    @Override
    public void setEventVenueName(String eventType, String venueName)
    {
        // The location setters write only to the event, so the original and edited copies in
        // editWhereHelper keep the values setDetail gave them.
        eventItem.venueName(venueName);
    }

    @Override
    public void setEventAddress(String eventType, String address)
    {
        eventItem.address(address);
    }

    @Override
    public void setEventCity(String eventType, String city)
    {
        eventItem.city(city);
    }

    @Override
    public void setEventLocationState(String eventType, String state)
    {
        eventItem.state(state);
    }

    @Override
    public void setEventZipCode(String eventType, String zip)
    {
        eventItem.zip(zip);
    }

    @Override
    public void setEventCountry(String eventType, String country)
    {
        eventItem.country(country);
    }

    @Override
    public void setEventVirtualVenueName(String eventType, String venueName)
    {
        eventItem.virtualTitle(venueName);
    }

    @Override
    public void setEventVirtualUrl(String eventType, String url)
    {
        eventItem.virtualUrl(url);
    }

    @Override
    public void setEventVirtualPassCode(String eventType, String passCode)
    {
        eventItem.virtualPassCode(passCode);
    }

    @Override
    public void setIsVirtualEvent(String eventType, boolean isVirtualEvent)
    {
        eventItem.isVirtualEvent(isVirtualEvent ? 1 : 0);
    }

    @Override
    public void setPublicVideoId(String eventType, int containerId, String publicVideoId, int source)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    schematicImageItem.customImage(new InviteImage());
                }
                // The caller chooses the source, unlike the two video methods above, which always
                // use 2 or 1.
                schematicImageItem.customImage().source(source);
                schematicImageItem.customImage().publicVideoId(publicVideoId);
            }
        }
    }

    @Override
    public void setSelectedThemeId(String eventType, int selectedThemeId)
    {
        // Changes only the pending choice; the event keeps its old themeId until
        // saveSelectedThemeId runs.
        this.selectedThemeId = selectedThemeId;
    }

    @Override
    public Integer getSelectedThemeId(String eventType)
    {
        return selectedThemeId;
    }

    @Override
    public void saveSelectedThemeId(String eventType)
    {
        // Copies the pending theme into the event. If no event was ever loaded and no theme was
        // set, selectedThemeId is still null at this point.
        eventItem.setThemeId(selectedThemeId);
    }

    @Override
    public List<UploadPhotoEntity> uploadImages(String eventType)
    {
        // The live queue is returned, so changes the caller makes to it also change what the next
        // storeCropResult sees.
        return uploadImages;
    }

    @Override
    public void setSchematicImages(String eventType, List<SchematicImageItem> schematicImages)
    {
        // Appends to the event's existing list rather than replacing it. Passing the same items
        // twice doubles them, and the lookups below stop at the first item whose containerId
        // matches.
        eventItem.schematicImages().addAll(schematicImages);
    }

    @Override
    public void setEventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl)
    {
        eventItem.eventTypeTemplateImageUrl(eventTypeTemplateImageUrl);
    }

    @Override
    public void statusCd(String eventType, String statusCd)
    {
        eventItem.statusCd(statusCd);
    }

    @Override
    public void autoSend(String eventType, int autoSend)
    {
        eventItem.autoSend(autoSend);
    }

    @Override
    public void eventTypeTemplateImageUrl(String eventType, String eventTypeTemplateImageUrl)
    {
        // Has the same effect as setEventTypeTemplateImageUrl.
        eventItem.eventTypeTemplateImageUrl(eventTypeTemplateImageUrl);
    }

    @Override
    public void titleTx(String eventType, String titleTx)
    {
        // Has the same effect as setTitleTx.
        eventItem.titleTx(titleTx);
    }

    @Override
    public void descTx(String eventType, String descTx)
    {
        // Has the same effect as setDescriptionText.
        eventItem.descTx(descTx);
    }

    @Override
    public void setLocalPath(String eventType, int containerId, Uri localPath)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                if(schematicImageItem.customImage() == null)
                {
                    schematicImageItem.customImage(new InviteImage());
                }
                // Marks the image as local (source 1) and stores the URI. The crop fields and
                // base64 content stay as they were until storeCropResult runs.
                schematicImageItem.customImage().source(1);
                schematicImageItem.customImage().localFilePath(localPath);
            }
        }
    }

    @Override
    public boolean deleteCustomImage(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // Removes the custom image from only the first container that matches. It returns
                // true even when that container had no custom image, and false only when no
                // container has this id.
                schematicImageItem.customImage(null);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean deleteCustomVideo(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // Has the same body as deleteCustomImage, because videos live in the same
                // customImage slot.
                schematicImageItem.customImage(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public Integer getSequenceNumber(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // Returns the first match; the sequence number does not depend on whether a custom
                // image exists.
                return schematicImageItem.sequenceNbr();
            }
        }
        return null; // not found
    }

    @Override
    public Integer getFileSize(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // Null means either that no container matched or that the container has no custom
                // image. Callers cannot tell these two cases apart.
                return schematicImageItem.customImage() == null ? null : schematicImageItem.customImage().fileSize();
            }
        }
        return null; // not found
    }

    @Override
    public Integer getWidth(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // This is the rotated width that storeCropResult stored from getRotatedWidth, not
                // widthLocal.
                return schematicImageItem.customImage() == null ? null : schematicImageItem.customImage().width();
            }
        }
        return null; // not found
    }

    @Override
    public Integer getHeight(String eventType, int containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            if(schematicImageItem.containerId() == containerId)
            {
                // This is the rotated height from the crop, not heightLocal.
                return schematicImageItem.customImage() == null ? null : schematicImageItem.customImage().height();
            }
        }
        return null; // not found
    }

    @Override
    public void resetLocalData(String eventType, Integer containerId)
    {
        for(SchematicImageItem schematicImageItem : eventItem.schematicImages())
        {
            // A null containerId resets every container that has a custom image. Otherwise only
            // the containers with that id are reset.
            if(schematicImageItem.customImage() != null && (containerId == null || schematicImageItem.containerId() == containerId))
            {
                schematicImageItem.customImage().localFilePath(null);
                schematicImageItem.customImage().base64Content(null);
                schematicImageItem.customImage().setFileId(null);
                schematicImageItem.customImage().setBaseImageUrl(null);
                // Every crop coordinate, every crop size and the file size are set to -1, and
                // rotation is set to null.
                schematicImageItem.customImage().left(-1);
                schematicImageItem.customImage().top(-1);
                schematicImageItem.customImage().height(-1);
                schematicImageItem.customImage().width(-1);
                schematicImageItem.customImage().widthLocal(-1);
                schematicImageItem.customImage().heightLocal(-1);
                schematicImageItem.customImage().topLocal(-1);
                schematicImageItem.customImage().leftLocal(-1);
                schematicImageItem.customImage().rotation(null);
                schematicImageItem.customImage().fileSize(-1);
                // The image object is kept only if it still has a thumbnail URL; otherwise the
                // container loses its custom image entirely. For example, an image that came from
                // the server with a thumbnail survives with cleared fields, while a purely local
                // crop is removed.
                if(schematicImageItem.customImage().thumbnailImgUrl() == null)
                {
                    schematicImageItem.customImage(null);
                }
            }
        }
    }

    @Override
    public boolean shouldShowPremiumInfoOverlay(String eventType)
    {
        // The premium overlay is never shown in edit mode.
        return false;
    }

    @Override
    public void setPremiumOverlayInfoDismissed(String eventType)
    {
    }

    /**
     * A non-static inner class, so it reads and writes the outer eventItem directly. Its edited
     * ids act as a buffer that only reaches the event through writeDataToRealInvite.
     */
    public class EditDesignHelper implements BaseCreateEditEventDataSourceManager.EditDesignHelper
    {
        /**
         * Package-private so that setDetail can seed these fields without going through the
         * setters.
         */
        int editedEventTypeId;
        int editedEventTypeTemplateId;

        @Override
        public void setEditedEventTypeId(int eventTypeId)
        {
            this.editedEventTypeId = eventTypeId;
        }

        @Override
        public void setEditedEventTypeTemplateId(int eventTypeTemplateId)
        {
            this.editedEventTypeTemplateId = eventTypeTemplateId;
        }

        @Override
        public void setEditedTemplate(Template template)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void writeDataToRealInvite()
        {
            // Writes both edited ids through the setReal methods, so the event receives them only
            // at this point.
            setRealEventTypeId(editedEventTypeId);
            setRealEventTypeTemplateId(editedEventTypeTemplateId);
        }

        @Override
        public void setRealEventTypeId(int eventTypdId)
        {
            eventItem.eventTypeId(eventTypdId);
        }

        @Override
        public void setRealEventTypeTemplateId(int eventTypeTemplateId)
        {
            eventItem.eventTypeTemplateId(eventTypeTemplateId);
        }

        @Override
        public void setRealTemplate(Template template)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setRealEventTypeTemplateImageUrl(String eventTypeTemplateImageUrl)
        {
            // Writes straight to the event, with the same effect as the outer
            // setEventTypeTemplateImageUrl.
            eventItem.eventTypeTemplateImageUrl(eventTypeTemplateImageUrl);
        }
    }
}
