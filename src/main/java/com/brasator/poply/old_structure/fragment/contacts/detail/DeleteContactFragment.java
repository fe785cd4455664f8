/*
 * Asks the user to confirm deleting a contact and reports the answer to the host activity. The
 * title is formatted into the confirmation message; the commit button finishes the activity with
 * RESULT_OK, and the cancel and close buttons both finish it with RESULT_CANCELED. The binding
 * class wires the three buttons to these handlers.
 */
package com.brasator.poply.old_structure.fragment.contacts.detail;

import android.app.Activity;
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

public class DeleteContactFragment extends Fragment {

    private static final String TAG = DeleteContactFragment.class.getSimpleName();

    @BindView(R.id.delete_contact_message)
    protected TextView messageView;

    private static final String ARG_TITLE = "title";

    private String title;

    /**
     * The title is stored in the arguments as well as a field and later fills the message's format
     * placeholder.
     */
    public static DeleteContactFragment newInstance(String title) {
        DeleteContactFragment fragment = new DeleteContactFragment();
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the title back from the arguments restores it when the fragment is recreated
        // with only its arguments, since the field alone would be lost.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
        }
        // A null title is formatted as the text "null" by String.format.
        messageView.setText(String.format(getString(R.string.delete_contact_message), title));
    }

    @OnClick(R.id.btn_cancel)
    public void onClickedCancel() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @OnClick(R.id.btn_commit)
    public void onClickedCommit() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickedClose() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }
}
