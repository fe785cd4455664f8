/*
 * Binds CreateInviteActivity's toolbar field to the R.id.toolbar view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package com.brasator.poply.feature.event.management;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CreateInviteActivity_ViewBinding implements Unbinder {
  private CreateInviteActivity target;

  public CreateInviteActivity_ViewBinding(CreateInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateInviteActivity_ViewBinding(CreateInviteActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CreateInviteActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
