package com.brasator.poply.feature.event.management.design.template_full_view_preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.TemplateItem;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.event.management.information.EventInformationFragment;
import com.brasator.poply.feature.event.preview.BaseEventPreviewFragment;
import com.brasator.poply.feature.onboarding.registration.SignUpActivity;
import com.brasator.poply.feature.onboarding.registration.SignUpFragment;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.DimensionUtils;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Shows the chosen template's preview page over the type colour, with the template image until the
 * page has loaded. During creation next goes on to the event information, asking a logged-out user
 * to sign up first; in edit mode save writes the design to the event.
 */
public abstract class BaseEventFullViewTemplateFragment extends BaseEventPreviewFragment {
    private static final String TAG = BaseEventFullViewTemplateFragment.class.getSimpleName();
    private static final String KEY_TEMPLATE = "template";
    private static final String KEY_IS_IN_EDIT_MODE = "is in edit mode";

    protected TemplateItem template;
    protected boolean isInEditMode;

    /**
     * setEventTypeToArguments must run after setArguments, or the event type would be dropped.
     */
    void putArguments(String eventType, boolean isInEditMode, TemplateItem template) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_EDIT_MODE, isInEditMode);
        args.putSerializable(KEY_TEMPLATE, template);
        setArguments(args);
        setEventTypeToArguments(eventType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isInEditMode = getArguments().getBoolean(KEY_IS_IN_EDIT_MODE);
            template = (TemplateItem) getArguments().getSerializable(KEY_TEMPLATE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(isInEditMode ? R.menu.fragment_save : R.menu.fragment_event_information, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            next();
            return true;
        } else if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creating an event needs an account, so a logged-out user signs up or logs in first. The
     * result comes back to onActivityResult.
     */
    private void next() {
        if (!UserSettings.isLoggedIn(getActivity())) {
            Bundle extras = new Bundle();
            extras.putString(SignUpActivity.KEY_FRAGMENT, SignUpFragment.class.getSimpleName());
            extras.putBoolean(SignUpActivity.KEY_STARTED_DURING_CREATION, true);
            Poply.get().navigator().startActivityForResultWithTransition(this, extras, CreateInviteActivity.RC_SIGN_UP,
                    SignUpActivity.class, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
            return;
        }
        openInformation();
    }

    private void openInformation() {
        if (getActivity() instanceof CreateInviteActivity) {
            ((CreateInviteActivity) getActivity()).navigateToFragment(EventInformationFragment.newInstance(), true);
        }
    }

    /**
     * As in the other edit screens, guests of a sent event are asked about a notice first.
     */
    private void save() {
        if (!(getActivity() instanceof EditInviteActivity)) {
            return;
        }
        if (getEventType().equals("edit") && Poply.get().eventDetailData().getDetail(getEventType()) != null
                && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(getEventType()).statusCd())) {
            ((EditInviteActivity) getActivity()).openResendFragment(false);
        } else {
            ((EditInviteActivity) getActivity()).updateInvite(false, progress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // An unverified member stays here; the draft is reopened after verification.
        if (requestCode == CreateInviteActivity.RC_SIGN_UP && resultCode == Activity.RESULT_OK
                && UserSettings.isLoggedIn(Poply.get()) && UserSettings.isVerified(Poply.get())) {
            openInformation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupButtons() {
        ViewGroup.LayoutParams layoutParams = toolbarPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(layoutParams);
        toolbarPlaceholder.setVisibility(View.INVISIBLE);

        layoutParams = placeholderStatusbar.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(layoutParams);
        placeholderStatusbar.setVisibility(View.INVISIBLE);

        closeBtn.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.GONE);

        loadingTitle.setText(R.string.create_event_template_full_view_loading_title);
        loadingMessage.setText(R.string.create_event_template_full_view_loading_message);

        // The template image stands in for the page until it has loaded. A draft may have no
        // template, and then neither image nor page is loaded.
        if (template == null) {
            return;
        }
        Poply.picasso().load(template.previewImageByRatio(DimensionUtils.getScreenRatio(getContext())))
                .fit()
                .noFade()
                .centerCrop()
                .into(transitionImage);
    }

    @Override
    protected void showPremiumInfoOverlayIfNecessary() {
        premiumInfoOverlay.setVisibility(View.GONE);
    }

    @Override
    protected void showAsPremium() {
    }

    @Override
    protected void handleColoredBg(boolean hasColorBg) {
        // The colour was stored by the template card that opened this screen.
        setBg(hasColorBg, Poply.get().data().getEventTypeColor());
    }

    @Override
    protected void onPageFinished() {
        loadingTitle.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.GONE);
        transitionImage.setVisibility(View.GONE);
    }

    @Override
    protected String getPreviewUrl() {
        return template == null ? null : template.previewLink();
    }
}
