/*
 * Connects BaseEventPreviewFragment's view fields to the views of an inflated layout and wires the
 * premium banner's click to onClickedPremiumBanner. The constructor looks up each id in the source
 * view and assigns the typed result to the matching field. unbind nulls every field and detaches
 * the banner listener, and it may run only once per binding because it clears its own target
 * reference.
 */
package com.brasator.poply.feature.event.preview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BaseEventPreviewFragment_ViewBinding implements Unbinder {
  private BaseEventPreviewFragment target;

  /**
   * Holds the banner view so that unbind can remove the click listener set on it.
   */
  private View view7f090322;

  @UiThread
  public BaseEventPreviewFragment_ViewBinding(final BaseEventPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given field description when the id is absent from the
    // layout.
    target.livePreviewWeb = Utils.findRequiredViewAsType(source, R.id.web_live_preview, "field 'livePreviewWeb'", WebView.class);
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.closeBtn = Utils.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
    target.buttonsContainer = Utils.findRequiredView(source, R.id.container_buttons, "field 'buttonsContainer'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.loadingTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'loadingTitle'", TextView.class);
    target.loadingMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'loadingMessage'", TextView.class);
    target.transitionImage = Utils.findRequiredViewAsType(source, R.id.transition_image, "field 'transitionImage'", ImageView.class);
    // The banner is looked up once for both its field and its click handler, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.out_premium_banner, "field 'premiumBanner' and method 'onClickedPremiumBanner'");
    target.premiumBanner = Utils.castView(view, R.id.out_premium_banner, "field 'premiumBanner'", TextView.class);
    view7f090322 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, which keeps
    // rapid taps from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPremiumBanner();
      }
    });
    target.premiumInfoOverlay = Utils.findRequiredViewAsType(source, R.id.group_premium_info, "field 'premiumInfoOverlay'", Group.class);
    target.closePremiumInfoAction = Utils.findRequiredViewAsType(source, R.id.action_close_premium_info, "field 'closePremiumInfoAction'", ImageView.class);
    target.premiumInfoAction = Utils.findRequiredViewAsType(source, R.id.action_premium_info, "field 'premiumInfoAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEventPreviewFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livePreviewWeb = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.closeBtn = null;
    target.buttonsContainer = null;
    target.progress = null;
    target.bg = null;
    target.loadingTitle = null;
    target.loadingMessage = null;
    target.transitionImage = null;
    target.premiumBanner = null;
    target.premiumInfoOverlay = null;
    target.closePremiumInfoAction = null;
    target.premiumInfoAction = null;

    // The listener is removed before the reference is dropped, so the banner no longer calls into
    // the fragment.
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
  }
}
