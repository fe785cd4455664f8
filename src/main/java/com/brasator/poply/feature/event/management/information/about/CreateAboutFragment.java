/*
 * About tab for a new event. It reads and writes the title and description in the app-wide event
 * detail store under the key "create". The title is written on every keystroke. Both fields are
 * saved on pause and reloaded on resume through loadData, so leaving and coming back keeps what
 * was typed. becameVisible plays an enter animation on the content when the tab is shown.
 */
package com.brasator.poply.feature.event.management.information.about;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.feature.event.management.information.BecameVisibleListener;

/**
 * Shows the information and image of a invite
 *
 */
public class CreateAboutFragment extends BaseAboutFragment implements BecameVisibleListener {

    private static final String TAG = CreateAboutFragment.class.getSimpleName();

    public CreateAboutFragment() {
    }

    public static CreateAboutFragment newInstance() {
        CreateAboutFragment fragment = new CreateAboutFragment();
        // Sets the event type to "create", the key every store call in this class uses as well.
        fragment.setEventTypeToArguments("create");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getEditText returns null if the TextInputLayout holds no EditText, so the layout must
        // contain one.
        nameInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires also when loadData calls setText, which writes the loaded title back to
                // the store unchanged.
                Poply.get().eventDetailData().titleTx("create", s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        // If the "create" detail is missing or a lookup throws, the message is logged and the
        // fields keep their current text.
        try {
            nameInput.getEditText().setText(Poply.get().eventDetailData().getDetail("create").titleTx());
            descriptionInput.getEditText().setText(Poply.get().eventDetailData().getDetail("create").descTx());
        }catch (Exception ex) {
            // Concatenating with "" turns a null message into the text "null".
            Log.w(TAG, "" + ex.getMessage());
        }
    }

    @Override
    protected void saveData() {
        Log.i(TAG, "[saveData]");
        saveEventName(nameInput.getEditText().getText().toString());
        saveEventDescription(descriptionInput.getEditText().getText().toString());
    }

    /**
     * Saves the name to the Poply object.
     *
     * @param name Name to save.
     */
    private void saveEventName(String name) {
        Poply.get().eventDetailData().titleTx("create", name);
    }

    /**
     * Saves the description to the Poply object.
     *
     * @param description Description to save.
     */
    private void saveEventDescription(String description) {
        Poply.get().eventDetailData().descTx("create", description);
    }

    @Override
    public void onPause() {
        // Saved before super.onPause, while the views are still bound.
        saveData();
        super.onPause();
    }

    @Override
    public void becameVisible() {
        // Skips the animation when the fragment is not attached.
        if (getActivity() == null) return;
        Animation loadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_bottom);
        contentContainer.startAnimation(loadAnimation);
    }
}
