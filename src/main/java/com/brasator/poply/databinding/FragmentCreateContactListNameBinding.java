/*
 * Gives typed access to the contact list naming screen, which needs only two widgets: a
 * RegularButton and a LightEditText. inflate builds the layout and bind checks both ids in order,
 * then wraps them with the top view. A missing widget throws a NullPointerException naming its id.
 * The top LinearLayout is exposed twice, through getRoot and the public root field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentCreateContactListNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularButton btnSelectContacts;

  @NonNull
  public final LightEditText contactListName;

  /**
   * The same LinearLayout as rootView, filled from one cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentCreateContactListNameBinding(@NonNull LinearLayout rootView,
      @NonNull RegularButton btnSelectContacts, @NonNull LightEditText contactListName,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnSelectContacts = btnSelectContacts;
    this.contactListName = contactListName;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateContactListNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateContactListNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The optional addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_contact_list_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateContactListNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Only two lookups: btn_select_contacts first, then contact_list_name. If both are absent, the
    // error names btn_select_contacts.
    missingId: {
      id = R.id.btn_select_contacts;
      // The generic findViewById result is cast to RegularButton on assignment. A view with this
      // id of another class throws ClassCastException rather than being reported as missing.
      RegularButton btnSelectContacts = rootView.findViewById(id);
      if (btnSelectContacts == null) {
        break missingId;
      }

      id = R.id.contact_list_name;
      LightEditText contactListName = rootView.findViewById(id);
      if (contactListName == null) {
        break missingId;
      }

      // Runs only once both widgets are present. A top view that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentCreateContactListNameBinding((LinearLayout) rootView, btnSelectContacts,
          contactListName, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
