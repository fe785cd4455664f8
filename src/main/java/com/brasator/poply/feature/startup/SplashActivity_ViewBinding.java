/*
 * ButterKnife binder that finds the required progress view by id and stores it in the activity's
 * field. The one-argument constructor searches the whole window decor view.
 */
package com.brasator.poply.feature.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.verificationProgress = Utils.findRequiredView(source, R.id.progress_verification, "field 'verificationProgress'");
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because the first one cleared the target. The field is nulled so the
    // view is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationProgress = null;
  }
}
