/*
 * Shows a bottom sheet of four event actions and forwards each tap to a listener. The listener
 * comes from newInstance or, when that field is still empty in onCreate, from the parent fragment
 * or else the hosting activity. If neither implements the interface, the sheet dismisses itself.
 * Taps reach the handlers only after onCreateView has bound the inflated layout.
 */
package com.brasator.poply.feature.event.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasator.poply.R;

public class MoreOptionsBottomSheetDialogFragment extends BottomSheetDialogFragment {

	private static final String TAG = MoreOptionsBottomSheetDialogFragment.class.getSimpleName();

	public interface MoreActionsBottomSheetInteractionListener {
		void onClickedSendMessage();
		void onClickedPreview();
		void onClickedSendTest();
		void onClickedDownloadGuests();
	}


	/**
	 * Held only as a field, not in the arguments, so a recreated sheet starts with it null and
	 * relies on the lookup in onCreate.
	 */
	private MoreActionsBottomSheetInteractionListener interactionListener;

	public static MoreOptionsBottomSheetDialogFragment newInstance(MoreActionsBottomSheetInteractionListener interactionListener) {
		MoreOptionsBottomSheetDialogFragment moreActionsBottomSheet = new MoreOptionsBottomSheetDialogFragment();
		moreActionsBottomSheet.interactionListener = interactionListener;
		return moreActionsBottomSheet;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (interactionListener == null) {
			if (getParentFragment() instanceof MoreActionsBottomSheetInteractionListener) {
				interactionListener = (MoreActionsBottomSheetInteractionListener) getParentFragment();
			} else if (getActivity() instanceof MoreActionsBottomSheetInteractionListener) {
				interactionListener = (MoreActionsBottomSheetInteractionListener) getActivity();
			} else {
				// The handlers below call the listener without a null check, so the sheet is
				// closed rather than shown without one.
				dismiss();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bottom_sheet_more_options, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick(R.id.action_send_message)
	public void onClickedEmail() {
		// Handler names do not match what they forward: this one forwards send-message, and the
		// next two forward preview and send-test.
		interactionListener.onClickedSendMessage();
		dismiss();
	}

	@OnClick(R.id.action_preview)
	public void onClickedSms() {
		interactionListener.onClickedPreview();
		dismiss();
	}

	@OnClick(R.id.action_send_test)
	public void onClickedCopy() {
		interactionListener.onClickedSendTest();
		dismiss();
	}

	@OnClick(R.id.action_download_guests)
	public void onClickedDownloadGuests() {
		// Unlike the other three actions, this one leaves the sheet open after notifying the
		// listener.
		interactionListener.onClickedDownloadGuests();
	}

}
