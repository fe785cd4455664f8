/*
 * Generated binder for UpdateRSVPOfGuestsOfRecipientFragment: the constructor assigns the
 * guest-count text, message text and recipient image from the inflated layout. It sends clicks on
 * the no, yes and close buttons to onClickedCancel, onClickedCommit and onClickedClose. unbind
 * nulls the three view fields and removes all three click listeners, and a second call throws.
 */
package com.brasator.poply.feature.recipient.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class UpdateRSVPOfGuestsOfRecipientFragment_ViewBinding implements Unbinder {
  private UpdateRSVPOfGuestsOfRecipientFragment target;

  /**
   * The no button, kept so unbind can remove its listener.
   */
  private View view2131296500;

  /**
   * The yes button, kept for the same reason.
   */
  private View view2131296537;

  /**
   * The close button, kept for the same reason.
   */
  private View view2131296463;

  public UpdateRSVPOfGuestsOfRecipientFragment_ViewBinding(
      final UpdateRSVPOfGuestsOfRecipientFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the view with this id is not a TextView.
    target.numberOfGuestsView = Utils.findRequiredViewAsType(source, R.id.update_rsvp_of_guests_number_of_guests, "field 'numberOfGuestsView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.update_rsvp_of_guests_message, "field 'messageView'", TextView.class);
    target.recipientImage = Utils.findRequiredViewAsType(source, R.id.recipient_image, "field 'recipientImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'onClickedCancel'");
    view2131296500 = view;
    // Each button gets its own debouncing listener, so rapid repeated taps trigger its handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'onClickedCommit'");
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRSVPOfGuestsOfRecipientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.numberOfGuestsView = null;
    target.messageView = null;
    target.recipientImage = null;

    // Removing the listeners ends the buttons' references to the fragment through the anonymous
    // classes.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
  }
}
