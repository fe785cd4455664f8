/*
 * Keeps an event's location form in step with a per-event-type edit helper held in the app-wide
 * event detail data. loadData copies the helper's stored values into the in-person and virtual
 * inputs and shows the layout that matches the stored virtual flag. saveData reads the checked
 * radio button and writes back only the chosen mode's fields, nulling the other set. Tapping save
 * runs saveData first and then hands off to the hosting edit activity, which either opens the
 * resend step or updates the invite. getBottomMargin gives the base class a margin computed from
 * the header image height.
 */
package com.brasator.poply.feature.event.management.information.where;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.activity.EditInviteActivity;
import com.brasator.poply.old_structure.util.InviteUtils;
import com.brasator.poply.old_structure.util.StatusBarUtils;

public class EditWhereFragment extends BaseWhereFragment {
	private static final String TAG = EditWhereFragment.class.getSimpleName();

	public static EditWhereFragment newInstance(String type) {
		EditWhereFragment fragmentEdit = new EditWhereFragment();
		// The type is stored in the arguments so getEventType returns it, and every helper lookup
		// in this fragment is keyed by it.
		fragmentEdit.setEventTypeToArguments(type);

		return fragmentEdit;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without this call the save menu below would never be created for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(
		Menu menu,
		MenuInflater inflater
	) {
		inflater.inflate(R.menu.fragment_edit, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_save) {
			// Saving comes before the hand-off so the activity acts on the edited values now in
			// the helper rather than the earlier ones.
			saveData();

			if (getActivity() instanceof EditInviteActivity){
				// An edited event whose status is not a draft goes to the resend screen; drafts
				// and other event types update the invite directly.
				if (getEventType().equals("edit") && !InviteUtils.isDraft(Poply.get().eventDetailData().getDetail(getEventType()).statusCd())) {
					((EditInviteActivity) getActivity()).openResendFragment(false);
				} else {
					((EditInviteActivity) getActivity()).updateInvite(false, progress);
				}
			}

			((EditInviteActivity) getActivity()).closeKeyboard();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void loadData() {
		// An exception while filling any field is caught and logged, which leaves the later fields
		// unfilled; the + "" turns a null message into the text "null".
		try {
			venueInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedVenueName());
			addressInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedAddress());
			cityInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedCity());
			stateInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedState());
			zipInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedPostcode());
			countryInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedCountry());

			virtualVenueInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedVirtualVenueName());
			virtualUrlInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedVirtualUrl());
			virtualPassCodeInput.getEditText().setText(Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedVirtualPassCode());

			// The stored flag, not the radio group, decides which layout appears on load.
			if (Poply.get().eventDetailData().editWhereHelper(getEventType()).getEditedIsVirtualEvent()) {
				showVirtualLayout();
			} else {
				showInPersonLayout();
			}
		} catch (Exception e) {
			Log.w(TAG, e.getMessage() + "");
		}
	}

	@Override
	protected int getBottomMargin(int top) {
		// Example with an image 1000 px tall: top 300 gives 700, which exceeds top, so the first
		// branch returns -1000 + status bar padding + 300; top 600 gives 400 and returns 400; top
		// 1200 gives -200 and returns 1200.
		int bottomMargin = image.getMeasuredHeight() - top;

		if (bottomMargin > top) {
			// doesn't fill the space
			return -image.getMeasuredHeight() + StatusBarUtils.getTopPadding(getActivity()) + top;
		} else if (bottomMargin < 0) {
			// should be stayed
			return top;
		} else {
			// filling the space
			return bottomMargin;
		}
	}

	@Override
	protected void saveData() {
		// The radio group alone decides which mode is saved; which layout is visible is not
		// consulted.
		final boolean isVirtualEvent = radioGroup.getCheckedRadioButtonId() == R.id.action_virtual;

		if (isVirtualEvent) {
			// Clearing the in-person fields stops the helper from holding an address and a virtual
			// link at the same time.
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVenueName(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedAddress(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedCity(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedState(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedPostcode(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedCountry(null);

			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualVenueName(virtualVenueInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualUrl(virtualUrlInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualPassCode(virtualPassCodeInput.getEditText().getText().toString());
		} else {
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVenueName(venueInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedAddress(addressInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedCity(cityInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedState(stateInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedPostcode(zipInput.getEditText().getText().toString());
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedCountry(countryInput.getEditText().getText().toString());

			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualVenueName(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualUrl(null);
			Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedVirtualPassCode(null);
		}

		// The flag is written after the matching fields, so a later loadData picks the layout that
		// fits the stored values.
		Poply.get().eventDetailData().editWhereHelper(getEventType()).setEditedIsVirtualEvent(isVirtualEvent);
	}
}
