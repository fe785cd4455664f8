/*
 * Settings page for creating an event, reading and writing the shared event detail data under the
 * type key "create". Switch toggles are written to that store at once, except the one change the
 * base class marks to ignore. saveData writes the counters and both switches together whenever the
 * fragment pauses. becameVisible plays an entry animation when the host reports that the page is
 * shown.
 */
package com.brasator.poply.feature.event.management.information.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.event.management.information.BecameVisibleListener;

public class CreateSettingsFragment extends BaseSettingsFragment implements BecameVisibleListener {

    private static final String TAG = CreateSettingsFragment.class.getSimpleName();

    public static CreateSettingsFragment newInstance() {
        CreateSettingsFragment fragment = new CreateSettingsFragment();
        fragment.setEventTypeToArguments("create");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setup();
    }

    @Override
    protected boolean areChildrenAllowed() {
        // The stored value is an int; any nonzero value counts as allowed.
        return Poply.get().eventDetailData().getDetail("create").areKidsAllowed() != 0;
    }

    @Override
    protected boolean showGuestList() {
        return Poply.get().eventDetailData().getDetail("create").showGuestList() != 0;
    }

    @Override
    protected int getReminderDays() {
        return Poply.get().eventDetailData().getDetail("create").reminderDays();
    }

    @Override
    protected int getPlusOnesAllowed() {
        return Poply.get().eventDetailData().getDetail("create").plusoneNbr();
    }

    @Override
    protected boolean getHasUpdatedPlusOne() {
        return Poply.get().eventDetailData().plusOneSetOnce("create");
    }

    @Override
    protected void setHasUpdatedPlusOne() {
        Poply.get().eventDetailData().setPlusOneSetOnce("create", true);
    }

    @Override
    protected void onCheckChangedChildrenAllowed() {
        // Consumes the one-shot flag armed by the base class, so the callback caused by its own
        // setChecked does not write back the same value.
        if (ignoreChangesToChildrenAllowedOnce) {
            ignoreChangesToChildrenAllowedOnce = false;
            return;
        }

        Poply.get().eventDetailData().setKidsAllowed("create", childrenAllowedSwitch.isChecked());
    }

    @Override
    protected void onCheckChangedShowGuestList() {
        if (ignoreChangesToShowGuestListOnce) {
            ignoreChangesToShowGuestListOnce = false;
            return;
        }

        Poply.get().eventDetailData().setShowGuestList("create", guestListSwitch.isChecked());
    }

    @Override
    public void saveData() {
        try {
            Poply.get().eventDetailData().setKidsAllowed("create", childrenAllowedSwitch.isChecked());
            Poply.get().eventDetailData().setShowGuestList("create", guestListSwitch.isChecked());
            Poply.get().eventDetailData().setPlusoneNbr("create", tempNumberOfPlusOnes);
            Poply.get().eventDetailData().setReminderDays("create", tempReminderDays);
        } catch (Exception e) {
            // Failures while saving are only logged. Appending an empty string turns a null
            // message into the text null.
            Log.i(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onPause() {
        // Saving before super.onPause means the store already holds the current switches and
        // counters by the time the page is left.
        saveData();
        super.onPause();
    }

    @Override
    public void becameVisible() {
        // Returns when the fragment is not attached, because loading the animation needs the
        // activity as context.
        if (getActivity() == null) {
            return;
        }

        final Animation enterFromBottomAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_bottom);
        contentContainer.startAnimation(enterFromBottomAnim);
    }
}
