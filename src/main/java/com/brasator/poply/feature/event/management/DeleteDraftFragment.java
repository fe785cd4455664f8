/*
 * Shows a confirmation screen for deleting a draft, titled from its arguments, and reports the
 * choice through the host activity's result. newInstance stores the title and invite id in the
 * arguments, onCreate reads them back and finishes the host if they are unusable, and
 * onViewCreated fills in the title after binding. Commit returns RESULT_OK with the invite id;
 * cancel and close return RESULT_CANCELED with no data. Each button finishes the host.
 */
package com.brasator.poply.feature.event.management;

import android.app.Activity;
import android.content.Intent;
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

public class DeleteDraftFragment extends Fragment {

    private static final String TAG = DeleteDraftFragment.class.getSimpleName();

    // Intent Keys
    public static final String KEY_INVITE_ID = "inviteId";

    // Constants
    private static final String MESSAGE_TEXT_DATA = "messageTx";
    /**
     * Same string as KEY_INVITE_ID, so the id uses one key in both the arguments and the result.
     */
    private static final String MESSAGE_ID_DATA = "inviteId";

    // Members
    private String title;
    /**
     * -1 makes onCreate finish the host when no arguments were set.
     */
    private int inviteId = -1;


    // UI
    @BindView(R.id.delete_title)
    protected TextView titleView;

    public DeleteDraftFragment() {
        // Required empty public constructor
    }

    public static DeleteDraftFragment newInstance(String messageText, int inviteId) {
        DeleteDraftFragment fragment = new DeleteDraftFragment();
        Bundle args = new Bundle();
        args.putString(MESSAGE_TEXT_DATA, messageText);
        args.putInt(MESSAGE_ID_DATA, inviteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Parse arguments
        if (getArguments() != null) {
            title = getArguments().getString(MESSAGE_TEXT_DATA);
            inviteId = getArguments().getInt(MESSAGE_ID_DATA);
        }

        // getInt yields 0 when the key is missing, so this check only trips on a missing title or
        // on a negative id passed explicitly.
        if (title == null || inviteId < 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_delete_draft, container, false);
        // Binding here makes titleView available to onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is substituted into the delete_draft_title format string, which needs a
        // specifier such as %s for the title to appear.
        titleView.setText(String.format(getString(R.string.delete_draft_title), title));
    }

    // ==========================================
    //      UI Callbacks
    // ==========================================

    @OnClick(R.id.btn_cancel)
    public void onClickedCancel() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.btn_commit)
    public void onClickedCommit() {
        Intent data = new Intent();
        // Only the id is returned, because this screen has no message input.
        data.putExtra(KEY_INVITE_ID, inviteId);
        // The result reaches a caller only if the host activity was started for a result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickedClose() {
        // Close pressed
        getActivity().setResult(Activity.RESULT_CANCELED);
        // Close behaves exactly like cancel.
        getActivity().finish();
    }
}
