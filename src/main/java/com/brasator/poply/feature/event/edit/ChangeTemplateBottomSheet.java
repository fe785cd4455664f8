/*
 * Shows a bottom sheet with one change-template button and reports the tap to a listener.
 * onCreateDialog builds a BottomSheetDialog around the bound layout. It takes the listener from
 * newInstance or else from the parent fragment or the activity. Once the dialog is shown, a show
 * listener pins the sheet open at its full height. The listener is dropped in onDestroyView, which
 * is why the click handler checks it for null.
 */
package com.brasator.poply.feature.event.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brasator.poply.R;

public class ChangeTemplateBottomSheet extends AppCompatDialogFragment {

	private static final String TAG = ChangeTemplateBottomSheet.class.getSimpleName();

	public interface ChangeTemplateBottomSheetInteractionListener {
		void onClickedChangeTemplate();
	}

	private ChangeTemplateBottomSheetInteractionListener interactionListener;

	private View bottomSheetInternal;
	private BottomSheetBehavior bottomSheetBehavior;

	public static ChangeTemplateBottomSheet newInstance(ChangeTemplateBottomSheetInteractionListener interactionListener) {
		ChangeTemplateBottomSheet selectRecipientsActionDialogFragment = new ChangeTemplateBottomSheet();
		selectRecipientsActionDialogFragment.interactionListener = interactionListener;
		return selectRecipientsActionDialogFragment;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());

		// Unlike the options sheet, nothing is dismissed when no listener is found; the click
		// handler then only closes the sheet.
		if (interactionListener == null) {
			if (getParentFragment() instanceof ChangeTemplateBottomSheetInteractionListener) {
				interactionListener = (ChangeTemplateBottomSheetInteractionListener) getParentFragment();
			} else if (getActivity() instanceof ChangeTemplateBottomSheetInteractionListener) {
				interactionListener = (ChangeTemplateBottomSheetInteractionListener) getActivity();
			}
		}

		View contentView = View.inflate(getActivity(), R.layout.bottom_sheet_change_template, null);
		ButterKnife.bind(this, contentView);
		dialog.setContentView(contentView);

		// Runs after layout, so the sheet view has a measured height. Setting both peek heights to
		// that height and turning off hiding makes the sheet open fully expanded, and it cannot be
		// swiped away.
		dialog.setOnShowListener(dialogInterface -> {
			BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
			CoordinatorLayout coordinatorLayout = d.findViewById(R.id.locUXCoordinatorLayout);
			bottomSheetInternal = d.findViewById(R.id.locUXView);
			bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
			bottomSheetBehavior.setHideable(false);
			BottomSheetBehavior.from((View)coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());
			bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
			// Asks the parent to lay out again so the new peek height takes effect.
			coordinatorLayout.getParent().requestLayout();
		});

		return dialog;
	}


	@Override
	public void show(FragmentManager manager, String tag) {
		super.show(manager, tag);
	}

	@OnClick(R.id.btn_change_template)
	public void onClickedChangeTemplate() {
		// Closes first, then notifies, so the listener runs while the sheet is already dismissing.
		dismiss();
		if (interactionListener != null) {
			interactionListener.onClickedChangeTemplate();
		}
	}
	@Override
	public void onDestroyView() {
		interactionListener = null;
		super.onDestroyView();
	}
}
