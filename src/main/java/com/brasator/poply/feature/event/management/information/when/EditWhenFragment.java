/*
 * Runs the date screen for an existing event, keeping changes in an edit helper per event type
 * instead of writing to the stored event. Every setter and the switch call saveData, which copies
 * start, end and all-day into the helper, and the getters read back from the same helper. The save
 * menu item flushes the data and then lets the hosting EditInviteActivity either open a resend
 * step or update the event directly.
 */
package com.brasator.poply.feature.event.management.information.when;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.DateFormatUtil;
import com.brasator.poply.old_structure.util.InviteUtils;

import java.util.Calendar;

public class EditWhenFragment extends BaseWhenFragment {

    private static final String TAG = "EditWhenFragment";

    public static EditWhenFragment newInstance(String eventType) {
        EditWhenFragment edit = new EditWhenFragment();
        edit.setEventTypeToArguments(eventType);
        return edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the save action from onCreateOptionsMenu appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveData();
            if (getActivity() instanceof EditInviteActivity) {
                // A resend step is offered only for the "edit" type of a non-draft event; drafts
                // and other types are updated directly with the progress view shown.
                if (getEventType().equals("edit") && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(getEventType()).statusCd())) {
                    ((EditInviteActivity) getActivity()).openResendFragment(hasStartDateChanged());
                } else {
                    ((EditInviteActivity) getActivity()).updateInvite(true, progress);
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean hasStartDateChanged() {
        Log.i(TAG, "[hasStartDateChanged] " + Poply.get().eventDetailData().getDetail(getEventType()).clientStartDttm());
        Log.i(TAG, "[hasStartDateChanged] " + Poply.get().eventDetailData().editWhenHelper(getEventType()).getEditedStartDttm());
        // Compares the helper's edited start string with the stored event's start string; any text
        // difference counts as a change.
        return !Poply.get().eventDetailData().editWhenHelper(getEventType()).getEditedStartDttm().equals(Poply.get().eventDetailData().getDetail(getEventType()).clientStartDttm());
    }

    @Override
    protected EventItem getInvite() {
        // Wraps the stored detail through Invite.fromItem rather than returning it directly.
        return Invite.fromItem(Poply.get().eventDetailData().getDetail(getEventType()));
    }

    @Override
    protected void saveData() {
        // Writes all three values every time, so any single change also re-saves the others.
        Poply.get().eventDetailData().editWhenHelper(getEventType()).setEditedStartDttm(startCalendar);
        Poply.get().eventDetailData().editWhenHelper(getEventType()).setEditedEndDttm(endCalendar);
        Poply.get().eventDetailData().editWhenHelper(getEventType()).setAllDayEvent(isAllDayEventSwitch.isChecked() ? 1 : 0);
    }

    @Override
    protected boolean isAllDayEvent() {
        // Only the value 1 counts as all-day here.
        return Poply.get().eventDetailData().editWhenHelper(getEventType()).isAllDayEvent() == 1;
    }

    @Override
    String getStartDate() {
        return Poply.get().eventDetailData().editWhenHelper(getEventType()).getEditedStartDttm();
    }

    @Override
    protected void setStartDate(Calendar startCalendar) {
        this.startCalendar = startCalendar;
        startDate.getEditText().setText(DateFormatUtil.getDisplayFormatInclDayFromCalendar(this.startCalendar, this.isAllDayEvent()));
        saveData();
    }

    @Override
    String getEndDate() {
        return Poply.get().eventDetailData().editWhenHelper(getEventType()).getEditedEndDttm();
    }

    @Override
    protected void setEndDate(Calendar calendar) {
        // The argument is ignored; saveData reads the already updated endCalendar field.
        saveData();
    }

    @Override
    protected void onCheckChangedAllDayEvent() {
        saveData();
    }
}
