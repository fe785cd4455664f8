/*
 * Binds a LinearLayout-rooted layout to typed fields for a RegularButton, a ConstraintLayout, a
 * close image, two text views, a ViewPager, a progress bar and a TabLayout. Callers inflate
 * through either inflate method or call bind on an existing view. Every route checks the same
 * eight ids and fails on the first one missing.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

public final class FragmentImportContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularButton actionDone;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout containerActionDone;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView outCount;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The only constructor is private and takes all eight children, so each public field is set once
   * and is never null.
   */
  private FragmentImportContactsBinding(@NonNull LinearLayout rootView,
      @NonNull RegularButton actionDone, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout containerActionDone, @NonNull TextView labelText,
      @NonNull TextView outCount, @NonNull ViewPager pager, @NonNull ProgressBar progress,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.btnClose = btnClose;
    this.containerActionDone = containerActionDone;
    this.labelText = labelText;
    this.outCount = outCount;
    this.pager = pager;
    this.progress = progress;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added as the last child of parent. When it is false,
   * parent is still used for layout params, but the view stays unattached and is returned inside
   * the binding.
   */
  @NonNull
  public static FragmentImportContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_import_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // The eight lookups form a chain in which each step sets id before calling findViewById. For
    // example, if pager is missing, id holds R.id.pager at the break, and progress and tab_layout
    // are never searched.
    missingId: {
      id = R.id.action_done;
      RegularButton actionDone = rootView.findViewById(id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container_action_done;
      ConstraintLayout containerActionDone = rootView.findViewById(id);
      if (containerActionDone == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.out_count;
      TextView outCount = rootView.findViewById(id);
      if (outCount == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // findViewById searches the root and its whole subtree, so if an id such as progress repeats
      // within this tree, the first match found is the one bound.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentImportContactsBinding((LinearLayout) rootView, actionDone, btnClose,
          containerActionDone, labelText, outCount, pager, progress, tabLayout);
    }
    // The numeric id is turned into its resource name only on failure, so the success path does no
    // string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
