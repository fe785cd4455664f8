/*
 * Declares the two halves of the event detail screen's view–presenter pair: the View takes
 * strings, counts and flags to display, and the Presenter takes the user's actions and the
 * fragment's lifecycle hooks. Through BasePresenter and BaseView each side is typed to the other,
 * so each can call only the methods declared here. Several presenter actions take a Fragment, and
 * activity results come back to the presenter through onActivityResult together with that
 * fragment.
 */
package com.brasator.poply.feature.event.detail;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvitra.support.architecture.BasePresenter;
import com.melvitra.support.architecture.BaseView;
import com.brasator.poply.feature.premium.GoPremiumActivity;

/**
 * Contract defining the necessary methods for the communication between presenter and view.
 */
public interface EventDetailContract {

    /**
     * This is the screen side. Show and hide pairs toggle the same element, and the separate error
     * methods cover different failures: a missing or invalid start time, copying the link,
     * downloading the QR code, sharing and guest download.
     */
    interface View extends BaseView<Presenter> {


        void setDate(String date);
        void setTitle(String title);
        void setLocation(String location);
        void setImage(String path);

        void setUnreadMessagesStats(String stats);
        void hideUnreadMessagesBadge();

        void showEventProcessing();
        void setHeaderHeight();

        void showNeedToGoPremium(boolean isCreate);
        void showAsPremium(boolean isPremium);

        void showNoStartDttmError();
        void showInvalidStartDttmError();
        void displayCopiedLinkSuccess();
        void displayCopiedLinkError();
        void showDownloadQrSuccess();
        void showDownloadQrNotPossibleError();
        void showShareInviteNotPossibleError();
        void showGuestDownloadError();

        // detail view
        void showCreateOrUpdateEventErrorReceivedFromServer(String errorMessage);
        void showSnackBarWithMessage(String message);
        void showSendTestSuccess(String successMessage);
        void showSendTestError(String errorMessage);
        void showGreenBanner(String message);

        void showCancelOrDeleteErrorMessageReceivedFromServer(String errorMessage);

        // invite more
        void showInviteMoreButtons();
        void hideInviteMoreButtons();
        /**
         * The presenter builds the dialog fragment and passes it in, so the view only has to show
         * it.
         */
        void showInviteMoreSelection(InviteMoreBottomSheetDialogFragment dialogFragment);

        // recipients
        void showRecipients(int numberOfReadyToSendRecipients, int numberOfAttendingRecipients, int numberOfNotAttendingRecipients, int numberOfNotRepliedRecipients, int numberOfUndeliveredRecipients, boolean forceRecreatingAdapter, boolean isDraft, boolean isExpired, String eventType);
        void showLoadingRecipientsError(String errorMessage);
        void showProgress();
        void hideProgress();
        void showCreateRecipientsErrorReceivedFromServer(String errorMessage);

        // messaging
        void showNoRecipientsFoRMessagingError();
        void showUpdateMessageStatsDefaultError();

        // buttons
        void setHeaderButtons(boolean hasToInviteMore, boolean isEditable, boolean isDraft, String saveText);
    }

    /**
     * This is the presenter side, which receives the fragment's clicks and lifecycle events; the
     * flag passed to loadDetail decides whether the view shows a loading indicator.
     */
    interface Presenter extends BasePresenter<EventDetailContract.View> {

        void onActivityResult (Fragment fragment, int requestCode, int resultCode, Intent data);

        // detail view
        void setInviteId(int inviteId);
        void loadDetail(boolean showLoadingIndicator);
        void setEventType(String eventType);
        void edit(EventDetailFragment view);
        void saveForLater();
        void delete (Fragment view);
        void openOptionsMenu();

        // invite more buttons
        void cleanUp();
        void updateButtons();
        void resetLoadedDetail();
        void inviteMore(Fragment fragment);

        // recipients
        void copyLink();
        void shareLink();
        void inviteViaEmail(Fragment fragment);
        void downloadQR();
        void sendInvite();

        // messaging
        void openMessagingActivity();
        void sendMessage();

        /**
         * The fragment passed in is the one that receives the result, which then reaches
         * onActivityResult above.
         */
        void startPremiumActivityForResult(Fragment fragment, GoPremiumActivity.StayFreeState stayFreeState, GoPremiumActivity.FeaturePriority featurePriority, String editColor);
    }
}
