/*
 * Binds OverlayActivity's root and container fields by id from a source view, which defaults to
 * the window's decor view; binding fails if either view is missing. unbind nulls both fields and
 * the stored target, and throws if it is called a second time.
 */
package com.brasator.poply.old_structure.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class OverlayActivity_ViewBinding implements Unbinder {
  private OverlayActivity target;

  public OverlayActivity_ViewBinding(OverlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverlayActivity_ViewBinding(OverlayActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    OverlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.container = null;
  }
}
