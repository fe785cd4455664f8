/*
 * Binds the fragment_my_events layout to typed fields: three TextView views, a LinearLayout, an
 * AppBarLayout, a floating action button, a pager and a search field. Inflation goes through the
 * inflate overloads into bind, which can also be called on a root inflated elsewhere. bind finds
 * each view by ID in a fixed order and builds the binding only when none is null; otherwise it
 * throws a NullPointerException naming the first missing ID. The root must be a CoordinatorLayout,
 * and the coordinatorLayout field holds that same root.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.NonSwipeableViewPager;
import com.brasator.poply.old_structure.widget.edittext.LightEditText;

public final class FragmentMyEventsBinding implements ViewBinding {
  /**
   * Exposed through getRoot(); the coordinatorLayout field is the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionDrafts;

  @NonNull
  public final TextView actionPast;

  @NonNull
  public final TextView actionUpcoming;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Alias of rootView, taken from the cast root rather than a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final LightEditText search;

  /**
   * Private, and only bind calls it, after checking that each argument found by ID is non-null.
   * The three TextView parameters must keep the same order as in the call in bind, since swapping
   * them would still compile.
   */
  private FragmentMyEventsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionDrafts, @NonNull TextView actionPast, @NonNull TextView actionUpcoming,
      @NonNull LinearLayout appBarContent, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fab,
      @NonNull NonSwipeableViewPager pager, @NonNull LightEditText search) {
    this.rootView = rootView;
    this.actionDrafts = actionDrafts;
    this.actionPast = actionPast;
    this.actionUpcoming = actionUpcoming;
    this.appBarContent = appBarContent;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.fab = fab;
    this.pager = pager;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not resolved and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned root is the inflated layout and not parent,
    // while parent still supplies its layout params; the optional attach follows.
    View root = inflater.inflate(R.layout.fragment_my_events, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyEventsBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id on the first missing view. For
    // example, if action_drafts and action_past are found but action_upcoming is not, the break
    // leaves id = R.id.action_upcoming, which the message then names.
    missingId: {
      id = R.id.action_drafts;
      TextView actionDrafts = (TextView) rootView.findViewById(id);
      if (actionDrafts == null) {
        break missingId;
      }

      id = R.id.action_past;
      TextView actionPast = (TextView) rootView.findViewById(id);
      if (actionPast == null) {
        break missingId;
      }

      id = R.id.action_upcoming;
      TextView actionUpcoming = (TextView) rootView.findViewById(id);
      if (actionUpcoming == null) {
        break missingId;
      }

      id = R.id.app_bar_content;
      LinearLayout appBarContent = (LinearLayout) rootView.findViewById(id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself, not a lookup; a root of another type
      // throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.pager;
      // Any view with this ID must be a NonSwipeableViewPager; another type fails the cast with
      // ClassCastException rather than the missing-view error.
      NonSwipeableViewPager pager = (NonSwipeableViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      LightEditText search = (LightEditText) rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      return new FragmentMyEventsBinding((CoordinatorLayout) rootView, actionDrafts, actionPast,
          actionUpcoming, appBarContent, appBarLayout, coordinatorLayout, fab, pager, search);
    }
    // Only a break reaches this line; the failing ID's full resource name becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
