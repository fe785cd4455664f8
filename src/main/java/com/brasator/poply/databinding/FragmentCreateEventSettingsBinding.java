/*
 * Gives typed access to the event settings step's widgets, under a RelativeLayout top view.
 * inflate builds the tree and passes its top view to bind. bind runs fourteen required lookups in
 * a fixed order and stops at the first absent id with a NullPointerException naming it. Only after
 * every lookup succeeds does the constructor receive all widgets at once. There is no separate
 * root field: the top view is reachable only through getRoot.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentCreateEventSettingsBinding implements ViewBinding {
  /**
   * Set from a cast of the view given to bind, so a non-RelativeLayout top view throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Four ImageView fields come from distinct ids with names in minus/plus pairs, beside the
   * numberOfGuests and sendReminder TextViews.
   */
  @NonNull
  public final ImageView btnNumberOfGuestsMinus;

  @NonNull
  public final ImageView btnNumberOfGuestsPlus;

  @NonNull
  public final ImageView btnSendReminderMinus;

  @NonNull
  public final ImageView btnSendReminderPlus;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final ImageView image;

  /**
   * Its id keeps a camelCase form, unlike the snake_case ids around it, so a failure message for
   * it ends in id/lightTextView.
   */
  @NonNull
  public final TextView lightTextView;

  @NonNull
  public final TextView numberOfGuests;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sendReminder;

  /**
   * The two SwitchCompat fields and their txt TextViews are looked up independently. Any one
   * missing fails the whole bind.
   */
  @NonNull
  public final SwitchCompat switchChildrenAllowed;

  @NonNull
  public final SwitchCompat switchGuestList;

  @NonNull
  public final TextView txtChildrenAllowed;

  @NonNull
  public final TextView txtGuestList;

  /**
   * Many parameters share a type (four ImageViews, five TextViews, two SwitchCompats). Swapping
   * two arguments in the call at the end of bind would still compile and quietly store a widget
   * under the wrong field.
   */
  private FragmentCreateEventSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNumberOfGuestsMinus, @NonNull ImageView btnNumberOfGuestsPlus,
      @NonNull ImageView btnSendReminderMinus, @NonNull ImageView btnSendReminderPlus,
      @NonNull LinearLayout containerContent, @NonNull ImageView image,
      @NonNull TextView lightTextView, @NonNull TextView numberOfGuests,
      @NonNull ProgressBar progress, @NonNull TextView sendReminder,
      @NonNull SwitchCompat switchChildrenAllowed, @NonNull SwitchCompat switchGuestList,
      @NonNull TextView txtChildrenAllowed, @NonNull TextView txtGuestList) {
    this.rootView = rootView;
    this.btnNumberOfGuestsMinus = btnNumberOfGuestsMinus;
    this.btnNumberOfGuestsPlus = btnNumberOfGuestsPlus;
    this.btnSendReminderMinus = btnSendReminderMinus;
    this.btnSendReminderPlus = btnSendReminderPlus;
    this.containerContent = containerContent;
    this.image = image;
    this.lightTextView = lightTextView;
    this.numberOfGuests = numberOfGuests;
    this.progress = progress;
    this.sendReminder = sendReminder;
    this.switchChildrenAllowed = switchChildrenAllowed;
    this.switchGuestList = switchGuestList;
    this.txtChildrenAllowed = txtChildrenAllowed;
    this.txtGuestList = txtGuestList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEventSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEventSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The addView below does that and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_event_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEventSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: each break carries the current id to the throw after the block, and success
    // returns from inside. With fourteen ordered checks, if both image and txt_guest_list are
    // missing, only image is named.
    missingId: {
      id = R.id.btn_number_of_guests_minus;
      // findViewById searches rootView and its descendants. The generic result is cast on
      // assignment, so a wrong widget type throws ClassCastException instead of being reported as
      // missing.
      ImageView btnNumberOfGuestsMinus = rootView.findViewById(id);
      if (btnNumberOfGuestsMinus == null) {
        break missingId;
      }

      id = R.id.btn_number_of_guests_plus;
      ImageView btnNumberOfGuestsPlus = rootView.findViewById(id);
      if (btnNumberOfGuestsPlus == null) {
        break missingId;
      }

      id = R.id.btn_send_reminder_minus;
      ImageView btnSendReminderMinus = rootView.findViewById(id);
      if (btnSendReminderMinus == null) {
        break missingId;
      }

      id = R.id.btn_send_reminder_plus;
      ImageView btnSendReminderPlus = rootView.findViewById(id);
      if (btnSendReminderPlus == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lightTextView;
      TextView lightTextView = rootView.findViewById(id);
      if (lightTextView == null) {
        break missingId;
      }

      id = R.id.number_of_guests;
      TextView numberOfGuests = rootView.findViewById(id);
      if (numberOfGuests == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.send_reminder;
      TextView sendReminder = rootView.findViewById(id);
      if (sendReminder == null) {
        break missingId;
      }

      id = R.id.switch_children_allowed;
      SwitchCompat switchChildrenAllowed = rootView.findViewById(id);
      if (switchChildrenAllowed == null) {
        break missingId;
      }

      id = R.id.switch_guest_list;
      SwitchCompat switchGuestList = rootView.findViewById(id);
      if (switchGuestList == null) {
        break missingId;
      }

      id = R.id.txt_children_allowed;
      TextView txtChildrenAllowed = rootView.findViewById(id);
      if (txtChildrenAllowed == null) {
        break missingId;
      }

      id = R.id.txt_guest_list;
      TextView txtGuestList = rootView.findViewById(id);
      if (txtGuestList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Adding a widget means
      // inserting its lookup in the block and its argument at the matching position here.
      return new FragmentCreateEventSettingsBinding((RelativeLayout) rootView, btnNumberOfGuestsMinus,
          btnNumberOfGuestsPlus, btnSendReminderMinus, btnSendReminderPlus, containerContent, image,
          lightTextView, numberOfGuests, progress, sendReminder, switchChildrenAllowed,
          switchGuestList, txtChildrenAllowed, txtGuestList);
    }
    // Turns the failed integer id into its resource name, such as one ending in id/send_reminder,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
