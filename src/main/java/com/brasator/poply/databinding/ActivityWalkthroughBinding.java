/*
 * Holds typed references to a walkthrough layout: a close image, a get-started button and its
 * frame, a circle page indicator and a view pager. The root ConstraintLayout is exposed both
 * through getRoot and as walkthroughContainer. Each inflate overload builds the tree and calls
 * bind. bind checks the five ids in a fixed order and throws NullPointerException naming the first
 * one it cannot find.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class ActivityWalkthroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionClose;

  @NonNull
  public final RegularButton actionGetStarted;

  @NonNull
  public final FrameLayout containerGetStarted;

  @NonNull
  public final CirclePageIndicator pageIndicatorWalkthrough;

  @NonNull
  public final ViewPager pagerWalkthrough;

  /**
   * This refers to the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout walkthroughContainer;

  /**
   * Private, so every instance comes from bind, with all five children already found.
   */
  private ActivityWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionClose, @NonNull RegularButton actionGetStarted,
      @NonNull FrameLayout containerGetStarted,
      @NonNull CirclePageIndicator pageIndicatorWalkthrough, @NonNull ViewPager pagerWalkthrough,
      @NonNull ConstraintLayout walkthroughContainer) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionGetStarted = actionGetStarted;
    this.containerGetStarted = containerGetStarted;
    this.pageIndicatorWalkthrough = pageIndicatorWalkthrough;
    this.pagerWalkthrough = pagerWalkthrough;
    this.walkthroughContainer = walkthroughContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root; with attach true it would return the
    // parent. Adding the view by hand keeps the returned view the root in both cases.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If several ids are missing,
    // only the earliest one (close, get-started, container, indicator, then pager) appears in the
    // error.
    missingId: {
      id = R.id.action_close;
      ImageView actionClose = (ImageView) rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_get_started;
      // The cast throws ClassCastException if the view with this id is not a RegularButton. A
      // missing view instead gives null and the named error.
      RegularButton actionGetStarted = (RegularButton) rootView.findViewById(id);
      if (actionGetStarted == null) {
        break missingId;
      }

      id = R.id.container_get_started;
      FrameLayout containerGetStarted = (FrameLayout) rootView.findViewById(id);
      if (containerGetStarted == null) {
        break missingId;
      }

      id = R.id.page_indicator_walkthrough;
      CirclePageIndicator pageIndicatorWalkthrough = (CirclePageIndicator) rootView.findViewById(id);
      if (pageIndicatorWalkthrough == null) {
        break missingId;
      }

      id = R.id.pager_walkthrough;
      ViewPager pagerWalkthrough = (ViewPager) rootView.findViewById(id);
      if (pagerWalkthrough == null) {
        break missingId;
      }

      // No lookup is made here: the root itself serves as this container, so it cannot be missing,
      // and id still holds the pager id.
      ConstraintLayout walkthroughContainer = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout twice, once as the root and once above for the
      // container field, so a different root type fails with ClassCastException.
      return new ActivityWalkthroughBinding((ConstraintLayout) rootView, actionClose,
          actionGetStarted, containerGetStarted, pageIndicatorWalkthrough, pagerWalkthrough,
          walkthroughContainer);
    }
    // The message carries the full package:type/entry name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
