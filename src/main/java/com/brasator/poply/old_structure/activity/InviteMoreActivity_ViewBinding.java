/*
 * Finds the toolbar view for InviteMoreActivity and stores it in the activity's toolbar field,
 * clearing it on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when R.id.toolbar is missing or of another type. Unbinding twice
 * throws IllegalStateException because target is nulled the first time.
 */
package com.brasator.poply.old_structure.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class InviteMoreActivity_ViewBinding implements Unbinder {
  private InviteMoreActivity target;

  @UiThread
  public InviteMoreActivity_ViewBinding(InviteMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMoreActivity_ViewBinding(InviteMoreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
