/*
 * Holds a typed reference to the single RegularButton inside the adapter_email_notification_choice
 * layout, whose root is a FrameLayout. Both inflate methods end in bind, which finds the button by
 * id or throws naming the id. getRoot returns the cast root, and no public field mirrors it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class AdapterEmailNotificationChoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RegularButton btnChoice;

  private AdapterEmailNotificationChoiceBinding(@NonNull FrameLayout rootView,
      @NonNull RegularButton btnChoice) {
    this.rootView = rootView;
    this.btnChoice = btnChoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEmailNotificationChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEmailNotificationChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root; addView below attaches it, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_email_notification_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEmailNotificationChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, the id recorded here is the only one the error below can ever
      // report.
      id = R.id.btn_choice;
      RegularButton btnChoice = rootView.findViewById(id);
      if (btnChoice == null) {
        break missingId;
      }

      // The root is cast only after the button was found, so a missing btn_choice is reported
      // before a root that is not a FrameLayout.
      return new AdapterEmailNotificationChoiceBinding((FrameLayout) rootView, btnChoice);
    }
    // Reached only when btn_choice is absent; its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
