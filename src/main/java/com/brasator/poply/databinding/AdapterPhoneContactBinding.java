/*
 * Gives typed access to the views of the adapter_phone_contact layout, a LinearLayout row with a
 * circular contact image, a name, an email and a ToggleButton. Both inflate overloads create the
 * row and pass it to bind. bind looks up the four children by ID in the order of their field names
 * and throws a NullPointerException naming the first one missing. contactRoot and getRoot return
 * the same LinearLayout, so callers can use either one.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterPhoneContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contactRoot;

  @NonNull
  public final ToggleButton select;

  private AdapterPhoneContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactEmail, @NonNull CircleImageView contactImage,
      @NonNull TextView contactName, @NonNull LinearLayout contactRoot,
      @NonNull ToggleButton select) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactRoot = contactRoot;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhoneContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned row is detached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhoneContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_phone_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhoneContactBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.contact_email;
      TextView contactEmail = rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_image;
      // CircleImageView comes from the de.hdodenhof library but is found with the same
      // findViewById call as the stock widgets. The assignment casts it, so a layout entry of
      // another class would throw a ClassCastException here.
      CircleImageView contactImage = rootView.findViewById(id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      // The row's root doubles as contactRoot. This cast is not an ID lookup, so it never changes
      // id and never takes the break.
      LinearLayout contactRoot = (LinearLayout) rootView;

      id = R.id.select;
      ToggleButton select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      return new AdapterPhoneContactBinding((LinearLayout) rootView, contactEmail, contactImage,
          contactName, contactRoot, select);
    }
    // Turns the failed integer ID into its resource name, in package:type/entry form ending in
    // id/select for the last lookup. The message therefore points to the layout entry rather than
    // to a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
