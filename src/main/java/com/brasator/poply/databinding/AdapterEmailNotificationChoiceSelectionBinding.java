/*
 * Holds typed references to the adapter_email_notification_choice_selection layout, a FrameLayout
 * root containing a RegularButton, a check image and a name text view. Inflation and binding of an
 * existing view both end in bind, which resolves btn_choice, check and name in that order. It
 * throws on the first one absent. The btn_choice id is the same one the plain choice binding looks
 * up, so code that handles the button can use either binding's field.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class AdapterEmailNotificationChoiceSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnChoice;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  private AdapterEmailNotificationChoiceSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnChoice, @NonNull ImageView check, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmailNotificationChoiceSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmailNotificationChoiceSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; addView below performs the attach, and
    // that step requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_email_notification_choice_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmailNotificationChoiceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The id is assigned before each lookup, so a break leaves it naming the first of the three
    // children that is missing.
    missingId: {
      id = R.id.btn_choice;
      RegularButton btnChoice = rootView.findViewById(id);
      if (btnChoice == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children were found, so a layout lacking
      // check or name reports that id rather than a ClassCastException.
      return new AdapterEmailNotificationChoiceSelectionBinding((FrameLayout) rootView, btnChoice,
          check, name);
    }
    // For example, if the button and check exist but name does not, the third lookup breaks and
    // the message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
