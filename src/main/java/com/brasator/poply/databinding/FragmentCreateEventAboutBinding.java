/*
 * Gives typed access to the event "about" step's widgets, whose layout has a FrameLayout at its
 * top. inflate builds the tree and bind looks up seven required descendants by id before
 * constructing the object. Unlike sibling screens, the public root field is not the top view. It
 * is a ScrollView found by the id root, while getRoot returns the FrameLayout. The first absent id
 * stops binding with a NullPointerException that names it.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.LightTextInputLayout;

public final class FragmentCreateEventAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  /**
   * Typed only as View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView image;

  /**
   * The two LightTextInputLayout fields use the same class and come from separate ids. Each must
   * be present on its own for bind to succeed.
   */
  @NonNull
  public final LightTextInputLayout inputEventDescription;

  @NonNull
  public final LightTextInputLayout inputEventName;

  @NonNull
  public final ProgressBar progress;

  /**
   * Found by id under rootView rather than taken from it, and typed ScrollView while getRoot is
   * typed FrameLayout.
   */
  @NonNull
  public final ScrollView root;

  private FragmentCreateEventAboutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull View dummyView, @NonNull ImageView image,
      @NonNull LightTextInputLayout inputEventDescription,
      @NonNull LightTextInputLayout inputEventName, @NonNull ProgressBar progress,
      @NonNull ScrollView root) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.dummyView = dummyView;
    this.image = image;
    this.inputEventDescription = inputEventDescription;
    this.inputEventName = inputEventName;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateEventAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateEventAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, which requires parent to be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_create_event_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateEventAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw with id naming the culprit. Checks follow a fixed order
    // from container_content to root, so only the first missing one is reported.
    missingId: {
      id = R.id.container_content;
      LinearLayout containerContent = rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.input_event_description;
      LightTextInputLayout inputEventDescription = rootView.findViewById(id);
      if (inputEventDescription == null) {
        break missingId;
      }

      id = R.id.input_event_name;
      LightTextInputLayout inputEventName = rootView.findViewById(id);
      if (inputEventName == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Checked last. If the view with this id is not a ScrollView, the assignment throws
      // ClassCastException rather than taking the missingId path.
      id = R.id.root;
      ScrollView root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass. The cast requires the top view to be a
      // FrameLayout.
      return new FragmentCreateEventAboutBinding((FrameLayout) rootView, containerContent, dummyView,
          image, inputEventDescription, inputEventName, progress, root);
    }
    // Produces the resource name for the failed id, so the message reads with a name ending in,
    // say, id/progress rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
