/*
 * About tab for editing an event. It holds its title and description in the editAboutHelper for
 * the event type given to newInstance, reading on resume and writing only when the save action is
 * chosen. Save checks that the name is not empty and stores both fields. If the host is
 * EditInviteActivity, it then either opens the resend screen or updates the invite directly.
 */
package com.brasator.poply.feature.event.management.information.about;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.InviteUtils;

/**
 * Shows the information and image of a invite
 *
 */
public class EditAboutFragment extends BaseAboutFragment {

    private static final String TAG = EditAboutFragment.class.getSimpleName();

    public EditAboutFragment() {
    }

    /**
     * The event type is the key for the editAboutHelper and getDetail lookups below.
     */
    public static EditAboutFragment newInstance(String eventType) {
        EditAboutFragment fragment = new EditAboutFragment();
        fragment.setEventTypeToArguments(eventType);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the save action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected void loadData() {
        // Errors from the helper lookup are logged, and the fields are left as they are.
        try {
            nameInput.getEditText().setText(Poply.get().eventDetailData().editAboutHelper(getEventType()).getEditedTitle());
            descriptionInput.getEditText().setText(Poply.get().eventDetailData().editAboutHelper(getEventType()).getEditedDescription());
        }catch (Exception ex) {
            Log.w(TAG, "" + ex.getMessage());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // check if name is set
            if(validateEventName()) {
                saveData();

                if (getActivity() instanceof EditInviteActivity) {
                    // A non-draft invite of type "edit" goes to the resend screen; a draft, a
                    // missing detail or any other type is updated directly with the progress view,
                    // e.g. a draft "edit" invite calls updateInvite.
                    if (getEventType().equals("edit") && Poply.get().eventDetailData().getDetail(getEventType()) != null && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(getEventType()).statusCd())) {
                        ((EditInviteActivity) getActivity()).openResendFragment(false);
                    } else {
                        ((EditInviteActivity) getActivity()).updateInvite(false, progress);
                    }
                }
            }
            // Runs whether or not validation passed, so the keyboard closes even when the name
            // error is shown.
            if (getActivity() instanceof EditInviteActivity) {
                ((EditInviteActivity) getActivity()).closeKeyboard();
            }
            // Returning true marks the save action as handled.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void saveData() {
        // Writes only to the helper; any upload happens later through EditInviteActivity.
        Poply.get().eventDetailData().editAboutHelper(getEventType()).setEditedTitle(nameInput.getEditText().getText().toString());
        Poply.get().eventDetailData().editAboutHelper(getEventType()).setEditedDescription(descriptionInput.getEditText().getText().toString());
    }

    /**
     * Check whether a name is set.
     *
     * @return True if the name is set.
     */
    private boolean validateEventName() {
        // Only an empty string fails; a name of spaces alone passes the check.
        if (TextUtils.isEmpty(nameInput.getEditText().getText().toString())) {
            nameInput.setError(getString(R.string.edit_about_name_not_valid));
            return false;
        } else {
            return true;
        }
    }
}
