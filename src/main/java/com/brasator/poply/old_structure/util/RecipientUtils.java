/*
 * Maps single-letter invite status codes to localized section titles, section ids, indicator
 * colors and sort positions, and turns flat recipient lists into display lists where a Section
 * header row precedes the recipients of each group. addSectionHeaders and
 * getNotRepliedSectionHeaders collect recipients into TempSection buckets held in a TreeSet, which
 * orders buckets by position and keeps one bucket per position; each bucket is then emitted as a
 * header followed by its members. The other helpers build per-recipient text from timestamps and
 * relations, a banner message for sent invites, and an adult/child count header. Nothing is kept
 * between calls beyond the constants.
 */
package com.brasator.poply.old_structure.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.remote.Section;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.RelationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Only static members; the private constructor below keeps it from being instantiated.
 */
public final class RecipientUtils {
    /**
     * Status codes as returned by inviteStatus(); in the mappings below SENT and MAYBE share the
     * not-replied group and ACCEPTED and PLUS_ONE share the attending group.
     */
    public static final String ALL = "ALL";
    public static final String NOT_SENT = "N";
    public static final String SENT = "S";
    public static final String ACCEPTED = "A";
    public static final String DECLINED = "D";
    public static final String ERROR = "E";
    public static final String MAYBE = "M";
    public static final String PLUS_ONE = "P";

    /**
     * Keys for the not-replied sub-sections, produced by getNotRepliedStatus, ordered by
     * getNotRepliedPosition and titled by getNotRepliedSectionTitle.
     */
    public static final String NOT_REPLIED_ALL = "ALL";
    public static final String NOT_REPLIED_EMAIL_NOT_OPENED = "EMAIL NOT OPENED";
    public static final String NOT_REPLIED_EMAIL_OPENED_INVITE_NOT_VIEWED = "EMAIL OPENED, INVITE NOT VIEWED";
    public static final String NOT_REPLIED_INVITE_VIEWED = "INVITE VIEWED";

    public static final String GENDER_F = "F";
    public static final String GENDER_M = "M";
    public static final String GENDER_U = "U";

    /**
     * Section sort order used by addSectionHeaders, lowest first: ready-to-send, undelivered,
     * attending, not attending, then not replied.
     */
    private static final int POSITION_NOT_SENT = 0;
    private static final int POSITION_ERROR = 1;
    private static final int POSITION_ACCEPTED = 2;
    private static final int POSITION_DECLINED = 3;
    private static final int POSITION_MAYBE = 4;
    private static final int POSITION_SENT = 5;

    private RecipientUtils() {

    }

    public static String getSectionTitle(Context context, String id) {

        String title = "";

        // Switching on a String throws NullPointerException for null, so id must be non-null;
        // codes not listed, including ALL, give the empty string.
        switch (id) {
            case NOT_SENT:
                title = context.getString(R.string.invite_ready_to_send);
                break;
            case SENT:
            case MAYBE:
                title = context.getString(R.string.invite_detail_state_not_replied);
                break;
            case ACCEPTED:
            case PLUS_ONE:
                title = context.getString(R.string.invite_detail_state_attending);
                break;
            case DECLINED:
                title = context.getString(R.string.invite_detail_state_not_attending);
                break;
            case ERROR:
                title = context.getString(R.string.invite_undelivered);
                break;
        }

        return title;
    }

    public static String getSectionId(Context context, String id) {

        String sectionId = "";

        // Same grouping as getSectionTitle, but returns id strings and also accepts ALL; other
        // codes give "".
        switch (id) {
            case NOT_SENT:
                sectionId = context.getString(R.string.invite_ready_to_send_id);
                break;
            case SENT:
            case MAYBE:
                sectionId = context.getString(R.string.invite_detail_state_not_replied_id);
                break;
            case ACCEPTED:
            case PLUS_ONE:
                sectionId = context.getString(R.string.invite_detail_state_attending_id);
                break;
            case DECLINED:
                sectionId = context.getString(R.string.invite_detail_state_not_attending_id);
                break;
            case ERROR:
                sectionId = context.getString(R.string.invite_detail_state_undelivered_id);
                break;
            case ALL:
                sectionId = context.getString(R.string.invite_detail_state_all_id);
                break;
        }

        return sectionId;
    }

    public static String getSectionIdFromServerString(Context context, String state) {

        String sectionId = "";

        // Labels are matched after lowercasing, with spaces, e.g. "Not Replied" becomes "not
        // replied" and maps to the not-replied id; any other label gives "".
        switch (state.toLowerCase()) {
            case "not replied":
                sectionId = context.getString(R.string.invite_detail_state_not_replied_id);
                break;
            case "attending":
                sectionId = context.getString(R.string.invite_detail_state_attending_id);
                break;
            case "not attending":
                sectionId = context.getString(R.string.invite_detail_state_not_attending_id);
                break;
            case "all":
                sectionId = context.getString(R.string.invite_detail_state_all_id);
                break;
        }

        return sectionId;
    }

    public static String getToolbarTitleFromServerString(String state) {

        String title = "";

        // Unlike the method above, keys use underscores and are matched case-sensitively, strings
        // come from the application object via Poply.get() instead of a passed Context, and an
        // unknown key is returned unchanged as its own title.
        switch (state) {

            case "not_replied":
                title = Poply.get().getString(R.string.invite_not_replied);
                break;
            case "attending":
                title = Poply.get().getString(R.string.invite_attending);
                break;
            case "not_attending":
                title = Poply.get().getString(R.string.invite_not_attending);
                break;
            case "undelivered":
                title = Poply.get().getString(R.string.invite_undelivered);
                break;
            case "all":
                title =  Poply.get().getString(R.string.invite_all);
                break;
            default:
                title = state;
                break;
        }

        return title;
    }

    public static boolean isGroupTitle(String state) {

        // Case-insensitive, space-separated group labels, including "undelivered", are true;
        // anything else is false, and null throws from the switch.
        switch (state.toLowerCase()) {
            case "undelivered":
            case "not replied":
            case "attending":
            case "not attending":
            case "all":
                return true;
        }

        return false;
    }

    private static int getPosition(String inviteStatus) {

        int position = POSITION_NOT_SENT;

        // Unknown codes keep POSITION_NOT_SENT and so sort with ready-to-send; PLUS_ONE shares
        // ACCEPTED's position.
        switch (inviteStatus) {
            case PLUS_ONE:
            case ACCEPTED:
                position = POSITION_ACCEPTED;
                break;
            case DECLINED:
                position = POSITION_DECLINED;
                break;
            case ERROR:
                position = POSITION_ERROR;
                break;
            case SENT:
                position = POSITION_SENT;
                break;
            case MAYBE:
                position = POSITION_MAYBE;
                break;
        }

        return position;
    }

    private static int getNotRepliedPosition(String status) {
        int position = 0;

        // Anything else, including NOT_REPLIED_ALL, gets 0, so the three sub-sections sort as not
        // opened, opened but not viewed, then viewed.
        switch (status) {

            case NOT_REPLIED_EMAIL_NOT_OPENED:
                position = 1;
                break;
            case NOT_REPLIED_EMAIL_OPENED_INVITE_NOT_VIEWED:
                position = 2;
                break;
            case NOT_REPLIED_INVITE_VIEWED:
                position = 3;
                break;
            default:
                position = 0;
        }

        return position;
    }

    public static int getIndicatorColor(String state) {

        // Returns a color resource id; ERROR and any unlisted code stay gray.
        int resId = R.color.status_gray;

        switch (state) {
            case ACCEPTED:
            case PLUS_ONE:
                resId = R.color.status_green;
                break;
            case NOT_SENT:
                resId = R.color.status_orange;
                break;
            case DECLINED:
                resId = R.color.status_red;
                break;
            case SENT:
            case MAYBE:
                resId = R.color.status_yellow;
                break;
        }

        return resId;
    }

    public static int getRSVPPosition(String state) {

        int pos = -1;

        // 0 for attending (ACCEPTED or PLUS_ONE), 1 for DECLINED, -1 for every other state.
        switch (state) {
            case ACCEPTED:
            case PLUS_ONE:
                pos = 0;
                break;
            case DECLINED:
                pos = 1;
                break;
        }

        return pos;
    }

    public static String getRelationInfoOfRecipient(Context context, RecipientItem recipientItem, boolean isUnknown) {
        // A null status gives "" before any relation is read; isUnknown selects the reverse
        // relations instead of the recipient's own relations.
        if (recipientItem.inviteStatus() == null) {
            return "";
        }

        if (isUnknown) {
            return getReverseRelationText(context, recipientItem);
        }

        return getRelationText(context, recipientItem);
    }

    public static String getStateInfoOfRecipient(Context context, RecipientItem recipientItem, boolean showAgo) {

        String stateText = "";

        if (recipientItem.inviteStatus() == null) {
            return stateText;
        }

        // Only SENT/MAYBE and ERROR produce text; every other state yields "".
        switch (recipientItem.inviteStatus()) {
            case NOT_SENT:
                break;
            case SENT:
            case MAYBE:
                // Viewed takes precedence over opened: a recipient with both timestamps shows the
                // viewed text plus a relative time from DateFormatUtil.
                if (recipientItem.viewedDttm() != null) {
                    stateText = context.getString(R.string.invite_detail_recipient_invite_viewed) + " " + DateFormatUtil.getAgoString(context, recipientItem.viewedDttm());
                } else if (recipientItem.openDttm() != null) {
                    stateText = context.getString(R.string.invite_detail_recipient_email_opened_invite_not_viewed);
                } else {
                    stateText = context.getString(R.string.invite_detail_recipient_email_not_opened);
                }
                break;
            case DECLINED:
                break;
            case ERROR:
                // A bounce wins over a missing delivery time; an ERROR recipient with a delivered
                // time and no bounce gets "".
                if (recipientItem.bounceDttm() != null) {
                    stateText = context.getString(R.string.invite_detail_recipient_email_bounced);
                } else if (recipientItem.deliveredDttm() == null) {
                    stateText = context.getString(R.string.invite_detail_recipient_undelivered);
                }
                break;
            default: // PLUS_ONE, ACCEPTED
                break;
        }

        return stateText;
    }

    public static boolean bouncedEmail(RecipientItem recipientItem) {
        // True only for ERROR with a bounce timestamp; null and every other status give false.
        if (recipientItem.inviteStatus() == null) {
            return false;
        } else {
            switch (recipientItem.inviteStatus()) {
                case NOT_SENT:
                case SENT:
                case MAYBE:
                case DECLINED:
                case PLUS_ONE:
                case ACCEPTED:
                default:
                    return false;
                case ERROR:
                    return recipientItem.bounceDttm() != null;
            }
        }
    }

    private static String getRelationText(Context context, RecipientItem recipientItem) {

        if (recipientItem == null || recipientItem.relations() == null || recipientItem.relations().isEmpty())
            return "";

        // Only the first relation is described; the list size feeds the "+ N more" suffix in
        // getText.
        int relationSize = recipientItem.relations().size();
        return getText(context, recipientItem.relations().get(0), relationSize);
    }

    private static String getReverseRelationText(Context context, RecipientItem recipientItem) {

        if (recipientItem == null || recipientItem.reverseRelations() == null || recipientItem.reverseRelations().isEmpty())
            return "";

        int relationSize = recipientItem.reverseRelations().size();
        return getText(context, recipientItem.reverseRelations().get(0), relationSize);
    }

    private static String getText(Context context, RelationItem relationItem, int relationSize) {
        // Example with three relations: the relation type, then the "of" string and the related
        // recipient's first name, or the contact's full name when no recipient is set, then " + 2
        // " and the "more" string; with one relation there is no suffix.
        StringBuilder builder = new StringBuilder(relationItem.relationTypeTx());

        if (relationItem.recipient() != null) {
            builder.append(" ").append(context.getString(R.string.invite_detail_recipient_of)).append(" ").append(relationItem.recipient().firstName());
        } else if (relationItem.contactDetail() != null) {
            builder.append(" ").append(context.getString(R.string.invite_detail_recipient_of)).append(" ").append(relationItem.contactDetail().fullName());
        }

        if (relationSize > 1) {
            builder.append(" + ").append(relationSize - 1).append(" ").append(context.getString(R.string.invite_detail_recipients_more));
        }

        return builder.toString();
    }


    /**
     * This and the following status predicates return false for null instead of throwing.
     */
    public static boolean isReadyToSend(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(NOT_SENT);
    }

    public static boolean isSent(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(SENT);
    }

    public static boolean isMaybe(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(MAYBE);
    }

    private static boolean isPlusOne(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(PLUS_ONE);
    }

    private static boolean isAccepted(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(ACCEPTED);
    }

    private static boolean isUndelivered(String inviteStatus) {

        if (inviteStatus == null) return false;

        return inviteStatus.equals(ERROR);
    }

    public static String getSentMessage(Context context, List<RecipientItem> items) {

        // More than three recipients give only the count; otherwise first names are joined with ",
        // ", e.g. Ann and Bo give "Ann, Bo" with the plural word, and a single recipient uses the
        // singular word.
        if (items.size() > 3) {
            return String.format(context.getString(R.string.green_banner_invited_several_more), items.size());
        }

        StringBuilder builder = new StringBuilder();

        for(RecipientItem recipientItem : items) {
            // The separator is skipped while the builder is still empty, so no leading comma
            // appears.
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(", ");
            }
            builder.append(recipientItem.firstName());
        }

        // Nothing joined, as for an empty list, falls back to the count format, e.g. with 0.
        if (TextUtils.isEmpty(builder)) {
            return String.format(context.getString(R.string.green_banner_invited_several_more), items.size());
        }

        return String.format(context.getString(R.string.green_banner_invited_max_3_more), (items.size() == 1) ? context.getString(R.string.green_banner_invited_one) : context.getString(R.string.green_banner_invited_more), builder);
    }

    public static List<RecipientItem> addSectionHeaders(Context context, List<RecipientItem> items) {
        // Keeps undelivered recipients.
        return addSectionHeaders(context, items, false);
    }

    /**
     * Returns headers interleaved with recipients, sections in position order and recipients in
     * input order within each section; every status must be non-null, since getPosition switches
     * on it.
     */
    public static List<RecipientItem> addSectionHeaders(Context context, List<RecipientItem> items, boolean removeUndelivered) {

        List<RecipientItem> result = new ArrayList<>();

        TreeSet<TempSection> sections = new TreeSet<>();

        TempSection section;

        for (RecipientItem item : items) {

            if (removeUndelivered) {
                // With removeUndelivered, ERROR recipients are skipped and no undelivered section
                // is created.
                if (isUndelivered(item.inviteStatus()))
                    continue;
            }

            /*
            * Handling SENT or PLUS_ONE as MAYBE or ACCEPTED
            * sections may have several items with same inviteStatus
            * and instead of creating separate TempSection for each same inviteStatuses
            * the code below will add these items with the same inviteStatuses to only one section
            * */
            section = new TempSection();

            // SENT recipients are filed under the MAYBE section; the flag lets the matching loop
            // accept them even though their own status differs from the section id.
            boolean isSent = false;
            if (isSent(item.inviteStatus())) {
                section.id = MAYBE;
                isSent = true;
            } else {
                section.id = item.inviteStatus();
            }

            // Likewise PLUS_ONE is filed under ACCEPTED.
            boolean isPlusOne = false;
            if (isPlusOne(section.id)) {
                section.id = ACCEPTED;
                isPlusOne = true;
            }
            section.position = getPosition(section.id);

            // TreeSet compares by position only, so when a section with this position already
            // exists this add is ignored and the existing section receives the item.
            sections.add(section);

            // Finds the item's section by exact id, MAYBE for a SENT item, or ACCEPTED for a
            // PLUS_ONE item. Example: statuses S, A, P, N give sections N (one item), A (A and P,
            // count 2) and M (S), in that order.
            for (TempSection tempSection : sections) {
                if (tempSection.id.equals(item.inviteStatus()) ||
                        (isSent && isMaybe(tempSection.id)) ||
                        (isPlusOne && isAccepted(tempSection.id))) {
                    tempSection.recipients.add(item);
                    break;
                }
            }
        }

        for (TempSection tempSection : sections) {
            // Section.get builds the header row from id, localized title and member count, and it
            // goes into the same list as the recipients.
            result.add(Section.get(tempSection.id, getSectionTitle(context, tempSection.id), tempSection.recipients.size()));
            result.addAll(tempSection.recipients);
        }

        Log.i("RecipientUtil", "[addSectionHeaders] section count = " + sections.size());

        return result;
    }

    public static String getNotRepliedStatus(RecipientItem item) {

        String notRepliedStatus = "";

        // Only SENT and MAYBE get a sub-status and other states give ""; a null status throws from
        // the switch.
        switch (item.inviteStatus()) {
            case SENT:
            case MAYBE:
                // Viewed wins over opened; without a view, a missing open time means the email was
                // not opened.
                if (item.viewedDttm() != null) {
                    notRepliedStatus = NOT_REPLIED_INVITE_VIEWED;
                } else if (item.openDttm() == null) {
                    notRepliedStatus = NOT_REPLIED_EMAIL_NOT_OPENED;
                } else {
                    // openDttm must not be null
                    notRepliedStatus = NOT_REPLIED_EMAIL_OPENED_INVITE_NOT_VIEWED;
                }
                break;
        }

        return notRepliedStatus;
    }

    /**
     * Builds one header per distinct not-replied sub-status found among SENT and MAYBE recipients,
     * ordered by getNotRepliedPosition; other recipients are ignored.
     */
    public static List<RecipientItem> getNotRepliedSectionHeaders(Context context, List<RecipientItem> items) {

        List<RecipientItem> sectionHeaders = new ArrayList<>();

        TreeSet<TempSection> sections = new TreeSet<>();

        for (RecipientItem recipientItem : items) {
            // show recipients who are in SENT, MAYBE state ONLY
            if (isSent(recipientItem.inviteStatus()) || isMaybe(recipientItem.inviteStatus())) {
                String status = getNotRepliedStatus(recipientItem);
                TempSection tempSection = new TempSection();
                tempSection.id = status;
                tempSection.position = getNotRepliedPosition(tempSection.id);

                // Sub-statuses map to distinct positions, so the TreeSet keeps each one once.
                sections.add(tempSection);
            }
        }

        for (TempSection tempSection : sections) {
            sectionHeaders.add(Section.get(tempSection.id, getNotRepliedSectionTitle(context, tempSection.id), tempSection.recipients.size()));
            sectionHeaders.addAll(tempSection.recipients);
        }

        Log.i("RecipientUtil", "[getNotRepliedSectionHeaders] section count = " + sections.size());

        return sectionHeaders;
    }

    public static String getNotRepliedSectionTitle(Context context, String id) {

        String title = "";

        // Unknown ids, including NOT_REPLIED_ALL, give "".
        switch (id) {

            case NOT_REPLIED_EMAIL_NOT_OPENED:
                title = context.getString(R.string.invite_detail_recipient_email_not_opened);
                break;
            case NOT_REPLIED_EMAIL_OPENED_INVITE_NOT_VIEWED:
                title = context.getString(R.string.invite_detail_recipient_email_opened);
                break;
            case NOT_REPLIED_INVITE_VIEWED:
                title = context.getString(R.string.invite_detail_recipient_invite_viewed);
                break;
        }

        return title;
    }

    public static boolean allReadyToSend(List<Recipient> recipients) {

        // True for an empty list; false at the first recipient not in NOT_SENT, including one with
        // a null status.
        for (Recipient contact : recipients) {

            if (!RecipientUtils.isReadyToSend(contact.inviteStatus()))
                return false;
        }

        return true;
    }

    public static String getRecipientCountHeader(Context context, List<RecipientItem> recipients) {

        int adultsCount = 0;
        int childrenCount = 0;

        // A recipient counts as a child when its first reverse relation is a child relation per
        // RelationUtils; one without reverse relations counts as an adult.
        for (RecipientItem item : recipients) {
            boolean isChild = false;
            if (item.reverseRelations() != null && item.reverseRelations().size() > 0) {
                isChild = RelationUtils.isChild(item.reverseRelations().get(0));
            }
            if (isChild) {
                childrenCount++;
            } else {
                adultsCount++;
            }
        }

        return getRecipientCountHeaderString(context, adultsCount, childrenCount);
    }

    /**
     * Example: 2 adults and 1 child give the adult plural text, ", ", then the child plural text;
     * a zero count omits its part, and zero of both gives "".
     */
    private static String getRecipientCountHeaderString(Context context, int adults, int children) {

        StringBuilder builder = new StringBuilder();

        if (adults > 0) {
            String adultText = context.getResources().getQuantityString(R.plurals.invite_detail_recipients_adults, adults, adults);
            builder.append(adultText);
        }

        if (children > 0) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(", ");
            }
            String childText = context.getResources().getQuantityString(R.plurals.invite_detail_recipients_children, children, children);
            builder.append(childText);
        }

        return builder.toString();
    }

    /**
     * Temporary 'Section' object only for internal use in order to sort sections by their statuses
     */
    static class TempSection implements Comparable {

        /**
         * Section key, a status code in addSectionHeaders or a not-replied key in
         * getNotRepliedSectionHeaders; equals and hashCode use it.
         */
        String id;
        /**
         * Sort key read by compareTo, and so by the TreeSet for both ordering and duplicate
         * detection.
         */
        int position;

        /**
         * Recipients collected for this section, emitted right after its header.
         */
        List<RecipientItem> recipients = new ArrayList<>();

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override public boolean equals(Object o) {
            if (o instanceof TempSection) {
                TempSection temp = (TempSection) o;
                return temp.id.equals(this.id);
            }

            return false;
        }

        /**
         * Orders by ascending position; a non-TempSection compares equal. Two sections with
         * different ids but the same position compare as 0, and a TreeSet treats them as one.
         */
        @Override public int compareTo(Object another) {

            TempSection tempSection;

            if (another instanceof TempSection) {
                tempSection = (TempSection) another;
            } else {
                return 0;
            }


            if (this.position < tempSection.position) {
                return -1;
            } else if (this.position == tempSection.position) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
