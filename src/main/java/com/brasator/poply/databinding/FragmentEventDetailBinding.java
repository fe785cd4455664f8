/*
 * Holds typed references to the views of the event detail screen, so callers reach each widget
 * through a field instead of repeated lookups. Every instance comes from bind: the inflate
 * overloads first build the view tree from the fragment_event_detail layout, then hand its root to
 * bind. bind looks up each required id under that root in a fixed order and either returns a fully
 * populated instance or throws. Once built, the instance does not change: all references are final
 * and set once in the private constructor, and getRoot returns the CoordinatorLayout at the top of
 * the tree.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.NonSwipeableViewPager;
import com.brasator.poply.old_structure.widget.button.RegularButton;

/**
 * Implements the androidx ViewBinding contract, so code that accepts any ViewBinding can get the
 * root through getRoot without knowing this concrete layout.
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given root to CoordinatorLayout, so this is the same
   * object as the public coordinatorLayout field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionDelete;

  @NonNull
  public final Button actionEdit;

  @NonNull
  public final Button actionInviteMore;

  @NonNull
  public final Button actionSave;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RegularButton btnSend;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout containerButtons;

  @NonNull
  public final FrameLayout containerDetailInformation;

  @NonNull
  public final LinearLayout containerDetails;

  /**
   * Same object as the root view: bind takes it by casting the root rather than by an id lookup,
   * so it is never reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View dummyMargin1;

  @NonNull
  public final View dummyMargin2;

  @NonNull
  public final Toolbar dummyToolbar;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView indicatorPremium;

  @NonNull
  public final TextView outDate;

  @NonNull
  public final TextView outLocation;

  @NonNull
  public final NonSwipeableViewPager pager;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so bind is the only place instances are made, and every argument it passes has
   * already been checked for null.
   */
  private FragmentEventDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionDelete, @NonNull Button actionEdit, @NonNull Button actionInviteMore,
      @NonNull Button actionSave, @NonNull AppBarLayout appBar, @NonNull RegularButton btnSend,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout containerButtons,
      @NonNull FrameLayout containerDetailInformation, @NonNull LinearLayout containerDetails,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View dummyMargin1,
      @NonNull View dummyMargin2, @NonNull Toolbar dummyToolbar, @NonNull ImageView eventImage,
      @NonNull TextView eventTitle, @NonNull ImageView indicatorPremium,
      @NonNull TextView outDate, @NonNull TextView outLocation,
      @NonNull NonSwipeableViewPager pager, @NonNull SwipeRefreshLayout refresh,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionEdit = actionEdit;
    this.actionInviteMore = actionInviteMore;
    this.actionSave = actionSave;
    this.appBar = appBar;
    this.btnSend = btnSend;
    this.collapsingToolbar = collapsingToolbar;
    this.containerButtons = containerButtons;
    this.containerDetailInformation = containerDetailInformation;
    this.containerDetails = containerDetails;
    this.coordinatorLayout = coordinatorLayout;
    this.dummyMargin1 = dummyMargin1;
    this.dummyMargin2 = dummyMargin2;
    this.dummyToolbar = dummyToolbar;
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.indicatorPremium = indicatorPremium;
    this.outDate = outDate;
    this.outLocation = outLocation;
    this.pager = pager;
    this.refresh = refresh;
    this.tabs = tabs;
  }

  /**
   * Returns the root stored at construction, typed as CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the tree is built unattached and the caller places it in a container
   * itself.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and, when attachToParent is true, adds the root with addView
   * afterwards; attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root itself rather than the parent, which bind
    // needs; the parent is still passed so its layout parameters are applied to the root.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id with findViewById on rootView and its descendants; any null result
   * stops the lookups and ends in an exception, so a returned binding never holds a null field.
   */
  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in a fixed order from action_delete through tabs, so when several are
      // missing the error names the earliest; with out_date and pager both absent, the message
      // names out_date.
      id = R.id.action_delete;
      Button actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_edit;
      Button actionEdit = rootView.findViewById(id);
      if (actionEdit == null) {
        break missingId;
      }

      id = R.id.action_invite_more;
      Button actionInviteMore = rootView.findViewById(id);
      if (actionInviteMore == null) {
        break missingId;
      }

      id = R.id.action_save;
      Button actionSave = rootView.findViewById(id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_send;
      RegularButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // findViewById casts its result to the declared type, so a view with this id that is not a
      // ConstraintLayout raises ClassCastException instead of the missing-view error.
      id = R.id.container_buttons;
      ConstraintLayout containerButtons = rootView.findViewById(id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.container_detail_information;
      FrameLayout containerDetailInformation = rootView.findViewById(id);
      if (containerDetailInformation == null) {
        break missingId;
      }

      id = R.id.container_details;
      LinearLayout containerDetails = rootView.findViewById(id);
      if (containerDetails == null) {
        break missingId;
      }

      // The root is taken as the coordinator itself; a root of another type fails here with
      // ClassCastException once the earlier lookups have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dummy_margin_1;
      View dummyMargin1 = rootView.findViewById(id);
      if (dummyMargin1 == null) {
        break missingId;
      }

      id = R.id.dummy_margin_2;
      View dummyMargin2 = rootView.findViewById(id);
      if (dummyMargin2 == null) {
        break missingId;
      }

      id = R.id.dummy_toolbar;
      Toolbar dummyToolbar = rootView.findViewById(id);
      if (dummyToolbar == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = rootView.findViewById(id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = rootView.findViewById(id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.indicator_premium;
      ImageView indicatorPremium = rootView.findViewById(id);
      if (indicatorPremium == null) {
        break missingId;
      }

      id = R.id.out_date;
      TextView outDate = rootView.findViewById(id);
      if (outDate == null) {
        break missingId;
      }

      id = R.id.out_location;
      TextView outLocation = rootView.findViewById(id);
      if (outLocation == null) {
        break missingId;
      }

      id = R.id.pager;
      NonSwipeableViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the root field,
      // giving the same object as coordinatorLayout.
      return new FragmentEventDetailBinding((CoordinatorLayout) rootView, actionDelete, actionEdit,
          actionInviteMore, actionSave, appBar, btnSend, collapsingToolbar, containerButtons,
          containerDetailInformation, containerDetails, coordinatorLayout, dummyMargin1,
          dummyMargin2, dummyToolbar, eventImage, eventTitle, indicatorPremium, outDate,
          outLocation, pager, refresh, tabs);
    }
    // Converts the numeric id left by the break into its full resource name so the message is
    // readable; for a missing tabs view the name ends in id/tabs.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the null lookup result, instead of returning a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
