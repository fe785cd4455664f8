/*
 * Runs an event detail screen. It loads one event and its guest list through use cases that are
 * queued on the app's shared request-allowance handler. The event is kept in an app-wide event
 * detail store under the event type string ("create", "edit" and others), and its title, dates,
 * location, header buttons and guest counts are pushed to the attached view. setEventType and
 * setInviteId must be called before takeView, because observer registration, loading and message
 * stats all read those values; dropView detaches the UI and cleanUp drops the observers. User
 * actions either start use cases or open activities, and onActivityResult routes each returned
 * request code into a reload, an update, or a cancel or delete request.
 */
package com.brasator.poply.feature.event.detail;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.data.source.pixabay.support.webservices.utils.DateFormatters;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.EventDataObserverImpl;
import com.brasator.poply.data.source.local.BaseCreateEditEventDataSourceManager;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.RecipientItem;
import com.brasator.poply.domain.SchematicImageItem;
import com.brasator.poply.domain.event.CancelEvent;
import com.brasator.poply.domain.event.DeleteDraft;
import com.brasator.poply.domain.event.DownloadAndStoreQr;
import com.brasator.poply.domain.event.DownloadGuestsList;
import com.brasator.poply.domain.event.GetDetail;
import com.brasator.poply.domain.event.SendTest;
import com.brasator.poply.domain.event.Update;
import com.brasator.poply.domain.messaging.GetMessageStats;
import com.brasator.poply.domain.recipient.CreateMultipleRecipients;
import com.brasator.poply.domain.recipient.GetRecipientsByInviteId;
import com.brasator.poply.feature.event.edit.EditEventFragment;
import com.brasator.poply.feature.event.management.CancelEventFragment;
import com.brasator.poply.feature.event.management.DeleteDraftFragment;
import com.brasator.poply.feature.event.management.DeleteEventFragment;
import com.brasator.poply.feature.event.preview.BaseEventPreviewFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.feature.event.preview.LivePreviewFragment;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.messaging.newmessage.NewMessageActivity;
import com.brasator.poply.feature.premium.GoPremiumActivity;
import com.brasator.poply.feature.recipient.add.AddGuestsActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.util.ClipboardUtil;
import com.brasator.poply.old_structure.util.DateFormatUtil;
import com.brasator.poply.old_structure.util.FileUtil;
import com.brasator.poply.old_structure.util.IntentUtils;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.RecipientUtils;
import com.brasator.poply.old_structure.util.RelationUtils;
import com.brasator.poply.old_structure.util.ShareAnalyticsBroadcast;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holds per-screen state such as load flags, last shown guest counts and whether the premium
 * prompt was shown, so each screen needs its own instance from get().
 */
public class EventDetailPresenter implements EventDetailContract.Presenter {


    /**
     * Extra key read from the edit screen's result; when present, its string is shown in a green
     * banner after the detail reload.
     */
    public static final String KEY_UPDATED_EVENT_MESSAGE = "updated event";

    /**
     * Request codes that onActivityResult switches on; they must stay distinct from each other so
     * each returning activity reaches its own branch.
     */
    private static final int RC_GO_PREMIUM = 98012;
    private static final int RC_DELETE_DRAFT_OVERLAY = 101;
    private static final int RC_CANCEL_EVENT_OVERLAY = 102;
    private static final int RC_DELETE_EVENT_OVERLAY = 103;
    private static final int RC_EDIT_EVENT = 501;
    private static final int RC_INVITE_MORE = 502;

    private static final String TAG = "EventDetailPresenter";

    /**
     * Null after dropView until the next takeView; every asynchronous callback that touches the UI
     * checks it first.
     */
    private EventDetailContract.View view;
    /**
     * True once an event has been stored for this screen, either by a successful GetDetail or by
     * the local "create" path. It lets takeView render from the store instead of reloading;
     * resetLoadedDetail and cleanUp clear it.
     */
    private boolean detailLoaded = false;
    /**
     * Cached from the last successful GetDetail and passed to the messaging screen. It stays null
     * if only the local "create" path has run.
     */
    private String eventTitle;
    /**
     * Boxed id set through setInviteId. It is unboxed when placed into bundles and is sent with
     * GetDetail and GetMessageStats, so it must be set before takeView or any of those actions.
     */
    private Integer inviteId;
    /**
     * Key into the event detail store for every read and write here. The value "create" switches
     * on local-only behaviour: no remote load unless forced, never expired, and draft wording on
     * buttons.
     */
    private String eventType;
    /**
     * Guards registerEventItemObserver so repeated takeView calls add the observers only once;
     * unregisterObserver clears it.
     */
    private boolean isRegistered = false;
    /**
     * Guest counts from the previous showRecipients call. They start at zero and are compared with
     * the new counts to tell the view whether anything changed.
     */
    private int numberOfReadyToSendRecipients = 0;
    private int numberOfUndeliveredRecipients = 0;
    private int numberOfAttendingRecipients = 0;
    private int numberOfNotAttendingRecipients = 0;
    private int numberOfNotRepliedRecipients = 0;
    /**
     * Re-renders the whole screen, including guest handling, whenever the store reports changed
     * guest lists for this event type. The lists passed in are ignored, and showDetails reads
     * fresh values from the store.
     */
    private final BaseCreateEditEventDataSourceManager.RecipientsChangedObserver observer
            = new BaseCreateEditEventDataSourceManager.RecipientsChangedObserver() {
        @Override
        public void onRecipientsChanged(List<RecipientItem> readyToSendRecipients, List<RecipientItem> attendingRecipients,
                                        List<RecipientItem> notAttendingRecipients, List<RecipientItem> notRepliedRecipients,
                                        List<RecipientItem> undeliveredRecipients) {
            if (view == null) return;
            showDetails(true);
        }
    };

    /**
     * Listens for guest lists reloaded anywhere in the app. A list is applied only when its invite
     * id matches the event currently stored under this event type.
     */
    private final EventDataObserverImpl.RecipientsReloadedCallback recipientsReloadedObserver
            = new EventDataObserverImpl.RecipientsReloadedCallback() {
        @Override
        public void onList(List<RecipientItem> recipients, Integer inviteId) {
            if(inviteId == Poply.get().eventDetailData().getDetail(eventType).inviteId()) {
                onSuccessLoadedRecipients(recipients);
            }
        }
    };

    /**
     * Makes the "review" analytics step fire at most once per presenter, even though each
     * successful detail load calls track.
     */
    private boolean alreadyTrackedCreationStepReview = false;

    private final boolean isGoingPremium = false;
    /**
     * Set just before the premium prompt is shown and never reset. The prompt therefore appears at
     * most once per presenter, and a second tap on send or save goes past the premium check.
     */
    private boolean premiumShown = false;


    /**
     * Returns a new, unshared presenter on every call.
     */
    public static EventDetailContract.Presenter get() {
        return new EventDetailPresenter();
    }

    /**
     * Attaching a view registers the store observers and requests the unread message badge. The
     * screen is then either shown from the store or loaded.
     */
    @Override
    public void takeView(EventDetailContract.View view) {
        this.view = view;
        registerEventItemObserver();
        getNumberOfUnreadMessages();
        // A refresh is forced when the store has nothing under this event type or
        // hasEventTypeChanged(true) reports a change. For example, on a first open with an empty
        // store forceRefresh is true and loadDetail(true) fetches remotely. Reopening after a load
        // with an unchanged store just calls showDetails(true).
        boolean forceRefresh = Poply.get().eventDetailData().getDetail(eventType) == null || Poply.get().eventDetailData().getDetail(eventType).hasEventTypeChanged(true);
        if (detailLoaded && !forceRefresh) {
            showDetails(true);
        } else {
            loadDetail(forceRefresh);
        }
    }

    /**
     * Queues a GetMessageStats request for inviteId on the allowance handler. Each callback
     * reports done(tag) before checking the view, so the handler learns the request ended even
     * after the screen is detached.
     */
    private void getNumberOfUnreadMessages() {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new GetMessageStats(),
                        new GetMessageStats.RequestValues(inviteId),
                        new UseCase.UseCaseCallback<GetMessageStats.ResponseValues>() {
                            @Override
                            public void onSuccess(GetMessageStats.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;
                                // Caps the badge text: 100 or more unread shows the max-messages
                                // string, 0 or below hides the badge, and anything between is
                                // shown as its number (7 unread shows "7").
                                if (response.item.unreadMessagesNbr() >= 100) {
                                    view.setUnreadMessagesStats(Poply.get().getString(R.string.event_detail_max_messages));
                                } else if (response.item.unreadMessagesNbr() <= 0) {
                                    view.hideUnreadMessagesBadge();
                                } else {
                                    view.setUnreadMessagesStats(Integer.toString(response.item.unreadMessagesNbr()));
                                }
                            }

                            @Override
                            public void onError(GetMessageStats.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;
                                view.hideUnreadMessagesBadge();
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetMessageStatsEventDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * A "create" event is never treated as expired. Any other type asks InviteUtils about the
     * stored start date, so a stored event must exist for that type.
     */
    private boolean isExpired() {
        if (eventType.equals("create")) return false;
        return InviteUtils.isExpired(Poply.get().eventDetailData().getDetail(eventType).clientStartDttm());
    }

    @Override
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override
    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    @Override
    public void loadDetail(final boolean forceRemote) {
        if (!eventType.equals("create") || forceRemote) {
            if (view != null) view.showProgress();

            RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                @Override
                public void execute(String tag) {

                    UseCaseHandler.getInstance().execute(new GetDetail(),
                            new GetDetail.RequestValues(inviteId, forceRemote),
                            new UseCase.UseCaseCallback<GetDetail.ResponseValues>() {
                                @Override
                                public void onSuccess(GetDetail.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    eventTitle = response.event.titleTx();
                                    setEventToEventDetailRepository(response.event);
                                    EventDetailPresenter.this.track();
                                    loadRecipients();
                                }

                                @Override
                                public void onError(GetDetail.ResponseValues response) {
                                    Poply.get().requestAllowanceHandler().done(tag);
                                    if (view == null) return;
                                    view.hideProgress();
                                }
                            });
                }

                @Override
                public String tag() {
                    return "GetDetailEventDetail";
                }
            };
            Poply.get().requestAllowanceHandler().registerForRequest(requestListener);

        } else {
            detailLoaded = true;
            showDetails(true);
        }
    }

    /**
     * Logs the "review" customize step once, and only for events whose stored status is non-null
     * and counts as a draft.
     */
    private void track() {
        if(!alreadyTrackedCreationStepReview && Poply.get().eventDetailData().getDetail(eventType).statusCd() != null &&
                InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd())) {
            FirebaseAnalyticsUtils.trackCustomizeEventStep("review");
            alreadyTrackedCreationStepReview = true;
        }
    }

    @Override
    public void resetLoadedDetail() {
        detailLoaded = false;
        unregisterObserver();
    }

    @Override
    public void openMessagingActivity() {
        if (Poply.get().eventDetailData().recipients(eventType) == null || Poply.get().eventDetailData().recipients(eventType).isEmpty()) {
            view.showNoRecipientsFoRMessagingError();
            return;
        }

        Bundle args = new Bundle();
        args.putString("event_title_key", eventTitle);
        args.putInt("invite_id_key", inviteId);
        Poply.get().navigator().startActivity(MessagingActivity.class, args);
    }

    @Override
    public void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState premiumOpenState, GoPremiumActivity.FeaturePriority featurePriority, String eventType) {
        Bundle args = new Bundle();
        args.putSerializable("key_openType", premiumOpenState);
        args.putSerializable("key_featurePriority", featurePriority);
        args.putString("key_eventType", eventType);
        Poply.get().navigator().startActivityForResult(fragment, args, RC_GO_PREMIUM, GoPremiumActivity.class);
    }

    /**
     * Called when premium is declined. If the non-parent guest count is over the free limit, the
     * add-guests screen opens so the list can be trimmed. For example, with a limit of 10 and 12
     * counted guests, AddGuestsActivity opens. Otherwise the edit activity opens on the preview.
     */
    private void editDraftNeedingPremium(Fragment fragment) {
        if (getPremiumNeedingReceipientsCount(Poply.get().eventDetailData().getDetail(eventType).recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()))
            inviteViaEmail(fragment);
        else {
            // Themes open only when a theme is set and no schematic image has a custom image with
            // source value 1; checkThemes is false, so the theme itself is not counted here.
            boolean openThemes = Poply.get().eventDetailData().getDetail(eventType).themeId() != null && !hasCustomImageContent(Poply.get().eventDetailData().getDetail(eventType).schematicImages(), false);

            Bundle bundle = new Bundle();
            bundle.putString("fragment", EventPreviewFragment.class.getSimpleName());
            bundle.putString("event_type", "edit");
            bundle.putBoolean(BaseEventPreviewFragment.KEY_OPEN_THEMES, openThemes);

            Poply.get().navigator().startActivityForResult(fragment, bundle, RC_EDIT_EVENT, EditInviteActivity.class);
        }

    }

    /**
     * Loads guests by the invite id of the stored event, not by the inviteId field. On error the
     * details are rendered without guest handling, progress is hidden and the server message is
     * shown.
     */
    private void loadRecipients() {
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new GetRecipientsByInviteId(),
                        new GetRecipientsByInviteId.RequestValues(Poply.get().eventDetailData().getDetail(eventType).inviteId()),
                        new UseCase.UseCaseCallback<GetRecipientsByInviteId.ResponseValues>() {
                            @Override
                            public void onSuccess(GetRecipientsByInviteId.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                onSuccessLoadedRecipients(response.recipients);
                            }

                            @Override
                            public void onError(GetRecipientsByInviteId.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;
                                showDetails(false);
                                view.hideProgress();
                                view.showLoadingRecipientsError(response.errorMessage);
                            }
                        });
            }

            @Override
            public String tag() {
                return "GetRecipientsByInviteIdEventDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Applies a freshly loaded guest list. Before the list is written to the store, a draft that
     * has any guest not ready to send is switched to status "S" with auto-send 1; the loop stops
     * at the first such guest.
     */
    private void onSuccessLoadedRecipients(List<RecipientItem> recipients) {

        if (isDraft()) {
            for (RecipientItem r : recipients) {
                if (!RecipientUtils.isReadyToSend(r.inviteStatus())) {
                    Poply.get().eventDetailData().getDetail(eventType).statusCd("S");
                    Poply.get().eventDetailData().autoSend(eventType, 1);
                    break;
                }
            }
            // This render still uses the previous guest list in the store; the new list is written
            // just below and rendered again afterwards.
            showDetails(true);
        }

        // The store is updated even when the view is gone; only the UI steps below are skipped.
        Poply.get().eventDetailData().updateRecipients(eventType, recipients, false, false);

        if (view == null) return;
        view.hideProgress();

        showDetails(true);

        // In edit mode, a free event that has a custom image, a theme, or too many non-parent
        // guests gets the one-time premium prompt. The flag passed tells the view whether the
        // guest count is the reason.
        if (eventType.equals("edit")) {
            EventItem event = Poply.get().eventDetailData().getDetail(eventType);
            if (!premiumShown && !event.isPremium() && (hasCustomImageContent(event.schematicImages(), true) || getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()))) {
                premiumShown = true;
                view.showNeedToGoPremium(getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()));
            }
        }
    }

    /**
     * Counts the guests that count toward the free limit: those with no relations, or whose first
     * relation is not a parent. For example, guests whose first relations are [parent], [] and
     * [other] give 2. A null or empty list gives 0.
     */
    private int getPremiumNeedingReceipientsCount(List<RecipientItem> recipients) {
        if (recipients == null || recipients.isEmpty())
            return 0;
        int count = 0;
        for (RecipientItem r : recipients) {
            if (r.relations() == null || r.relations().isEmpty() ||
                    !RelationUtils.isParent(r.relations().get(0))) {
                ++count;
            }
        }
        return count;
    }

    /**
     * setEventType must run before this, because the store observer is registered under the
     * current event type; unregistration uses the same key.
     */
    private void registerEventItemObserver() {
        if (isRegistered) return;

        isRegistered = true;
        Poply.get().eventDetailData().registerRecipientsChangedObserver(eventType, observer);
        Poply.get().data().dataObserver().registerRecipientsObserver(recipientsReloadedObserver);
    }

    /**
     * Always attempts both unregistrations and clears the flag, so a later takeView registers
     * again.
     */
    private void unregisterObserver() {
        Poply.get().eventDetailData().unregisterRecipientsChangedObserver(eventType, observer);
        Poply.get().data().dataObserver().unregisterRecipientsObserver(recipientsReloadedObserver);
        isRegistered = false;
    }

    /**
     * Marks the screen loaded and stores the event, converted through Invite.fromItem, under the
     * current event type; all later reads go through the store.
     */
    private void setEventToEventDetailRepository(EventItem event) {
        detailLoaded = true;
        detailLoaded = true;
        Poply.get().eventDetailData().setDetail(eventType, Invite.fromItem(event));
    }

    @Override
    public void openOptionsMenu() {
        MoreOptionsBottomSheetDialogFragment dialog = MoreOptionsBottomSheetDialogFragment.newInstance(new MoreOptionsBottomSheetDialogFragment.MoreActionsBottomSheetInteractionListener() {
            @Override
            public void onClickedSendMessage() {
                sendMessage();
            }

            @Override
            public void onClickedPreview() {
                openPreview();
            }

            @Override
            public void onClickedSendTest() {
                sendTest();
            }

            @Override
            public void onClickedDownloadGuests() {
                downloadGuests();
            }
        });
        Poply.get().navigator().showDialog(dialog);
    }

    /**
     * Builds a guest CSV from the stored title and guest list. This request runs directly on the
     * use case handler rather than through the allowance handler. On success the file is offered
     * for sharing; on error the view shows a download error.
     */
    private void downloadGuests() {
        String eventName = Poply.get().eventDetailData().getDetail(eventType).titleTx();
        List<RecipientItem> recipients = Poply.get().eventDetailData().recipients(eventType);

        if (view != null) view.showProgress();
        UseCaseHandler.getInstance().execute(new DownloadGuestsList(),
                new DownloadGuestsList.RequestValues(eventName, recipients),
                new UseCase.UseCaseCallback<DownloadGuestsList.ResponseValues>() {
                    @Override
                    public void onSuccess(DownloadGuestsList.ResponseValues response) {
                        if (view == null) return;
                        view.hideProgress();
                        shareGuestList(response.getGuestListCsv());
                    }

                    @Override
                    public void onError(DownloadGuestsList.ResponseValues response) {
                        if (view == null) return;
                        view.hideProgress();
                        view.showGuestDownloadError();
                    }
                });
    }

    /**
     * Shares the CSV through a chooser as a text/csv stream, using a Uri that FileUtil builds for
     * the file.
     */
    private void shareGuestList(File file) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/csv");
        share.putExtra(Intent.EXTRA_STREAM, FileUtil.getUriFromFileName(Poply.get(), file));
        Poply.get().navigator().startIntent(Intent.createChooser(share, Poply.get().getString(R.string.invite_detail_download_guests_share_title)));
    }

    /**
     * Does nothing when no event is stored; otherwise opens the live preview overlay on the stored
     * preview link.
     */
    private void openPreview() {
        if (Poply.get().eventDetailData().getDetail(eventType) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("live preview url", Poply.get().eventDetailData().getDetail(eventType).previewLink());
            bundle.putString("fragment", LivePreviewFragment.class.getSimpleName());
            Poply.get().navigator().startActivity(OverlayActivity.class, bundle);
        }
    }

    /**
     * Expects an attached view, since it shows progress without a null check. A failed send hides
     * progress and shows the server message only when one is present.
     */
    private void sendTest() {
        view.showProgress();

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new SendTest(),
                        new SendTest.RequestValues(Poply.get().eventDetailData().getDetail(eventType).inviteId()),
                        new UseCase.UseCaseCallback<SendTest.ResponseValues>() {
                            @Override
                            public void onSuccess(SendTest.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;
                                view.hideProgress();
                                view.showSendTestSuccess(Poply.get().getString(R.string.invite_detail_message_test_sent));
                            }

                            @Override
                            public void onError(SendTest.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;
                                view.hideProgress();
                                if (!TextUtils.isEmpty(response.errorMessage)) {
                                    view.showSendTestError(response.errorMessage);
                                }
                            }
                        });
            }

            @Override
            public String tag() {
                return "SendTestEventDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void edit(EventDetailFragment fragment) {
        if (eventType.equals("create"))
            Poply.get().eventDetailData().setDetail("edit", Poply.get().eventDetailData().getDetail("create"));
        Bundle args = new Bundle();
        args.putString("fragment", EditEventFragment.class.getSimpleName());
        args.putString("event_type", eventType);
        args.putBoolean("showPreview", true);
        args.putBoolean("hideDeleteBtn", eventType.equals("create"));
        args.putBoolean("isDraft", isDraft());

        Poply.get().navigator().startActivityForResult(fragment, args, RC_EDIT_EVENT, OverlayActivity.class);
    }

    @Override
    public void saveForLater() {
        EventItem event = Poply.get().eventDetailData().getDetail(eventType);

        if (!premiumShown && !event.isPremium() && (hasCustomImageContent(event.schematicImages(), true) || getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()))) {
            premiumShown = true;
            view.showNeedToGoPremium(getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()));
            return;
        }

        FirebaseAnalyticsUtils.saveForLater();
        view.showProgress();
        // A new event is saved as draft status "D" and gets the saved-draft banner; other types
        // keep their status and get the update-event banner.
        if (eventType.equals("create"))
            Poply.get().eventDetailData().statusCd(eventType, "D");
        update(eventType.equals("create"), eventType.equals("create") ? Poply.get().getString(R.string.green_banner_saved_draft) : Poply.get().getString(R.string.green_banner_update_event));
    }

    /**
     * Sends the whole stored event to the server. After success, "create" follows one path and
     * other types follow another, as described below.
     */
    private void update(final boolean showSuccess, final String messageOverride) {
        if (view != null) view.showProgress();

        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new Update(),
                        new Update.RequestValues(Poply.get().eventDetailData().getDetail(eventType)),
                        new UseCase.UseCaseCallback<Update.ResponseValues>() {
                            @Override
                            public void onSuccess(Update.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                // For "create", showSuccess clears the store entry and shows
                                // either the override text or the invitation-sent banner; a forced
                                // reload then always follows, using the inviteId field.
                                if (eventType.equals("create")) {
                                    if (showSuccess) {
                                        Poply.get().eventDetailData().reset(eventType);
                                        if (view != null) {
                                            if (messageOverride != null)
                                                view.showSnackBarWithMessage(messageOverride);
                                            else
                                                view.showSnackBarWithMessage(Poply.get().getString(R.string.green_banner_invitation_sent));
                                        }
                                    }
                                    loadDetail(true);
                                } else {
                                    // For other types the guests are reloaded. With showSuccess
                                    // the banner text is built from the ready-to-send guests, so
                                    // sendInvite's update(true, null) on an edit event reports how
                                    // many were sent; otherwise only a given override is shown.
                                    loadRecipients();
                                    if (view == null) return;
                                    if (showSuccess) {
                                        view.showSnackBarWithMessage(RecipientUtils.getSentMessage(Poply.get(), Poply.get().eventDetailData().readyToSendRecipients(eventType)));
                                    } else if (messageOverride != null) {
                                        view.showSnackBarWithMessage(messageOverride);
                                    }
                                }
                            }

                            @Override
                            public void onError(Update.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                updateOrCreateError(response.errorCode, response.errorMessage);
                            }
                        });
            }

            @Override
            public String tag() {
                return "UpdateEventDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    /**
     * Logs the failure, shows the server message only when it is non-empty, and always hides
     * progress when a view is attached.
     */
    private void updateOrCreateError(int errorCode, String errorMessage) {
        Log.i(TAG, "[onDetailLoadError] errorCode = " + errorCode + "; message = " + errorMessage);
        if (view == null) return;
        if (!TextUtils.isEmpty(errorMessage))
            view.showCreateOrUpdateEventErrorReceivedFromServer(errorMessage);
        view.hideProgress();
    }

    /**
     * Takes the guest list from the store before writing the event back, then posts those guests
     * to the event's invite id. On success the instant-send state is marked done and update(false,
     * null) pushes the event.
     */
    private void updateRecipients(final EventItem event) {
        final List<RecipientItem> recipients = Poply.get().eventDetailData().recipients(eventType);
        Poply.get().eventDetailData().updateDetail(eventType, event);
        RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
            @Override
            public void execute(String tag) {
                UseCaseHandler.getInstance().execute(new CreateMultipleRecipients(),
                        new CreateMultipleRecipients.RequestValues(event.inviteId(), recipients),
                        new UseCase.UseCaseCallback<CreateMultipleRecipients.ResponseValues>() {
                            @Override
                            public void onSuccess(CreateMultipleRecipients.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                Poply.get().eventDetailData().sentRecipientsInstant(eventType);

                                if (response.isProcessing) {
                                    // When the server is still processing, the event is stamped
                                    // with the current time as its locked time; sendInvite then
                                    // refuses to send while that value is non-empty.
                                    Poply.get().eventDetailData().getDetail(eventType).setLockedDttm(DateFormatters.get().fromDate(new Date()));
                                }

                                update(false, null);
                            }

                            @Override
                            public void onError(CreateMultipleRecipients.ResponseValues response) {
                                Poply.get().requestAllowanceHandler().done(tag);
                                if (view == null) return;

                                // On error the instant-send state is marked done only when a view
                                // is still attached, because of the check just above.
                                Poply.get().eventDetailData().sentRecipientsInstant(eventType);

                                if (!TextUtils.isEmpty(response.errorMessage))
                                    view.showCreateRecipientsErrorReceivedFromServer(response.errorMessage);
                                view.hideProgress();
                            }
                        });
            }

            @Override
            public String tag() {
                return "CreateMultipleRecipientEventDetail";
            }
        };
        Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
    }

    @Override
    public void inviteMore(final Fragment fragment) {
        InviteMoreBottomSheetDialogFragment dialog = InviteMoreBottomSheetDialogFragment.newInstance(new InviteMoreBottomSheetDialogFragment.InviteMoreBottomSheetInteractionListener() {
            @Override
            public void onClickedEmail() {
                EventDetailPresenter.this.inviteViaEmail(fragment);
            }

            @Override
            public void onClickedShareLink() {
                EventDetailPresenter.this.shareLink();
            }

            @Override
            public void onClickedCopy() {
                EventDetailPresenter.this.copyLink();
            }

            @Override
            public void onClickedDownloadQR() {
                EventDetailPresenter.this.downloadQR();
            }
        });

        view.showInviteMoreSelection(dialog);
    }

    @Override
    public void inviteViaEmail(Fragment fragment) {
        final Bundle args = new Bundle();
        args.putInt("invite id", inviteId);
        args.putString("event type", eventType);
        Poply.get().navigator().startActivityForResult(fragment, args, RC_INVITE_MORE, AddGuestsActivity.class);
    }

    @Override
    public void shareLink() {
        final String link = Poply.get().eventDetailData().getDetail(eventType).magicLinkUrl();
        final String eventTitle = Poply.get().eventDetailData().getDetail(eventType).titleTx();

        if (!TextUtils.isEmpty(link)) {
            // From API 22 the chooser receives an IntentSender for a one-shot broadcast to
            // ShareAnalyticsBroadcast, so the picked target can be reported. The invite id is set
            // on that receiver first. FLAG_IMMUTABLE is only added from API 23, where the flag
            // exists.
            if (Build.VERSION.SDK_INT >= 22) {
                ShareAnalyticsBroadcast.setInviteId(String.valueOf(inviteId));

                Intent shareIntent = new Intent(Poply.get(),
                        ShareAnalyticsBroadcast.class);
                PendingIntent pendingShareIntent;
                if (Build.VERSION.SDK_INT >= 23) {
                    pendingShareIntent = PendingIntent.getBroadcast(Poply.get(), 0, shareIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingShareIntent = PendingIntent.getBroadcast(Poply.get(), 0, shareIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The share text is formatted from the title and the link, and the subject from
                // the title alone.
                Poply.get().navigator().startIntent(Intent.createChooser(IntentUtils.share(
                        String.format(Poply.get().getString(R.string.invite_detail_share_link_text), eventTitle, link),
                        String.format(Poply.get().getString(R.string.invite_detail_share_link_subject), eventTitle)),
                        Poply.get().getString(R.string.invite_detail_intent_chooser_share_link), pendingShareIntent.getIntentSender()));
            } else {
                Poply.get().navigator().startIntent(Intent.createChooser(IntentUtils.share(
                        String.format(Poply.get().getString(R.string.invite_detail_share_link_text), eventTitle, link),
                        String.format(Poply.get().getString(R.string.invite_detail_share_link_subject), eventTitle)),
                        Poply.get().getString(R.string.invite_detail_intent_chooser_share_link)));
            }
        } else {
            view.showShareInviteNotPossibleError();
        }
    }

    @Override
    public void downloadQR() {
        final String mLinkUrl = Poply.get().eventDetailData().getDetail(eventType).magicLinkQr();
        final String fileTitle = Poply.get().eventDetailData().getDetail(eventType).titleTx();
        if (!TextUtils.isEmpty(mLinkUrl)) {
            if (view != null) view.showProgress();
            UseCaseHandler.getInstance().execute(new DownloadAndStoreQr(),
                    new DownloadAndStoreQr.RequestValues(mLinkUrl, fileTitle),
                    new UseCase.UseCaseCallback<DownloadAndStoreQr.ResponseValues>() {
                        @Override
                        public void onSuccess(DownloadAndStoreQr.ResponseValues response) {
                            if (view == null) return;
                            view.hideProgress();
                            view.showDownloadQrSuccess();
                        }

                        @Override
                        public void onError(DownloadAndStoreQr.ResponseValues response) {
                            if (view == null) return;
                            view.hideProgress();
                            view.showDownloadQrNotPossibleError();
                        }
                    });
        } else {
            view.showDownloadQrNotPossibleError();
        }
    }

    @Override
    public void copyLink() {
        final String link = Poply.get().eventDetailData().getDetail(eventType).magicLinkUrl();

        if (!TextUtils.isEmpty(link)) {
            ClipboardUtil.copyToClipboard(Poply.get(), link);
            FirebaseAnalyticsUtils.copyMagicLink();
            if (view != null) view.displayCopiedLinkSuccess();
        } else {
            if (view != null) view.displayCopiedLinkError();
        }
    }

    /**
     * Renders the screen entirely from the stored event, so an event must be stored under the
     * current type. Passing false skips guest handling; the guest-load error path uses this so a
     * failed load leaves the guest UI alone.
     */
    private void showDetails(boolean loadRecipients) {
        if (view == null) return;

        if (!TextUtils.isEmpty(Poply.get().eventDetailData().getDetail(eventType).eventTypeTemplateImageUrl())) {
            view.setImage(Poply.get().eventDetailData().getDetail(eventType).eventTypeTemplateImageUrl());
        }

        view.showAsPremium(Poply.get().eventDetailData().getDetail(eventType).isPremium());
        view.setTitle(Poply.get().eventDetailData().getDetail(eventType).titleTx() != null ? Poply.get().eventDetailData().getDetail(eventType).titleTx() : "");
        view.setDate(DateFormatUtil.getStartAndEndDate(
                Poply.get().eventDetailData().getDetail(eventType).clientStartDttm(),
                Poply.get().eventDetailData().getDetail(eventType).clientEndDttm(),
                Poply.get().eventDetailData().getDetail(eventType).isAllDayEvent(),
                Poply.get().eventDetailData().getDetail(eventType).timezoneName()));
        view.setLocation(InviteUtils.getFormattedLocation(Poply.get().eventDetailData().getDetail(eventType)));

        // Invite-more is enabled only when the expiry rule allows it and guests exist. Save is
        // always enabled, and its label reads "save draft" for "create" and "save for later"
        // otherwise.
        view.setHeaderButtons(isInviteMoreEnabled() && hasRecipients(), isEditButtonEnabled(), true,
                eventType.equals("create") ? Poply.get().getString(R.string.invite_detail_btn_save_draft) : Poply.get().getString(R.string.invite_detail_btn_save_for_later));

        if (loadRecipients) {
            handleRecipients();
        }

        if (eventType.equals("edit")) {
            EventItem event = Poply.get().eventDetailData().getDetail(eventType);
            if (!premiumShown && !event.isPremium() && (hasCustomImageContent(event.schematicImages(), true) || getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()))) {
                premiumShown = true;
                view.showNeedToGoPremium(getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()));
            }
        }
    }

    /**
     * Returns true if any schematic image carries a custom image with source value 1. Failing
     * that, with checkThemes it returns whether the stored event has a theme. The list must not be
     * null, because it is iterated directly.
     */
    protected boolean hasCustomImageContent(List<SchematicImageItem> images, boolean checkThemes) {
        Iterator<SchematicImageItem> iterator = images.iterator();
        while (iterator.hasNext()) {
            SchematicImageItem image = iterator.next();
            if (image.customImage() != null && image.customImage().source() == 1)
                return true;
        }

        if (checkThemes) {
            return Poply.get().eventDetailData().getDetail(eventType).themeId() != null;
        } else {
            return false;
        }

    }

    private boolean isDraft() {
        return InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd());
    }

    /**
     * Reduces to "draft, or not expired". A sent event whose start has passed cannot be edited,
     * while a "create" event always can, since it is never treated as expired.
     */
    private boolean isEditButtonEnabled() {
        return InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd()) || (!InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd()) && !isExpired());
    }

    private boolean isInviteMoreEnabled() {
        // isExpired is false for "create", so the first term never holds. The result reduces to:
        // enabled unless the event is expired and not a draft.
        return isExpired() && eventType.equals("create") || !(isExpired() && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd()));
    }

    /**
     * With no guests, the invite-more buttons are shown if the event is editable. With guests they
     * are hidden, and any guests the store marks for instant sending are posted through
     * updateRecipients, whose callbacks then call sentRecipientsInstant.
     */
    private void handleRecipients() {
        if (!hasRecipients()) {
            if (isEditButtonEnabled())
                view.showInviteMoreButtons();
        } else {
            view.hideInviteMoreButtons();
            if (Poply.get().eventDetailData().instantSendRecipients(eventType))
                updateRecipients(Poply.get().eventDetailData().getDetail(eventType));
        }
        // Passes the five bucket sizes from the store: ready to send, attending, not attending,
        // not replied and undelivered.
        showRecipients(Poply.get().eventDetailData().readyToSendRecipients(eventType).size(),
                Poply.get().eventDetailData().attendingRecipients(eventType).size(),
                Poply.get().eventDetailData().notAttendingRecipients(eventType).size(),
                Poply.get().eventDetailData().notRepliedRecipients(eventType).size(),
                Poply.get().eventDetailData().undeliveredRecipients(eventType).size());

        // Tells app-wide listeners that the guests were reloaded, then asks the view to recompute
        // its header height.
        Poply.get().data().dataObserver().notifyRecipientsReloadedObservers();
        view.setHeaderHeight();
    }

    /**
     * The changed flag is true when any of the five counts differs from the previous call. For
     * example, going from all zeros to 2 ready gives true, and an identical render right after
     * gives false. The new counts are then saved for the next comparison.
     */
    private void showRecipients(int readyToSentRecipientsSize, int acceptedRecipientsSize, int cancelledRecipientsSize,
                                int pendingRecipientsSize, int undeliveredGuestsNumber) {
        view.showRecipients(readyToSentRecipientsSize, acceptedRecipientsSize, cancelledRecipientsSize, pendingRecipientsSize, undeliveredGuestsNumber,
                readyToSentRecipientsSize != numberOfReadyToSendRecipients || acceptedRecipientsSize != numberOfAttendingRecipients ||
                        cancelledRecipientsSize != numberOfNotAttendingRecipients || pendingRecipientsSize != numberOfNotRepliedRecipients || undeliveredGuestsNumber != numberOfUndeliveredRecipients,
                isDraft(), isExpired(), eventType);

        numberOfReadyToSendRecipients = readyToSentRecipientsSize;
        numberOfAttendingRecipients = acceptedRecipientsSize;
        numberOfNotAttendingRecipients = cancelledRecipientsSize;
        numberOfNotRepliedRecipients = pendingRecipientsSize;
        numberOfUndeliveredRecipients = undeliveredGuestsNumber;
    }

    private boolean hasRecipients() {
        return Poply.get().eventDetailData().recipients(eventType) != null && !Poply.get().eventDetailData().recipients(eventType).isEmpty();
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "[onActivityResult] requestCode = " + requestCode + "; resultCode = " + resultCode);
        if (requestCode == RC_GO_PREMIUM) {
            if (resultCode == Activity.RESULT_OK) {
                loadDetail(true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                editDraftNeedingPremium(fragment);
            }
        } else if (requestCode == RC_INVITE_MORE) {
            // Commits the guests picked in the add-guests screen, sets auto-send to 0, and posts
            // them through updateRecipients.
            Poply.get().eventDetailData().commitGuests(eventType);
            Poply.get().eventDetailData().autoSend(eventType, 0);
            updateRecipients(Poply.get().eventDetailData().getDetail(eventType));

        } else if (requestCode == RC_EDIT_EVENT) {
            // Any result other than CANCELED counts. A true "deleted" extra starts the delete
            // flow, which opens a confirmation overlay rather than deleting straight away.
            // Otherwise the detail reloads remotely and an optional banner is shown.
            if (resultCode != Activity.RESULT_CANCELED) {
                if (data != null && data.getBooleanExtra("deleted", false)) {
                    Log.i(TAG, "[onActivityResult] deleted");
                    delete(fragment);
                    return;
                }
                loadDetail(true);
                if (data != null && data.getStringExtra(KEY_UPDATED_EVENT_MESSAGE) != null) {
                    view.showGreenBanner(data.getStringExtra(KEY_UPDATED_EVENT_MESSAGE));
                }
            }
        } else if (requestCode == RC_DELETE_DRAFT_OVERLAY || requestCode == RC_DELETE_EVENT_OVERLAY) {
            // Confirmed draft deletion and confirmed event deletion both use DeleteDraft with the
            // stored id, status and start date; success finishes the screen as a deletion.
            if (resultCode == Activity.RESULT_OK) {
                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String tag) {

                        UseCaseHandler.getInstance().execute(new DeleteDraft(),
                                new DeleteDraft.RequestValues(Poply.get().eventDetailData().getDetail(eventType).inviteId(),
                                        Poply.get().eventDetailData().getDetail(eventType).statusCd(),
                                        Poply.get().eventDetailData().getDetail(eventType).clientStartDttm()),
                                new UseCase.UseCaseCallback<DeleteDraft.ResponseValues>() {
                                    @Override
                                    public void onSuccess(DeleteDraft.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        onCancelOrDeleteSuccess(true);
                                    }

                                    @Override
                                    public void onError(DeleteDraft.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        onCancelOrDeleteError(response.errorCode, response.errorMessage);
                                    }
                                });
                    }

                    @Override
                    public String tag() {
                        return "DeleteDraftEventDetail";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);

            }
        } else if (requestCode == RC_CANCEL_EVENT_OVERLAY) {
            if (resultCode == Activity.RESULT_OK) {
                // The cancellation message typed in the overlay is stored on the event first,
                // because CancelEvent sends the whole stored event.
                if (data != null)
                    Poply.get().eventDetailData().setMessageTx(eventType, data.getStringExtra("message_tx"));

                RequestAllowanceHandler.RequestListener requestListener = new RequestAllowanceHandler.RequestListener() {
                    @Override
                    public void execute(String tag) {
                        UseCaseHandler.getInstance().execute(new CancelEvent(),
                                new CancelEvent.RequestValues(Poply.get().eventDetailData().getDetail(eventType)),
                                new UseCase.UseCaseCallback<CancelEvent.ResponseValues>() {
                                    @Override
                                    public void onSuccess(CancelEvent.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        onCancelOrDeleteSuccess(false);
                                    }

                                    @Override
                                    public void onError(CancelEvent.ResponseValues response) {
                                        Poply.get().requestAllowanceHandler().done(tag);
                                        onCancelOrDeleteError(response.errorCode, response.errorMessage);
                                    }
                                });
                    }

                    @Override
                    public String tag() {
                        return "CancelEventEventDetail";
                    }
                };
                Poply.get().requestAllowanceHandler().registerForRequest(requestListener);
            }
        }
    }

    @Override
    public void sendInvite() {
        if (view == null) return;

        EventItem event = Poply.get().eventDetailData().getDetail(eventType);

        if (event == null) return;

        if (!premiumShown && !event.isPremium() && (hasCustomImageContent(event.schematicImages(), true) || getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()))) {
            premiumShown = true;
            view.showNeedToGoPremium(getPremiumNeedingReceipientsCount(event.recipients()) > UserSettings.getMaxRecipientLimit(Poply.get()));
            return;
        }

        if (!TextUtils.isEmpty(event.lockedDttm())) {
            view.showEventProcessing();
            return;
        }

        if (TextUtils.isEmpty(event.clientStartDttm())) {
            view.showNoStartDttmError();
            return;
        }

        if (InviteUtils.isExpired(event.clientStartDttm())) {
            view.showInvalidStartDttmError();
            return;
        }

        FirebaseAnalyticsUtils.sendInvitation();

        // A draft being sent for the first time also logs a purchase and the "complete" step, and
        // notifies app-wide listeners that an event was sent.
        if (InviteUtils.isDraft(event.statusCd())) {
            FirebaseAnalyticsUtils.trackEcommercePurchase(String.valueOf(event.inviteId()), event.isPremium());
            FirebaseAnalyticsUtils.trackCustomizeEventStep("complete");
            Poply.get().data().dataObserver().notifyEventSent();
        }

        view.showProgress();
        // Marks the event sent with auto-send 1, then pushes it with showSuccess so the result
        // banner is shown.
        Poply.get().eventDetailData().statusCd(eventType, "S");
        Poply.get().eventDetailData().autoSend(eventType, 1);
        update(true, null);
    }

    @Override
    public void sendMessage() {
        if (Poply.get().eventDetailData().recipients(eventType) == null || Poply.get().eventDetailData().recipients(eventType).isEmpty()) {
            view.showNoRecipientsFoRMessagingError();
            return;
        }

        final Bundle args = new Bundle();
        args.putString("fragment", "new_group_message");
        args.putInt("invite id", Poply.get().eventDetailData().getDetail(eventType).inviteId());
        Poply.getMultipleMessagesManager().setRecipients(RecipientUtils.addSectionHeaders(Poply.get(), Poply.get().eventDetailData().recipients(eventType), true));
        Poply.get().navigator().startActivity(NewMessageActivity.class, args);
    }

    /**
     * isDraft reads the stored status after the server call. For non-drafts a local "canceled or
     * deleted" broadcast carries the matching banner text. The screen always finishes afterwards.
     */
    private void onCancelOrDeleteSuccess(final boolean deleted) {
        if (!isDraft()) {
            Intent snackBarIntent = new Intent("canceled or deleted");
            if (deleted) {
                snackBarIntent.putExtra("snack message", Poply.get().getString(R.string.green_banner_event_deleted));
                LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(snackBarIntent);
            } else {
                snackBarIntent.putExtra("snack message", Poply.get().getString(R.string.green_banner_cancel_event));
                LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(snackBarIntent);
            }
        }
        Poply.get().navigator().finish();
    }

    /**
     * Logs the failure and shows the server message only when it is non-empty; progress is not
     * touched here.
     */
    private void onCancelOrDeleteError(int errorCode, String message) {
        Log.i(TAG, "[onFailure] " + errorCode + " - " + message);
        if (view == null) return;
        if (!TextUtils.isEmpty(message)) {
            view.showCancelOrDeleteErrorMessageReceivedFromServer(message);
        }
    }

    @Override
    public void delete(Fragment fragment) {
        final Bundle args = new Bundle();
        args.putInt("inviteId", Poply.get().eventDetailData().getDetail(eventType).inviteId());
        args.putString("messageTx", Poply.get().eventDetailData().getDetail(eventType).titleTx());
        if (eventType.equals("create") || InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(eventType).statusCd())) {
            deleteDraft(fragment, args);
        } else if (isExpired()) {
            deleteEvent(fragment, args);
        } else {
            cancelEvent(fragment, args);
        }
    }

    @Override
    public void updateButtons() {
        view.setHeaderButtons(isInviteMoreEnabled() && hasRecipients(), isEditButtonEnabled(), true,
                eventType.equals("create") ? Poply.get().getString(R.string.invite_detail_btn_save_draft) : Poply.get().getString(R.string.invite_detail_btn_save_for_later));
    }

    /**
     * Each of these overlay openers sets the fragment name to show; the request code decides how
     * onActivityResult handles the confirmation.
     */
    private void deleteDraft(Fragment fragment, Bundle args) {
        args.putString("fragment", DeleteDraftFragment.class.getSimpleName());
        Poply.get().navigator().startActivityForResult(fragment, args, RC_DELETE_DRAFT_OVERLAY, OverlayActivity.class);
    }

    private void cancelEvent(Fragment fragment, Bundle args) {
        args.putString("fragment", CancelEventFragment.class.getSimpleName());
        Poply.get().navigator().startActivityForResult(fragment, args, RC_CANCEL_EVENT_OVERLAY, OverlayActivity.class);
    }

    private void deleteEvent(Fragment fragment, Bundle args) {
        args.putString("fragment", DeleteEventFragment.class.getSimpleName());
        Poply.get().navigator().startActivityForResult(fragment, args, RC_DELETE_EVENT_OVERLAY, OverlayActivity.class);
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void cleanUp() {
        unregisterObserver();
        detailLoaded = false;
    }
}
