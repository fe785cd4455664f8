/*
 * Connects the fragment's fields and click handlers to the views of its inflated layout, the way
 * ButterKnife.bind in onCreateView expects. The constructor looks up each view by id, stores it in
 * the fragment field, and attaches listeners that forward to the fragment's handler methods. It
 * also keeps its own reference to every view that got a listener, so unbind can detach those
 * listeners and clear both sets of references. One instance binds one fragment, and unbind may run
 * only once.
 */
package com.brasator.poply.feature.event.management.information.when;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;

public class BaseWhenFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null to detect a second call.
     */
    private BaseWhenFragment target;

    /**
     * Kept only so unbind can remove the listeners it attached.
     */
    private View startDateView;
    private View endDateView;
    private View allDayEventSwitchView;
    private View txtStartDateView;
    private View txtEndDateView;
    private View clearEndDateView;

    public BaseWhenFragment_ViewBinding(BaseWhenFragment target, View source) {
        this.target = target;

        // findRequiredView throws with the given description when the id is absent from the
        // layout, so every view below must exist in fragment_create_event_when.
        target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
        View startDateView = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClickedStartDate'");
        target.startDate = Utils.castView(startDateView, R.id.start_date, "field 'startDate'", TextInputLayout.class);
        this.startDateView = startDateView;
        // Debounced click; both the input field and its label text open the same start picker.
        startDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedStartDate();
            }
        });
        View endDateView = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClickedEndDate'");
        target.endDate = Utils.castView(endDateView, R.id.end_date, "field 'endDate'", TextInputLayout.class);
        this.endDateView = endDateView;
        endDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedEndDate();
            }
        });
        View allDayEventSwitchView = Utils.findRequiredView(source, R.id.switch_all_day_event, "field 'isAllDayEventSwitch' and method 'onCheckChangedAllDayEventSwitch'");
        target.isAllDayEventSwitch = Utils.castView(allDayEventSwitchView, R.id.switch_all_day_event, "field 'isAllDayEventSwitch'", SwitchCompat.class);
        this.allDayEventSwitchView = allDayEventSwitchView;
        ((CompoundButton) allDayEventSwitchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckChangedAllDayEventSwitch();
            }
        });
        target.allDayEventTxt = Utils.findRequiredViewAsType(source, R.id.txt_all_day_event, "field 'allDayEventTxt'", TextView.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        View txtStartDateView = Utils.findRequiredView(source, R.id.txt_start_date, "method 'onClickedStartDate'");
        this.txtStartDateView = txtStartDateView;
        txtStartDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedStartDate();
            }
        });
        View txtEndDateView = Utils.findRequiredView(source, R.id.txt_end_date, "method 'onClickedEndDate'");
        this.txtEndDateView = txtEndDateView;
        txtEndDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedEndDate();
            }
        });
        // The clear button has no field; it is bound only for its click handler.
        View clearEndDateView = Utils.findRequiredView(source, R.id.btn_clear_end_date, "method 'onClickedClearEndDate'");
        this.clearEndDateView = clearEndDateView;
        clearEndDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedClearEndDate();
            }
        });
    }

    @Override
    public void unbind() {
        BaseWhenFragment target = this.target;
        // A second unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields; calendar fields are not touched, so picked dates
        // survive a new view.
        target.contentContainer = null;
        target.startDate = null;
        target.endDate = null;
        target.isAllDayEventSwitch = null;
        target.allDayEventTxt = null;
        target.progress = null;

        // Listeners are removed before the references are dropped, so nothing calls into the
        // fragment afterwards.
        this.startDateView.setOnClickListener(null);
        this.startDateView = null;
        this.endDateView.setOnClickListener(null);
        this.endDateView = null;
        ((CompoundButton) this.allDayEventSwitchView).setOnCheckedChangeListener(null);
        this.allDayEventSwitchView = null;
        this.txtStartDateView.setOnClickListener(null);
        this.txtStartDateView = null;
        this.txtEndDateView.setOnClickListener(null);
        this.txtEndDateView = null;
        this.clearEndDateView.setOnClickListener(null);
        this.clearEndDateView = null;
    }
}
