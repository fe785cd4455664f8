/*
 * Binds the views of the fragment_custom_theme layout, rooted in a LinearLayout, to thirteen
 * public final fields. inflate inflates the layout without letting the inflater attach it,
 * attaches it itself when asked, and passes the result to bind. bind looks up each id in a fixed
 * order under a labeled block. It either builds the instance through the private constructor or
 * throws with the name of the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;

/**
 * Each public field is non-null and final once constructed; nothing in this class changes them
 * afterwards or clears them.
 */
public final class FragmentCustomThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionGoPremium;

  @NonNull
  public final MaterialButton actionResetTheme;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ConstraintLayout containerThemeSelection;

  @NonNull
  public final ImageView imageThemePreview;

  @NonNull
  public final TextView messageProgress;

  @NonNull
  public final TextView outThemeEmpty;

  @NonNull
  public final TextView outThemePremiumIndicator;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final RecyclerView themesGrid;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so instances are made only by bind after all thirteen lookups succeeded; arguments
   * are stored unchanged.
   */
  private FragmentCustomThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionGoPremium, @NonNull MaterialButton actionResetTheme,
      @NonNull TextView btnBack, @NonNull TextView btnDone,
      @NonNull ConstraintLayout containerThemeSelection, @NonNull ImageView imageThemePreview,
      @NonNull TextView messageProgress, @NonNull TextView outThemeEmpty,
      @NonNull TextView outThemePremiumIndicator, @NonNull LinearLayout progress,
      @NonNull TextView progressTitle, @NonNull RecyclerView themesGrid,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.actionGoPremium = actionGoPremium;
    this.actionResetTheme = actionResetTheme;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.containerThemeSelection = containerThemeSelection;
    this.imageThemePreview = imageThemePreview;
    this.messageProgress = messageProgress;
    this.outThemeEmpty = outThemeEmpty;
    this.outThemePremiumIndicator = outThemePremiumIndicator;
    this.progress = progress;
    this.progressTitle = progressTitle;
    this.themesGrid = themesGrid;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout at the top of the layout, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params for the root while the
    // inflater still returns the inflated view itself.
    View root = inflater.inflate(R.layout.fragment_custom_theme, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomThemeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose only normal exit is the return at its end. Each null lookup breaks to
    // the error path with id holding the id that failed.
    missingId: {
      id = R.id.action_go_premium;
      ImageView actionGoPremium = (ImageView) rootView.findViewById(id);
      if (actionGoPremium == null) {
        break missingId;
      }

      id = R.id.action_reset_theme;
      // MaterialButton comes from the Material Components library. As with every lookup here, a
      // view of another class under this id throws ClassCastException rather than the missing-id
      // error.
      MaterialButton actionResetTheme = (MaterialButton) rootView.findViewById(id);
      if (actionResetTheme == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = (TextView) rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_theme_selection;
      ConstraintLayout containerThemeSelection = (ConstraintLayout) rootView.findViewById(id);
      if (containerThemeSelection == null) {
        break missingId;
      }

      id = R.id.image_theme_preview;
      ImageView imageThemePreview = (ImageView) rootView.findViewById(id);
      if (imageThemePreview == null) {
        break missingId;
      }

      id = R.id.message_progress;
      TextView messageProgress = (TextView) rootView.findViewById(id);
      if (messageProgress == null) {
        break missingId;
      }

      id = R.id.out_theme_empty;
      TextView outThemeEmpty = (TextView) rootView.findViewById(id);
      if (outThemeEmpty == null) {
        break missingId;
      }

      id = R.id.out_theme_premium_indicator;
      TextView outThemePremiumIndicator = (TextView) rootView.findViewById(id);
      if (outThemePremiumIndicator == null) {
        break missingId;
      }

      id = R.id.progress;
      // Cast to LinearLayout, so the view under the progress id must be a LinearLayout.
      // progressTitle and messageProgress are looked up separately by their own ids.
      LinearLayout progress = (LinearLayout) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_title;
      TextView progressTitle = (TextView) rootView.findViewById(id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.themes_grid;
      RecyclerView themesGrid = (RecyclerView) rootView.findViewById(id);
      if (themesGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = (ConstraintLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups; a root of any other type
      // throws ClassCastException.
      return new FragmentCustomThemeBinding((LinearLayout) rootView, actionGoPremium,
          actionResetTheme, btnBack, btnDone, containerThemeSelection, imageThemePreview,
          messageProgress, outThemeEmpty, outThemePremiumIndicator, progress, progressTitle,
          themesGrid, toolbar);
    }
    // Looks up the resource name of the failed id and throws it in a NullPointerException, for
    // example with a name ending in id/themes_grid when only the grid is absent. Ids after the
    // first failure are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
