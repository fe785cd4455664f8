/*
 * Abstract base screen for editing a member's email notification settings, shown as a list with a
 * save action in the options menu. onCreateView binds views, sizes the toolbar and status bar
 * placeholders, attaches the shared adapter and then calls the subclass's setup hook. Pressing
 * save shows a progress state, waits for a request slot from the app's request allowance handler
 * and sends the member through the UpdateMember use case. On success it broadcasts a banner
 * message and a sidebar refresh and closes the activity; on failure it shows the error in a toast.
 */
package com.brasator.poply.feature.account.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitra.android.library.recyclerviewutils.decorators.DividerItemDecoration;
import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.user.UpdateMember;
import com.brasator.poply.feature.account.ProfileActivity;
import com.brasator.poply.old_structure.util.StatusBarUtils;
import com.brasator.poply.requesthandler.RequestAllowanceHandler;

public abstract class BaseNotificationsFragment extends Fragment {

    private static final String TAG = EmailNotificationsFragment.class.getSimpleName();

    @BindView(R.id.placeholder_toolbar)
    protected View toolbarPlaceholder;

    @BindView(R.id.placeholder_statusbar)
    protected View placeholderStatusbar;

    @BindView(R.id.list_email_notifications)
    protected RecyclerView list;

    @BindView(R.id.progress)
    protected View progress;

    /**
     * A tap on a row opens the choice list for that row's position, but only when the host
     * activity is a ProfileActivity; under any other host the tap does nothing.
     */
    protected EmailNotificationsAdapter adapter = new EmailNotificationsAdapter((position) -> {
        if (getActivity() instanceof ProfileActivity) {
            ((ProfileActivity) getActivity()).showEmailChoicesFragment(EmailChoicesFragment.newInstance(position));
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the save action would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_notifications, container, false);
        // Binding has to come first because the placeholder, list and progress fields are null
        // until ButterKnife assigns them.
        ButterKnife.bind(this, view);

        // Set placeholder heights and colors
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        // The toolbar placeholder takes the toolbar's height so the list starts below it; the
        // status bar placeholder below gets the same treatment with the status bar height.
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams params = placeholderStatusbar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(params);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        // The list is configured before setup so a subclass's setup can already rely on the
        // adapter being attached.
        setupList();

        setup();

        return view;
    }

    /**
     * Hook run at the end of onCreateView, after views are bound and the list has its adapter.
     */
    protected abstract void setup();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Save is consumed here and returns true; every other item goes to the superclass.
        if (itemId == R.id.action_save) {
            showProgress();

            // The request is queued under a fixed tag; execute runs when the handler allows it,
            // and the tag it passes in must be handed back through done.
            Poply.get().requestAllowanceHandler().registerForRequest(new RequestAllowanceHandler.RequestListener() {

                @Override
                public String tag() {
                    return "UpdateMemberBaseNotifications";
                }

                @Override
                public void execute(final String REQUEST_TAG) {
                    // The member sent is the one held by the app's data store, so edits made in
                    // the list reach the server only if they were applied to that object.
                    UseCaseHandler.getInstance().execute(new UpdateMember(),
                            new UpdateMember.RequestValues(Poply.get().data()
                                    .getMember()), new UseCase.UseCaseCallback<UpdateMember.ResponseValues>() {
                        @Override
                        public void onSuccess(UpdateMember.ResponseValues response) {
                            // done is called before the activity check so the request slot is
                            // released even when the fragment has already left its activity.
                            Poply.get().requestAllowanceHandler().done(REQUEST_TAG);

                            // A null activity means the fragment is detached; touching views or
                            // getString now could fail, so the UI steps are skipped.
                            if (getActivity() == null) return;

                            hideProgress();

                            // Both broadcasts are local to the app process; the first carries the
                            // banner text in an extra, the second has no extras.
                            Intent i = new Intent("action green banner");
                            i.putExtra("green banner message", getString(R.string.green_banner_updated_email_notifications));
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

                            Intent i1 = new Intent("update sidebar");
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i1);

                            // Closing the activity ends the whole edit flow after a successful
                            // save.
                            getActivity().finish();
                        }

                        @Override
                        public void onError(UpdateMember.ResponseValues errorMessage) {
                            Poply.get().requestAllowanceHandler().done(REQUEST_TAG);

                            if (getActivity() == null) return;

                            hideProgress();
                            // On failure the screen stays open with the list re-enabled so the
                            // user can retry.
                            Toast.makeText(getActivity(), errorMessage.errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showProgress() {
        // The cast assumes the list still holds the EmailNotificationsAdapter set in setupList;
        // setLoading(true) tells it a save is under way.
        progress.setVisibility(View.VISIBLE);
        ((EmailNotificationsAdapter) list.getAdapter()).setLoading(true);
    }

    private void hideProgress() {
        // Reverses showProgress: spinner hidden and the adapter told loading is over.
        progress.setVisibility(View.GONE);
        ((EmailNotificationsAdapter) list.getAdapter()).setLoading(false);
    }

    private void setupList() {
        list.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.decorator_light_gray));
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }
}
