/*
 * Connects NewMessageActivity's toolbar field to the view with id toolbar. The one-argument
 * constructor searches the activity's decor view, and unbind clears the field and rejects a second
 * call.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // The decor view contains the content set by setContentView, so the toolbar can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
