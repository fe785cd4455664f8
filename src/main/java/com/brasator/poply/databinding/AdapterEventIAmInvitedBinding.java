/*
 * Holds direct references to the views of the invited-event row layout, so callers can set text,
 * images and listeners without repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each required child by ID in a fixed order. It then either builds the instance or
 * throws, naming the first ID it could not find. The instance keeps no state beyond these final
 * references, which point into the view tree they came from.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class AdapterEventIAmInvitedBinding implements ViewBinding {
  /**
   * Root of the inflated row. bind casts the passed view to LinearLayout, so the layout's top
   * element must be one, or construction fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionAddToCal;

  @NonNull
  public final LinearLayout btnAddToCalendar;

  @NonNull
  public final RegularButton btnChangeRsvp;

  @NonNull
  public final FrameLayout btnChangeRsvpStroke;

  @NonNull
  public final ConstraintLayout btnMessage;

  @NonNull
  public final FrameLayout btnMessageStroke;

  @NonNull
  public final RegularButton btnRsvpNow;

  @NonNull
  public final FrameLayout btnRsvpNowStroke;

  @NonNull
  public final FrameLayout containerRsvpBtns;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventThemeImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView indicatorRsvp;

  /**
   * Found by ID like the other children, so this card sits below the LinearLayout root rather than
   * being the root itself, since a CardView cannot also pass the LinearLayout cast in bind.
   */
  @NonNull
  public final CardView myEventRoot;

  @NonNull
  public final TextView outBtnLabel;

  @NonNull
  public final TextView outNumberMails;

  /**
   * Private, so every instance comes from bind, which checks all seventeen looked-up views for
   * null before any of them is stored.
   */
  private AdapterEventIAmInvitedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionAddToCal, @NonNull LinearLayout btnAddToCalendar,
      @NonNull RegularButton btnChangeRsvp, @NonNull FrameLayout btnChangeRsvpStroke,
      @NonNull ConstraintLayout btnMessage, @NonNull FrameLayout btnMessageStroke,
      @NonNull RegularButton btnRsvpNow, @NonNull FrameLayout btnRsvpNowStroke,
      @NonNull FrameLayout containerRsvpBtns, @NonNull TextView eventDate,
      @NonNull ImageView eventThemeImage, @NonNull TextView eventTitle, @NonNull TextView hostName,
      @NonNull TextView indicatorRsvp, @NonNull CardView myEventRoot, @NonNull TextView outBtnLabel,
      @NonNull TextView outNumberMails) {
    this.rootView = rootView;
    this.actionAddToCal = actionAddToCal;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnChangeRsvp = btnChangeRsvp;
    this.btnChangeRsvpStroke = btnChangeRsvpStroke;
    this.btnMessage = btnMessage;
    this.btnMessageStroke = btnMessageStroke;
    this.btnRsvpNow = btnRsvpNow;
    this.btnRsvpNowStroke = btnRsvpNowStroke;
    this.containerRsvpBtns = containerRsvpBtns;
    this.eventDate = eventDate;
    this.eventThemeImage = eventThemeImage;
    this.eventTitle = eventTitle;
    this.hostName = hostName;
    this.indicatorRsvp = indicatorRsvp;
    this.myEventRoot = myEventRoot;
    this.outBtnLabel = outBtnLabel;
    this.outNumberMails = outNumberMails;
  }

  /**
   * Returns the same root object on every call; this is the view to hand to a list or container,
   * not myEventRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the row is not attached anywhere, and no parent
   * supplies layout params for its root.
   */
  @NonNull
  public static AdapterEventIAmInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEventIAmInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because LayoutInflater returns the parent
    // instead of the inflated view when it attaches, and bind needs the row's own root. The parent
    // is still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.adapter_event_i_am_invited, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it carries the same IDs and root type.
   * Each call repeats all seventeen lookups, so keeping the result avoids doing them again.
   */
  @NonNull
  public static AdapterEventIAmInvitedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the ID that failed. For example, if btn_message is absent, the break happens with id
    // set to R.id.btn_message, the twelve later lookups never run, and the exception names that
    // ID.
    missingId: {
      id = R.id.action_add_to_cal;
      ImageButton actionAddToCal = rootView.findViewById(id);
      // findViewById searches the root and its descendants and returns null when no view carries
      // the ID. A view with the ID but an incompatible class fails instead with ClassCastException
      // at the assignment.
      if (actionAddToCal == null) {
        break missingId;
      }

      id = R.id.btn_add_to_calendar;
      LinearLayout btnAddToCalendar = rootView.findViewById(id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = R.id.btn_change_rsvp;
      RegularButton btnChangeRsvp = rootView.findViewById(id);
      if (btnChangeRsvp == null) {
        break missingId;
      }

      id = R.id.btn_change_rsvp_stroke;
      FrameLayout btnChangeRsvpStroke = rootView.findViewById(id);
      if (btnChangeRsvpStroke == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ConstraintLayout btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_message_stroke;
      FrameLayout btnMessageStroke = rootView.findViewById(id);
      if (btnMessageStroke == null) {
        break missingId;
      }

      id = R.id.btn_rsvp_now;
      RegularButton btnRsvpNow = rootView.findViewById(id);
      if (btnRsvpNow == null) {
        break missingId;
      }

      id = R.id.btn_rsvp_now_stroke;
      FrameLayout btnRsvpNowStroke = rootView.findViewById(id);
      if (btnRsvpNowStroke == null) {
        break missingId;
      }

      id = R.id.container_rsvp_btns;
      FrameLayout containerRsvpBtns = rootView.findViewById(id);
      if (containerRsvpBtns == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = rootView.findViewById(id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_theme_image;
      ImageView eventThemeImage = rootView.findViewById(id);
      if (eventThemeImage == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = rootView.findViewById(id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.indicator_rsvp;
      TextView indicatorRsvp = rootView.findViewById(id);
      if (indicatorRsvp == null) {
        break missingId;
      }

      id = R.id.my_event_root;
      CardView myEventRoot = rootView.findViewById(id);
      if (myEventRoot == null) {
        break missingId;
      }

      id = R.id.out_btn_label;
      TextView outBtnLabel = rootView.findViewById(id);
      if (outBtnLabel == null) {
        break missingId;
      }

      id = R.id.out_number_mails;
      TextView outNumberMails = rootView.findViewById(id);
      if (outNumberMails == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast of the root is the last check
      // before construction.
      return new AdapterEventIAmInvitedBinding((LinearLayout) rootView, actionAddToCal,
          btnAddToCalendar, btnChangeRsvp, btnChangeRsvpStroke, btnMessage, btnMessageStroke,
          btnRsvpNow, btnRsvpNowStroke, containerRsvpBtns, eventDate, eventThemeImage, eventTitle,
          hostName, indicatorRsvp, myEventRoot, outBtnLabel, outNumberMails);
    }
    // Turns the numeric ID into its full resource name so the message is readable; this relies on
    // the root's Resources knowing that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced, so code that handles a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
