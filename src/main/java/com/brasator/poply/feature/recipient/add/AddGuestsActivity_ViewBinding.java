/*
 * Finds the toolbar in the activity's window, stores it in the activity's field, and clears it
 * again on unbind.
 */
package com.brasator.poply.feature.recipient.add;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddGuestsActivity_ViewBinding implements Unbinder {
  private AddGuestsActivity target;

  public AddGuestsActivity_ViewBinding(AddGuestsActivity target) {
    // Without a given source view, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddGuestsActivity_ViewBinding(AddGuestsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddGuestsActivity target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
