/*
 * Shows a bottom sheet with four invite options, passes each tap to a listener, and then closes
 * itself. The listener comes from newInstance. If that field is empty, for example after the sheet
 * is recreated, it comes from the parent fragment or the host activity when either of them
 * implements the listener interface. ButterKnife binds the button taps to the handler methods in
 * onCreateView.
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

public class InviteMoreBottomSheetDialogFragment extends BottomSheetDialogFragment{

    private static final String TAG = "InviteMoreBottomSheetDialogFragment";

    public interface InviteMoreBottomSheetInteractionListener {
        void onClickedEmail();

        void onClickedDownloadQR();

        void onClickedShareLink();

        void onClickedCopy();
    }

    /**
     * Not saved in the instance state, so onCreate has to find it again after the dialog is
     * recreated.
     */
    private InviteMoreBottomSheetInteractionListener interactionListener;

    public static InviteMoreBottomSheetDialogFragment newInstance(InviteMoreBottomSheetInteractionListener interactionListener) {
        InviteMoreBottomSheetDialogFragment f = new InviteMoreBottomSheetDialogFragment();
        f.interactionListener = interactionListener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is checked before the activity, so a hosting fragment wins when both
        // implement the interface; if neither does, the sheet dismisses itself.
        if (interactionListener == null) {
            if (getParentFragment() instanceof InviteMoreBottomSheetInteractionListener) {
                interactionListener = (InviteMoreBottomSheetInteractionListener) getParentFragment();
            } else if (getActivity() instanceof InviteMoreBottomSheetInteractionListener) {
                interactionListener = (InviteMoreBottomSheetInteractionListener) getActivity();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_invite_more, container, false);
        // Attaches the four @OnClick handlers below to the buttons in the inflated sheet layout.
        ButterKnife.bind(this, view);
        return view;
    }

    // region callbacks

    @OnClick(R.id.btn_email)
    void onClickedEmail(){
        // Each handler notifies the listener first and dismisses afterwards, so the listener runs
        // while the sheet is still attached.
        interactionListener.onClickedEmail();
        dismiss();
    }

    @OnClick(R.id.btn_share_magic_link)
    void onClickedSms(){
        // Bound to the share-link button and forwards the tap to onClickedShareLink.
        interactionListener.onClickedShareLink();
        dismiss();
    }

    @OnClick(R.id.btn_download_qr)
    void onClickedDownloadQR(){
        interactionListener.onClickedDownloadQR();
        dismiss();
    }

    @OnClick(R.id.btn_copy)
    void onClickedCopy(){
        interactionListener.onClickedCopy();
        dismiss();
    }

    // endregion
}
