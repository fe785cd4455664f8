/*
 * Shows a bottom sheet of video choices for an event and reports the chosen action to the listener
 * given to newInstance. The remove-video container is visible only when newInstance was told a
 * video exists. After the dialog shows, the sheet's measured height becomes its peek height and
 * hiding is turned off. Each option calls one listener method and then dismisses, while cancel
 * just dismisses.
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

public class EventVideoSelectionBottomSheetFragment extends AppCompatDialogFragment {

    @BindView(R.id.container_btn_delete_video)
    protected View deleteVideoContainer;

    private static final String TAG = EventVideoSelectionBottomSheetFragment.class.getSimpleName();

    private View bottomSheetInternal;
    private BottomSheetBehavior bottomSheetBehavior;
    private BottomSheetInteractionListener interactionListener;
    private boolean isVideoAvailable;

    /**
     * Both values live in plain fields, not in the arguments Bundle. A fragment re-created by the
     * system through its no-argument constructor therefore starts with a null listener and
     * isVideoAvailable false.
     */
    public static EventVideoSelectionBottomSheetFragment newInstance(BottomSheetInteractionListener listener,boolean isVideoAvailable) {
        EventVideoSelectionBottomSheetFragment fragment = new EventVideoSelectionBottomSheetFragment();
        fragment.interactionListener = listener;
        fragment.isVideoAvailable = isVideoAvailable;
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A null listener means newInstance was not used for this instance, so the sheet closes
        // itself on resume.
        if (interactionListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = View.inflate(getActivity(), R.layout.bottom_sheet_select_video_event, null);

        // This must precede the visibility calls, since deleteVideoContainer is null until binding
        // runs.
        ButterKnife.bind(this, sheetView);

        if (isVideoAvailable) {
            deleteVideoContainer.setVisibility(View.VISIBLE);//Show delete btn.
        }else{
            deleteVideoContainer.setVisibility(View.GONE);//Hide delete btn.
        }
        dialog.setContentView(sheetView);
        // The height is read only once the dialog is shown and laid out; before layout, getHeight
        // would return 0 and the peek height would collapse.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) d.findViewById(R.id.locUXCoordinatorLayout);

            bottomSheetInternal = d.findViewById(R.id.locUXView);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);

            bottomSheetBehavior.setHideable(false);
            // The coordinator's parent must have a BottomSheetBehavior or from throws, and
            // requestLayout applies the new peek height.
            BottomSheetBehavior.from((View) coordinatorLayout.getParent()).setPeekHeight(bottomSheetInternal.getHeight());

            bottomSheetBehavior.setPeekHeight(bottomSheetInternal.getHeight());
            coordinatorLayout.getParent().requestLayout();
        });

        // sheetView gains a parent only once setContentView has put it into the dialog's
        // container, which is then made transparent.
        View parentView = (View) sheetView.getParent();
        parentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        return dialog;
    }

    @OnClick(R.id.btn_add_camera_video)
    void onClickedBtnCamera() {
        // The listener hears the choice before the sheet closes.
        interactionListener.onClickedAddCameraVideo();
        dismiss();
    }
    @OnClick(R.id.btn_add_custom_video)
    void onClickedBtnLibrary() {
        interactionListener.onClickedAddCustomVideo();
        dismiss();
    }

    @OnClick(R.id.btn_browse_free_videos)
    void onClickedBrowseFreeVideos() {
        interactionListener.onClickedBrowseFreeVideos();
        dismiss();
    }

    @OnClick(R.id.btn_remove_video)
    void onClickedRemoveVideo() {
        interactionListener.onClickedRemoveVideo();
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void onClickedBtnCancel() {
        dismiss();
    }


    public interface BottomSheetInteractionListener {

        void onClickedAddCameraVideo();

        void onClickedAddCustomVideo();

        void onClickedBrowseFreeVideos();

        void onClickedRemoveVideo();
    }
}
