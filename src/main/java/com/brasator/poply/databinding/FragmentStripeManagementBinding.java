/*
 * Wraps the views of the fragment_stripe_management layout, a ConstraintLayout root holding a
 * progress bar, a toolbar and a web view, in one object with typed final fields. Both inflate
 * overloads inflate the layout and pass its root to bind, and bind can also be called directly on
 * a view inflated elsewhere. bind resolves each child by id and throws before construction if any
 * is absent, so every field of an existing instance is non-null.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.brasator.poply.R;

public final class FragmentStripeManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webLivePreview;

  private FragmentStripeManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webLivePreview) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webLivePreview = webLivePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStripeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStripeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout params. The explicit addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stripe_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStripeManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path after this block. id still holds the id
    // just tried, so the message names the first absent view.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_live_preview;
      WebView webLivePreview = rootView.findViewById(id);
      if (webLivePreview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentStripeManagementBinding((ConstraintLayout) rootView, progress, toolbar,
          webLivePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
