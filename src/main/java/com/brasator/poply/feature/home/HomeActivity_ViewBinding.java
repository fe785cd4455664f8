/*
 * Assigns HomeActivity's five bound view fields by looking each id up in a source view, and clears
 * them again on unbind; ButterKnife.bind(this) in HomeActivity resolves to this class by name.
 */
package com.brasator.poply.feature.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the source view, and the typed lookups
    // also check the view's class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.mainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.navViewList = Utils.findRequiredViewAsType(source, R.id.nav_view_list, "field 'navViewList'", RecyclerView.class);
    target.navView = Utils.findRequiredView(source, R.id.nav_view, "field 'navView'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.mainContent = null;
    target.navViewList = null;
    target.navView = null;
  }
}
