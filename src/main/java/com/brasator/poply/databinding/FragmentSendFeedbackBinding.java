/*
 * Holds typed references to the fragment_send_feedback layout: a message input and a progress bar,
 * with the LinearLayout root also exposed as container. bind searches for the two child ids in
 * order and builds the binding only if both exist. The inflate overloads route through bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.edittext.RegularEditText;

public final class FragmentSendFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RegularEditText inputMessage;

  @NonNull
  public final ProgressBar progress;

  private FragmentSendFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RegularEditText inputMessage,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.container = container;
    this.inputMessage = inputMessage;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_send_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set for this step, so a root of the wrong type surfaces as ClassCastException,
      // not as a missing-view error. id is still assigned before any break can read it.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.input_message;
      RegularEditText inputMessage = rootView.findViewById(id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentSendFeedbackBinding((LinearLayout) rootView, container, inputMessage,
          progress);
    }
    // Reached only after a break, with id holding input_message or progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
