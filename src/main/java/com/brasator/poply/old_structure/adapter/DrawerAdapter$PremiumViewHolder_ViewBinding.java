/*
 * Connects a DrawerAdapter.PremiumViewHolder to its row layout. The name text and selection
 * indicator are found by id and assigned into the holder, and clicks anywhere on the root view are
 * forwarded to onClickedDrawerItem. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.brasator.poply.old_structure.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class DrawerAdapter$PremiumViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.PremiumViewHolder target;

  private View rootView;

  public DrawerAdapter$PremiumViewHolder_ViewBinding(final DrawerAdapter.PremiumViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.indicator = Utils.findRequiredView(source, R.id.indicator, "field 'indicator'");
    // The root view is kept in a field because unbind must later remove the click listener from
    // it.
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedDrawerItem'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedDrawerItem();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.PremiumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.indicator = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
