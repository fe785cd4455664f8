/*
 * Settings page for editing an existing event of the type passed in its arguments. It reads and
 * writes the per-type edit helper in the shared event detail data, where flags are ints and only 1
 * means on. Nothing is written while the user toggles or counts. The save menu action validates
 * the reminder days, writes everything through saveData, and then hands off to EditInviteActivity
 * to resend or update the invite.
 */
package com.brasator.poply.feature.event.management.information.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.event.management.information.ReminderDaysInvalidBottomSheet;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.InviteUtils;

public class EditSettingsFragment extends BaseSettingsFragment {

    public static EditSettingsFragment newInstance(@NonNull String eventType) {
        EditSettingsFragment fragment = new EditSettingsFragment();
        fragment.setEventTypeToArguments(eventType);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true);
        setup();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // When the days are invalid nothing is saved; the bottom sheet offers a correction,
            // and the user must press save again.
            if (validateReminderDays()) {
                saveData();
                if (getActivity() instanceof EditInviteActivity) {
                    // A non-draft event in edit mode goes to the resend screen. A draft, or any
                    // other event type, is updated directly, with progress passed along.
                    if (getEventType().equals("edit") && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(getEventType()).statusCd())) {
                        ((EditInviteActivity) getActivity()).openResendFragment(false);
                    } else {
                        ((EditInviteActivity) getActivity()).updateInvite(false, progress);
                    }
                }
            }
            // The save item is always consumed here, even when validation fails or the host is not
            // EditInviteActivity.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean validateReminderDays() {
        if (!InviteUtils.areReminderDaysValid(tempReminderDays, Poply.get().eventDetailData().getDetail(getEventType()).clientStartDttm())) {
            ReminderDaysInvalidBottomSheet.newInstance(() -> {
                // The sheet's callback clamps the working value to the largest number of days
                // allowed for the event's start time and refreshes the label. It runs only if the
                // sheet invokes it.
                tempReminderDays = InviteUtils.getMaxReminderDays(Poply.get().eventDetailData().getDetail(getEventType()).clientStartDttm());
                setReminderDaysText(tempReminderDays);
            }).show(getChildFragmentManager(), "ReminderDaysInvalidBottomSheet");
            return false;
        }
        return true;
    }

    @Override
    protected boolean areChildrenAllowed() {
        return Poply.get().eventDetailData().editSettingsHelper(getEventType()).getEditedKidsAllowed() == 1;
    }

    @Override
    protected boolean showGuestList() {
        return Poply.get().eventDetailData().editSettingsHelper(getEventType()).getEditedShowGuestList() == 1;
    }

    @Override
    protected int getReminderDays() {
        return Poply.get().eventDetailData().editSettingsHelper(getEventType()).getEditedReminderDays();
    }

    @Override
    protected int getPlusOnesAllowed() {
        return Poply.get().eventDetailData().editSettingsHelper(getEventType()).getEditedPlusOneNbr();
    }

    @Override
    public void saveData() {
        Poply.get().eventDetailData().editSettingsHelper(getEventType()).setEditedKidsAllowed(childrenAllowedSwitch.isChecked() ? 1 : 0 );
        Poply.get().eventDetailData().editSettingsHelper(getEventType()).setEditedPlusOneNbr(tempNumberOfPlusOnes);
        Poply.get().eventDetailData().editSettingsHelper(getEventType()).setEditedReminderDays(tempReminderDays);
        Poply.get().eventDetailData().editSettingsHelper(getEventType()).setEditedShowGuestList(guestListSwitch.isChecked() ? 1 : 0);
    }

    @Override
    protected boolean getHasUpdatedPlusOne() {
        // The edit page never reports an earlier plus-one change, so the base marker is always
        // false here.
        return false;
    }

    @Override
    protected void onCheckChangedChildrenAllowed() {
        // Do nothing
    }

    @Override
    protected void onCheckChangedShowGuestList() {
        // Do nothing
    }

    @Override
    protected void setHasUpdatedPlusOne() {
        // Do nothing
    }
}
