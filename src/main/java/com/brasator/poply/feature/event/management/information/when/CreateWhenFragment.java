/*
 * Runs the new-event variant of the date screen, reading and writing the shared detail store under
 * the "create" key. Each setter writes straight through to that store, and the all-day getter
 * reads back from it, which is why the base class saves before it re-renders. The end date is
 * saved again on pause, and becameVisible plays an entry animation for the content.
 */
package com.brasator.poply.feature.event.management.information.when;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.management.information.BecameVisibleListener;
import com.brasator.poply.old_structure.util.DateFormatUtil;

import java.util.Calendar;

public class CreateWhenFragment extends BaseWhenFragment implements BecameVisibleListener {

    private static final String TAG = "CreateWhenFragment";

    public static CreateWhenFragment newInstance() {
        CreateWhenFragment create = new CreateWhenFragment();
        create.setEventTypeToArguments("create");
        return create;
    }

    @Override
    protected EventItem getInvite() {
        // Read fresh on every call, so all-day and date getters always reflect the latest stored
        // values.
        return Poply.get().eventDetailData().getDetail("create");
    }

    @Override
    protected void saveData() {
        saveStartDate();
        saveEndDate();
        saveIsAllDayEvent();
    }

    private void saveStartDate() {
        Poply.get().eventDetailData().setStartDttm("create", startCalendar);
    }

    private void saveEndDate() {
        // Saves the field, not a parameter, so a cleared end date is stored as null.
        Poply.get().eventDetailData().setEndDttm("create", endCalendar);
    }

    private void saveIsAllDayEvent() {
        Poply.get().eventDetailData().setAllDayEvent("create", isAllDayEventSwitch.isChecked() ? 1 : 0);
    }

    @Override
    public void onPause() {
        // Saved before super.onPause so the latest end value reaches the store even when no setter
        // ran.
        this.saveEndDate();
        super.onPause();
    }

    @Override
    public void becameVisible() {
        // May be called while the fragment is detached; no animation is needed then.
        if (getActivity() == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_bottom);
        contentContainer.startAnimation(anim);
    }

    @Override
    protected boolean isAllDayEvent() {
        // Any nonzero stored value counts as all-day.
        return getInvite().isAllDayEvent() != 0;
    }

    @Override
    String getStartDate() {
        return getInvite().clientStartDttm();
    }

    @Override
    protected void setStartDate(Calendar startCalendar) {
        this.startCalendar = startCalendar;
        startDate.getEditText().setText(DateFormatUtil.getDisplayFormatInclDayFromCalendar(this.startCalendar, this.isAllDayEvent()));
        saveStartDate();
    }

    @Override
    String getEndDate() {
        return getInvite().clientEndDttm();
    }

    @Override
    protected void setEndDate(Calendar calendar) {
        // The argument is ignored; the base class always sets endCalendar before calling this.
        saveEndDate();
    }

    @Override
    protected void onCheckChangedAllDayEvent() {
        saveIsAllDayEvent();
    }

}
