/*
 * Lets the user pick an event's start and end date and time, with an all-day switch that skips the
 * time picker and changes the display format. Subclasses supply the stored values as server-format
 * strings and persist the user's choices. On each resume the stored strings are parsed into
 * startCalendar and endCalendar and shown. A click opens a date picker, then a time picker unless
 * the event is all-day, and the result goes through a validity check before reaching the subclass
 * setters.
 */
package com.brasator.poply.feature.event.management.information.when;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.old_structure.util.DateConversionUtil;
import com.brasator.poply.old_structure.util.DateFormatUtil;

import java.util.Calendar;

public abstract class BaseWhenFragment extends BaseEventTypeFragment {

    @BindView(R.id.txt_all_day_event)
    protected TextView allDayEventTxt;
    @BindView(R.id.container_content)
    protected View contentContainer;
    /**
     * Null until an end date is loaded or picked, and reset to null by the clear button; the end
     * picker and updateEndDate both branch on that null.
     */
    Calendar endCalendar;
    @BindView(R.id.end_date)
    protected TextInputLayout endDate;
    @BindView(R.id.switch_all_day_event)
    protected SwitchCompat isAllDayEventSwitch;
    @BindView(R.id.progress)
    protected View progress;
    /**
     * Null until a start date exists; the end picker refuses to open while it is null, because the
     * end defaults and minimum are built from it.
     */
    protected Calendar startCalendar;
    @BindView(R.id.start_date)
    protected TextInputLayout startDate;
    /**
     * Captured once, on the first resume, so the earliest pickable start day is the day the screen
     * first appeared, not the moment the picker opens.
     */
    private Calendar minCalendar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_event_when, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Dates are loaded before the switch is set, so the switch callback finds the text fields
        // already filled.
        setStartAndEndDate(getStartDate(), getEndDate(), isAllDayEvent());
        boolean allDayEvent = isAllDayEvent();
        // setChecked fires the bound checked-change listener only when the state actually differs,
        // which re-saves and re-renders through onCheckChangedAllDayEventSwitch.
        isAllDayEventSwitch.setChecked(allDayEvent);
        setAllDayEventText(allDayEvent);
    }

    protected abstract EventItem getInvite();

    abstract String getEndDate();

    protected abstract boolean isAllDayEvent();

    abstract String getStartDate();

    protected abstract void onCheckChangedAllDayEvent();

    protected abstract void saveData();

    protected abstract void setEndDate(Calendar calendar);

    protected abstract void setStartDate(Calendar calendar);


    /**
     * An empty string leaves both the matching calendar field and its text untouched, so a missing
     * end date keeps whatever was shown before. All-day events are rendered without the time part.
     */
    private void setStartAndEndDate(String startDate2, String endDate2, boolean isAllDayEvent) {
        if (minCalendar == null) {
            minCalendar = Calendar.getInstance();
        }
        if (!TextUtils.isEmpty(startDate2)) {
            startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(startDate2));
            startDate.getEditText().setText(DateFormatUtil.getDisplayFormatInclDayFromCalendar(startCalendar, isAllDayEvent));
        }
        if (!TextUtils.isEmpty(endDate2)) {
            endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(DateConversionUtil.getMillisecondsFromServerFormat(endDate2));
            endDate.getEditText().setText(DateFormatUtil.getDisplayFormatInclDayFromCalendar(endCalendar, isAllDayEvent));
        }
    }

    @OnClick({R.id.start_date, R.id.txt_start_date})
    void onClickedStartDate() {
        showStartDateSelection();
    }

    /**
     * Returns the picker's initial value: the next full hour when no start exists (14:25 becomes
     * 15:00:00.000, and 23:40 rolls to 00:00 the next day), otherwise a clone so the picker never
     * mutates startCalendar.
     */
    private Calendar getTempStartDate() {
        Calendar tempCalendar;
        if (startCalendar == null) {
            tempCalendar = Calendar.getInstance();
            tempCalendar.add(Calendar.HOUR_OF_DAY, 1);
            tempCalendar.set(Calendar.MINUTE, 0);
            tempCalendar.set(Calendar.SECOND, 0);
            tempCalendar.set(Calendar.MILLISECOND, 0);
        } else {
            tempCalendar = (Calendar) startCalendar.clone();
        }
        return tempCalendar;
    }

    private void showStartDateSelection() {
        final Calendar tempCalendar = getTempStartDate();
        DatePickerDialog startDatePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            // All-day events skip the time picker and keep the initial hour and minute from
            // tempCalendar.
            if (isAllDayEvent()) {
                Calendar newSelectedCalendar = Calendar.getInstance();
                newSelectedCalendar.set(year, month, day, tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE));
                setSelectedStartTimeToUi(newSelectedCalendar);
            } else {
                TimePickerDialog startTimePickerDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
                    Calendar newSelectedCalendar = Calendar.getInstance();
                    // set() with five fields leaves seconds and milliseconds at the current clock
                    // values from getInstance().
                    newSelectedCalendar.set(year, month, day, hourOfDay, minute);
                    setSelectedStartTimeToUi(newSelectedCalendar);
                }, tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE), false);
                startTimePickerDialog.show();
            }
        }, tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        // Passing the dialog itself as the listener keeps the default date handling and only
        // relabels the button: "done" for all-day, "set time" otherwise.
        startDatePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, isAllDayEventSwitch.isChecked() ? getString(R.string.date_picker_btn_done) : getString(R.string.date_picker_btn_set_time), startDatePickerDialog);
        startDatePickerDialog.show();
    }

    /**
     * On rejection a toast is shown and the picker reopens, so the user stays in the loop until a
     * valid start is chosen.
     */
    private void setSelectedStartTimeToUi(Calendar selectedDate) {
        if (isStartDateValid(selectedDate)) {
            setStartDate(selectedDate);
            // After a new start, an existing end that now falls before it is pushed forward.
            updateEndDate();
            return;
        }
        Toast.makeText(getActivity(), getString(R.string.create_event_date_error_start_date_before_current), Toast.LENGTH_SHORT).show();
        showStartDateSelection();
    }

    @OnClick({R.id.end_date, R.id.txt_end_date})
    void onClickedEndDate() {
        if (startCalendar == null) {
            Toast.makeText(getActivity(), getString(R.string.create_when_error_set_start_date_before_end_date), Toast.LENGTH_SHORT).show();
        } else {
            showEndDateSelection();
        }
    }

    @OnClick(R.id.btn_clear_end_date)
    void onClickedClearEndDate() {
        endDate.getEditText().setText("");
        endCalendar = null;
        setEndDate(null);
    }

    private void showEndDateSelection() {
        final Calendar tempCalendar;
        // No end date yet, so the picker starts three hours after the start, e.g. start 15:00
        // gives 18:00 on the same day.
        if (endCalendar == null) {
            // no end date yet: default to start date + 3 hours
            tempCalendar = (Calendar) startCalendar.clone();
            tempCalendar.add(Calendar.HOUR_OF_DAY, 3);
        } else {
            // Not cloned; the picker only reads from it.
            tempCalendar = endCalendar;
        }
        DatePickerDialog endDatePickerDialog = new DatePickerDialog(getActivity(), (datePicker, year, month, day) -> {
            if (isAllDayEvent()) {
                setSelectedEndTimeToUI(year, month, day, tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE));
            } else {
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> setSelectedEndTimeToUI(year, month, day, hourOfDay, minute), tempCalendar.get(Calendar.HOUR_OF_DAY), tempCalendar.get(Calendar.MINUTE), false);
                timePickerDialog.show();
            }
        }, tempCalendar.get(Calendar.YEAR), tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DAY_OF_MONTH));
        // Days before the start day are greyed out; a same-day time before the start is caught
        // later by isEndDateValid.
        endDatePickerDialog.getDatePicker().setMinDate(((Calendar) startCalendar.clone()).getTimeInMillis());
        endDatePickerDialog.setTitle(null);
        endDatePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, isAllDayEventSwitch.isChecked() ? getString(R.string.date_picker_btn_done) : getString(R.string.date_picker_btn_set_time), endDatePickerDialog);
        endDatePickerDialog.show();
    }

    private void setSelectedEndTimeToUI(int year, int month, int day, int hour, int min) {
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(year, month, day, hour, min);
        // The local endCalendar shadows the field; setEndDateToUI copies it into the field, so the
        // following setEndDate receives the new value.
        if (isEndDateValid(endCalendar)) {
            setEndDateToUI(endCalendar);
            setEndDate(this.endCalendar);
            return;
        }
        Toast.makeText(getActivity(), getString(R.string.create_event_date_error_end_date_before_start_date), Toast.LENGTH_SHORT).show();
        showEndDateSelection();
    }

    private boolean isStartDateValid(Calendar selectedDate) {
        return true;
    }

    private boolean isEndDateValid(Calendar selectedDate) {
        // Strictly after the start: an end equal to the start is rejected, and so is any end when
        // there is no start.
        return startCalendar != null && startCalendar.before(selectedDate);
    }

    /**
     * Only moves an existing end. If the start is after it, the end becomes start plus three
     * hours, e.g. a new start of 20:00 over an 18:00 end gives 23:00.
     */
    private void updateEndDate() {
        if (endCalendar == null) {
            return;
        }
        Calendar newEndDate = (Calendar) startCalendar.clone();
        newEndDate.add(Calendar.HOUR_OF_DAY, 3);
        if (startCalendar.after(endCalendar)) {
            setEndDateToUI(newEndDate);
        }
    }

    private void setEndDateToUI(Calendar endDate) {
        this.endCalendar = endDate;
        this.endDate.getEditText().setText(DateFormatUtil.getDisplayFormatInclDayFromCalendar(this.endCalendar, isAllDayEvent()));
    }

    @OnCheckedChanged(R.id.switch_all_day_event)
    void onCheckChangedAllDayEventSwitch() {
        // The subclass saves the switch state first, so the isAllDayEvent() calls below read the
        // new value and the dates are re-rendered in the matching format.
        onCheckChangedAllDayEvent();
        setAllDayEventText(isAllDayEvent());
        setStartAndEndDate(getStartDate(), getEndDate(), isAllDayEvent());
    }

    /**
     * Fills the label's format placeholder with the yes or no string resource.
     */
    private void setAllDayEventText(boolean isAllDayEvent) {
        allDayEventTxt.setText(String.format(getString(R.string.create_event_all_day_event),
                isAllDayEvent ? getString(R.string.create_event_settings_children_allowed_yes) : getString(R.string.create_event_settings_children_allowed_no)));
    }
}
