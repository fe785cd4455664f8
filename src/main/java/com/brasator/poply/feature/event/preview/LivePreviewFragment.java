package com.brasator.poply.feature.event.preview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Shows the live invitation page of an event. It has no buttons besides close and never shows the
 * premium overlay.
 */
public class LivePreviewFragment extends BaseEventPreviewFragment {
	private static final String TAG = LivePreviewFragment.class.getSimpleName();

	private static final String KEY_PREVIEW_URL = "preview_url";

	/**
	 * eventType may be null; the premium banner then stays hidden.
	 */
	public static LivePreviewFragment newInstance(String previewUrl, String eventType) {
		LivePreviewFragment fragment = new LivePreviewFragment();
		Bundle args = new Bundle();
		args.putString(KEY_PREVIEW_URL, previewUrl);
		fragment.setArguments(args);
		fragment.setEventTypeToArguments(eventType);
		return fragment;
	}

	@Override
	protected void setupButtons() {
		// The overlay has no toolbar, so only the status bar is kept free.
		toolbarPlaceholder.setVisibility(View.GONE);
		ViewGroup.LayoutParams layoutParams = placeholderStatusbar.getLayoutParams();
		layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
		placeholderStatusbar.setLayoutParams(layoutParams);
		placeholderStatusbar.setVisibility(View.INVISIBLE);

		transitionImage.setVisibility(View.GONE);
		buttonsContainer.setVisibility(View.GONE);
		closeBtn.setVisibility(View.VISIBLE);
		closeBtn.setOnClickListener(v -> getActivity().finish());
	}

	@Override
	protected void showPremiumInfoOverlayIfNecessary() {
		premiumInfoOverlay.setVisibility(View.GONE);
	}

	@Override
	protected void showAsPremium() {
		loadUrl();
	}

	@Override
	protected void handleColoredBg(boolean hasColorBg) {
		setBg(false, null);
	}

	@Override
	protected void onPageFinished() {
		loadingTitle.setVisibility(View.GONE);
		loadingMessage.setVisibility(View.GONE);
	}

	@Override
	protected String getPreviewUrl() {
		return getArguments() == null ? null : getArguments().getString(KEY_PREVIEW_URL);
	}
}
