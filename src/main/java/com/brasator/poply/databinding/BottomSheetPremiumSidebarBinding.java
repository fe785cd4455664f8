/*
 * Holds the views of the bottom_sheet_premium_sidebar layout, rooted in a ConstraintLayout, with
 * separate title, description and expand views for free and premium sections. The two inflate
 * overloads inflate the layout without attaching it, optionally add it to a parent, and hand the
 * root to bind. bind resolves nineteen child views by id in a fixed order and takes sheetContainer
 * as the root itself. It returns a binding only when all of them are present; the first absent id
 * ends the lookup and is reported in a NullPointerException.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;

public final class BottomSheetPremiumSidebarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final MaterialButton actionGoPremium;

  @NonNull
  public final ImageView actionPremiumExpandFree;

  @NonNull
  public final ImageView actionPremiumExpandPremium;

  /**
   * A ConstraintLayout nested under the root, distinct from sheetContainer, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout containerFullScreenInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imagePremiumHeaderSquirt;

  @NonNull
  public final TextView outPremiumDescription;

  @NonNull
  public final TextView outPremiumDescriptionFree;

  @NonNull
  public final TextView outPremiumDescriptionPremium;

  @NonNull
  public final TextView outPremiumSidebarInfo;

  @NonNull
  public final TextView outPremiumTitle;

  @NonNull
  public final TextView outPremiumTitleFree;

  @NonNull
  public final TextView outPremiumTitlePremium;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Same object as rootView; bind assigns the root, cast to ConstraintLayout, to both.
   */
  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final AppBarLayout toolbar;

  /**
   * Plain View lookup for the id named view, handled like the three dividers.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private BottomSheetPremiumSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionClose, @NonNull MaterialButton actionGoPremium,
      @NonNull ImageView actionPremiumExpandFree, @NonNull ImageView actionPremiumExpandPremium,
      @NonNull ConstraintLayout containerFullScreenInfo, @NonNull View divider,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView imagePremiumHeaderSquirt,
      @NonNull TextView outPremiumDescription, @NonNull TextView outPremiumDescriptionFree,
      @NonNull TextView outPremiumDescriptionPremium, @NonNull TextView outPremiumSidebarInfo,
      @NonNull TextView outPremiumTitle, @NonNull TextView outPremiumTitleFree,
      @NonNull TextView outPremiumTitlePremium, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout sheetContainer, @NonNull AppBarLayout toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.actionGoPremium = actionGoPremium;
    this.actionPremiumExpandFree = actionPremiumExpandFree;
    this.actionPremiumExpandPremium = actionPremiumExpandPremium;
    this.containerFullScreenInfo = containerFullScreenInfo;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imagePremiumHeaderSquirt = imagePremiumHeaderSquirt;
    this.outPremiumDescription = outPremiumDescription;
    this.outPremiumDescriptionFree = outPremiumDescriptionFree;
    this.outPremiumDescriptionPremium = outPremiumDescriptionPremium;
    this.outPremiumSidebarInfo = outPremiumSidebarInfo;
    this.outPremiumTitle = outPremiumTitle;
    this.outPremiumTitleFree = outPremiumTitleFree;
    this.outPremiumTitlePremium = outPremiumTitlePremium;
    this.scrollView = scrollView;
    this.sheetContainer = sheetContainer;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the same object as sheetContainer.
    return rootView;
  }

  @NonNull
  public static BottomSheetPremiumSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPremiumSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, while parent
    // still supplies layout params. As a result, bind receives the root of this layout.
    View root = inflater.inflate(R.layout.bottom_sheet_premium_sidebar, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPremiumSidebarBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error below.
    int id;
    // findViewById searches rootView and its descendants. The lookups run in this order, and the
    // first null result breaks out of the block, so no later view is checked.
    missingId: {
      id = R.id.action_close;
      ImageButton actionClose = rootView.findViewById(id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_go_premium;
      MaterialButton actionGoPremium = rootView.findViewById(id);
      if (actionGoPremium == null) {
        break missingId;
      }

      // findViewById is generic, so if the view with this id is not an ImageView, the assignment
      // throws ClassCastException rather than returning null.
      id = R.id.action_premium_expand_free;
      ImageView actionPremiumExpandFree = rootView.findViewById(id);
      if (actionPremiumExpandFree == null) {
        break missingId;
      }

      id = R.id.action_premium_expand_premium;
      ImageView actionPremiumExpandPremium = rootView.findViewById(id);
      if (actionPremiumExpandPremium == null) {
        break missingId;
      }

      id = R.id.container_full_screen_info;
      ConstraintLayout containerFullScreenInfo = rootView.findViewById(id);
      if (containerFullScreenInfo == null) {
        break missingId;
      }

      // The dividers and view are fetched as plain View, so any view type with these ids satisfies
      // the lookup.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.image_premium_header_squirt;
      ImageView imagePremiumHeaderSquirt = rootView.findViewById(id);
      if (imagePremiumHeaderSquirt == null) {
        break missingId;
      }

      id = R.id.out_premium_description;
      TextView outPremiumDescription = rootView.findViewById(id);
      if (outPremiumDescription == null) {
        break missingId;
      }

      id = R.id.out_premium_description_free;
      TextView outPremiumDescriptionFree = rootView.findViewById(id);
      if (outPremiumDescriptionFree == null) {
        break missingId;
      }

      id = R.id.out_premium_description_premium;
      TextView outPremiumDescriptionPremium = rootView.findViewById(id);
      if (outPremiumDescriptionPremium == null) {
        break missingId;
      }

      id = R.id.out_premium_sidebar_info;
      TextView outPremiumSidebarInfo = rootView.findViewById(id);
      if (outPremiumSidebarInfo == null) {
        break missingId;
      }

      id = R.id.out_premium_title;
      TextView outPremiumTitle = rootView.findViewById(id);
      if (outPremiumTitle == null) {
        break missingId;
      }

      id = R.id.out_premium_title_free;
      TextView outPremiumTitleFree = rootView.findViewById(id);
      if (outPremiumTitleFree == null) {
        break missingId;
      }

      id = R.id.out_premium_title_premium;
      TextView outPremiumTitlePremium = rootView.findViewById(id);
      if (outPremiumTitlePremium == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The container needs no lookup because the root itself is cast. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, which can happen only
      // after the seventeen lookups above succeeded.
      ConstraintLayout sheetContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      AppBarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView and sheetContainer are the same object, passed twice: once as the root that
      // getRoot returns and once as the public field.
      return new BottomSheetPremiumSidebarBinding((ConstraintLayout) rootView, actionClose,
          actionGoPremium, actionPremiumExpandFree, actionPremiumExpandPremium,
          containerFullScreenInfo, divider, divider2, divider3, imagePremiumHeaderSquirt,
          outPremiumDescription, outPremiumDescriptionFree, outPremiumDescriptionPremium,
          outPremiumSidebarInfo, outPremiumTitle, outPremiumTitleFree, outPremiumTitlePremium,
          scrollView, sheetContainer, toolbar, view);
    }
    // The name has the form package:type/entry, for example "com.brasator.poply:id/toolbar". It is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. With several views missing, the one earliest in the lookup
    // order is named; for example, action_close is reported before toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
