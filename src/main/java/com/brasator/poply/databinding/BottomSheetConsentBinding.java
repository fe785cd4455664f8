/*
 * Holds the views of the bottom_sheet_consent layout under a ConstraintLayout root: accept and
 * decline text views, a LinearLayout found by container_actions, a ProgressBar and a WebView. The
 * inflate overloads build the view tree and hand it to bind, and bind may also be called on a tree
 * inflated elsewhere. bind looks up five ids in a fixed order and builds the holder only once all
 * are found. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing view.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class BottomSheetConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionAccept;

  @NonNull
  public final TextView actionDecline;

  @NonNull
  public final LinearLayout containerActions;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds a plain android.webkit.WebView. This class neither loads content into it nor configures
   * it.
   */
  @NonNull
  public final WebView webView;

  private BottomSheetConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionAccept, @NonNull TextView actionDecline,
      @NonNull LinearLayout containerActions, @NonNull ProgressBar progress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionAccept = actionAccept;
    this.actionDecline = actionDecline;
    this.containerActions = containerActions;
    this.progress = progress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root the parent's layout
    // parameters. addView attaches it separately and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConsentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.action_accept;
      TextView actionAccept = rootView.findViewById(id);
      if (actionAccept == null) {
        break missingId;
      }

      id = R.id.action_decline;
      TextView actionDecline = rootView.findViewById(id);
      if (actionDecline == null) {
        break missingId;
      }

      id = R.id.container_actions;
      LinearLayout containerActions = rootView.findViewById(id);
      if (containerActions == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast still throws
      // ClassCastException if the root is not a ConstraintLayout, after every id has already
      // passed.
      return new BottomSheetConsentBinding((ConstraintLayout) rootView, actionAccept, actionDecline,
          containerActions, progress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
