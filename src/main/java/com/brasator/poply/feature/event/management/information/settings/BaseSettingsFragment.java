/*
 * Base screen for event settings: it binds a layout with two switches (children allowed, show
 * guest list) and two counters (plus-ones, reminder days), and fills them from the values that
 * subclasses supply through the abstract getters. The counter buttons change only the working
 * fields tempNumberOfPlusOnes and tempReminderDays, which subclasses persist in saveData. Switch
 * changes go to subclass hooks. Subclasses call setup from onCreate, and onResume reloads every
 * control from the subclass values.
 */
package com.brasator.poply.feature.event.management.information.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;

public abstract class BaseSettingsFragment extends BaseEventTypeFragment {

    @BindView(R.id.container_content)
    protected View contentContainer;

    @BindView(R.id.switch_children_allowed)
    protected SwitchCompat childrenAllowedSwitch;
    @BindView(R.id.txt_children_allowed)
    protected TextView childrenAllowedTxt;
    @BindView(R.id.switch_guest_list)
    protected SwitchCompat guestListSwitch;
    @BindView(R.id.txt_guest_list)
    protected TextView guestListTxt;

    /**
     * When a flag is true, the subclass hook skips the next change of its switch once and is
     * expected to clear the flag. onResume arms a flag only when it is about to flip that switch
     * itself.
     */
    protected boolean ignoreChangesToChildrenAllowedOnce = false;
    protected boolean ignoreChangesToShowGuestListOnce = false;
    protected boolean hasUpdatedPlusOne;

    @BindView(R.id.number_of_guests)
    protected TextView numberOfGuestsView;

    @BindView(R.id.send_reminder)
    protected TextView sendReminderView;

    @BindView(R.id.progress)
    protected View progress;

    /**
     * Working copies of the two counters. The buttons change only these, and the minus handlers
     * stop them at zero. Subclasses read them in saveData.
     */
    int tempNumberOfPlusOnes;
    int tempReminderDays;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_event_settings, container, false);

        ButterKnife.bind(this, view);

        ignoreChangesToChildrenAllowedOnce = true;
        ignoreChangesToShowGuestListOnce = true;

        return view;
    }

    public abstract void saveData();

    protected abstract boolean areChildrenAllowed();
    protected abstract boolean showGuestList();
    protected abstract int getReminderDays();
    protected abstract int getPlusOnesAllowed();
    protected abstract boolean getHasUpdatedPlusOne();
    protected abstract void setHasUpdatedPlusOne();

    protected abstract void onCheckChangedChildrenAllowed();
    protected abstract void onCheckChangedShowGuestList();

    /**
     * Loads the counters' working copies and the plus-one marker from the subclass. Both shown
     * subclasses call this from onCreate, before the view exists.
     */
    protected void setup() {
        tempNumberOfPlusOnes = getPlusOnesAllowed();
        tempReminderDays = getReminderDays();
        hasUpdatedPlusOne = getHasUpdatedPlusOne();
    }

    @Override
    public void onResume() {
        super.onResume();

        // setChecked notifies the listener only when the state really changes, so each flag is
        // armed exactly when the setChecked below will fire a callback. Example: the switch is off
        // and the stored value is true, so the flag becomes true and the subclass swallows that
        // callback. If both are already true, no callback comes and the flag stays false.
        ignoreChangesToChildrenAllowedOnce = childrenAllowedSwitch.isChecked() != areChildrenAllowed();
        ignoreChangesToShowGuestListOnce = guestListSwitch.isChecked() != showGuestList();

        final boolean childrenAllowed = areChildrenAllowed();
        childrenAllowedSwitch.setChecked(childrenAllowed);
        setChildrenAllowedText(childrenAllowed);

        final boolean showGuestList = showGuestList();
        guestListSwitch.setChecked(showGuestList);
        setShowGuestListText(showGuestList);

        setPlusOnesAllowedText(getPlusOnesAllowed());
        setReminderDaysText(getReminderDays());

        // Reloading here discards any counter changes that saveData has not yet written, so the
        // screen reopens on the stored values.
        tempNumberOfPlusOnes = getPlusOnesAllowed();
        tempReminderDays = getReminderDays();

        numberOfGuestsView.setText(String.valueOf(tempNumberOfPlusOnes));
        setReminderDaysText(tempReminderDays);

    }

    /**
     * The label follows the new state even when the subclass hook ignores the change.
     */
    @OnCheckedChanged(R.id.switch_children_allowed)
    void onCheckChangedChildrenAllowedSwitch(boolean checked) {
        onCheckChangedChildrenAllowed();
        setChildrenAllowedText(checked);
    }

    @OnCheckedChanged(R.id.switch_guest_list)
    void onCheckChangedGuestListSwitch(boolean checked) {
        onCheckChangedShowGuestList();
        setShowGuestListText(checked);
    }

    @OnClick(R.id.btn_number_of_guests_plus)
    void onClickedPlusNumberOfGuests() {
        setHasUpdatedPlusOne();
        numberOfGuestsView.setText(String.valueOf(++tempNumberOfPlusOnes));
    }

    /**
     * The plus-one marker is set before the zero check, so pressing minus at zero still records
     * that the count was touched.
     */
    @OnClick(R.id.btn_number_of_guests_minus)
    void onClickedMinusNumberOfGuests() {
        setHasUpdatedPlusOne();
        if (tempNumberOfPlusOnes == 0) {
            return;
        }

        --tempNumberOfPlusOnes;
        numberOfGuestsView.setText(String.valueOf(tempNumberOfPlusOnes));
    }

    @OnClick(R.id.btn_send_reminder_plus)
    void onClickedPlusSendReminder() {
        setReminderDaysText(++tempReminderDays);
    }

    @OnClick(R.id.btn_send_reminder_minus)
    void onClickedMinusSendReminder() {
        if (tempReminderDays == 0) {
            return;
        }

        --tempReminderDays;
        setReminderDaysText(tempReminderDays);
    }

    /**
     * Fills the format string with the yes or no word chosen by allowed.
     */
    private void setChildrenAllowedText(boolean allowed) {
        childrenAllowedTxt.setText(String.format(getString(R.string.create_event_settings_children_allowed), (allowed ? getString(R.string.create_event_settings_children_allowed_yes) : getString(R.string.create_event_settings_children_allowed_no))));
    }

    private void setShowGuestListText(boolean showGuestList) {
        guestListTxt.setText(String.format(getString(R.string.create_event_settings_show_guest_list), (showGuestList ? getString(R.string.create_event_settings_show_guest_list_show) : getString(R.string.create_event_settings_show_guest_list_hide))));
    }

    private void setPlusOnesAllowedText(int numberOfPlusOnes) {
        numberOfGuestsView.setText(String.valueOf(numberOfPlusOnes));
    }

    /**
     * getQuantityString picks the plural form for the count and also passes the count as the
     * format argument, so one number chooses both the wording and the digit shown.
     */
    protected void setReminderDaysText(int numberOfReminders) {
        sendReminderView.setText(getResources().getQuantityString(R.plurals.reminder_days, numberOfReminders, numberOfReminders));
    }
}
