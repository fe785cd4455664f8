/*
 * Implements the where step for an event being created, reading and writing the entry keyed create
 * in the app-wide event detail store reached through Poply. loadData copies every stored field
 * into the inputs and chooses the layout from the virtual flag. saveData writes the fields of the
 * selected mode and nulls the other mode's fields. onPause saves once more before pausing, and
 * becameVisible plays a slide-up animation on the content.
 */
package com.brasator.poply.feature.event.management.information.where;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.event.management.information.BecameVisibleListener;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class CreateWhereFragment extends BaseWhereFragment implements BecameVisibleListener {

    // ***********************************************************
    // Parameters
    // ***********************************************************

    // <editor-fold desc="Parameters">

    private final static String TAG = CreateWhereFragment.class.getSimpleName();

    /**
     * The fragment is given the event type create, the same key that every store call in this
     * class uses.
     */
    public static CreateWhereFragment newInstance() {
        CreateWhereFragment fragment = new CreateWhereFragment();

        // Send data with bundle
        fragment.setEventTypeToArguments("create");

        return fragment;
    }

    // </editor-fold>

    // ***********************************************************
    // Data management
    // ***********************************************************

    // <editor-fold desc="Data management">

    @Override
    protected void loadData() {
        // Any exception stops the fill where it occurs and is only logged as a warning. Fields
        // after the failing one keep their current text, and no layout is chosen.
        try {
            // Fill input views
            venueInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").venueName());
            // Each setText fires the field's text watcher. onResume armed the ignore flags
            // beforehand, so these fills skip saveData.
            addressInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").address());
            cityInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").city());
            stateInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").state());
            zipInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").zip());
            // Country has no text watcher, so this fill never reaches saveData.
            countryInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").country());
            virtualVenueInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").virtualTitle());
            virtualUrlInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").virtualUrl());
            virtualPassCodeInput.getEditText().setText(Poply
                    .get().eventDetailData().getDetail("create").virtualPassCode());

            // The stored flag is compared as a number: 1 or more selects the virtual layout, 0 or
            // less the in-person one.
            if (Poply.get().eventDetailData().getDetail("create").isVirtualEvent() >= 1) {
                showVirtualLayout();
            } else {
                showInPersonLayout();
            }
        } catch (Exception e) {
            // Concatenating with the empty string turns a null message into the text "null"
            // instead of passing null to Log.w.
            Log.w(TAG, "" + e.getMessage());
        }
    }

    @Override
    protected int getBottomMargin(int keyboardHeight) {
        // The tab bar height is subtracted in every branch.
        int bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.tab_bar_height);

        // remainingSpace is the image height left over after the keyboard. Example with image 800,
        // keyboard 300, status bar padding 60 and tab bar 150: 500 exceeds 300, so the first
        // branch gives -800 + 60 + 300 - 150 = -590.
        int remainingSpace = image.getMeasuredHeight() - keyboardHeight;
        // More cases with image 800 and tab bar 150: keyboard 900 leaves -100, so the result is
        // 900 - 150 = 750. Keyboard 450 leaves 350, which is neither above 450 nor below 0, so the
        // result is 350 - 150 = 200.
        if (remainingSpace > keyboardHeight) {
            // Keyboard is smaller than content, we should get rid of blank space between content and keyboard
            return (-image.getMeasuredHeight() + StatusBarUtils.getTopPadding(getActivity()) + keyboardHeight) - bottomBarHeight;
        } else if (remainingSpace < 0) {
            // Give all space to user
            return keyboardHeight - bottomBarHeight;
        } else {
            // Give enough space
            return remainingSpace - bottomBarHeight;
        }
    }

    @Override
    protected void saveData() {
        Log.i(TAG, "[saveData]");

        // The mode comes from the radio selection. showInPersonLayout and showVirtualLayout keep
        // the selection and the visible section in step.
        boolean isVirtualEvent = radioGroup.getCheckedRadioButtonId() == R.id.action_virtual;

        // Only the selected mode's values are kept in the store. The other mode's stored values
        // become null, though its inputs keep their text until the next loadData.
        if (isVirtualEvent) {
            // Save nulls to local in person values
            Poply.get().eventDetailData().setEventVenueName("create", null);
            Poply.get().eventDetailData().setEventAddress("create", null);
            Poply.get().eventDetailData().setEventCity("create", null);
            Poply.get().eventDetailData().setEventLocationState("create", null);
            Poply.get().eventDetailData().setEventZipCode("create", null);
            Poply.get().eventDetailData().setEventCountry("create", null);

            // Save virtual values
            Poply.get().eventDetailData().setEventVirtualVenueName("create", virtualVenueInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventVirtualUrl("create", virtualUrlInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventVirtualPassCode("create", virtualPassCodeInput.getEditText().getText().toString());
        } else {
            // Save in person values
            Poply.get().eventDetailData().setEventVenueName("create", venueInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventAddress("create", addressInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventCity("create", cityInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventLocationState("create", stateInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventZipCode("create", zipInput.getEditText().getText().toString());
            Poply.get().eventDetailData().setEventCountry("create", countryInput.getEditText().getText().toString());

            // Save nulls to local virtual values
            Poply.get().eventDetailData().setEventVirtualVenueName("create", null);
            Poply.get().eventDetailData().setEventVirtualUrl("create", null);
            Poply.get().eventDetailData().setEventVirtualPassCode("create", null);
        }

        Poply.get().eventDetailData().setIsVirtualEvent("create", isVirtualEvent);
    }

    // </editor-fold>

    // ***********************************************************
    // Lifecycle
    // ***********************************************************

    // <editor-fold desc="Lifecycle">

    @Override
    public void onPause() {
        // Saves before super.onPause so the store holds the latest input even when no text change
        // fired, for example after only switching the radio button, which does not call saveData.
        saveData();

        super.onPause();
    }

    // </editor-fold>

    // ***********************************************************
    // Events
    // ***********************************************************

    // <editor-fold desc="Events">

    @Override
    public void becameVisible() {
        // Returns early when detached, because loading the animation needs the activity as
        // context.
        if (getActivity() == null) {
            return;
        }

        // This view animation is separate from the translationY property animations used for the
        // keyboard.
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_bottom);
        contentContainer.startAnimation(slideUp);
    }

    // </editor-fold>

}
