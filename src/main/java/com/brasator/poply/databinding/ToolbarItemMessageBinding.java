/*
 * Binds the toolbar_item_message layout, a FrameLayout root with a mail icon and a TextView for a
 * count. inflate creates the tree and passes it to bind, which resolves the two children by ID and
 * throws if either is missing.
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

public final class ToolbarItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; it has no separate ID check.
   */
  @NonNull
  public final FrameLayout actionOpenMessaging;

  @NonNull
  public final ImageView mail;

  @NonNull
  public final TextView outNumberMails;

  private ToolbarItemMessageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionOpenMessaging, @NonNull ImageView mail,
      @NonNull TextView outNumberMails) {
    this.rootView = rootView;
    this.actionOpenMessaging = actionOpenMessaging;
    this.mail = mail;
    this.outNumberMails = outNumberMails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only for layout parameters. The view is added to it
   * afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ToolbarItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarItemMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is assigned, so this step never reaches the missing-ID
      // throw; a root of another type throws ClassCastException instead.
      FrameLayout actionOpenMessaging = (FrameLayout) rootView;

      id = R.id.mail;
      ImageView mail = (ImageView) rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.out_number_mails;
      TextView outNumberMails = (TextView) rootView.findViewById(id);
      if (outNumberMails == null) {
        break missingId;
      }

      return new ToolbarItemMessageBinding((FrameLayout) rootView, actionOpenMessaging, mail,
          outNumberMails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
