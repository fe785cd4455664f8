/*
 * Routes each section tap of an event create or edit screen to an editor screen and passes the
 * results back to the hosting activity. newInstance stores the event type and three flags in the
 * arguments, onCreate reads them back, and onCreateView uses two of them to set up the delete
 * button. Each section tap picks a Create or Edit fragment name by whether eventType is "create".
 * It then starts EditInviteActivity (request 100) or CustomPhotosActivity (request 200) for a
 * result. onActivityResult sets this activity's result to OK with the returned data and finishes
 * it, or first opens the preview when asked.
 */
package com.brasator.poply.feature.event.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.common.ScreenshotUtils;
import com.brasator.poply.feature.event.custom_photos.CreateCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_photos.EditCustomPhotosFragment;
import com.brasator.poply.feature.event.custom_themes.CreateCustomThemesFragment;
import com.brasator.poply.feature.event.custom_themes.EditCustomThemesFragment;
import com.brasator.poply.feature.event.management.design.type.CreateEventTypePagerFragment;
import com.brasator.poply.feature.event.management.design.type.EditEventTypePagerFragment;
import com.brasator.poply.feature.event.management.information.about.CreateAboutFragment;
import com.brasator.poply.feature.event.management.information.about.EditAboutFragment;
import com.brasator.poply.feature.event.management.information.settings.CreateSettingsFragment;
import com.brasator.poply.feature.event.management.information.settings.EditSettingsFragment;
import com.brasator.poply.feature.event.management.information.when.CreateWhenFragment;
import com.brasator.poply.feature.event.management.information.when.EditWhenFragment;
import com.brasator.poply.feature.event.management.information.where.CreateWhereFragment;
import com.brasator.poply.feature.event.management.information.where.EditWhereFragment;
import com.brasator.poply.feature.event.preview.EventPreviewFragment;
import com.brasator.poply.old_structure.activity.CustomPhotosActivity;
import com.brasator.poply.old_structure.activity.EditInviteActivity;

public class EditEventFragment extends Fragment {

	/**
	 * Filled from the arguments in onCreate; eventType must be non-null before any section tap,
	 * since every handler calls equals on it.
	 */
	private boolean 	hideDeleteBtn;
	private boolean 	isDraft;
	private boolean 	showPreview;
	private String    eventType;

	@BindView(R.id.btn_delete) protected TextView deleteBtn;

	/**
	 * Options are kept in the fragment arguments, so they must be set through this factory before
	 * the fragment is shown.
	 */
	public static EditEventFragment newInstance(String eventType, boolean hideDeleteBtn, boolean isDraft, boolean showPreview) {
		EditEventFragment EditEventFragment = new EditEventFragment();
		// These direct assignments are overwritten in onCreate by the same values from the
		// arguments, which also survive recreation.
		EditEventFragment.hideDeleteBtn = hideDeleteBtn;
		EditEventFragment.isDraft       = isDraft;
		EditEventFragment.showPreview   = showPreview;
		EditEventFragment.eventType     = eventType;
		Bundle args = new Bundle();
		args.putBoolean("hide_delete_btn", hideDeleteBtn);
		args.putBoolean("is_draft", isDraft);
		args.putBoolean("show_preview", showPreview);
		args.putString("event_type", eventType);
		EditEventFragment.setArguments(args);
		return EditEventFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments the fields keep their defaults: false flags and a null eventType.
		if (args != null) {
			hideDeleteBtn = args.getBoolean("hide_delete_btn");
			isDraft       = args.getBoolean("is_draft");
			showPreview   = args.getBoolean("show_preview");
			eventType     = args.getString("event_type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_edit_event, container, false);
		ButterKnife.bind(this, view);
		setupDeleteBtn();
		return view;
	}

	private void setupDeleteBtn() {
		// Hidden entirely when asked; otherwise the label reads as delete draft or cancel event.
		if (hideDeleteBtn) deleteBtn.setVisibility(View.GONE);
		else {
			if (isDraft) deleteBtn.setText(getString(R.string.edit_invite_delete_draft_btn));
			else deleteBtn.setText(getString(R.string.edit_invite_cancel_event_btn));
		}
	}

	@OnClick(R.id.btn_close)
	public void onClickedClose() {
		getActivity().setResult(Activity.RESULT_CANCELED);
		getActivity().finish();
	}

	@OnClick(R.id.layout_design)
	void onClickedDesign() {
		// Any eventType other than exactly "create", including a differently cased one, takes the
		// edit branch.
		if (eventType.equals("create")) startEditActivity(CreateEventTypePagerFragment.class.getSimpleName());
		else startEditActivity(EditEventTypePagerFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_add_custom_photos)
	void onClickedAddCustomPhotos() {
		// In create mode, photos and themes use CustomPhotosActivity with request 200; in edit
		// mode they go through EditInviteActivity with request 100, like the other sections.
		if (eventType.equals("create")) startCustomPhotosActivity(CreateCustomPhotosFragment.class.getSimpleName());
		else startEditActivity(EditCustomPhotosFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_edit_themes)
	void onClickedEditThemes() {
		if (eventType.equals("create")) startCustomPhotosActivity(CreateCustomThemesFragment.class.getSimpleName());
		else startEditActivity(EditCustomThemesFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_info)
	void onClickedAbout() {
		if (eventType.equals("create")) startEditActivity(CreateAboutFragment.class.getSimpleName());
		else startEditActivity(EditAboutFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_where)
	void onClickedWhere() {
		if (eventType.equals("create")) startEditActivity(CreateWhereFragment.class.getSimpleName());
		else startEditActivity(EditWhereFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_when)
	void onClickedWhen() {
		if (eventType.equals("create")) startEditActivity(CreateWhenFragment.class.getSimpleName());
		else startEditActivity(EditWhenFragment.class.getSimpleName());
	}

	@OnClick(R.id.layout_settings)
	void onClickedSettings() {
		if (eventType.equals("create")) startEditActivity(CreateSettingsFragment.class.getSimpleName());
		else startEditActivity(EditSettingsFragment.class.getSimpleName());
	}

	@OnClick(R.id.btn_delete)
	void onClickedDeleteInvite() {
		// Marks the result as a delete: RESULT_OK with the "deleted" extra set to true, unlike the
		// RESULT_CANCELED sent on close.
		Intent i = new Intent();
		i.putExtra("deleted", true);
		getActivity().setResult(Activity.RESULT_OK, i);
		getActivity().finish();
	}

	private void startEditActivity(String fragment) {
		Intent editActivityIntent = new Intent(getActivity(), EditInviteActivity.class);
		// The target fragment is passed as its simple class name, together with the event type.
		editActivityIntent.putExtra("fragment", fragment);
		editActivityIntent.putExtra("event_type", eventType);
		startActivityForResult(editActivityIntent, 100);
	}

	private void startCustomPhotosActivity(String fragment) {
		// A screenshot of the current activity goes to CustomPhotosActivity through its static
		// setter before the intent starts; unlike startEditActivity, no event type is sent.
		CustomPhotosActivity.setBackground(new BitmapDrawable(getResources(), ScreenshotUtils.getScreenshot(getActivity())));
		Intent editActivityIntent = new Intent(getActivity(), CustomPhotosActivity.class);
		editActivityIntent.putExtra("fragment", fragment);
		startActivityForResult(editActivityIntent, 200);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is not consulted here, so the returned data is passed up as RESULT_OK
		// whatever the editor reported, and this activity finishes.
		if (requestCode == 100) {
			// Set before finishing so the next transition uses the stay and exit_to_bottom
			// animations.
			getActivity().overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		} else if (requestCode == 200) {
			getActivity().overridePendingTransition(R.anim.stay, R.anim.exit_to_bottom);
			getActivity().setResult(Activity.RESULT_OK, data);
			// With showPreview, the preview opens under request 100, so returning from it finishes
			// this activity with the preview's data. For example, create mode goes photos, then
			// preview, then back, and ends in the branch above.
			if (showPreview) startEditActivity(EventPreviewFragment.class.getSimpleName());
			else getActivity().finish();
		}


		super.onActivityResult(requestCode, resultCode, data);
	}
}
