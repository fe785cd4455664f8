/*
 * Binds the views of the fragment_custom_photos layout, rooted in a LinearLayout, to seven public
 * final fields. Callers use inflate, which inflates and then calls bind, or call bind on an
 * existing view. bind checks each id in turn and throws for the first one not found, so a returned
 * instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentCustomPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionGoPremium;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView messageProgress;

  @NonNull
  public final RecyclerView photosGrid;

  /**
   * Typed LinearLayout, so bind requires the view under the progress id to be a LinearLayout, or
   * the cast throws.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentCustomPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionGoPremium, @NonNull TextView btnCancel, @NonNull TextView btnDone,
      @NonNull TextView messageProgress, @NonNull RecyclerView photosGrid,
      @NonNull LinearLayout progress, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.actionGoPremium = actionGoPremium;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.messageProgress = messageProgress;
    this.photosGrid = photosGrid;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. When attaching,
    // parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_custom_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block to the error path, with id left at the
    // view that was not found.
    missingId: {
      id = R.id.action_go_premium;
      ImageView actionGoPremium = (ImageView) rootView.findViewById(id);
      if (actionGoPremium == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = (TextView) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.message_progress;
      TextView messageProgress = (TextView) rootView.findViewById(id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.photos_grid;
      RecyclerView photosGrid = (RecyclerView) rootView.findViewById(id);
      if (photosGrid == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = (LinearLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new FragmentCustomPhotosBinding((LinearLayout) rootView, actionGoPremium, btnCancel,
          btnDone, messageProgress, photosGrid, progress, toolbar);
    }
    // Builds the message from the resource name of the failed id, such as one ending in
    // id/photos_grid. Lookups after the first failure never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
