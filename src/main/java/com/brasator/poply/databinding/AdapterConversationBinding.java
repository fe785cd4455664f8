/*
 * Holds typed references to the views of the adapter_conversation layout, whose root is a
 * ConstraintLayout. Inflation and binding of an existing view both end in bind, which resolves
 * seven children by id in a fixed order and throws on the first one absent. The public root field
 * and getRoot return the same ConstraintLayout.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView labelUnread;

  @NonNull
  public final View line;

  @NonNull
  public final CircleImageView outImage;

  @NonNull
  public final TextView outMessage;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView outTitle;

  @NonNull
  public final ConstraintLayout root;

  private AdapterConversationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView labelUnread, @NonNull View line, @NonNull CircleImageView outImage,
      @NonNull TextView outMessage, @NonNull TextView outTime, @NonNull TextView outTitle,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.labelUnread = labelUnread;
    this.line = line;
    this.outImage = outImage;
    this.outMessage = outMessage;
    this.outTime = outTime;
    this.outTitle = outTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConversationBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so after a break it holds the id of the
    // first child that was not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label_unread;
      TextView labelUnread = rootView.findViewById(id);
      if (labelUnread == null) {
        break missingId;
      }

      id = R.id.line;
      // The line view is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.out_image;
      CircleImageView outImage = rootView.findViewById(id);
      if (outImage == null) {
        break missingId;
      }

      id = R.id.out_message;
      TextView outMessage = rootView.findViewById(id);
      if (outMessage == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = rootView.findViewById(id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.out_title;
      TextView outTitle = rootView.findViewById(id);
      if (outTitle == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a layout missing a child reports that
      // child first; a root that is not a ConstraintLayout fails with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new AdapterConversationBinding((ConstraintLayout) rootView, arrow, labelUnread, line,
          outImage, outMessage, outTime, outTitle, root);
    }
    // For example, if out_time is absent, the loop breaks after finding arrow through out_message,
    // and the message names out_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
