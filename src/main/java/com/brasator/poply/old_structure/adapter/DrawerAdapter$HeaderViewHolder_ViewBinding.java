/*
 * Connects a DrawerAdapter.HeaderViewHolder to its inflated header layout. The constructor looks
 * up the avatar image, the progress view and the first-name text by id and stores them in the
 * holder's fields. It also sends clicks on the profile view to onClickedProfile. unbind reverses
 * this once, nulling those fields and detaching the listener.
 */
package com.brasator.poply.old_structure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class DrawerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DrawerAdapter.HeaderViewHolder target;

  private View profileView;

  public DrawerAdapter$HeaderViewHolder_ViewBinding(final DrawerAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageProgress = Utils.findRequiredView(source, R.id.progress_image, "field 'imageProgress'");
    target.name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile, "method 'onClickedProfile'");
    profileView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches onClickedProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedProfile();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerAdapter.HeaderViewHolder target = this.target;
    // A second unbind throws because the first call already cleared target; profileView would also
    // be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageProgress = null;
    target.name = null;

    profileView.setOnClickListener(null);
    profileView = null;
  }
}
