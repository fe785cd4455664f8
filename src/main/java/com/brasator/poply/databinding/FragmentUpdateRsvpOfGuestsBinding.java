/*
 * Wraps the fragment_update_rsvp_of_guests layout in one object: a LinearLayout root holding a
 * close image, yes and no buttons, a title text, a CircleImageView for the recipient, and two text
 * views for a message and a guest count. inflate inflates the layout without attaching, optionally
 * adds it to the parent and passes the root to bind. bind resolves the seven children in field
 * order, stops at the first absent id and throws with its resource name, so a constructed instance
 * never holds a null view.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUpdateRsvpOfGuestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final CircleImageView recipientImage;

  @NonNull
  public final TextView updateRsvpOfGuestsMessage;

  @NonNull
  public final TextView updateRsvpOfGuestsNumberOfGuests;

  private FragmentUpdateRsvpOfGuestsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull TextView deleteTitle, @NonNull CircleImageView recipientImage,
      @NonNull TextView updateRsvpOfGuestsMessage,
      @NonNull TextView updateRsvpOfGuestsNumberOfGuests) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.deleteTitle = deleteTitle;
    this.recipientImage = recipientImage;
    this.updateRsvpOfGuestsMessage = updateRsvpOfGuestsMessage;
    this.updateRsvpOfGuestsNumberOfGuests = updateRsvpOfGuestsNumberOfGuests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateRsvpOfGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateRsvpOfGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_update_rsvp_of_guests, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateRsvpOfGuestsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven required views is checked on its own. If all but
    // update_rsvp_of_guests_number_of_guests exist, six lookups pass, the seventh breaks, and the
    // message names that last id.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.delete_title;
      TextView deleteTitle = rootView.findViewById(id);
      if (deleteTitle == null) {
        break missingId;
      }

      // The assignment casts to CircleImageView, so a view of another class under recipient_image
      // throws ClassCastException rather than breaking to the error path.
      id = R.id.recipient_image;
      CircleImageView recipientImage = rootView.findViewById(id);
      if (recipientImage == null) {
        break missingId;
      }

      id = R.id.update_rsvp_of_guests_message;
      TextView updateRsvpOfGuestsMessage = rootView.findViewById(id);
      if (updateRsvpOfGuestsMessage == null) {
        break missingId;
      }

      id = R.id.update_rsvp_of_guests_number_of_guests;
      TextView updateRsvpOfGuestsNumberOfGuests = rootView.findViewById(id);
      if (updateRsvpOfGuestsNumberOfGuests == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new FragmentUpdateRsvpOfGuestsBinding((LinearLayout) rootView, btnClose, btnNo, btnYes,
          deleteTitle, recipientImage, updateRsvpOfGuestsMessage,
          updateRsvpOfGuestsNumberOfGuests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
