/*
 * Gives typed access to a layout rooted in a FrameLayout that holds two image views, a touch
 * container, a pager, a progress bar and a tab strip. Both inflate overloads inflate the layout
 * and hand the root to bind. Bind finds each child by id inside that root and fails fast on the
 * first one absent. The fields are final and are set only through the private constructor.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.LightTabLayout;
import com.brasator.poply.old_structure.widget.NonSwipeableViewPager;

public final class FragmentEventTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coloredBg;

  @NonNull
  public final ImageView coloredBgFillAfter;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
  @NonNull
  public final View containerTouch;

  @NonNull
  public final NonSwipeableViewPager pagerEventType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LightTabLayout tabsEventType;

  private FragmentEventTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView coloredBg,
      @NonNull ImageView coloredBgFillAfter, @NonNull View containerTouch,
      @NonNull NonSwipeableViewPager pagerEventType, @NonNull ProgressBar progress,
      @NonNull LightTabLayout tabsEventType) {
    this.rootView = rootView;
    this.coloredBg = coloredBg;
    this.coloredBgFillAfter = coloredBgFillAfter;
    this.containerTouch = containerTouch;
    this.pagerEventType = pagerEventType;
    this.progress = progress;
    this.tabsEventType = tabsEventType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout params
    // declared on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventTypeBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // Lookups run in a fixed order. With colored_bg present and colored_bg_fill_after absent, id
    // still holds colored_bg_fill_after when control leaves the block, and the four later ids are
    // never searched.
    missingId: {
      id = R.id.colored_bg;
      ImageView coloredBg = rootView.findViewById(id);
      if (coloredBg == null) {
        break missingId;
      }

      id = R.id.colored_bg_fill_after;
      ImageView coloredBgFillAfter = rootView.findViewById(id);
      if (coloredBgFillAfter == null) {
        break missingId;
      }

      id = R.id.container_touch;
      View containerTouch = rootView.findViewById(id);
      if (containerTouch == null) {
        break missingId;
      }

      id = R.id.pager_event_type;
      NonSwipeableViewPager pagerEventType = rootView.findViewById(id);
      if (pagerEventType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs_event_type;
      LightTabLayout tabsEventType = rootView.findViewById(id);
      if (tabsEventType == null) {
        break missingId;
      }

      // The cast needs the passed root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new FragmentEventTypeBinding((FrameLayout) rootView, coloredBg, coloredBgFillAfter,
          containerTouch, pagerEventType, progress, tabsEventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
