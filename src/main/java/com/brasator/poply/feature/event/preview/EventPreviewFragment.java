package com.brasator.poply.feature.event.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.event.detail.EventDetailFragment;
import com.brasator.poply.feature.event.edit.EditEventFragment;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.brasator.poply.old_structure.activity.OverlayActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;

/**
 * Preview of the event stored under the event type. The buttons edit the event or its photos and
 * themes, and the preview reloads when they return. During creation the next action goes on to
 * the detail screen for adding guests and sending; elsewhere the close button ends the screen.
 */
public class EventPreviewFragment extends BaseEventPreviewFragment {
	private static final String TAG = EventPreviewFragment.class.getSimpleName();

	/**
	 * Read once in onCreate. True makes the photos button open the themes screen.
	 */
	private boolean openThemes;

	public static EventPreviewFragment newInstance(String eventType) {
		return newInstance(eventType, false);
	}

	public static EventPreviewFragment newInstance(String eventType, boolean openThemes) {
		EventPreviewFragment fragment = new EventPreviewFragment();
		Bundle args = new Bundle();
		args.putBoolean(KEY_OPEN_THEMES, openThemes);
		fragment.setArguments(args);
		// Must follow setArguments, because it writes into the current arguments.
		fragment.setEventTypeToArguments(eventType);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			openThemes = getArguments().getBoolean(KEY_OPEN_THEMES, false);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only the creation flow goes on from here; other hosts close through the close button.
		if (getActivity() instanceof CreateInviteActivity) {
			inflater.inflate(R.menu.fragment_event_information, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_next) {
			openDetail();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void openDetail() {
		EventItem event = Poply.get().eventDetailData().getDetail(getEventType());
		if (event != null && getActivity() instanceof CreateInviteActivity) {
			((CreateInviteActivity) getActivity()).navigateToFragment(EventDetailFragment.newInstance(event.inviteId(), getEventType()), true);
		}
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

		// Back is blocked while creating, so only other hosts get the close button.
		if (getActivity() instanceof CreateInviteActivity) {
			closeBtn.setVisibility(View.GONE);
		} else {
			closeBtn.setVisibility(View.VISIBLE);
			closeBtn.setOnClickListener(v -> {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			});
		}

		transitionImage.setVisibility(View.GONE);
		buttonsContainer.setVisibility(View.VISIBLE);
		getView().findViewById(R.id.btn_edit).setOnClickListener(v -> openEdit());
		getView().findViewById(R.id.btn_add_custom_photos).setOnClickListener(v -> openCustomPhotos());
	}

	/**
	 * Opens the section menu of the event. Its result reloads the preview.
	 */
	private void openEdit() {
		EventItem event = Poply.get().eventDetailData().getDetail(getEventType());
		Bundle args = new Bundle();
		args.putString(OverlayActivity.KEY_FRAGMENT, EditEventFragment.class.getSimpleName());
		args.putString(OverlayActivity.KEY_EVENT_TYPE, getEventType());
		args.putBoolean("hideDeleteBtn", true);
		args.putBoolean("isDraft", event != null && InviteUtils.isDraft(event.statusCd()));
		args.putBoolean("showPreview", false);
		Poply.get().navigator().startActivityForResult(this, args, RC_EDIT_EVENT, OverlayActivity.class);
	}

	private void openCustomPhotos() {
		// The screenshot is taken before the new activity starts, so it shows this preview as the
		// editor's background.
		CustomPhotosActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
		Intent intent = new Intent(getActivity(), CustomPhotosActivity.class);
		Class<?> fragmentClass = openThemes ? CreateCustomThemesFragment.class : CreateCustomPhotosFragment.class;
		intent.putExtra("fragment", fragmentClass.getSimpleName());
		intent.putExtra("event_type", getEventType());
		startActivityForResult(intent, RC_EDIT_EVENT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		if (requestCode == RC_EDIT_EVENT && resultCode == Activity.RESULT_OK) {
			reload();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void reload() {
		if (livePreviewWeb == null) {
			return;
		}
		progress.setVisibility(View.VISIBLE);
		handleColoredBg(true);
		loadUrl();
	}

	@Override
	protected void showPremiumInfoOverlayIfNecessary() {
		boolean show = Poply.get().eventDetailData().getDetail(getEventType()) != null
				&& Poply.get().eventDetailData().shouldShowPremiumInfoOverlay(getEventType());
		premiumInfoOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void showAsPremium() {
		premiumInfoOverlay.setVisibility(View.GONE);
		reload();
	}

	@Override
	protected void handleColoredBg(boolean hasColorBg) {
		setBg(hasColorBg, Poply.get().data().getEventTypeColor());
	}

	@Override
	protected void onPageFinished() {
		loadingTitle.setVisibility(View.GONE);
		loadingMessage.setVisibility(View.GONE);
	}

	@Override
	protected String getPreviewUrl() {
		EventItem event = Poply.get().eventDetailData().getDetail(getEventType());
		return event == null ? null : event.previewLink();
	}
}
