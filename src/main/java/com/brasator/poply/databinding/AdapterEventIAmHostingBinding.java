/*
 * Holds typed references to the thirteen child views of the adapter_event_i_am_hosting layout,
 * under a LinearLayout root. Inflation and binding of an existing view both end in bind, which
 * resolves every child by id in a fixed order and throws a NullPointerException naming the first
 * absent id. It then passes them all positionally to the private constructor. The my_event_root
 * view is a CardView found among the root's descendants. It cannot be the root itself, because the
 * root is cast to LinearLayout, so getRoot and myEventRoot are different objects.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class AdapterEventIAmHostingBinding implements ViewBinding {
  /**
   * This is the outer LinearLayout of the row, distinct from the CardView held in myEventRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attending;

  @NonNull
  public final LinearLayout btnDeleteDraft;

  @NonNull
  public final LinearLayout containerAttending;

  @NonNull
  public final LinearLayout containerNotAttending;

  @NonNull
  public final LinearLayout containerNotReplied;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventThemeImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView indicatorPremium;

  /**
   * This is the CardView with id my_event_root, found beneath the root; code that needs the whole
   * row should use getRoot instead.
   */
  @NonNull
  public final CardView myEventRoot;

  @NonNull
  public final TextView notAttending;

  @NonNull
  public final TextView notReplied;

  @NonNull
  public final TextView outReceipientsProcessing;

  private AdapterEventIAmHostingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attending, @NonNull LinearLayout btnDeleteDraft,
      @NonNull LinearLayout containerAttending, @NonNull LinearLayout containerNotAttending,
      @NonNull LinearLayout containerNotReplied, @NonNull TextView eventDate,
      @NonNull ImageView eventThemeImage, @NonNull TextView eventTitle,
      @NonNull ImageView indicatorPremium, @NonNull CardView myEventRoot,
      @NonNull TextView notAttending, @NonNull TextView notReplied,
      @NonNull TextView outReceipientsProcessing) {
    // Every argument is positional, and six share the TextView type and five the LinearLayout
    // type. Swapping two of the same type in the call in bind would compile but wire the wrong
    // views, so the argument order there must match this parameter list.
    this.rootView = rootView;
    this.attending = attending;
    this.btnDeleteDraft = btnDeleteDraft;
    this.containerAttending = containerAttending;
    this.containerNotAttending = containerNotAttending;
    this.containerNotReplied = containerNotReplied;
    this.eventDate = eventDate;
    this.eventThemeImage = eventThemeImage;
    this.eventTitle = eventTitle;
    this.indicatorPremium = indicatorPremium;
    this.myEventRoot = myEventRoot;
    this.notAttending = notAttending;
    this.notReplied = notReplied;
    this.outReceipientsProcessing = outReceipientsProcessing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEventIAmHostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEventIAmHostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is a separate addView below,
    // and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_event_i_am_hosting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEventIAmHostingBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each of the thirteen lookups, so a break leaves it naming the first
    // missing child. Lookups are in alphabetical order of id, attending first and
    // out_receipients_processing last.
    missingId: {
      id = R.id.attending;
      TextView attending = rootView.findViewById(id);
      if (attending == null) {
        break missingId;
      }

      id = R.id.btn_delete_draft;
      LinearLayout btnDeleteDraft = rootView.findViewById(id);
      if (btnDeleteDraft == null) {
        break missingId;
      }

      id = R.id.container_attending;
      LinearLayout containerAttending = rootView.findViewById(id);
      if (containerAttending == null) {
        break missingId;
      }

      id = R.id.container_not_attending;
      LinearLayout containerNotAttending = rootView.findViewById(id);
      if (containerNotAttending == null) {
        break missingId;
      }

      id = R.id.container_not_replied;
      LinearLayout containerNotReplied = rootView.findViewById(id);
      if (containerNotReplied == null) {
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

      id = R.id.indicator_premium;
      ImageView indicatorPremium = rootView.findViewById(id);
      if (indicatorPremium == null) {
        break missingId;
      }

      id = R.id.my_event_root;
      // The view with this id must be a CardView or a subclass; a different view type fails with
      // ClassCastException rather than the missing-id error.
      CardView myEventRoot = rootView.findViewById(id);
      if (myEventRoot == null) {
        break missingId;
      }

      id = R.id.not_attending;
      TextView notAttending = rootView.findViewById(id);
      if (notAttending == null) {
        break missingId;
      }

      id = R.id.not_replied;
      TextView notReplied = rootView.findViewById(id);
      if (notReplied == null) {
        break missingId;
      }

      id = R.id.out_receipients_processing;
      TextView outReceipientsProcessing = rootView.findViewById(id);
      if (outReceipientsProcessing == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen children were found, so a missing child
      // is reported ahead of a root of the wrong type. The arguments must follow the constructor's
      // parameter order exactly.
      return new AdapterEventIAmHostingBinding((LinearLayout) rootView, attending, btnDeleteDraft,
          containerAttending, containerNotAttending, containerNotReplied, eventDate, eventThemeImage,
          eventTitle, indicatorPremium, myEventRoot, notAttending, notReplied,
          outReceipientsProcessing);
    }
    // For example, if a layout lacks event_title, the lookups from attending through
    // event_theme_image succeed, the event_title lookup breaks, and the message names event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
