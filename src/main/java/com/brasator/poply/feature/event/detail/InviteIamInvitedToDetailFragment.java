/*
 * Shows an invite preview web page as a read-only detail screen by reusing
 * BaseEventPreviewFragment and switching off the parts that only belong to the preview.
 * newInstance sets the preview URL and also stores it in the arguments, so getPreviewUrl can
 * recover it after the fragment is recreated and the field is lost. The overridden hooks hide the
 * transition image, premium banner, premium overlay, loading texts, buttons and close button. They
 * also size the placeholder views so the web view starts below the status bar and the toolbar.
 */
package com.brasator.poply.feature.event.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brasator.poply.R;
import com.brasator.poply.feature.event.preview.BaseEventPreviewFragment;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class InviteIamInvitedToDetailFragment extends BaseEventPreviewFragment {
    public static InviteIamInvitedToDetailFragment newInstance(String url) {
        InviteIamInvitedToDetailFragment f = new InviteIamInvitedToDetailFragment();
        f.url = url;
        // This runs before the URL is added, so any bundle it creates is reused and not replaced,
        // and both entries are kept.
        f.setEventTypeToArguments(null);
        Bundle args = f.getArguments() != null ? f.getArguments() : new Bundle();
        args.putString(ARG_PREVIEW_URL, url);
        f.setArguments(args);
        return f;
    }

    private static final String TAG = InviteIamInvitedToDetailFragment.class.getSimpleName();
    private static final String ARG_PREVIEW_URL = "invite_detail_preview_url";

    /**
     * Cached preview URL; after recreation it is null until getPreviewUrl reads it back from the
     * arguments.
     */
    private String url;

    @Override
    public void onResume() {
        super.onResume();

        // don't show premium banner in detail page
        premiumBanner.setVisibility(View.GONE);
    }

    @Override
    protected String getPreviewUrl() {
        // Only the first call after recreation reads the bundle; after that the cached value is
        // returned, and it stays null if neither source holds a URL.
        if (url == null && getArguments() != null) {
            url = getArguments().getString(ARG_PREVIEW_URL);
        }
        return url;
    }

    @Override
    protected void setupButtons() {
        // no need to keep transition image alive
        transitionImage.setVisibility(View.GONE);

        // the toolbar and status bar placeholders get the toolbar background color
        ViewGroup.LayoutParams toolbarPH_params = toolbarPlaceholder.getLayoutParams();
        // The placeholder heights are measured at runtime so they match this device's toolbar and
        // status bar.
        toolbarPH_params.height = StatusBarUtils.getToolbarHeight(getActivity());
        toolbarPlaceholder.setLayoutParams(toolbarPH_params);
        toolbarPlaceholder.setVisibility(View.VISIBLE);
        toolbarPlaceholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.toolbar_background));
        ViewGroup.LayoutParams statusbarPH_params = placeholderStatusbar.getLayoutParams();
        statusbarPH_params.height = StatusBarUtils.getStatusBarHeight(getActivity());
        placeholderStatusbar.setLayoutParams(statusbarPH_params);
        placeholderStatusbar.setVisibility(View.VISIBLE);
        placeholderStatusbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.toolbar_background));

        // the preview has to have a top margin as big as the status bar + toolbar
        final int topMargin = StatusBarUtils.getToolbarHeight(getActivity()) + StatusBarUtils.getStatusBarHeight(getActivity());
        // Example: with a 24 px status bar and a 56 px toolbar, the web view gets an 80 px top
        // margin and sits just below both placeholders. The cast requires the web view's parent to
        // be a ConstraintLayout.
        ConstraintLayout.LayoutParams livePreview_params = (ConstraintLayout.LayoutParams) livePreviewWeb.getLayoutParams();
        livePreview_params.topMargin = topMargin;
        livePreviewWeb.setLayoutParams(livePreview_params);

        // hide the buttons and the close button
        buttonsContainer.setVisibility(View.GONE);
        closeBtn.setVisibility(View.GONE);
    }

    @Override
    protected void handleColoredBg(boolean isColoredEvent) {
        // overwrite the functionality from preview
        loadingTitle.setVisibility(View.GONE);
        loadingMessage.setVisibility(View.GONE);

        // The color is passed as a hex string; for example 0x80FFFFFF becomes "80ffffff".
        setBg(isColoredEvent, Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.background_end_transparent)));
    }

    @Override
    protected void onPageFinished() {
        // The web view becomes visible only after the page has finished loading, and it takes the
        // place of the transition image.
        livePreviewWeb.setVisibility(View.VISIBLE);
        transitionImage.setVisibility(View.GONE);
        // release the transition image once the page is shown
        transitionImage.setImageDrawable(null);
    }

    @Override
    protected void showAsPremium() {

    }

    @Override
    protected void showPremiumInfoOverlayIfNecessary() {
        // don't show premium info overlay in detail page
        premiumInfoOverlay.setVisibility(View.GONE);
    }
}
