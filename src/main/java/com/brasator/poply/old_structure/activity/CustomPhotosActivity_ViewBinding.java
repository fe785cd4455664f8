/*
 * Butter Knife binding for CustomPhotosActivity. The one-argument constructor binds against the
 * window's decor view, and the two-argument one fills the root and toolbar fields from the given
 * view, throwing when either is missing. unbind nulls both fields, and a second unbind throws
 * IllegalStateException because the target is cleared on the first call.
 */
package com.brasator.poply.old_structure.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CustomPhotosActivity_ViewBinding implements Unbinder {
  private CustomPhotosActivity target;

  @UiThread
  public CustomPhotosActivity_ViewBinding(CustomPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPhotosActivity_ViewBinding(CustomPhotosActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
  }
}
