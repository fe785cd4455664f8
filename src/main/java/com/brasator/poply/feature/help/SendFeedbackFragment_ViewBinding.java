/*
 * Finds the five views SendFeedbackFragment needs in its inflated layout and assigns them to its
 * fields, failing if any id is missing. unbind clears those fields and may run only once.
 */
package com.brasator.poply.feature.help;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class SendFeedbackFragment_ViewBinding implements Unbinder {
  private SendFeedbackFragment target;

  @UiThread
  public SendFeedbackFragment_ViewBinding(SendFeedbackFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.placeholder_toolbar, "field 'toolbarPlaceholder'");
    target.placeholderStatusbar = Utils.findRequiredView(source, R.id.placeholder_statusbar, "field 'placeholderStatusbar'");
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // Only message is type-checked, as an EditText; the others are bound as plain View.
    target.message = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'message'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing fields again.
    this.target = null;

    target.container = null;
    target.toolbarPlaceholder = null;
    target.placeholderStatusbar = null;
    target.progress = null;
    target.message = null;
  }
}
