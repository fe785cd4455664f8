/*
 * Binds DetailActivity's toolbar field to the view with the toolbar ID and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view, and a second call to
 * unbind throws IllegalStateException.
 */
package com.brasator.poply.feature.event.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or that view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
