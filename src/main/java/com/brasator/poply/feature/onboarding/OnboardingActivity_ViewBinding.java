/*
 * Assigns the activity's toolbar, logo container and confetti container from a view tree, and
 * clears those fields on unbind. The one-argument constructor uses the window's decor view as the
 * search root.
 */
package com.brasator.poply.feature.onboarding;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.container_logo, "field 'logoContainer'", ViewGroup.class);
    target.confettiContainer = Utils.findRequiredViewAsType(source, R.id.container_confetti, "field 'confettiContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    // Guards against a second unbind; target is set to null next, so any later call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.logoContainer = null;
    target.confettiContainer = null;
  }
}
