/*
 * Shows a bottom sheet of photo choices for an event and reports the chosen action to the listener
 * passed into newInstance. The delete and edit-existing containers are visible only when
 * newInstance was told a custom photo exists. Once the dialog is shown, the sheet's measured
 * height becomes its peek height and hiding is turned off. Each option button calls one listener
 * method and then dismisses, while cancel only dismisses.
 */
package com.brasator.poply.feature.add_image;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brasator.poply.R;

public class EventPhotoSelectionBottomSheetFragment extends AppCompatDialogFragment {

  @BindView(R.id.container_btn_delete)
  protected View deleteBtnContainer;
  @BindView(R.id.container_btn_edit_existing)
  protected View ediExistingBtnContainer;

  private static final String TAG = EventPhotoSelectionBottomSheetFragment.class.getSimpleName();

  private View bottomSheetInternal;
  private BottomSheetBehavior bottomSheetBehavior;
  private EventPhotoSelectionBottomSheetInteractionListener interactionListener;
  private boolean isCustomPhotoAvailable;

  /**
   * The listener and the flag are kept in plain fields rather than in the arguments Bundle. A
   * fragment that the system re-creates through its no-argument constructor therefore has a null
   * listener and a false flag.
   */
  public static EventPhotoSelectionBottomSheetFragment newInstance(EventPhotoSelectionBottomSheetInteractionListener listener, boolean isCustomPhotoAvailable) {
    EventPhotoSelectionBottomSheetFragment fragment = new EventPhotoSelectionBottomSheetFragment();
    fragment.interactionListener = listener;
    fragment.isCustomPhotoAvailable = isCustomPhotoAvailable;
    return fragment;
  }


  @Override
  public void onResume() {
    super.onResume();
    // A null listener means the fragment was re-created without newInstance, so the sheet closes
    // itself before any button can be pressed.
    if (interactionListener == null) {
      dismiss();
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
    View sheetView = View.inflate(getActivity(), R.layout.bottom_sheet_select_photos_event, null);

    // Binding must come before the visibility calls below, because the container fields stay null
    // until it runs.
    ButterKnife.bind(this, sheetView);

    if (isCustomPhotoAvailable) {
      deleteBtnContainer.setVisibility(View.VISIBLE);//Show delete btn.
      ediExistingBtnContainer.setVisibility(View.VISIBLE);//Show edit existing btn.
    } else {
      deleteBtnContainer.setVisibility(View.GONE);//Hide delete btn.
      ediExistingBtnContainer.setVisibility(View.GONE);//Hide edit existing btn.
    }

    dialog.setContentView(sheetView);
    // This runs after the dialog is on screen, when the sheet view has been measured; before
    // layout, getHeight would return 0.
    dialog.setOnShowListener(di -> {
      BottomSheetDialog d = (BottomSheetDialog) di;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) d.findViewById(R.id.locUXCoordinatorLayout);

      bottomSheetInternal = d.findViewById(R.id.locUXView);
      bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);

      bottomSheetBehavior.setHideable(false);
      // The coordinator's parent must carry a BottomSheetBehavior, or from throws. Both that
      // parent and the inner sheet get the full measured height as their peek height, and
      // requestLayout applies the change.
      BottomSheetBehavior.from((View) coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());

      bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
      coordinatorLayout.getParent().requestLayout();
    });

    // sheetView has a parent only after setContentView has placed it in the dialog's own
    // container. That container is made transparent so that only the inflated layout's background
    // shows.
    View parentView = (View) sheetView.getParent();
    parentView.setBackgroundColor(getResources().getColor(R.color.transparent));
    return dialog;
  }

  @OnClick(R.id.btn_local_library)
  void onClickedBtnLibrary() {
    // The listener is notified first, then the sheet closes.
    interactionListener.onClickedLocalLibrary();
    dismiss();
  }

  @OnClick(R.id.btn_unsplash_gallery)
  void onClickedBtnGallery() {
    interactionListener.onClickedBrowseFrePhotos();
    dismiss();
  }

  @OnClick(R.id.btn_camera)
  void onClickedBtnCamera() {
    interactionListener.onClickedCamera();
    dismiss();
  }

  @OnClick(R.id.btn_delete)
  void onClichedDelete() {
    interactionListener.onClickedDelete();
    dismiss();
  }

  @OnClick(R.id.btn_edit_existing)
  void onClichedEditExisting() {
    interactionListener.onClickedEditExisting();
    dismiss();
  }


  @OnClick(R.id.btn_cancel)
  void onClickedBtnCancel() {
    dismiss();
  }


  public interface EventPhotoSelectionBottomSheetInteractionListener {

    void onClickedLocalLibrary();

    void onClickedCamera();

    void onClickedBrowseFrePhotos();

    void onClickedDelete();

    void onClickedEditExisting();
  }
}
