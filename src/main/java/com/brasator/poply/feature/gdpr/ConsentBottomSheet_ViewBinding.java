/*
 * Wires ConsentBottomSheet's views and click handlers from an inflated layout, and undoes that
 * wiring in unbind. The constructor looks up each required view by id and fails if one is missing.
 * The two click listeners forward to onClickedDecline and onClickedAccept. The clicked views are
 * kept in fields so unbind can clear their listeners.
 */
package com.brasator.poply.feature.gdpr;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ConsentBottomSheet_ViewBinding implements Unbinder {
  private ConsentBottomSheet target;

  private View view7f09004a;

  private View view7f090037;

  @UiThread
  public ConsentBottomSheet_ViewBinding(final ConsentBottomSheet target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.action_decline, "method 'onClickedDecline'");
    view7f09004a = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so
    // one tap does not reach the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_accept, "method 'onClickedAccept'");
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the exception above.
    this.target = null;

    target.webView = null;
    target.progress = null;

    // Removing the listeners drops their references to the old target.
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
