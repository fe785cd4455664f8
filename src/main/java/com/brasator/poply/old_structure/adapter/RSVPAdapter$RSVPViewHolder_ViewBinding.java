/*
 * Connects an RSVPAdapter.RSVPViewHolder to its row. The RSVP button is stored as a TextView and
 * its clicks call onClickedRSVP, and the icon and selected-marker views are assigned by id.
 * unbind, callable once, nulls the three fields and removes the button's click listener.
 */
package com.brasator.poply.old_structure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RSVPAdapter$RSVPViewHolder_ViewBinding implements Unbinder {
  private RSVPAdapter.RSVPViewHolder target;

  private View rsvpView;

  public RSVPAdapter$RSVPViewHolder_ViewBinding(final RSVPAdapter.RSVPViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the rsvpButton field and the click handler. castView then checks that
    // the view is a TextView and throws with the description if it is not.
    view = Utils.findRequiredView(source, R.id.btn_rsvp, "field 'rsvpButton' and method 'onClickedRSVP'");
    target.rsvpButton = Utils.castView(view, R.id.btn_rsvp, "field 'rsvpButton'", TextView.class);
    rsvpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedRSVP();
      }
    });
    // The icon and marker views have no listeners, so unbind only nulls them.
    target.rsvpIcon = Utils.findRequiredViewAsType(source, R.id.rsvp_icon, "field 'rsvpIcon'", ImageView.class);
    target.iconSelected = Utils.findRequiredView(source, R.id.icon_selected, "field 'iconSelected'");
  }

  @Override
  public void unbind() {
    RSVPAdapter.RSVPViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsvpButton = null;
    target.rsvpIcon = null;
    target.iconSelected = null;

    rsvpView.setOnClickListener(null);
    rsvpView = null;
  }
}
