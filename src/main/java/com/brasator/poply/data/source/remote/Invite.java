/*
 * Maps one invite between the remote API's JSON, through Gson field names, and the app's EventItem
 * interface. fromItem copies another EventItem field by field into a new Invite, turning each
 * recipient and schematic image into its Recipient or SchematicImage form. The remaining members
 * are plain getters and setters over those fields. The list getters return fresh copies and create
 * the backing list on first use. A private eventTypeChanged flag is raised by the event type and
 * template setters and by needsToReloadDetail, and hasEventTypeChanged reads it and can reset it.
 * template, plusOneSetOnce and timestamp throw UnsupportedOperationException.
 */
package com.brasator.poply.data.source.remote;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.old_structure.util.DateConversionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Invite extends PoplyApiModel implements EventItem, Serializable {

    /**
     * Starts at -1 and keeps that value when Gson builds the object from JSON that has no
     * invite_id, because the implicit no-arg constructor runs the field initializer.
     */
    @SerializedName("invite_id")
    private int inviteId = -1;
    @SerializedName("event_type_id")
    private int eventTypeId;
    @SerializedName("event_type_template_id")
    private int eventTypeTemplateId;
    @SerializedName("event_type_template_image_url")
    private String eventTypeTemplateImageUrl;
    @SerializedName("status_cd")
    private String statusCd;
    @SerializedName("title_tx")
    private String titleTx;
    @SerializedName("venue_name")
    private String venueName;
    @SerializedName("address")
    private String address;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;
    @SerializedName("zip")
    private String zip;
    @SerializedName("country")
    private String country;
    @SerializedName("start_dttm")
    private String startDttm;
    @SerializedName("end_dttm")
    private String endDttm;
    @SerializedName("client_start_dttm")
    private String clientStartDttm;
    @SerializedName("client_end_dttm")
    private String clientEndDttm;
    @SerializedName("timezone_name")
    private String timezoneName;
    @SerializedName("desc_tx")
    private String descTx;
    @SerializedName("autosend_ind")
    private int autoSend;
    @SerializedName("show_guest_list_ind")
    private int showGuestList;
    @SerializedName("plusone_nbr")
    private int plusoneNbr;
    @SerializedName("kids_allowed_ind")
    private int areKidsAllowed;
    @SerializedName("public_event_ind")
    private int isPublicEvent;
    private List<Recipient> recipients;
    @SerializedName("alert_ind")
    private int alertInd;
    @SerializedName("trend_ind")
    private int trendInd;
    @SerializedName("reminder_days")
    private int reminderDays;
    @SerializedName("schematic_images")
    private List<SchematicImage> schematicImages;
    @SerializedName("preview_link")
    private String previewLink;
    @SerializedName("attending_nbr")
    private int numberOfAttending;
    @SerializedName("not_attending_nbr")
    private int numberOfNotAttending;
    @SerializedName("not_replied_nbr")
    private int numberOfNotReplied;
    @SerializedName("message_tx")
    private String messageTx;
    @SerializedName("notify")
    private int notify;
    @SerializedName("all_day_event_ind")
    private int isAllDayEvent;
    @SerializedName("locked_dttm")
    private String lockedDttm;
    @SerializedName("host_name")
    private String hostName;
    @SerializedName("host_first_name")
    private String hostFirstName;
    @SerializedName("host_last_name")
    private String hostLastName;
    @SerializedName("magic_link_url")
    private String magicLinkUrl;
    @SerializedName("magic_link_qrcode")
    private String magicLinkQR;
    /**
     * Boxed so that an absent member_id stays null instead of 0.
     */
    @SerializedName("member_id")
    private Integer memberId;
    @SerializedName("virtual_ind")
    private int virtualInd;
    @SerializedName("virtual_url")
    private String virtualUrl;
    @SerializedName("virtual_title")
    private String virtualTitle;
    @SerializedName("virtual_password")
    private String virtualPassCode;
    @SerializedName("virtual_location_id")
    private String virtualLocationId;
    /**
     * Boxed, so it is null when premium_ind is missing. isPremium treats null the same as any
     * value other than 1.
     */
    @SerializedName("premium_ind")
    private Integer premiumIndicator;
    @SerializedName("conversation_id")
    private String conversationId;
    /**
     * Boxed and possibly null; numberOfUnreadMessages turns null into 0.
     */
    @SerializedName("unread_messages_nbr")
    private Integer unreadMessagesNbr;
    @SerializedName("theme_id")
    private Integer themeId;


    /**
     * fromItem does not copy conversationId or unreadMessagesNbr, so those stay null on the
     * result, and numberOfUnreadMessages() then returns 0. The eventTypeChanged flag also starts
     * false, because the fields are set directly and not through the tracking setters.
     */
    public static Invite fromItem(EventItem item) {
        Invite invite = new Invite();

        invite.inviteId = item.inviteId();
        invite.eventTypeId = item.eventTypeId();
        invite.eventTypeTemplateId = item.eventTypeTemplateId();
        invite.eventTypeTemplateImageUrl = item.eventTypeTemplateImageUrl();
        invite.descTx = item.descTx();
        invite.titleTx = item.titleTx();
        invite.venueName = item.venueName();
        invite.address = item.address();
        invite.city = item.city();
        invite.state = item.state();
        invite.zip = item.zip();
        invite.country = item.country();
        invite.clientStartDttm = item.clientStartDttm();
        invite.clientEndDttm = item.clientEndDttm();
        invite.startDttm = item.startDttm();
        invite.endDttm = item.endDttm();
        invite.lockedDttm = item.lockedDttm();
        invite.isAllDayEvent = item.isAllDayEvent();
        invite.timezoneName = item.timezoneName();
        invite.statusCd = item.statusCd();
        invite.autoSend = item.autoSend();
        invite.showGuestList = item.showGuestList();
        invite.reminderDays = item.reminderDays();
        invite.plusoneNbr = item.plusoneNbr();
        invite.isPublicEvent = item.isPublicEvent();
        invite.areKidsAllowed = item.areKidsAllowed();
        // A new list is always created here, so recipients is non-null after fromItem even when
        // the source returns null.
        invite.recipients = new ArrayList<>();
        if (item.recipients() != null) {
            for (RecipientItem recipient : item.recipients()) {
                invite.recipients.add(Recipient.fromItem(recipient));
            }
        }
        invite.schematicImages = new ArrayList<>();
        // Unlike recipients, there is no null check here: item.schematicImages() must return a
        // list, or this loop throws NullPointerException.
        for (SchematicImageItem schematicImage : item.schematicImages()) {
            invite.schematicImages.add(SchematicImage.fromItem(schematicImage));
        }
        invite.alertInd = item.alertInd();
        invite.trendInd = item.trendInd();
        invite.previewLink = item.previewLink();
        invite.numberOfAttending = item.numberOfAttending();
        invite.numberOfNotAttending = item.numberOfNotAttending();
        invite.numberOfNotReplied = item.numberOfNotReplied();
        invite.messageTx = item.messageTx();
        invite.notify = item.getNotify();
        invite.hostName = item.hostName();
        invite.hostFirstName = item.hostFirstName();
        invite.hostLastName = item.hostLastName();
        invite.magicLinkUrl = item.magicLinkUrl();
        invite.magicLinkQR = item.magicLinkQr();
        invite.memberId = item.memberId();
        invite.virtualInd = item.isVirtualEvent();
        invite.virtualUrl = item.virtualUrl();
        invite.virtualTitle = item.virtualTitle();
        invite.virtualPassCode = item.virtualPassCode();
        invite.virtualLocationId = item.virtualLocationId();
        // EventItem only exposes a boolean, so it is written back as 1 or 0. For example,
        // isPremium() true becomes 1, and isPremium() on the copy returns true again.
        invite.premiumIndicator = item.isPremium() ? 1 : 0;
        invite.themeId = item.themeId();
        return invite;
    }

    @Override
    public String hostFirstName() {
        return hostFirstName;
    }

    @Override
    public String hostLastName() {
        return hostLastName;
    }

    @Override
    public String magicLinkUrl() {
        return magicLinkUrl;
    }

    @Override
    public String magicLinkQr() {
        return magicLinkQR;
    }

    /**
     * Not backed by any field of this class. Callers holding an Invite must not call it.
     */
    @Override
    public TemplateItem template() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean plusOneSetOnce() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void autoSend(int autoSend) {
        this.autoSend = autoSend;
    }

    @Override
    public void alertInd(int alertInd) {
        this.alertInd = alertInd;
    }

    @Override
    public void trendInd(int trendInd) {
        this.trendInd = trendInd;
    }


    /**
     * Replaces the contents of the existing list in place, converting each element with
     * Recipient.fromItem. A null argument leaves the list empty rather than null.
     */
    @Override
    public void recipients(List<RecipientItem> list) {
        if (recipients == null) {
            recipients = new ArrayList<>();
        }
        recipients.clear();
        if (list != null) {
            for (RecipientItem item : list) {
                recipients.add(Recipient.fromItem(item));
            }
        }
    }

    @Override
    public void messageTx(String s) {
        messageTx = s;
    }

    @Override
    public void eventTypeTemplateImageUrl(String eventTypeTemplateImageUrl) {
        this.eventTypeTemplateImageUrl = eventTypeTemplateImageUrl;
    }

    /**
     * Hard-coded to false whatever the fields hold.
     */
    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public void venueName(String s) {
        venueName = s;
    }

    @Override
    public void address(String s) {
        address = s;
    }

    @Override
    public void state(String s) {
        state = s;
    }

    @Override
    public void city(String s) {
        city = s;
    }

    @Override
    public void clientStartDttm(String s) {
        clientStartDttm = s;
    }

    @Override
    public void allDayEvent(int isAllDayEvent) {
        this.isAllDayEvent = isAllDayEvent;
    }

    @Override
    public int isAllDayEvent() {
        return isAllDayEvent;
    }

    @Override
    public int isVirtualEvent() {
        return virtualInd;
    }

    @Override
    public String virtualPassCode() {
        return virtualPassCode;
    }

    @Override
    public String virtualTitle() {
        return virtualTitle;
    }

    @Override
    public String virtualUrl() {
        return virtualUrl;
    }

    @Override
    public void isVirtualEvent(int virtualInd) {
        this.virtualInd = virtualInd;
    }

    @Override
    public void virtualPassCode(String virtualPassCode) {
        this.virtualPassCode = virtualPassCode;
    }

    @Override
    public void virtualTitle(String virtualTitle) {
        this.virtualTitle = virtualTitle;
    }

    @Override
    public void virtualUrl(String virtualUrl) {
        this.virtualUrl = virtualUrl;
    }

    @Override
    public String virtualLocationId() {
        return virtualLocationId;
    }

    @Override
    public void setPremium() {
        premiumIndicator = 1;
    }

    /**
     * Only an exact 1 counts. A value of null, 0 or 2 returns false.
     */
    @Override
    public boolean isPremium() {
        return premiumIndicator != null && premiumIndicator == 1;
    }

    /**
     * Compares the client end time with the current moment. For example, an end time one minute
     * ago returns true. A null or empty clientEndDttm returns false without parsing, so an invite
     * with no end time is never past.
     */
    @Override
    public boolean isPast() {
        if (!TextUtils.isEmpty(clientEndDttm)) {
            return new Date(DateConversionUtil.getMillisecondsFromServerFormat(clientEndDttm)).before(new Date());
        }
        return false;
    }

    @Override
    public Integer themeId() {
        return themeId;
    }

    @Override
    public void setThemeId(Integer themeId) {
        this.themeId = themeId;
    }

    @Override
    public void clientEndDttm(String s) {
        clientEndDttm = s;
    }

    @Override
    public void showGuestList(int show) {
        showGuestList = show;
    }

    @Override
    public void areKidsAllowed(int kidsAllowed) {
        areKidsAllowed = kidsAllowed;
    }

    @Override
    public void plusoneNbr(int plusOneNbr) {
        plusoneNbr = plusOneNbr;
    }

    @Override
    public void reminderDays(int reminderDays) {
        this.reminderDays = reminderDays;
    }

    @Override
    public void titleTx(String title) {
        this.titleTx = title;
    }

    /**
     * The flag is raised only when the new id differs from the stored one, so setting the same id
     * twice does not raise it. Nothing here lowers it; only hasEventTypeChanged(true) does.
     */
    @Override
    public void eventTypeId(int eventTypeId) {
        if (this.eventTypeId != eventTypeId) {
            eventTypeChanged = true;
        }
        this.eventTypeId = eventTypeId;
    }

    /**
     * Same rule as eventTypeId: a template change alone is enough to raise the shared flag.
     */
    @Override
    public void eventTypeTemplateId(int eventTypeTemplateId) {
        if (this.eventTypeTemplateId != eventTypeTemplateId) {
            eventTypeChanged = true;
        }
        this.eventTypeTemplateId = eventTypeTemplateId;
    }

    /**
     * Dirty flag shared by eventTypeId(int), eventTypeTemplateId(int) and needsToReloadDetail, and
     * read by hasEventTypeChanged.
     */
    private boolean eventTypeChanged = false;

    /**
     * Returns the value from before any reset. For example, after a type change,
     * hasEventTypeChanged(true) returns true, and later calls return false until a setter or
     * needsToReloadDetail raises the flag again. Passing false peeks without consuming it.
     */
    @Override
    public boolean hasEventTypeChanged(boolean clear) {
        boolean returnValue = eventTypeChanged;
        if (clear) eventTypeChanged = false;
        return returnValue;
    }

    /**
     * Raises the same flag as a real type change, without altering any id.
     */
    @Override
    public void needsToReloadDetail() {
        eventTypeChanged = true;
    }

    @Override
    public void timezoneName(String timeZoneName) {
        this.timezoneName = timeZoneName;
    }

    @Override
    public void zip(String s) {
        this.zip = s;
    }

    @Override
    public void country(String s) {
        this.country = s;
    }

    @Override
    public void isPublicEvent(int isPublicEvent) {
        this.isPublicEvent = isPublicEvent;
    }

    @Override
    public void numberOfAttending(int numberOfAttending) {
        this.numberOfAttending = numberOfAttending;
    }

    @Override
    public void numberOfNotAttending(int numberOfNotAttending) {
        this.numberOfNotAttending = numberOfNotAttending;
    }

    @Override
    public void numberOfNotReplied(int numberOfNotReplied) {
        this.numberOfNotReplied = numberOfNotReplied;
    }

    @Override
    public void notify(int notifyParticipants) {
        this.notify = notifyParticipants;
    }

    @Override
    public void inviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public void descTx(String descTx) {
        this.descTx = descTx;
    }

    @Override
    public void previewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    @Override
    public void hostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public void hostFirstName(String hostName) {
        this.hostFirstName = hostName;
    }

    @Override
    public void hostLastName(String hostName) {
        this.hostLastName = hostName;
    }

    @Override
    public void magicLinkUrl(String magicLinkUrl) {
        this.magicLinkUrl = magicLinkUrl;
    }

    @Override
    public void memberId(Integer memberId) {
        this.memberId = memberId;
    }

    /**
     * Builds a new list instead of clearing the old one, so any copy returned earlier by
     * schematicImages() is left unchanged. A null argument throws NullPointerException in the
     * loop.
     */
    @Override
    public void schematicImages(List<SchematicImageItem> schematicImages) {
        this.schematicImages = new ArrayList<>();
        for(SchematicImageItem image : schematicImages) {
            this.schematicImages.add(SchematicImage.fromItem(image));
        }
    }

    /**
     * Unsupported on this class, like template and plusOneSetOnce.
     */
    @Override
    public long timestamp() {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores the Recipient.fromItem conversion, not the passed object itself.
     */
    @Override
    public void addRecipient(RecipientItem recipient) {
        if (recipients == null) {
            recipients = new ArrayList<>();
        }
        recipients.add(Recipient.fromItem(recipient));
    }

    /**
     * List.remove matches with equals against the stored Recipient objects, so whether the given
     * RecipientItem is found depends on Recipient's equals. Returns false when the list was never
     * created or no element matches.
     */
    @Override
    public boolean removeRecipient(RecipientItem recipient) {
        if (recipients == null) {
            return false;
        }
        return recipients.remove(recipient);
    }

    @Override
    public int numberOfUnreadMessages() {
        return unreadMessagesNbr != null ? unreadMessagesNbr : 0;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public int inviteId() {
        return inviteId;
    }

    @Override
    public String titleTx() {
        return titleTx;
    }

    /**
     * Writes the same field as titleTx(String).
     */
    @Override
    public void title(String newTitle) {
        this.titleTx = newTitle;
    }

    /**
     * Returns a copy, so adding to or removing from the result does not change this invite; use
     * schematicImages(List) to replace the contents.
     */
    @Override
    public List<SchematicImageItem> schematicImages() {
        if (schematicImages == null) {
            schematicImages = new ArrayList<>();
        }
        return new ArrayList<SchematicImageItem>(schematicImages);
    }

    @Override
    public String statusCd() {
        return statusCd;
    }

    @Override
    public String clientStartDttm() {
        return clientStartDttm;
    }

    @Override
    public String descTx() {
        return descTx;
    }

    @Override
    public String clientEndDttm() {
        return clientEndDttm;
    }

    @Override
    public String startDttm() {
        return startDttm;
    }

    @Override
    public String endDttm() {
        return endDttm;
    }

    @Override
    public String lockedDttm() {
        return lockedDttm;
    }

    @Override
    public void setLockedDttm(String lockedDttm) {
        this.lockedDttm = lockedDttm;
    }

    @Override
    public String previewLink() {
        return previewLink;
    }

    @Override
    public Integer memberId() {
        return memberId;
    }

    @Override
    public String hostName() {
        return hostName;
    }

    @Override
    public String eventTypeTemplateImageUrl() {
        return eventTypeTemplateImageUrl;
    }

    @Override
    public int numberOfAttending() {
        return numberOfAttending;
    }

    @Override
    public int numberOfNotAttending() {
        return numberOfNotAttending;
    }

    @Override
    public int numberOfNotReplied() {
        return numberOfNotReplied;
    }

    @Override
    public void statusCd(String s) {
        this.statusCd = s;
    }

    @Override
    public int eventTypeId() {
        return eventTypeId;
    }

    @Override
    public int eventTypeTemplateId() {
        return eventTypeTemplateId;
    }

    @Override
    public String venueName() {
        return venueName;
    }

    @Override
    public String address() {
        return address;
    }

    @Override
    public String city() {
        return city;
    }

    @Override
    public String state() {
        return state;
    }

    @Override
    public String zip() {
        return zip;
    }

    @Override
    public String country() {
        return country;
    }

    @Override
    public String timezoneName() {
        return timezoneName;
    }

    @Override
    public int autoSend() {
        return autoSend;
    }

    @Override
    public int showGuestList() {
        return showGuestList;
    }

    @Override
    public int reminderDays() {
        return reminderDays;
    }

    @Override
    public int plusoneNbr() {
        return plusoneNbr;
    }

    @Override
    public int isPublicEvent() {
        return isPublicEvent;
    }

    @Override
    public int areKidsAllowed() {
        return areKidsAllowed;
    }

    /**
     * Also returns a copy. Changes to membership must go through recipients(List), addRecipient or
     * removeRecipient.
     */
    @Override
    public List<RecipientItem> recipients() {
        if (recipients == null) {
            recipients = new ArrayList<>();
        }
        return new ArrayList<RecipientItem>(recipients);
    }

    @Override
    public int alertInd() {
        return alertInd;
    }

    @Override
    public int trendInd() {
        return trendInd;
    }

    @Override
    public String messageTx() {
        return messageTx;
    }

    @Override
    public int getNotify() {
        return notify;
    }


    /**
     * Only eventTypeId and titleTx are printed; the other fields are left out.
     */
    @Override
    public String toString() {
        return "Invite{" +
                "eventTypeId=" + eventTypeId +
                ", titleTx='" + titleTx + '\'' +
                '}';
    }
}
