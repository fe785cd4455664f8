/*
 * Holds the release notes layout's continue button, background ConstraintLayout and notes
 * TextView, for a data-binding layout that declares no bindable variables in this class. inflate
 * and bind pass R.layout.activity_release_notes to ViewDataBinding, which creates the views and
 * returns a concrete subclass whose constructor calls the protected one here. The overloads
 * without a component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that accept it as Object.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;

public abstract class ActivityReleaseNotesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionContinue;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView outMarkdownNotes;

  /**
   * Stores the three views passed in by the subclass; _localFieldCount tells ViewDataBinding how
   * many observed local fields to track.
   */
  protected ActivityReleaseNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionContinue, ConstraintLayout background, TextView outMarkdownNotes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContinue = actionContinue;
    this.background = background;
    this.outMarkdownNotes = outMarkdownNotes;
  }

  @NonNull
  public static ActivityReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root stays detached.
    return (ActivityReleaseNotesBinding)ViewDataBinding.<ActivityReleaseNotesBinding>inflateInternal(inflater, R.layout.activity_release_notes, null, false, component);
  }

  @NonNull
  public static ActivityReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only provides layout
    // params.
    return (ActivityReleaseNotesBinding)ViewDataBinding.<ActivityReleaseNotesBinding>inflateInternal(inflater, R.layout.activity_release_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReleaseNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityReleaseNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.activity_release_notes; the Object component is cast to a
    // DataBindingComponent inside ViewDataBinding.
    return (ActivityReleaseNotesBinding)bind(component, view, R.layout.activity_release_notes);
  }
}
