/*
 * Shows the user's notifications in a pull-to-refresh list and opens the screen that matches a
 * tapped notification's type. The list is loaded from the web service, and unread entries are then
 * marked one after another on a timer. ButterKnife binds the views in onCreateView. setupList, run
 * from onViewCreated, attaches the adapter and starts the first load, and each swipe calls
 * loadList again. A shared Handler holds the pending mark-read runnables. It is cleared at the
 * start of every load and in onDestroy, so positions from an older list are never applied. A local
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, makes the adapter
 * redraw. Some taps fetch details first behind a progress view, and their result callbacks return
 * early once the fragment has no activity.
 */
package com.brasator.poply.feature.notifications;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.FirebaseAnalyticsUtils;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.Notification;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.Recipient;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.event.GetDetail;
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.detail.InviteIamInvitedToDetailFragment;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.messaging.MessagingActivity;
import com.brasator.poply.feature.recipient.detail.EmailBouncedFragment;
import com.brasator.poply.feature.whatsnew.WhatsNewActivity;
import com.brasator.poply.old_structure.activity.NotificationsActivity;
import com.brasator.poply.old_structure.adapter.NotificationsAdapter;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;
import com.brasator.poply.old_structure.network.interfaces.OnLoadListListener;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;
import com.brasator.poply.old_structure.util.NotificationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's interaction listener, so the adapter reports row taps back through
 * onItemSelected.
 */
public class NotificationsFragment extends Fragment implements NotificationsAdapter.NotificationsInteractionListener {

    private static final String TAG = NotificationsFragment.class.getSimpleName();

    @BindView(R.id.refresh) protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.notifications) protected RecyclerView notifications;
    @BindView(R.id.empty_view) protected View emptyView;
    @BindView(R.id.progress) protected View progress;
    /**
     * Created in setupList. The load callbacks, the delayed mark-read runnables and the broadcast
     * receiver all reach the list through this one instance.
     */
    private NotificationsAdapter adapter;
    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the
     * fragment. It queues the delayed mark-read runnables, and removeCallbacksAndMessages(null)
     * drops all of them at once.
     */
    private final Handler markReadHandler = new Handler();

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one
     * must stay even though it is empty.
     */
    public NotificationsFragment() {
    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    /**
     * Registration happens here rather than in a view callback so that it pairs with the
     * unregister in onDestroy and lasts for the fragment's whole life.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The filter matches only intents whose action is exactly "notifications refreshed". Any
        // sender must use the same string.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                notificationsLoadedReceiver,
                new IntentFilter("notifications refreshed"));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Fills the annotated view fields and hooks the close button to onClickedClose. It must
        // run before setupList touches refreshLayout or notifications.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
    }

    /**
     * Configures the adapter, the layout manager and the refresh gesture, then triggers the first
     * load. It runs only after the views are bound.
     */
    private void setupList() {
        adapter = new NotificationsAdapter(this);

        // The spinner colour is resolved against the host activity's theme, so getActivity() must
        // be non-null here.
        refreshLayout.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.refresh_progress,
                        getActivity().getTheme()));
        // A user swipe shows the spinner on its own, so this listener only has to reload.
        refreshLayout.setOnRefreshListener(() -> {
            loadList();
        });

        notifications.setLayoutManager(new LinearLayoutManager(getActivity()));
        notifications.setAdapter(adapter);
        // Posting delays the call until after the current layout pass on the main thread.
        // setRefreshing(true) can then show the spinner for the first load, which does not come
        // from a swipe.
        refreshLayout.post(() -> {
            refreshLayout.setRefreshing(true);
            loadList();
        });
    }

    /**
     * Fetches the list asynchronously and fills the adapter in the callback. On success it also
     * schedules read-marking for unread rows. On failure it shows the empty view and clears the
     * adapter data.
     */
    private void loadList() {
        // The empty view is hidden while a load is running. The callback decides again whether to
        // show it.
        hideEmptyView();
        // Cancels runnables left over from the previous load. Their positions point into the old
        // list and would otherwise hit the wrong rows of the new one.
        markReadHandler.removeCallbacksAndMessages(null);
        String token = UserSettings.getToken(getActivity());

        Poply.webservice().getNotifications(token,
                                            true,
                                            new OnLoadListListener() {
                                                @Override
                                                public void onListLoaded(List<PoplyApiModel> rawList,
                                                                         boolean isFresh) {
                                                    // Logs the raw list before the detached check, so
                                                    // the log line appears even when the result is
                                                    // dropped.
                                                    Log.i(TAG, "[loadNotifications.onListLoaded] " +
                                                               rawList);
                                                    // If the fragment was detached while the request
                                                    // ran, the result is ignored and no view is touched.
                                                    if (getActivity() == null) return;

                                                    // Keeps only the Notification instances from the raw
                                                    // models. A null raw list gives an empty list, which
                                                    // leads to the empty view.
                                                    List<Notification> list = new ArrayList<>();
                                                    if (rawList != null) {
                                                        for (PoplyApiModel item : rawList)
                                                            if (item instanceof Notification)
                                                                list.add((Notification) item);
                                                    }

                                                    // An empty result shows the empty view. Any entry
                                                    // hides it again, for example after a refresh that
                                                    // now returns data.
                                                    if (!list.isEmpty()) {
                                                        hideEmptyView();
                                                    } else {
                                                        showEmptyView();
                                                    }

                                                    // Stops the spinner whether the load came from a
                                                    // swipe or from the initial post in setupList.
                                                    refreshLayout.setRefreshing(false);
                                                    adapter.setData(list);

                                                    // Staggers read-marking by list position, not by how
                                                    // many rows are unread. For unread rows at positions
                                                    // 0 and 3, the calls run after 2000 ms and 3500 ms,
                                                    // and positions 1 and 2 get no call.
                                                    for (int i = 0;
                                                         i < list.size();
                                                         i++) {
                                                        // hasRead() returning 0 marks an unread row. Any
                                                        // other value is skipped.
                                                        if (list.get(i).hasRead() == 0) {
                                                            // The loop index is copied into a final local so the
                                                            // anonymous Runnable can capture it.
                                                            final int position = i;
                                                            markReadHandler.postDelayed(
                                                                    new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // Calls adapter.updateNotification(position, true)
                                                                            // after the delay. If a new load or onDestroy clears
                                                                            // the handler first, the call never happens.
                                                                            adapter.updateNotification(
                                                                                    position,
                                                                                    true);
                                                                        }
                                                                    },
                                                                    2000 + position * 500);
                                                        }
                                                    }
                                                }

                                                // Network or server failure path. The message is
                                                // only shown when it is non-empty.
                                                @Override
                                                public void onListLoadError(int errorCode,
                                                                            String message,
                                                                            Throwable t) {
                                                    Log.i(TAG,
                                                            "[loadNotifications" +
                                                            ".onListLoadError] errorCode = " +
                                                            errorCode + "; message = " + message);
                                                    // Same detached guard as the success path. The log
                                                    // line above still runs.
                                                    if (getActivity() == null) return;

                                                    // A failed load shows the empty view instead of the
                                                    // old rows.
                                                    showEmptyView();
                                                    if (!TextUtils.isEmpty(message))
                                                        Toast.makeText(getActivity(),
                                                                       message,
                                                                       Toast.LENGTH_SHORT).show();
                                                    // The spinner is stopped here too, otherwise a
                                                    // failed swipe would leave it spinning.
                                                    refreshLayout.setRefreshing(false);
                                                    // Passes null to setData rather than an empty list.
                                                    adapter.setData(null);
                                                }
                                            });
    }

    /**
     * Wired to the close button by the binding class. It reports RESULT_CANCELED to whoever
     * started the host activity and closes it.
     */
    @OnClick(R.id.btn_close) public void onClickedClose() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    /**
     * Chooses the action by notification_type_id(). Types with no case do nothing. The
     * detail-fetching branches also do nothing when their id is not positive.
     */
    @Override public void onItemSelected(final Notification notification) {
        switch (notification.notification_type_id()) {
            case NotificationUtil.RSVPED:
            case NotificationUtil.TOTAL_ATTENDING:
            case NotificationUtil.TOTAL_NOT_RSVPED:
            case NotificationUtil.UPCOMING:
            case NotificationUtil.MESSAGE_SENT:
            // These six types all open the event detail screen. They need a positive inviteId, and
            // with 0 or less the tap is ignored.
            case NotificationUtil.NO_EMAIL_INVITATION: {
                if (notification.inviteId() > 0) {
                    // Progress becomes visible before the request is queued and is hidden in both
                    // the success and the error callback.
                    progress.setVisibility(View.VISIBLE);
                    // The detail request is wrapped in a listener and handed to
                    // RequestAllowanceHandler, which later calls execute with a tag. Both outcomes
                    // pass that tag back through done(tag) before the detached check, so the
                    // handler learns the request ended even when the fragment is gone.
                    RequestAllowanceHandler.RequestListener listener =
                            new RequestAllowanceHandler.RequestListener() {
                                @Override
                                public void execute(final String tag) {
                                    // Runs the GetDetail use case for the notification's invite,
                                    // with true as its second request value.
                                    UseCaseHandler.getInstance().execute(new GetDetail(),
                                                                         new GetDetail.RequestValues(
                                                                                 notification.inviteId(),
                                                                                 true),
                                                                         new UseCase.UseCaseCallback<GetDetail.ResponseValues>() {
                                                                             @Override
                                                                             public void onSuccess(
                                                                                     GetDetail.ResponseValues response) {
                                                                                 Poply.get()
                                                                                         .requestAllowanceHandler()
                                                                                         .done(tag);
                                                                                 if (getActivity() ==
                                                                                     null) return;

                                                                                 progress.setVisibility(
                                                                                         View.GONE);
                                                                                 // Opens NotificationsActivity and names the fragment
                                                                                 // to show through the "fragment" extra. The inviteId
                                                                                 // sent comes from the loaded event, not from the
                                                                                 // notification.
                                                                                 Intent intent =
                                                                                         new Intent(
                                                                                                 getActivity(),
                                                                                                 NotificationsActivity.class);
                                                                                 intent.putExtra(
                                                                                         "fragment",
                                                                                         EventDetailFragment.class.getSimpleName());
                                                                                 intent.putExtra(
                                                                                         "inviteId",
                                                                                         response.event.inviteId());
                                                                                 startActivity(
                                                                                         intent);
                                                                             }

                                                                             @Override
                                                                             public void onError(
                                                                                     GetDetail.ResponseValues t) {
                                                                                 Poply.get()
                                                                                         .requestAllowanceHandler()
                                                                                         .done(tag);
                                                                                 // Same ordering as onSuccess: the tag is released
                                                                                 // first, then the detached check returns.
                                                                                 if (getActivity() ==
                                                                                     null) return;

                                                                                 progress.setVisibility(
                                                                                         View.GONE);
                                                                                 // The use case's error message is shown only when it
                                                                                 // is non-empty. Otherwise the progress view just
                                                                                 // disappears.
                                                                                 if (!TextUtils.isEmpty(
                                                                                         t.errorMessage))
                                                                                     Toast.makeText(
                                                                                             getActivity(),
                                                                                             t.errorMessage,
                                                                                             Toast.LENGTH_SHORT)
                                                                                             .show();
                                                                             }
                                                                         });
                                }

                                // The listener returns this fixed string as its tag, which names
                                // the request to RequestAllowanceHandler.
                                @Override public String tag() {
                                    return "GetDetailNotifications";
                                }
                            };
                    // Queues the request. The use case only runs once the handler calls execute.
                    Poply.get().requestAllowanceHandler().registerForRequest(listener);
                }
                break;
            }
            // A bounced-email notification needs a positive recipientId. The recipient is loaded
            // before the screen opens.
            case NotificationUtil.BOUNCE_EMAIL: {
                if (notification.recipientId() > 0) {
                    progress.setVisibility(View.VISIBLE);
                    Poply.webservice().getRecipient(UserSettings.getToken(getActivity()),
                                                    notification.recipientId(),
                                                    new OnLoadDetailListener() {
                                                        @Override
                                                        public void onDetailLoaded(
                                                                PoplyApiModel item) {
                                                            // Dropped when detached, so the progress view and
                                                            // toasts are only touched while the fragment has an
                                                            // activity.
                                                            if (getActivity() == null) return;

                                                            progress.setVisibility(View.GONE);
                                                            // Any result that is not a Recipient, null included,
                                                            // shows the general error toast instead of
                                                            // navigating.
                                                            if (item != null && item instanceof Recipient) {
                                                                Intent intent = new Intent(
                                                                        getActivity(),
                                                                        NotificationsActivity.class);
                                                                intent.putExtra("fragment",
                                                                                EmailBouncedFragment.class.getSimpleName());
                                                                // Passes the recipient id, invite id and first name
                                                                // so the bounced-email screen can show them without
                                                                // another load.
                                                                intent.putExtra("recipient_id",
                                                                                ((Recipient) item).recipientId());
                                                                intent.putExtra("inviteId",
                                                                                ((Recipient) item).inviteId());
                                                                intent.putExtra("recipient_name",
                                                                                ((Recipient) item).firstName());
                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(getActivity(),
                                                                               getString(R.string.general_error_message),
                                                                               Toast.LENGTH_SHORT)
                                                                        .show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onDetailLoadError(int errorCode,
                                                                                      String message,
                                                                                      Throwable t) {
                                                            // Error path for the recipient load. Progress is
                                                            // hidden, and the server message is toasted when
                                                            // present.
                                                            if (getActivity() == null) return;

                                                            progress.setVisibility(View.GONE);
                                                            if (!TextUtils.isEmpty(message))
                                                                Toast.makeText(getActivity(),
                                                                               message,
                                                                               Toast.LENGTH_SHORT)
                                                                        .show();
                                                        }
                                                    });
                }
                break;
            }
            // Recipient-side types look up the invite by recipientId and show it through its
            // preview link.
            case NotificationUtil.RECIPIENT_INVITE:
            case NotificationUtil.RECIPIENT_UPCOMING:
            case NotificationUtil.RECIPIENT_RSVPED:
            case NotificationUtil.RECIPIENT_UPCOMING_HOUR:
            case NotificationUtil.RECIPIENT_RSVP:{
                if (notification.recipientId() > 0) {
                    progress.setVisibility(View.VISIBLE);
                    // Uses the same token and detached-guard pattern as the bounce branch, but
                    // calls getInvitedTo.
                    Poply.webservice().getInvitedTo(UserSettings.getToken(getActivity()),
                                                    notification.recipientId(),
                                                    new OnLoadDetailListener() {
                                                        @Override
                                                        public void onDetailLoaded(
                                                                PoplyApiModel item) {
                                                            if (getActivity() == null) return;

                                                            progress.setVisibility(View.GONE);
                                                            // Only an Invite result navigates. Anything else,
                                                            // null included, shows the general error toast.
                                                            if (item != null && item instanceof Invite) {
                                                                Intent intent = new Intent(
                                                                        getActivity(),
                                                                        NotificationsActivity.class);
                                                                // Only the preview link and the fragment name go in
                                                                // the intent, with no invite id.
                                                                intent.putExtra("preview_link",
                                                                                ((Invite) item).previewLink());
                                                                intent.putExtra("fragment",
                                                                                InviteIamInvitedToDetailFragment.class.getSimpleName());
                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(getActivity(),
                                                                               getString(R.string.general_error_message),
                                                                               Toast.LENGTH_SHORT)
                                                                        .show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onDetailLoadError(int errorCode,
                                                                                      String message,
                                                                                      Throwable t) {
                                                            // Error path for the invite lookup. Progress is
                                                            // hidden, and the message is toasted only when
                                                            // present.
                                                            if (getActivity() == null) return;

                                                            progress.setVisibility(View.GONE);
                                                            if (!TextUtils.isEmpty(message))
                                                                Toast.makeText(getActivity(),
                                                                               message,
                                                                               Toast.LENGTH_SHORT)
                                                                        .show();
                                                        }
                                                    });
                }
                break;
            }

            // Needs no id. It resets the shared event detail data with "create" and logs an
            // analytics event before opening the create screen.
            case NotificationUtil.MARKETING: {
                Poply.get().eventDetailData().reset("create");
                FirebaseAnalyticsUtils.createEvent();
                Intent createEventIntent = new Intent(getActivity(), CreateInviteActivity.class);
                startActivity(createEventIntent);
                break;
            }

            case NotificationUtil.WHATS_NEW: {
                // Opens the what's-new screen through the app navigator, with null as its second
                // argument and the fast slide animations.
                Poply.get().navigator().startActivityWithTransition(WhatsNewActivity.class,
                                                                    null,
                                                                    R.anim.enter_from_right_fast,
                                                                    R.anim.exit_to_left_fast);
                break;
            }

            // Both message types open the conversation directly. Unlike the other branches, no id
            // is checked for being positive first.
            case NotificationUtil.RECIPIENT_MESSAGE:
            case NotificationUtil.MESSAGE_FROM_RECIPIENT: {
                // The intent is built with Poply.get() as its context. The fragment's
                // startActivity still launches it from the host activity.
                Intent intent = new Intent(Poply.get(), MessagingActivity.class);
                intent.putExtra("conversation_id_key", notification.conversationId());
                intent.putExtra("invite_id_key", notification.inviteId());
                startActivity(intent);
            }
        }
    }

    /**
     * The list stays as it is. Only the empty view's visibility changes.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Drops the pending mark-read runnables so none of them touch the adapter afterwards, then
     * unregisters the receiver registered in onCreate.
     */
    @Override public void onDestroy() {
        markReadHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(notificationsLoadedReceiver);
        super.onDestroy();
    }

    /**
     * Reacts to the "notifications refreshed" broadcast by redrawing every row from the adapter's
     * current data. It does not reload the list from the server.
     */
    private final BroadcastReceiver notificationsLoadedReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "[notificationsLoadedReceiver.onReceive]");
            adapter.notifyDataSetChanged();
        }
    };

}
