/*
 * Connects an EventAdapter.InviteViewHolder to the views of its invited-event row. The constructor
 * stores each required child view in a holder field and wires five debounced click listeners. They
 * reach the holder's send-message, open-event, RSVP and add-to-calendar methods, and both RSVP
 * buttons share one method. Every clicked view is also kept in a field here so unbind can detach
 * its listener. unbind nulls the holder fields and listeners, and throws if it is called again.
 */
package com.brasator.poply.feature.event.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EventAdapter$InviteViewHolder_ViewBinding implements Unbinder {
  private EventAdapter.InviteViewHolder target;

  /**
   * Message button, also stored as target.messageBtn; kept here so its listener can be removed
   * once the holder field is null.
   */
  private View view2131296495;

  /**
   * Row root with the open-event listener; the holder has no field for it, so unbind reaches it
   * only through this reference.
   */
  private View view2131297000;

  /**
   * RSVP-now click target, a different id from the rsvpNowBtn view the holder shows and hides.
   */
  private View view2131296516;

  /**
   * Change-RSVP click target, a different id from the changeRsvpBtn view whose visibility the
   * holder sets.
   */
  private View view2131296457;

  /**
   * Add-to-calendar click target, a different id from the addToCalendarBtn view the holder shows
   * and hides.
   */
  private View view2131296446;

  public EventAdapter$InviteViewHolder_ViewBinding(final EventAdapter.InviteViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if source lacks the id or the view is not an ImageView; the quoted text names the
    // field in that error.
    target.eventThemeImage = Utils.findRequiredViewAsType(source, R.id.event_theme_image, "field 'eventThemeImage'", ImageView.class);
    target.rsvpIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_rsvp, "field 'rsvpIndicator'", TextView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
    // The holder's visibility field points at the stroke view, while the click listener for the
    // same action is attached to btn_change_rsvp further down.
    target.changeRsvpBtn = Utils.findRequiredView(source, R.id.btn_change_rsvp_stroke, "field 'changeRsvpBtn'");
    target.rsvpNowBtn = Utils.findRequiredView(source, R.id.btn_rsvp_now_stroke, "field 'rsvpNowBtn'");
    target.addToCalendarBtn = Utils.findRequiredView(source, R.id.action_add_to_cal, "field 'addToCalendarBtn'");
    target.rsvpBtnContainer = Utils.findRequiredView(source, R.id.container_rsvp_btns, "field 'rsvpBtnContainer'");
    // One lookup serves as both a holder field and a click target, so the same view appears in
    // target.messageBtn and in view2131296495.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'messageBtn' and method 'onClickedSendMessage'");
    target.messageBtn = view;
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSendMessage();
      }
    });
    target.messageBtnLabel = Utils.findRequiredViewAsType(source, R.id.out_btn_label, "field 'messageBtnLabel'", TextView.class);
    target.numberOfMessages = Utils.findRequiredViewAsType(source, R.id.out_number_mails, "field 'numberOfMessages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_event_root, "method 'onClickedMyEvent'");
    view2131297000 = view;
    // Debounced: repeat taps arriving before the listener re-enables itself on a later main-thread
    // pass are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMyEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rsvp_now, "method 'onClickedRsvpBtn'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRsvpBtn();
      }
    });
    // Routes to the same method as the RSVP-now button, so either button leads to
    // onClickedRsvpBtn.
    view = Utils.findRequiredView(source, R.id.btn_change_rsvp, "method 'onClickedRsvpBtn'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRsvpBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_calendar, "method 'onClickedAddToCalendarBtn'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAddToCalendarBtn();
      }
    });
  }

  @Override
  public void unbind() {
    EventAdapter.InviteViewHolder target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventThemeImage = null;
    target.rsvpIndicator = null;
    target.eventTitle = null;
    target.eventDate = null;
    target.hostName = null;
    target.changeRsvpBtn = null;
    target.rsvpNowBtn = null;
    target.addToCalendarBtn = null;
    target.rsvpBtnContainer = null;
    target.messageBtn = null;
    target.messageBtnLabel = null;
    target.numberOfMessages = null;

    // Removing each listener drops its captured reference to target, so the views no longer keep
    // the holder alive.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
  }
}
