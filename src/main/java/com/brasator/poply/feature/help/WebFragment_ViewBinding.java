/*
 * Binds WebFragment's two placeholders, its progress view and its WebView by id, failing if any is
 * missing. unbind sets those fields back to null, and a second call throws.
 */
package com.brasator.poply.feature.help;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // The WebView is looked up with its type checked, so a different view class at this id fails
    // here rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.progress = null;
    // WebFragment's onDestroyView releases the WebView before calling unbind, so this field may
    // already be null.
    target.webView = null;
  }
}
