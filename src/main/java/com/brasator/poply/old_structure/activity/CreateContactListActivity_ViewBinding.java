/*
 * Butter Knife binding that looks up the required toolbar in the activity's decor view, or in a
 * given root view, and assigns it to the activity's toolbar field. unbind clears the field, and a
 * second unbind throws IllegalStateException because the target was already cleared.
 */
package com.brasator.poply.old_structure.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CreateContactListActivity_ViewBinding implements Unbinder {
  private CreateContactListActivity target;

  @UiThread
  public CreateContactListActivity_ViewBinding(CreateContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContactListActivity_ViewBinding(CreateContactListActivity target, View source) {
    this.target = target;

    // Throws when R.id.toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
