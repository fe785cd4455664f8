/*
 * Shows a bottom sheet telling the user that the reminder days are invalid; its single button
 * dismisses the sheet and reports the tap to the listener passed to newInstance. onCreateDialog
 * inflates the layout, binds the button through ButterKnife, and registers a show listener. That
 * listener measures the sheet once it is on screen and sets both peek heights to the sheet's
 * height, so the sheet opens fully expanded. Because the listener lives only in a field, the owner
 * must create the sheet through newInstance for taps to reach it.
 */
package com.brasator.poply.feature.event.management.information;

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

public class ReminderDaysInvalidBottomSheet extends AppCompatDialogFragment {

    private static final String TAG = ReminderDaysInvalidBottomSheet.class.getSimpleName();

    private View bottomSheetInternal;
    private BottomSheetBehavior bottomSheetBehavior;

    private ReminderDaysInvalidBottomSheetInteractionListener interactionListener;

    public static ReminderDaysInvalidBottomSheet newInstance(ReminderDaysInvalidBottomSheetInteractionListener interactionListener) {
        final ReminderDaysInvalidBottomSheet reminderDaysInvalidBottomSheet = new ReminderDaysInvalidBottomSheet();
        reminderDaysInvalidBottomSheet.interactionListener = interactionListener;
        return reminderDaysInvalidBottomSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        final View view = View.inflate(getActivity(), R.layout.bottom_sheet_create_invalid_reminder_days, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // The sheet's height is known only once the dialog is shown, so peek heights are set here
        // and not in onCreateDialog.
        dialog.setOnShowListener(ds -> {
            BottomSheetDialog dialogShown = (BottomSheetDialog) ds;
            CoordinatorLayout coordinatorLayout = dialogShown.findViewById(R.id.locUXCoordinatorLayout);
            bottomSheetInternal = dialogShown.findViewById(R.id.locUXView);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            // Not hideable, so a downward swipe cannot dismiss the sheet; it closes through the
            // button or the dialog's own cancel paths.
            bottomSheetBehavior.setHideable(false);

            // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout
            // params carry a BottomSheetBehavior, so the coordinator's parent must be the sheet
            // container of the dialog's layout.
            BottomSheetBehavior.from((View) coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());
            bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
            // Requests a new layout so the changed peek heights take effect right away.
            coordinatorLayout.getParent().requestLayout();
        });
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @OnClick(R.id.btn_lets_change)
    public void onClickedLetsChange() {
        // The dismiss transaction runs later, and the listener is only cleared in onDestroyView,
        // so it is not cleared yet here; it is null only in an instance recreated by the system.
        dismiss();
        if (interactionListener != null) {
            interactionListener.onClickedLetsChange();
        }
    }

    @Override
    public void onDestroyView() {
        // Non-weak interfaces / callbacks -> always set to null!
        interactionListener = null;
        super.onDestroyView();
    }

    public interface ReminderDaysInvalidBottomSheetInteractionListener {
        void onClickedLetsChange();
    }
}
