/*
 * Connects an EventAdapter.EventViewHolder to the views of its row layout. The constructor looks
 * up each required child view by id, stores it in the holder's fields, and attaches debounced
 * click listeners. These listeners forward to the holder's delete-draft and open-event methods.
 * The two clicked views are also kept in this object's own fields, so unbind can detach their
 * listeners later. unbind may run once after construction: it nulls every holder field and
 * listener, and a second call throws.
 */
package com.brasator.poply.feature.event.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EventAdapter$EventViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null then marks the binding as already
   * cleared.
   */
  private EventAdapter.EventViewHolder target;

  /**
   * Delete-draft button, the same view stored in target.btnDeleteDraft, kept here so unbind can
   * remove its listener after the holder field is nulled.
   */
  private View view2131296470;

  /**
   * Row root that carries the open-event listener; the holder has no field for it, so this is the
   * only reference unbind uses to clear it.
   */
  private View view2131297000;

  public EventAdapter$EventViewHolder_ViewBinding(final EventAdapter.EventViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type; the quoted text names the member in that error.
    target.eventThemeImage = Utils.findRequiredViewAsType(source, R.id.event_theme_image, "field 'eventThemeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_draft, "field 'btnDeleteDraft' and method 'onCLickedDeleteDraft'");
    target.btnDeleteDraft = view;
    view2131296470 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // a later main-thread pass, so a burst of taps reaches onCLickedDeleteDraft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickedDeleteDraft();
      }
    });
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.event_date, "field 'eventDate'", TextView.class);
    target.recipientsProcessingOut = Utils.findRequiredViewAsType(source, R.id.out_receipients_processing, "field 'recipientsProcessingOut'", TextView.class);
    target.attendingContainer = Utils.findRequiredView(source, R.id.container_attending, "field 'attendingContainer'");
    target.attending = Utils.findRequiredViewAsType(source, R.id.attending, "field 'attending'", TextView.class);
    target.notAttendingContainer = Utils.findRequiredView(source, R.id.container_not_attending, "field 'notAttendingContainer'");
    target.notAttending = Utils.findRequiredViewAsType(source, R.id.not_attending, "field 'notAttending'", TextView.class);
    target.notRepliedContainer = Utils.findRequiredView(source, R.id.container_not_replied, "field 'notRepliedContainer'");
    target.notReplied = Utils.findRequiredViewAsType(source, R.id.not_replied, "field 'notReplied'", TextView.class);
    target.premiumIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_premium, "field 'premiumIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_event_root, "method 'onClickedMyEvent'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMyEvent();
      }
    });
  }

  @Override
  public void unbind() {
    EventAdapter.EventViewHolder target = this.target;
    // Fails fast on a second unbind instead of silently clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventThemeImage = null;
    target.btnDeleteDraft = null;
    target.eventTitle = null;
    target.eventDate = null;
    target.recipientsProcessingOut = null;
    target.attendingContainer = null;
    target.attending = null;
    target.notAttendingContainer = null;
    target.notAttending = null;
    target.notRepliedContainer = null;
    target.notReplied = null;
    target.premiumIndicator = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // holder reachable.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
  }
}
