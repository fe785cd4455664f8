/*
 * Drives a form for where an event takes place, switching between an in-person address section and
 * a virtual section through a radio group, and leaving storage to subclasses through loadData and
 * saveData. Each resume arms one ignore flag per watched field and then calls loadData. The first
 * text change per field after that is skipped, and every later one calls saveData. A layout
 * listener on the window's decor view reports the keyboard. The fragment then slides the header
 * image and the content up and applies a bottom margin that the subclass computes.
 */
package com.brasator.poply.feature.event.management.information.where;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;
import com.brasator.poply.common.KeyboardListener;
import com.brasator.poply.feature.event.management.design.BaseEventTypeFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Subclasses supply loadData, saveData and getBottomMargin. This class registers itself as the
 * keyboard callback.
 */
public abstract class BaseWhereFragment extends BaseEventTypeFragment implements KeyboardListener.KeyboardListenerCallback {

    // ***********************************************************
    // Parameters
    // ***********************************************************

    // <editor-fold desc="Parameters">

    @BindView(R.id.container)
    protected ViewGroup container;
    @BindView(R.id.image)
    protected ImageView image;
    @BindView(R.id.container_content)
    protected View contentContainer;
    @BindView(R.id.input_venue_name)
    protected TextInputLayout venueInput;
    @BindView(R.id.input_address)
    protected TextInputLayout addressInput;
    @BindView(R.id.input_city)
    protected TextInputLayout cityInput;
    @BindView(R.id.input_state)
    protected TextInputLayout stateInput;
    @BindView(R.id.input_zip)
    protected TextInputLayout zipInput;
    @BindView(R.id.input_country)
    protected TextInputLayout countryInput;

    @BindView(R.id.progress)
    protected View progress;

    @BindView(R.id.group_order)
    protected RadioGroup radioGroup;

    @BindView(R.id.container_in_person)
    protected View inPersonContainer;

    @BindView(R.id.container_virtual)
    protected View virtualContainer;
    @BindView(R.id.input_virtual_venue_name)
    protected TextInputLayout virtualVenueInput;
    @BindView(R.id.input_virtual_url)
    protected TextInputLayout virtualUrlInput;
    @BindView(R.id.input_virtual_pass_code)
    protected TextInputLayout virtualPassCodeInput;

    /**
     * Each flag is true while the next text-change callback for its field is expected to come from
     * loadData filling the field, not from the user. The handler clears the flag and skips
     * saveData for that one call. Country has no flag, because no handler here watches its field.
     */
    private boolean ignoreChangeToAddressAfterLoad;
    private boolean ignoreChangeToCityAfterLoad;
    private boolean ignoreChangeToStateAfterLoad;
    private boolean ignoreChangeToVenueAfterLoad;
    private boolean ignoreChangeToZipAfterLoad;
    private boolean ignoreChangeToVirtualVenueAfterLoad;
    private boolean ignoreChangeToVirtualUrlAfterLoad;
    private boolean ignoreChangeToVirtualPassCodeAfterLoad;

    /**
     * Kept so onDestroyView can detach the listener from the same view tree observer it was added
     * to. Both are null before setup and after teardown.
     */
    private View keyboardRoot;
    private KeyboardListener keyboardListener;

    // </editor-fold>

    // ***********************************************************
    // Data management
    // ***********************************************************

    // <editor-fold desc="Data management">

    protected abstract void loadData();
    /**
     * Persists the current form. Each watched field's text change calls it once that field's
     * ignore flag is cleared, so it can run on every keystroke.
     */
    protected abstract void saveData();

    // </editor-fold>

    // ***********************************************************
    // Keyboard management
    // ***********************************************************

    // <editor-fold desc="Keyboard management">

    private void setupKeyboard() {
        // Uses the activity window's decor view as the observed root, so getActivity() must be
        // non-null when onViewCreated calls this.
        final View root = getActivity().getWindow().getDecorView();
        keyboardRoot = root;
        keyboardListener = new KeyboardListener(root, this);
        // The listener stays registered until onDestroyView removes it.
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    /**
     * onKeyboardShown applies the result as the container's bottom margin in pixels, and
     * onKeyboardHidden resets that margin to 0.
     */
    protected abstract int getBottomMargin(int keyboardHeight);

    @Override
    public void onKeyboardShown(int keyboardHeight, int availableHeight) {
        // Keyboard callbacks can arrive after the fragment is detached. Returning early avoids
        // reading status bar padding from a null activity.
        if (getActivity() == null) {
            return;
        }

        // Adjust margin so list shows content above keyboard
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.bottomMargin = getBottomMargin(keyboardHeight);
        // Reassigning the params is what makes the new margin take effect. The cast just above
        // requires the container's layout params to be FrameLayout params.
        container.setLayoutParams(params);
        // Make sure there is no header
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(image, "translationY", -image.getMeasuredHeight());
        animatorUp.setDuration(300);
        animatorUp.start();
        // Move all contents upwards
        float translationY = contentContainer.getY() - StatusBarUtils.getTopPadding(getActivity());
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentContainer, "translationY", -translationY);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onKeyboardHidden() {
        // Same detached-fragment guard as in onKeyboardShown.
        if (getActivity() == null) {
            return;
        }

        // Return back to original position
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(image, "translationY", 0.0f);
        animatorDown.setDuration(300);
        animatorDown.start();
        // Return all contents downwards
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentContainer, "translationY", 0.0f);
        animator.setDuration(300);
        animator.start();

        // Return margin back to original size
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Zero restores the margin whatever getBottomMargin returned.
        params.bottomMargin = 0;
        container.setLayoutParams(params);
    }

    // </editor-fold>

    // ***********************************************************
    // Lifecycle
    // ***********************************************************

    // <editor-fold desc="LifeCycle">

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parameter named container shadows the bound field and only serves as the inflation
        // parent. Passing false leaves attaching the view to the fragment framework.
        View view = inflater.inflate(R.layout.fragment_create_event_where, container, false);
        // Binding must happen before any bound field is used. It also attaches the text watchers
        // that call the onTextChanged handlers below.
        ButterKnife.bind(this, view);

        // Arming the flags here as well means a text-change callback arriving before the first
        // onResume is also skipped once per field. onResume arms them again before loadData.
        ignoreChangeToAddressAfterLoad = true;
        ignoreChangeToCityAfterLoad = true;
        ignoreChangeToStateAfterLoad = true;
        ignoreChangeToVenueAfterLoad = true;
        ignoreChangeToZipAfterLoad = true;
        ignoreChangeToVirtualVenueAfterLoad = true;
        ignoreChangeToVirtualUrlAfterLoad = true;
        ignoreChangeToVirtualPassCodeAfterLoad = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Setup view
        setupKeyboard();

        // Changing the radio selection swaps the visible section and the header image.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.action_in_person:
                        showInPersonLayout();
                        break;
                    case R.id.action_virtual:
                        showVirtualLayout();
                        break;
                    default:
                        // Any other id, including -1 from a cleared selection, throws.
                        throw new UnsupportedOperationException();
                }
            }
        });
    }

    /**
     * Called from loadData and from the radio listener. RadioGroup ignores check() on the id that
     * is already checked, so when this runs from the listener its own check() does not fire the
     * listener again.
     */
    protected void showInPersonLayout() {
        image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.where_in_person));
        radioGroup.check(R.id.action_in_person);
        virtualContainer.setVisibility(View.GONE);
        inPersonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showInPersonLayout for the virtual section, with the same check() behavior.
     */
    protected void showVirtualLayout() {
        image.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.where_virtual));
        radioGroup.check(R.id.action_virtual);
        virtualContainer.setVisibility(View.VISIBLE);
        inPersonContainer.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-armed on every resume because loadData's setText calls produce one text-change
        // callback per field, and those callbacks then skip saveData.
        ignoreChangeToAddressAfterLoad = true;
        ignoreChangeToCityAfterLoad = true;
        ignoreChangeToStateAfterLoad = true;
        ignoreChangeToVenueAfterLoad = true;
        ignoreChangeToZipAfterLoad = true;
        ignoreChangeToVirtualVenueAfterLoad = true;
        ignoreChangeToVirtualUrlAfterLoad = true;
        ignoreChangeToVirtualPassCodeAfterLoad = true;

        // Runs after the flags are set. In the reverse order, the text that loadData fills in
        // would reach saveData as if the user had typed it.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The null check skips removal when setupKeyboard never ran or the listener was already
        // removed.
        if (keyboardListener != null) {
            keyboardRoot.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
            keyboardRoot = null;
        }
        super.onDestroyView();
    }

    // </editor-fold>

    // ***********************************************************
    // Events
    // ***********************************************************

    // <editor-fold desc="Event">

    @OnTextChanged(R.id.venue_name)
    void onTextChangedVenueName() {
        // Every handler follows the same pattern. If its flag is set, it clears the flag and
        // returns, so only the first change after arming is skipped. Otherwise it saves the whole
        // form through saveData, not just this field.
        if (ignoreChangeToVenueAfterLoad) {
            ignoreChangeToVenueAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.address)
    void onTextChangedAddress() {
        if (ignoreChangeToAddressAfterLoad) {
            ignoreChangeToAddressAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.state)
    void onTextChangedState() {
        if (ignoreChangeToStateAfterLoad) {
            ignoreChangeToStateAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.city)
    void onTextChangedCity() {
        if (ignoreChangeToCityAfterLoad) {
            ignoreChangeToCityAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.zip)
    void onTextChangedZip() {
        if (ignoreChangeToZipAfterLoad) {
            ignoreChangeToZipAfterLoad = false;
            return;
        }

        saveData();
    }

    /**
     * The virtual field handlers behave like the in-person ones, each with its own flag.
     */
    @OnTextChanged(R.id.virtual_url)
    void onTextChangedVirtualUrl() {
        if (ignoreChangeToVirtualUrlAfterLoad) {
            ignoreChangeToVirtualUrlAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.virtual_pass_code)
    void onTextChangedVirtualPassCode() {
        if (ignoreChangeToVirtualPassCodeAfterLoad) {
            ignoreChangeToVirtualPassCodeAfterLoad = false;
            return;
        }

        saveData();
    }

    @OnTextChanged(R.id.virtual_venue_name)
    void onTextChangedVirtualVenueName() {
        if (ignoreChangeToVirtualVenueAfterLoad) {
            ignoreChangeToVirtualVenueAfterLoad = false;
            return;
        }

        saveData();
    }

    // </editor-fold>

}
