/*
 * Shows a bottom sheet telling the user that the event title is missing; its button dismisses the
 * sheet and forwards the tap to the listener given to newInstance. onCreateDialog inflates the
 * layout, binds the button, and waits for the dialog to be shown. It then sizes the peek height to
 * the full sheet height, so the sheet opens fully expanded and cannot be swiped away. The listener
 * is cleared in onDestroyView, so the owner sets it only through newInstance.
 */
package com.brasator.poply.feature.event.management.information;

import android.app.Dialog;
import android.content.DialogInterface;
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

public class TitleMissingBottomSheet extends AppCompatDialogFragment {

    private static final String TAG = TitleMissingBottomSheet.class.getSimpleName();

    private View bottomSheetInternal;
    private BottomSheetBehavior bottomSheetBehavior;

    private TitleMissingBottomSheetInteractionListener interactionListener;

    /**
     * The listener is kept only in a field, not in the arguments bundle, so an instance the system
     * recreates has a null listener.
     */
    public static TitleMissingBottomSheet newInstance(TitleMissingBottomSheetInteractionListener interactionListener) {
        final TitleMissingBottomSheet locationUXBottomSheet = new TitleMissingBottomSheet();
        locationUXBottomSheet.interactionListener = interactionListener;
        return locationUXBottomSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        final View view = View.inflate(getActivity(), R.layout.bottom_sheet_create_title_missing, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // This local dialog hides the outer one; both refer to the same dialog being
                // shown.
                BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
                CoordinatorLayout coordinatorLayout = dialog.findViewById(R.id.locUXCoordinatorLayout);
                bottomSheetInternal = dialog.findViewById(R.id.locUXView);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
                bottomSheetBehavior.setHideable(false);

                // BottomSheetBehavior.from throws unless the parent's layout params hold a
                // BottomSheetBehavior; the peek height is set on that container and on the inner
                // view alike.
                BottomSheetBehavior.from((View) coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());
                bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
                coordinatorLayout.getParent().requestLayout();
            }
        });
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @OnClick(R.id.btn_take_me_there)
    public void onClickedTakeMeThere() {
        // dismiss commits its fragment transaction asynchronously, so the listener is not cleared
        // until onDestroyView and is still set for the call below.
        dismiss();
        if (interactionListener != null) {
            interactionListener.onClickedTakeMeThere();
        }
    }

    @Override
    public void onDestroyView() {
        // Non-weak interfaces / callbacks -> always set to null!
        interactionListener = null;
        super.onDestroyView();
    }

    public interface TitleMissingBottomSheetInteractionListener {
        void onClickedTakeMeThere();
    }
}
