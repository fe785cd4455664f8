/*
 * Holds typed references to the views of the live event preview screen under a FrameLayout root.
 * These include a web view, empty-state views, a premium information overlay and a nested binding
 * for an included toolbar placeholder. The inflate overloads build the tree from the
 * fragment_event_live_preview layout and hand its root to bind, which resolves each required id in
 * a fixed order. bind either returns an instance whose fields are all non-null and final, or
 * throws naming the first view it could not find. The included section is fetched first as a plain
 * view and then wrapped through ToolbarPlaceholderBinding.bind.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;
import com.brasator.poply.old_structure.widget.button.RegularButton;

/**
 * Only bind creates instances, through the private constructor, after all lookups have succeeded.
 */
public final class FragmentEventLivePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionClosePremiumInfo;

  @NonNull
  public final LinearLayout actionPremiumInfo;

  /**
   * A ConstraintLayout helper, but still a View in the tree, so bind requires it like any other
   * child.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final RegularButton btnAddCustomPhotos;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RegularButton btnEdit;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final Group groupPremiumInfo;

  @NonNull
  public final ImageView imageSquirt;

  /**
   * Holds a binding object rather than a view: bind wraps the included view with
   * ToolbarPlaceholderBinding.bind, so the included section's views are reached through that
   * binding.
   */
  @NonNull
  public final ToolbarPlaceholderBinding include;

  @NonNull
  public final TextView labelPremiumInfoTitle;

  @NonNull
  public final TextView outPremiumBanner;

  @NonNull
  public final ConstraintLayout overlayPremiumInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View shadowPremiumInfo;

  @NonNull
  public final ImageView transitionImage;

  @NonNull
  public final WebView webLivePreview;

  private FragmentEventLivePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionClosePremiumInfo, @NonNull LinearLayout actionPremiumInfo,
      @NonNull Barrier barrier2, @NonNull RelativeLayout bg,
      @NonNull RegularButton btnAddCustomPhotos, @NonNull ImageView btnClose,
      @NonNull RegularButton btnEdit, @NonNull LinearLayout containerButtons,
      @NonNull TextView emptyMessage, @NonNull TextView emptyTitle,
      @NonNull LinearLayout emptyView, @NonNull Group groupPremiumInfo,
      @NonNull ImageView imageSquirt, @NonNull ToolbarPlaceholderBinding include,
      @NonNull TextView labelPremiumInfoTitle, @NonNull TextView outPremiumBanner,
      @NonNull ConstraintLayout overlayPremiumInfo, @NonNull ProgressBar progress,
      @NonNull View shadowPremiumInfo, @NonNull ImageView transitionImage,
      @NonNull WebView webLivePreview) {
    this.rootView = rootView;
    this.actionClosePremiumInfo = actionClosePremiumInfo;
    this.actionPremiumInfo = actionPremiumInfo;
    this.barrier2 = barrier2;
    this.bg = bg;
    this.btnAddCustomPhotos = btnAddCustomPhotos;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.containerButtons = containerButtons;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
    this.groupPremiumInfo = groupPremiumInfo;
    this.imageSquirt = imageSquirt;
    this.include = include;
    this.labelPremiumInfoTitle = labelPremiumInfoTitle;
    this.outPremiumBanner = outPremiumBanner;
    this.overlayPremiumInfo = overlayPremiumInfo;
    this.progress = progress;
    this.shadowPremiumInfo = shadowPremiumInfo;
    this.transitionImage = transitionImage;
    this.webLivePreview = webLivePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind gets the layout root itself, then adds it to parent when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentEventLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout parameters for the root even though it is not attached
    // here.
    View root = inflater.inflate(R.layout.fragment_event_live_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; the first null result jumps past the
   * constructor call to the exception, so no partly filled binding is returned.
   */
  @NonNull
  public static FragmentEventLivePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order runs from action_close_premium_info to web_live_preview; with both empty_title and
      // web_live_preview absent, the error names empty_title because it is checked first.
      id = R.id.action_close_premium_info;
      ImageView actionClosePremiumInfo = rootView.findViewById(id);
      if (actionClosePremiumInfo == null) {
        break missingId;
      }

      id = R.id.action_premium_info;
      LinearLayout actionPremiumInfo = rootView.findViewById(id);
      if (actionPremiumInfo == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.bg;
      RelativeLayout bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btn_add_custom_photos;
      RegularButton btnAddCustomPhotos = rootView.findViewById(id);
      if (btnAddCustomPhotos == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      RegularButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.container_buttons;
      LinearLayout containerButtons = rootView.findViewById(id);
      if (containerButtons == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = rootView.findViewById(id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_premium_info;
      Group groupPremiumInfo = rootView.findViewById(id);
      if (groupPremiumInfo == null) {
        break missingId;
      }

      id = R.id.image_squirt;
      ImageView imageSquirt = rootView.findViewById(id);
      if (imageSquirt == null) {
        break missingId;
      }

      // The included view is fetched as a plain View and checked for presence before it is
      // wrapped.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Wrapping happens inside the labelled block after the null check, so the nested bind never
      // receives null; the local is named binding_include to keep it apart from the include view
      // it wraps.
      ToolbarPlaceholderBinding binding_include = ToolbarPlaceholderBinding.bind(include);

      id = R.id.label_premium_info_title;
      TextView labelPremiumInfoTitle = rootView.findViewById(id);
      if (labelPremiumInfoTitle == null) {
        break missingId;
      }

      id = R.id.out_premium_banner;
      TextView outPremiumBanner = rootView.findViewById(id);
      if (outPremiumBanner == null) {
        break missingId;
      }

      id = R.id.overlay_premium_info;
      ConstraintLayout overlayPremiumInfo = rootView.findViewById(id);
      if (overlayPremiumInfo == null) {
        break missingId;
      }

      // The progress id is looked up only under this root, so views with the same id name in other
      // layouts cannot be picked up.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shadow_premium_info;
      View shadowPremiumInfo = rootView.findViewById(id);
      if (shadowPremiumInfo == null) {
        break missingId;
      }

      id = R.id.transition_image;
      ImageView transitionImage = rootView.findViewById(id);
      if (transitionImage == null) {
        break missingId;
      }

      id = R.id.web_live_preview;
      WebView webLivePreview = rootView.findViewById(id);
      if (webLivePreview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found; a root of another
      // type fails with ClassCastException.
      return new FragmentEventLivePreviewBinding((FrameLayout) rootView, actionClosePremiumInfo,
          actionPremiumInfo, barrier2, bg, btnAddCustomPhotos, btnClose, btnEdit, containerButtons,
          emptyMessage, emptyTitle, emptyView, groupPremiumInfo, imageSquirt, binding_include,
          labelPremiumInfoTitle, outPremiumBanner, overlayPremiumInfo, progress, shadowPremiumInfo,
          transitionImage, webLivePreview);
    }
    // Maps the id left by the break to its full resource name, so a missing web view gives a
    // message ending in id/web_live_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
