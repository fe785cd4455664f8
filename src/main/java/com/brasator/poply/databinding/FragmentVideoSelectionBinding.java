/*
 * Wraps the fragment_video_selection layout, a LinearLayout root holding an empty-state
 * LinearLayout, a RecyclerView of videos, a progress bar and a FrameLayout toolbar container, in
 * typed final fields. inflate inflates the layout and passes its root to bind. bind resolves the
 * four children in order and throws with the first absent id, so an instance always has all four.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class FragmentVideoSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its class with the root but is a separate child found by the id empty_view, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listVideos;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout toolbarContainer;

  private FragmentVideoSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView listVideos,
      @NonNull ProgressBar progress, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listVideos = listVideos;
    this.progress = progress;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error. If both empty_view and list_videos are absent, the
      // message names empty_view because that lookup runs first.
      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_videos;
      RecyclerView listVideos = rootView.findViewById(id);
      if (listVideos == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top element; another type throws ClassCastException.
      return new FragmentVideoSelectionBinding((LinearLayout) rootView, emptyView, listVideos,
          progress, toolbarContainer);
    }
    // Only reached via break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
