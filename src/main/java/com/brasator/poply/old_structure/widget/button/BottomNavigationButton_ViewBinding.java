/*
 * Binds BottomNavigationButton's root, title and icon fields to views found by id in source, which
 * the one-argument constructor takes to be the button itself. Each required lookup throws if its
 * id is missing or has the wrong type.
 */
package com.brasator.poply.old_structure.widget.button;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class BottomNavigationButton_ViewBinding implements Unbinder {
  private BottomNavigationButton target;

  public BottomNavigationButton_ViewBinding(BottomNavigationButton target) {
    this(target, target);
  }

  public BottomNavigationButton_ViewBinding(BottomNavigationButton target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BottomNavigationButton target = this.target;
    // unbind may run once; it nulls the button's fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.titleView = null;
    target.icon = null;
  }
}
