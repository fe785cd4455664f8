/*
 * Bottom sheet dialog telling the user how many CSV rows imported out of the total and offering to
 * email details of the failures. The counts are stored both in fields and in the argument bundle,
 * and onCreateDialog reads the bundle again before formatting the title. The confirm button
 * dismisses the sheet and then hands off to a listener that was passed in, or else one found on
 * the parent fragment or activity. The cancel button only dismisses.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brasator.poply.R;

public class EmailMeDetailsBottomSheet extends AppCompatDialogFragment {

  private static final String TAG = EmailMeDetailsBottomSheet.class.getSimpleName();

  private static final String ARG_FAILED_IMPORTS = "numberOfFailedImports";

  private static final String ARG_TOTAL_IMPORTS = "numberOfTotalImports";

  private int numberOfFailedImports;

  private int numberOfTotalImports;

  private BottomSheetBehavior bottomSheetBehavior;

  private View bottomSheetInternal;

  @BindView(R.id.title) protected TextView title;

  private EmailMeDetailsBottomSheetInteractionListener interactionListener;

  public interface EmailMeDetailsBottomSheetInteractionListener {
    void onClickedEmailMeDetails();
  }

  /**
   * Only the counts go into the arguments; the listener lives in the field alone, which is why
   * onClickedEmailMeDetails can fall back to the parent fragment or activity.
   */
  public static EmailMeDetailsBottomSheet newInstance(int numberOfFailedImports, int numberOfTotalImports,
      EmailMeDetailsBottomSheetInteractionListener l) {
    EmailMeDetailsBottomSheet dialogFragment = new EmailMeDetailsBottomSheet();
    dialogFragment.interactionListener = l;
    dialogFragment.numberOfFailedImports = numberOfFailedImports;
    dialogFragment.numberOfTotalImports = numberOfTotalImports;
    Bundle args = new Bundle();
    args.putInt(ARG_FAILED_IMPORTS, numberOfFailedImports);
    args.putInt(ARG_TOTAL_IMPORTS, numberOfTotalImports);
    dialogFragment.setArguments(args);
    return dialogFragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (getArguments() != null) {
      numberOfFailedImports = getArguments().getInt(ARG_FAILED_IMPORTS);
      numberOfTotalImports = getArguments().getInt(ARG_TOTAL_IMPORTS);
    }
    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
    View container = View.inflate(getActivity(), R.layout.bottomsheet_email_me_last_failed, null);
    ButterKnife.bind(this, container);
    dialog.setContentView(container);

    // Runs after the sheet is shown, when the inner view has been measured, so the peek heights
    // set below use the real content height.
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        CoordinatorLayout coordinatorLayout = dialog.findViewById(R.id.locUXCoordinatorLayout);
        //Keep the bottom sheet from being hidden
        bottomSheetInternal = dialog.findViewById(R.id.locUXView);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
        bottomSheetBehavior.setHideable(false);

        //Match the peek height to the full height of the sheet's content.
        BottomSheetBehavior parentBehavior = BottomSheetBehavior.from((View) coordinatorLayout.getParent());
        parentBehavior.setPeekHeight(bottomSheetInternal.getHeight());
        bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
        ((View) coordinatorLayout.getParent()).requestLayout();
      }
    });

    // The title gets the success count and the total as strings: with 3 failed out of 10 it is
    // formatted with "7" and "10".
    title.setText(String.format(getString(R.string.contacts_import_email_me_details_title), String.valueOf(numberOfTotalImports - numberOfFailedImports), String.valueOf(numberOfTotalImports)));

    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }

  @OnClick(R.id.btn_email_me_last_failed)
  public void onClickedEmailMeDetails() {
    if (interactionListener == null) {
      if (getParentFragment() instanceof EmailMeDetailsBottomSheetInteractionListener) {
        interactionListener = (EmailMeDetailsBottomSheetInteractionListener) getParentFragment();
      } else if (getActivity() instanceof EmailMeDetailsBottomSheetInteractionListener) {
        interactionListener = (EmailMeDetailsBottomSheetInteractionListener) getActivity();
      }
    }
    // The listener is copied to a local before dismiss, since onDestroyView clears the field when
    // the dismissed sheet's view is torn down.
    EmailMeDetailsBottomSheetInteractionListener listener = interactionListener;
    dismiss();
    if (listener != null) {
      listener.onClickedEmailMeDetails();
    }
  }

  @OnClick(R.id.btn_cancel)
  public void onClickedCancel() {
    dismiss();
  }

  @Override
  public void onDestroyView() {
    // Drops the listener so the sheet holds no reference to its caller once its view is gone.
    this.interactionListener = null;
    super.onDestroyView();
  }
}
