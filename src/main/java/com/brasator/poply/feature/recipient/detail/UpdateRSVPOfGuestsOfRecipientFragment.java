/*
 * Asks the user to confirm a guest count for a recipient: it shows the count as "+N", a message
 * and the contact's image. Yes ends the hosting activity with RESULT_OK, while the no and close
 * buttons both end it with RESULT_CANCELED. The values come only from fields set in newInstance,
 * with no arguments Bundle, and onViewCreated reads them after ButterKnife has bound the views in
 * onCreateView.
 */
package com.brasator.poply.feature.recipient.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;
import com.brasator.poply.data.source.remote.Contact;
import com.brasator.poply.old_structure.util.ContactImageUtils;

public class UpdateRSVPOfGuestsOfRecipientFragment extends Fragment {
  private static final String TAG = UpdateRSVPOfGuestsOfRecipientFragment.class.getSimpleName();

  public static final String KEY_NUMBER_OF_GUESTS = "number of guests";
  public static final String KEY_MESSAGE = "message";
  public static final String KEY_CONTACT = "contact";

  /**
   * Shown with a leading plus sign in numberOfGuestsView.
   */
  private int numberOfGuests;
  private String message;
  private Contact contact;

  @BindView(R.id.update_rsvp_of_guests_number_of_guests) protected TextView numberOfGuestsView;
  @BindView(R.id.update_rsvp_of_guests_message) protected TextView messageView;
  @BindView(R.id.recipient_image) protected ImageView recipientImage;

  public static UpdateRSVPOfGuestsOfRecipientFragment newInstance(Contact contact, String message, int numberOfGuests) {
    UpdateRSVPOfGuestsOfRecipientFragment frag = new UpdateRSVPOfGuestsOfRecipientFragment();
    // Stored as plain fields only; onViewCreated reads them from here.
    frag.numberOfGuests = numberOfGuests;
    frag.message = message;
    frag.contact = contact;

    return frag;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_update_rsvp_of_guests, container, false);
    // Binds the three @BindView fields that onViewCreated writes to.
    ButterKnife.bind(this, root);

    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A count of 3 is shown as "+3".
    numberOfGuestsView.setText("+" + numberOfGuests);
    messageView.setText(message);
    // Passes false as the first argument and the stored contact; the image is loaded into
    // recipientImage.
    ContactImageUtils.setContactImage(false, this.contact, recipientImage);
  }

  @OnClick(R.id.btn_no) public void onClickedCancel() {
    // The result has to be set before finish so the caller receives it when the activity closes.
    getActivity().setResult(Activity.RESULT_CANCELED);
    getActivity().finish();
  }

  @OnClick(R.id.btn_yes) public void onClickedCommit() {
    // RESULT_OK is the only outcome that reports a confirmed update.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @OnClick(R.id.btn_close) public void onClickedClose() {
    // Closing is treated the same as answering no.
    getActivity().setResult(Activity.RESULT_CANCELED);
    getActivity().finish();
  }
}
