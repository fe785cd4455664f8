/*
 * Holds one event being created or edited and sorts its recipients into five status lists, which
 * it pushes to registered observers whenever a single recipient, contact or the whole event detail
 * changes. Four inner helper classes buffer edited fields and copy them into the event only when
 * their writeDataToRealInvite is called. A separate guest working list is loaded from the event's
 * recipients, edited, and then either trimmed of unsent invites or committed back into the event,
 * after which the status lists are rebuilt. The eventType argument is ignored throughout, and
 * methods that touch eventItem without a null check need it set first.
 */
package com.brasator.poply.data.source.local;

import android.net.Uri;
import android.text.TextUtils;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.CreateEditEventDataSource;
import com.brasator.poply.data.source.remote.Template;
import com.brasator.poply.domain.ContactItem;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.old_structure.util.DateConversionUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Abstract base that keeps all shared event state; eventItem is never assigned here, so code
 * outside this class must set it before use.
 */
public abstract class BaseCreateEditEventDataSourceManager
        implements CreateEditEventDataSource {

    /**
     * The single event every method reads and writes; while it is null, the lookup methods return
     * an empty list, null, -1 or false instead of failing.
     */
    EventItem eventItem;
    /**
     * Recipients with status "N", plus locally added recipients that sortRecipients carries over
     * from the previous contents of this list.
     */
    final List<RecipientItem> readyToSendRecipients = new ArrayList<>();
    final List<RecipientItem> attendingRecipients = new ArrayList<>();
    final List<RecipientItem> notAttendingRecipients = new ArrayList<>();
    final List<RecipientItem> notRepliedRecipients = new ArrayList<>();
    final List<RecipientItem> undeliveredRecipients = new ArrayList<>();
    /**
     * Each helper writes into whatever eventItem is current when its writeDataToRealInvite runs,
     * not the event present when the helper was created.
     */
    final EditAboutHelper editAboutHelper = new EditAboutHelper();
    final EditWhereHelper editWhereHelper = new EditWhereHelper();
    final EditWhenHelper editWhenHelper = new EditWhenHelper();
    final EditSettingsHelper editSettingsHelper = new EditSettingsHelper();
    /**
     * A HashSet, so registering the same callback twice still yields one notification per change,
     * and the notification order is not fixed.
     */
    private final Set<ListLoadedCallback<RecipientItem>> guestObservers = new HashSet<>();
    private final Set<RecipientsChangedObserver> recipientsObservers = new HashSet<>();
    /**
     * Working copy of the guest list, kept apart from the event's recipients until commitGuests
     * copies it back.
     */
    private final List<RecipientItem> guests = new ArrayList<>();
    /**
     * While true, notifyRecipientsChangedObserver does nothing; updateRecipients sets it, and
     * sentRecipientsInstant and reset clear it.
     */
    private boolean instantSendRecipients = false;


    /**
     * Rebuilds the five status lists from the event's recipients and does not notify observers
     * itself; for statuses null, "P" and "X", the null one is stored as "N" and goes to
     * ready-to-send, "P" goes to attending, and "X" lands in no list.
     */
    void sortRecipients(boolean ignoreLocallyAddedRecipients) {

        // The snapshot has to be taken before the clear below, because the ready-to-send list is
        // the only record of recipients added locally but not yet in the event.
        final List<RecipientItem> lockallyAddedRecipients = new ArrayList<>(readyToSendRecipients);

        readyToSendRecipients.clear();
        attendingRecipients.clear();
        notAttendingRecipients.clear();
        notRepliedRecipients.clear();
        undeliveredRecipients.clear();

        // With no event or no recipient list, all five lists stay empty after the clears above.
        if (eventItem != null && eventItem.recipients() != null)

            for (final RecipientItem recipientItem : eventItem.recipients()) {

                // The default is written back onto the recipient, so later reads of inviteStatus()
                // also see "N".
                if (recipientItem.inviteStatus() == null) {
                    recipientItem.inviteStatus("N");
                }

                // A status outside these codes matches no case, so that recipient stays in the
                // event but appears in none of the five lists.
                switch (recipientItem.inviteStatus()) {
                    case "N":
                        readyToSendRecipients.add(recipientItem);
                        break;
                    case "A":
                    case "P":
                        attendingRecipients.add(recipientItem);
                        break;
                    case "D":
                        notAttendingRecipients.add(recipientItem);
                        break;
                    case "M":
                    case "S":
                        notRepliedRecipients.add(recipientItem);
                        break;
                    case "E":
                        undeliveredRecipients.add(recipientItem);
                        break;
                }

            }

        // add locally added recipients in case they are not already added
        if (!ignoreLocallyAddedRecipients)
            handleLocallyAddedRecipients(lockallyAddedRecipients);
    }

    /**
     * Adds recipients, that where added locally, back to the event.
     * They get removed when calling sortRecipients()
     * and should be handled as to be send list
     */
    void handleLocallyAddedRecipients(List<RecipientItem> lockallyAddedRecipients) {
        // Uses equals to skip recipients already held by the event or re-sorted into the
        // ready-to-send bucket, so none is added twice.
        for (RecipientItem recipientItem : lockallyAddedRecipients) {
            if (!readyToSendRecipients.contains(recipientItem)
                    && (eventItem.recipients() == null || !eventItem.recipients().contains(recipientItem))) {
                // For example, a locally added recipient dropped from a fresh server list is put
                // back into both the event and the ready list, so the next sort finds it in the
                // event as well.
                eventItem.addRecipient(recipientItem);
                readyToSendRecipients.add(recipientItem);
            }
        }
    }

    /**
     * Returns whatever the event holds, which other methods here check for null; a new empty list
     * is made only when there is no event.
     */
    @Override
    public List<RecipientItem> recipients(String eventType) {
        if (eventItem == null)
            return new ArrayList<>();
        return eventItem.recipients();
    }

    /**
     * Every helper getter ignores eventType and returns the same instance, so edits buffered in it
     * survive between calls.
     */
    @Override
    public EditAboutHelper editAboutHelper(String eventType) {
        return editAboutHelper;
    }

    @Override
    public EditWhereHelper editWhereHelper(String eventType) {
        return editWhereHelper;
    }

    @Override
    public EditWhenHelper editWhenHelper(String eventType) {
        return editWhenHelper;
    }

    @Override
    public EditSettingsHelper editSettingsHelper(String eventType) {
        return editSettingsHelper;
    }

    /**
     * Linear search in which only the first schematic image with a matching containerId counts;
     * null for no event, no match, or a match without a custom image.
     */
    @Override
    public Uri getLocalFilePath(String eventType, int containerId) {
        if (eventItem == null)
            return null;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId)
                return schematicImage.customImage() == null ? null :
                        schematicImage.customImage().localFilePath();
        return null;
    }

    /**
     * Same first-match lookup as getLocalFilePath, returning the custom image's base64 content.
     */
    @Override
    public String getBase64Content(String eventType, int containerId) {
        if (eventItem == null)
            return null;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId)
                return schematicImage.customImage() == null ? null :
                        schematicImage.customImage().base64Content();
        return null;
    }

    /**
     * Same first-match lookup, returning the custom image's video URL.
     */
    @Override
    public String getVideoUrlByContainerId(String eventType, int containerId) {
        if (eventItem == null)
            return null;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId)
                return schematicImage.customImage() == null ? null :
                        schematicImage.customImage().pixabayVideoUrl();
        return null;
    }

    /**
     * Maps containerId to video URL for every image with a non-empty URL, in schematic-image
     * order; if a containerId appears twice, the later URL replaces the value but the key keeps
     * its first position.
     */
    @Override
    public LinkedHashMap<Integer, String> getAllVideosToUpload(String eventType) {
        final LinkedHashMap<Integer, String> videosToUpload = new LinkedHashMap<>();
        if (eventItem == null)
            return videosToUpload;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.customImage() != null)
                if (!TextUtils.isEmpty(schematicImage.customImage().pixabayVideoUrl()))
                    videosToUpload.put(schematicImage.containerId(), schematicImage.customImage().pixabayVideoUrl());
        return videosToUpload;
    }

    /**
     * Values are always null: the map only marks which containers have a custom video, and
     * getCustomVideoByContainerId returns the Uri for each key.
     */
    @Override
    public LinkedHashMap<Integer, String> getCustomVideosToUpload(String eventType) {
        final LinkedHashMap<Integer, String> videosToUpload = new LinkedHashMap<>();
        if (eventItem == null)
            return videosToUpload;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.customImage() != null)
                if (schematicImage.customImage().customVideo() != null)
                    videosToUpload.put(schematicImage.containerId(), null);
        return videosToUpload;
    }

    /**
     * First-match lookup of the custom video Uri, null when there is no event, no match, or no
     * custom image.
     */
    @Override
    public Uri getCustomVideoByContainerId(String eventType, Integer pictureContainerId) {
        if (eventItem == null)
            return null;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == pictureContainerId)
                return schematicImage.customImage() == null ? null :
                        schematicImage.customImage().customVideo();
        return null;
    }

    /**
     * -1 is the result both when there is no event and when no image has this containerId.
     */
    @Override
    public int getMinHeightOfSchematicImageByContainerId(String eventType, int containerId) {
        if (eventItem == null)
            return -1;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId)
                return schematicImage.minHeight();
        return -1;
    }

    /**
     * Same lookup as the minimum height, with the same -1 result when nothing is found.
     */
    @Override
    public int getMinWidthOfSchematicImageByContainerId(String eventType, int containerId) {
        if (eventItem == null)
            return -1;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId)
                return schematicImage.minWidth();
        return -1;
    }

    /**
     * True only when the first matching image has a custom image that reports a local image.
     */
    @Override
    public boolean hasLocalImage(String eventType, int containerId) {
        if (eventItem == null)
            return false;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId) {
                return schematicImage.customImage() != null && schematicImage.customImage().hasLocalImage();
            }

        return false;
    }

    /**
     * First-match lookup returning the custom image's URL, or null.
     */
    @Override
    public String getOriginalImageUrl(String eventType, int containerId) {
        if (eventItem == null)
            return null;

        for (SchematicImageItem schematicImage : eventItem.schematicImages())
            if (schematicImage.containerId() == containerId) {
                return schematicImage.customImage() == null ? null :
                        schematicImage.customImage().imageUrl();
            }

        return null;
    }

    /**
     * Observers are kept in a set, so adding one twice has no further effect.
     */
    @Override
    public void registerRecipientsChangedObserver(String eventType, RecipientsChangedObserver recipientsChangedObserver) {
        recipientsObservers.add(recipientsChangedObserver);
    }

    @Override
    public void unregisterRecipientsChangedObserver(String eventType, RecipientsChangedObserver recipientsChangedObserver) {
        recipientsObservers.remove(recipientsChangedObserver);
    }

    /**
     * Observers receive these very field lists rather than copies, so later sorting changes what
     * an observer holds.
     */
    private void notifyRecipientsChangedObserver() {

        // don't notify if we have instant recipients
        if (instantSendRecipients)
            return;

        for (RecipientsChangedObserver observer : recipientsObservers)
            observer.onRecipientsChanged(readyToSendRecipients,
                    attendingRecipients, notAttendingRecipients,
                    notRepliedRecipients, undeliveredRecipients);
    }

    /**
     * Copies the given item's fields one by one into the current event, which must already be set;
     * country, the virtual fields and the all-day flag are not copied and keep their current
     * values.
     */
    @Override
    public void updateDetail(String eventType, EventItem eventItem) {
        this.eventItem.inviteId(eventItem.inviteId());
        this.eventItem.eventTypeId(eventItem.eventTypeId());
        this.eventItem.eventTypeTemplateId(eventItem.eventTypeTemplateId());
        this.eventItem.eventTypeTemplateImageUrl(eventItem.eventTypeTemplateImageUrl());
        this.eventItem.descTx(eventItem.descTx());
        this.eventItem.titleTx(eventItem.titleTx());
        this.eventItem.venueName(eventItem.venueName());
        this.eventItem.address(eventItem.address());
        this.eventItem.city(eventItem.city());
        this.eventItem.state(eventItem.state());
        this.eventItem.zip(eventItem.zip());
        this.eventItem.clientStartDttm(eventItem.clientStartDttm());
        this.eventItem.clientEndDttm(eventItem.clientEndDttm());
        this.eventItem.timezoneName(eventItem.timezoneName());
        this.eventItem.statusCd(eventItem.statusCd());
        this.eventItem.autoSend(eventItem.autoSend());
        this.eventItem.showGuestList(eventItem.showGuestList());
        this.eventItem.reminderDays(eventItem.reminderDays());
        this.eventItem.plusoneNbr(eventItem.plusoneNbr());
        this.eventItem.isPublicEvent(eventItem.isPublicEvent());
        this.eventItem.areKidsAllowed(eventItem.areKidsAllowed());
        this.eventItem.recipients(eventItem.recipients());
        // Passing false keeps locally added ready-to-send recipients by adding them into the new
        // recipient list.
        this.sortRecipients(false);
        // Observers run before schematic images and the remaining fields are copied, so any of
        // those fields they read inside the callback still hold the old values.
        notifyRecipientsChangedObserver();
        this.eventItem.schematicImages(eventItem.schematicImages());
        this.eventItem.alertInd(eventItem.alertInd());
        this.eventItem.trendInd(eventItem.trendInd());
        this.eventItem.previewLink(eventItem.previewLink());
        this.eventItem.numberOfAttending(eventItem.numberOfAttending());
        this.eventItem.numberOfNotAttending(eventItem.numberOfNotAttending());
        this.eventItem.numberOfNotReplied(eventItem.numberOfNotReplied());
        this.eventItem.messageTx(eventItem.messageTx());
        this.eventItem.notify(eventItem.getNotify());
        this.eventItem.hostName(eventItem.hostName());
        this.eventItem.hostFirstName(eventItem.hostFirstName());
        this.eventItem.hostLastName(eventItem.hostLastName());
        this.eventItem.magicLinkUrl(eventItem.magicLinkUrl());
        this.eventItem.memberId(eventItem.memberId());
    }

    /**
     * Stores the instant flag before sorting and notifies no observer; with
     * ignoreLocallyAddedRecipients true, ready recipients missing from the new list are dropped.
     */
    @Override
    public void updateRecipients(String eventType, List<RecipientItem> recipientItems, boolean ignoreLocallyAddedRecipients, boolean instantSendRecipient) {
        eventItem.recipients(recipientItems);
        this.instantSendRecipients = instantSendRecipient;
        sortRecipients(ignoreLocallyAddedRecipients);
    }

    @Override
    public boolean instantSendRecipients(String eventType) {
        return instantSendRecipients;
    }

    @Override
    public void sentRecipientsInstant(String eventType) {
        instantSendRecipients = false;
    }

    @Override
    public void reset(String eventType) {
        instantSendRecipients = false;
    }

    /**
     * With reset false, the working list is reloaded from the event's recipients (both must be
     * non-null); with reset true, the current working list is kept and only re-published.
     */
    @Override
    public void startUpdatingGuests(String eventType, boolean reset) {
        if (!reset) {
            guests.clear();
            guests.addAll(eventItem.recipients());
        }
        notifyGuestsChangedObserver();
    }

    @Override
    public boolean removeRecipient(String eventType, RecipientItem recipient) {
        // The && short-circuits, so the ready list is touched only if the event removal succeeded;
        // removing an attending recipient returns false even though it left the event.
        boolean removed = eventItem.removeRecipient(recipient) && readyToSendRecipients.remove(recipient);
        // These four removals always run, whatever removed is.
        attendingRecipients.remove(recipient);
        notAttendingRecipients.remove(recipient);
        notRepliedRecipients.remove(recipient);
        undeliveredRecipients.remove(recipient);
        notifyRecipientsChangedObserver();
        return removed;
    }

    /**
     * The list accepts duplicates, so adding the same guest twice keeps two entries.
     */
    @Override
    public void addGuest(String eventType, RecipientItem guest) {
        guests.add(guest);
        notifyGuestsChangedObserver();
    }

    /**
     * Removes only the first equal entry.
     */
    @Override
    public void removeGuest(String eventType, RecipientItem guest) {
        guests.remove(guest);
        notifyGuestsChangedObserver();
    }

    /**
     * Drops every guest whose status is "N" and keeps the others; for guests with statuses "N",
     * "A" and "N", only the "A" guest remains.
     */
    @Override
    public void resetGuests(String eventType) {
        Iterator<RecipientItem> iterator = guests.listIterator();
        for (; iterator.hasNext(); ) {
            final RecipientItem recipient = iterator.next();
            if ("N".equals(recipient.inviteStatus())) { // retract all not sent invites
                iterator.remove();
            }
        }

        notifyGuestsChangedObserver();
    }

    @Override
    public void commitGuests(String eventType) {
        // The old list is emptied before being replaced with a copy, so later changes to guests do
        // not reach the event until the next commit.
        eventItem.recipients().clear();
        eventItem.recipients(new ArrayList<>(guests));
        // Passing true drops any locally added recipient that is not among the committed guests.
        this.sortRecipients(true);
        // Only guest observers are told here; recipient observers get no notification from a
        // commit.
        notifyGuestsChangedObserver();
    }

    @Override
    public void registerGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> listLoadedCallback) {
        guestObservers.add(listLoadedCallback);
    }

    @Override
    public void unregisterGuestsChangedObserver(String eventType, ListLoadedCallback<RecipientItem> listLoadedCallback) {
        guestObservers.remove(listLoadedCallback);
    }

    /**
     * Each observer gets its own fresh copy, so changing it does not alter the guests list or what
     * other observers see; the second argument is always null.
     */
    private void notifyGuestsChangedObserver() {
        for (ListLoadedCallback<RecipientItem> listLoadedCallback : guestObservers) {
            listLoadedCallback.onList(new ArrayList<>(guests), null);
        }
    }

    /**
     * Updates the first recipient whose recipientId() equals the given one by ==, re-sorts keeping
     * local additions, notifies, and stops; if nothing matches, nothing happens.
     */
    @Override
    public void updateRecipient(RecipientItem recipientItem) {
        if (eventItem != null && eventItem.recipients() != null && recipientItem != null) {

            for (final RecipientItem r : eventItem.recipients()) {
                if (r.recipientId() == recipientItem.recipientId()) {
                    r.update(recipientItem);
                    this.sortRecipients(false);
                    notifyRecipientsChangedObserver();
                    break;
                }
            }
        }
    }

    /**
     * Same flow as updateRecipient, but matches on contactId() and updates from the contact's
     * data.
     */
    @Override
    public void updateContact(ContactItem contactItem) {
        if (eventItem != null && eventItem.recipients() != null && contactItem != null) {

            for (final RecipientItem r : eventItem.recipients()) {
                if (r.contactId() == contactItem.contactId()) {
                    r.update(contactItem);
                    this.sortRecipients(false);
                    notifyRecipientsChangedObserver();
                    break;
                }
            }
        }
    }

    /**
     * Looks up a ContactItem in a list of RecipientItem, so the result depends on how those types'
     * equals methods treat each other.
     */
    @Override
    public boolean isSelected(String eventType, ContactItem contactItem) {
        return recipients(eventType) !=null && recipients(eventType).contains(contactItem);
    }

    /**
     * Contract with edited and real setters for the event type, template and image; nothing in
     * this class implements it.
     */
    public interface EditDesignHelper {

        void setEditedEventTypeId(int eventTypeId);

        void setEditedEventTypeTemplateId(int eventTypeTemplateId);

        void setEditedTemplate(Template template);

        void setRealEventTypeId(int eventTypeId);

        void setRealEventTypeTemplateId(int eventTypeTemplateId);

        void setRealTemplate(Template template);

        void setRealEventTypeTemplateImageUrl(String imageUrl);

        void writeDataToRealInvite();
    }

    /**
     * Receives the ready-to-send, attending, not-attending, not-replied and undelivered lists, in
     * that order.
     */
    public interface RecipientsChangedObserver {
        void onRecipientsChanged(
                List<RecipientItem> readyToSendRecipients,
                List<RecipientItem> attendingRecipients,
                List<RecipientItem> notAttendingRecipients,
                List<RecipientItem> notRepliedRecipients,
                List<RecipientItem> undeliveredRecipients);
    }

    /**
     * Inner class bound to this manager, buffering the title and description until they are
     * written into the event.
     */
    public class EditAboutHelper {

        String editedTitle;
        String editedDescription;

        public String getEditedTitle() {
            return editedTitle;
        }

        public void setEditedTitle(String title) {
            this.editedTitle = title;
        }

        public String getEditedDescription() {
            return editedDescription;
        }

        public void setEditedDescription(String description) {
            this.editedDescription = description;
        }

        /**
         * Null edited values are written as well, so an unset field clears the event's title or
         * description.
         */
        public void writeDataToRealInvite() {
            setRealDescription(editedDescription);
            setRealTitle(editedTitle);
        }

        public void setRealTitle(String title) {
            eventItem.titleTx(title);
        }

        public void setRealDescription(String description) {
            eventItem.descTx(description);
        }
    }

    public class EditWhereHelper {

        String originalAddress, originalPostcode, originalCountry, originalState, originalCity;
        String editedVenueName, editedAddress, editedPostcode, editedCountry, editedState, editedCity;
        String originalVirtualVenueName, originalVirtualUrl, originalVirtualPassCode;
        String editedVirtualVenueName, editedVirtualUrl, editedVirtualPassCode;
        boolean originalIsVirtualEvent, editedIsVirtualEvent;

        public String getEditedVenueName() {
            return editedVenueName;
        }

        public void setEditedVenueName(String venueName) {
            this.editedVenueName = venueName;
        }

        public String getEditedAddress() {
            return editedAddress;
        }

        public void setEditedAddress(String address) {
            this.editedAddress = address;
        }

        public String getEditedPostcode() {
            return editedPostcode;
        }

        public void setEditedPostcode(String postcode) {
            this.editedPostcode = postcode;
        }

        public String getEditedCountry() {
            return editedCountry;
        }

        public void setEditedCountry(String country) {
            this.editedCountry = country;
        }

        public String getEditedState() {
            return editedState;
        }

        public void setEditedState(String state) {
            this.editedState = state;
        }

        public String getEditedCity() {
            return editedCity;
        }

        public void setEditedCity(String city) {
            this.editedCity = city;
        }

        public String getEditedVirtualVenueName() {
            return editedVirtualVenueName;
        }

        public void setEditedVirtualVenueName(String editedVirtualVenueName) {
            this.editedVirtualVenueName = editedVirtualVenueName;
        }

        public String getEditedVirtualUrl() {
            return editedVirtualUrl;
        }

        public void setEditedVirtualUrl(String editedVirtualUrl) {
            this.editedVirtualUrl = editedVirtualUrl;
        }

        public String getEditedVirtualPassCode() {
            return editedVirtualPassCode;
        }

        public void setEditedVirtualPassCode(String editedVirtualPassCode) {
            this.editedVirtualPassCode = editedVirtualPassCode;
        }

        public boolean getEditedIsVirtualEvent() {
            return editedIsVirtualEvent;
        }

        public void setEditedIsVirtualEvent(boolean isVirtualEvent) {
            this.editedIsVirtualEvent = isVirtualEvent;
        }


        /**
         * Copies all ten edited values, including nulls for any never set, into the event.
         */
        public void writeDataToRealInvite() {
            setRealVenueName(editedVenueName);
            setRealAddress(editedAddress);
            setRealPostcode(editedPostcode);
            setRealState(editedState);
            setRealCity(editedCity);
            setRealCountry(editedCountry);
            setRealVirtualVenueName(editedVirtualVenueName);
            setRealVirtualUrl(editedVirtualUrl);
            setRealVirtualPassCode(editedVirtualPassCode);
            setRealIsVirtualEvent(editedIsVirtualEvent);
        }

        public void setRealVenueName(String venueName) {
            eventItem.venueName(venueName);
        }

        public void setRealAddress(String address) {
            eventItem.address(address);
        }

        public void setRealPostcode(String postcode) {
            eventItem.zip(postcode);
        }

        public void setRealCountry(String country) {
            eventItem.country(country);
        }

        public void setRealState(String state) {
            eventItem.state(state);
        }

        public void setRealCity(String city) {
            eventItem.city(city);
        }

        public void setRealVirtualVenueName(String venueName) {
            eventItem.virtualTitle(venueName);
        }

        public void setRealVirtualUrl(String virtualUrl) {
            eventItem.virtualUrl(virtualUrl);
        }

        public void setRealVirtualPassCode(String passCode) {
            eventItem.virtualPassCode(passCode);
        }

        public void setRealIsVirtualEvent(boolean isVirtualEvent) {
            // The event stores this flag as an int: true becomes 1 and false becomes 0.
            eventItem.isVirtualEvent(isVirtualEvent ? 1 : 0);
        }

    }

    /**
     * Buffers the start, end and all-day values as server-format strings and an int until they are
     * written.
     */
    public class EditWhenHelper {

        int isAllDayEvent;
        String editedStartDttm, editedEndDttm;

        /**
         * Fields that were never set are written as they stand: null start and end, and 0 for
         * all-day.
         */
        public void writeDataToRealInvite() {

            eventItem.clientStartDttm(editedStartDttm);
            eventItem.clientEndDttm(editedEndDttm);
            eventItem.allDayEvent(isAllDayEvent);
        }

        public void setAllDayEvent(int allDayEvent) {
            this.isAllDayEvent = allDayEvent;
        }

        public int isAllDayEvent() {
            return isAllDayEvent;
        }

        public String getEditedStartDttm() {
            return editedStartDttm;
        }

        public void setEditedStartDttm(Calendar startCal) {
            // Converts the Calendar to the server string at set time, so later changes to the
            // Calendar object are not seen.
            this.editedStartDttm = DateConversionUtil.getServerFormat(startCal);
        }

        public String getEditedEndDttm() {
            return editedEndDttm;
        }

        public void setEditedEndDttm(Calendar endCal) {
            // A null end becomes an empty string rather than null, and that empty string is what
            // reaches the event.
            this.editedEndDttm = endCal == null ? "" :  DateConversionUtil.getServerFormat(endCal);
        }

    }

    /**
     * All four settings default to 0 until set, and those zeros are what writeDataToRealInvite
     * copies.
     */
    public class EditSettingsHelper {

        int editedShowGuestList, editedKidsAllowed, editedPlusOneNbr, editedReminderDays;

        public int getEditedShowGuestList() {
            return editedShowGuestList;
        }

        public void setEditedShowGuestList(int showGuestList) {
            this.editedShowGuestList = showGuestList;
        }

        public int getEditedKidsAllowed() {
            return editedKidsAllowed;
        }

        public void setEditedKidsAllowed(int kidsAllowed) {
            this.editedKidsAllowed = kidsAllowed;
        }

        public int getEditedPlusOneNbr() {
            return editedPlusOneNbr;
        }

        public void setEditedPlusOneNbr(int plusOneNbr) {
            this.editedPlusOneNbr = plusOneNbr;
        }

        public int getEditedReminderDays() {
            return editedReminderDays;
        }

        public void setEditedReminderDays(int reminderDays) {
            this.editedReminderDays = reminderDays;
        }

        /**
         * Each setter writes a separate event field, so the order of these calls does not matter.
         */
        public void writeDataToRealInvite() {
            setRealKidsAllowed(editedKidsAllowed);
            setRealPlusOneNbr(editedPlusOneNbr);
            setRealReminderDays(editedReminderDays);
            setRealShowGuestList(editedShowGuestList);
        }

        /**
         * These real setters are package-private, unlike the public ones in the other helpers.
         */
        void setRealShowGuestList(int showGuestList) {
            eventItem.showGuestList(showGuestList);
        }

        void setRealKidsAllowed(int kidsAllowed) {
            eventItem.areKidsAllowed(kidsAllowed);
        }

        void setRealPlusOneNbr(int plusOneNbr) {
            eventItem.plusoneNbr(plusOneNbr);
        }

        void setRealReminderDays(int reminderDays) {
            eventItem.reminderDays(reminderDays);
        }

    }
}
