/*
 * Shows a confirmation screen for cancelling an invite, with a title built from its arguments and
 * a free-text message, and reports the choice back through the host activity's result. newInstance
 * packs the title and invite id into the arguments, onCreate reads them back, onCreateView binds
 * the views and onViewCreated fills in the title. The commit button returns RESULT_OK with the
 * invite id and the typed message. Cancel and close both return RESULT_CANCELED, and each button
 * then finishes the host activity.
 */
package com.brasator.poply.feature.event.management;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;

public class CancelEventFragment extends Fragment {

    private static final String TAG = CancelEventFragment.class.getSimpleName();

    // Intent Keys
    public static final String KEY_INVITE_ID = "inviteId";
    /**
     * Result key for the typed message. It differs from the argument key MESSAGE_TEXT_DATA, so a
     * caller reading the result must use this one.
     */
    public static final String KEY_MESSAGE_TEXT = "message_tx";

    // Constants
    private static final String MESSAGE_TEXT_DATA = "messageTx";
    /**
     * Reuses the result key, so the invite id is stored under "inviteId" both in the arguments and
     * in the result intent.
     */
    private static final String MESSAGE_ID_DATA = KEY_INVITE_ID;

    // Members
    private String title;
    /**
     * Starts at -1 so that, when there are no arguments, the check in onCreate sees a negative id
     * and finishes the host.
     */
    private int inviteId = -1;


    // UI
    @BindView(R.id.delete_title)
    protected TextView titleView;

    @BindView(R.id.delete_message)
    protected EditText messageInput;

    public CancelEventFragment() {}

    public static CancelEventFragment newInstance(String messageText, int inviteId) {
        CancelEventFragment fragment = new CancelEventFragment();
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

        // Bundle.getInt returns 0 for a missing key, so only an absent title or an explicitly
        // negative id ends the host activity here.
        if (title == null || inviteId < 0) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_cancel_event, container, false);
        // Binding happens here so the bound fields exist before onViewCreated uses titleView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is substituted into the delete_event_title format string, so that resource
        // needs a specifier such as %s for the title to appear.
        titleView.setText(String.format(getString(R.string.delete_event_title), title));
    }

    // ==========================================
    //      UI Callbacks
    // ==========================================

    @OnClick(R.id.btn_commit)
    public void onClickedCommit() {
        // The message is read at click time; an empty input is sent as an empty string.
        Intent data = new Intent();
        data.putExtra(KEY_INVITE_ID, inviteId);
        data.putExtra(KEY_MESSAGE_TEXT, messageInput.getText().toString());
        // setResult reaches a caller only if the host activity was started for a result.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @OnClick(R.id.btn_cancel)
    public void onClickedCancel() {
        // Cancel and close are handled the same way: no data and RESULT_CANCELED.
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickedClose() {
        // Close pressed
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }
}
