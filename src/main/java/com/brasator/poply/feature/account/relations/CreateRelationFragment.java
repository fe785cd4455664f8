/*
 * Runs the form for adding a new relation, either a child or a partner as chosen in newInstance.
 * onCreate restores that flag; setup uses it for the title and mail hint, and save uses it to
 * decide whether the mail field may stay empty. save checks the fields, shows the progress bar and
 * sends the relation to the web service. On success it broadcasts KEY_CREATED_RELATION and closes
 * the screen; on error it shows the returned message.
 */
package com.brasator.poply.feature.account.relations;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.PoplyApiModel;
import com.brasator.poply.data.source.remote.UploadMyRelation;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.old_structure.network.interfaces.OnLoadDetailListener;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class CreateRelationFragment extends BaseRelationFragment {

    private static final String TAG = CreateRelationFragment.class.getSimpleName();

    private static final String ARG_IS_CHILD = "is_child";

    /**
     * Also kept in the fragment arguments, so an instance that the system recreates restores it
     * in onCreate.
     */
    private boolean isChild;

    public static CreateRelationFragment newInstance(boolean isChild) {
        CreateRelationFragment fragment = new CreateRelationFragment();
        fragment.isChild = isChild;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CHILD, isChild);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field's current value is the default, so an arguments bundle without the key
            // keeps whatever newInstance set.
            isChild = getArguments().getBoolean(ARG_IS_CHILD, isChild);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlike the base class, this method does not check isDeleting before saving.
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Load view
        View view = inflater.inflate(R.layout.fragment_create_relation, container, false);
        ButterKnife.bind(this, view);

        // The delete container is hidden here, while the base class shows it.
        deleteBtnContainer.setVisibility(View.GONE);

        // Setup action bar
        ViewGroup.LayoutParams toolbarParams = toolbarPlaceholder.getLayoutParams();
        toolbarParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarParams);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        ViewGroup.LayoutParams statusbarParams = placeholderStatusbar.getLayoutParams();
        statusbarParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(statusbarParams);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        setup();

        return view;
    }

    @Override
    public void save() {
        // Passing isChild as mailIsOptional lets a child be saved without a mail address, while a
        // partner needs one.
        if (isInputValid(isChild)) {
            progress.setVisibility(View.VISIBLE);
            // The request carries the user token, the entered names and mail address, and 3 for a
            // child or 1 for a partner as its last value.
            Poply.webservice().createRelation(
                    UserSettings.getToken(Poply.get()),
                    UploadMyRelation.get(
                            firstName.getText().toString(),
                            lastName.getText().toString(),
                            mailAddress.getText().toString(),
                            isChild ? 3 : 1
                    ), new OnLoadDetailListener() {
                        @Override
                        public void onDetailLoaded(PoplyApiModel model) {
                            // Check if fragment is attached
                            if (getActivity() == null) {
                                return;
                            }

                            // This is reached only while the fragment is attached. If it has been
                            // detached, the callback returns above and the progress bar stays as
                            // it was.
                            progress.setVisibility(View.GONE);

                            // Notify listeners that a relation was created
                            Intent success = new Intent(KEY_CREATED_RELATION);
                            // Receivers registered for KEY_CREATED_RELATION with the app-wide
                            // LocalBroadcastManager learn that a relation was created.
                            LocalBroadcastManager.getInstance(Poply.get()).sendBroadcast(success);

                            // Close this screen
                            getActivity().onBackPressed();
                        }

                        @Override
                        public void onDetailLoadError(int code, String message, Throwable throwable) {
                            // Check if fragment is attached
                            if (getActivity() == null) {
                                return;
                            }

                            progress.setVisibility(View.GONE);

                            // The form stays open with its input, so the user can correct it and
                            // save again.
                            Toast.makeText(Poply.get(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    @Override
    public void setup() {
        getActivity().setTitle(getString(isChild ? R.string.create_relation_title_child : R.string.create_relation_title_partner));

        // Only the child form changes the mail hint to say the address is optional, and the
        // partner form keeps the layout's text.
        if (isChild) {
            mailHint.setText(getString(R.string.create_relation_hint_mail_address_optional));
        }
    }
}
