/*
 * Fills NewSingleMessageFragment's five view fields from its inflated layout and routes
 * send-button clicks to onClickedSendMessage, then reverses both on unbind. Fields are assigned
 * directly, which works because they are protected and this class shares the package. Each lookup
 * throws if its id is absent, so the layout must contain all six ids.
 */
package com.brasator.poply.old_structure.fragment.messages;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class NewSingleMessageFragment_ViewBinding implements Unbinder {
  private NewSingleMessageFragment target;

  private View view2131296524;

  public NewSingleMessageFragment_ViewBinding(final NewSingleMessageFragment target,
                                              View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.mail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mail'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'",
        EditText.class);
    target.recipient = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipient'",
        TextView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method "
        + "'onClickedSendMessage'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target before clearing this.target so the fragment's fields can still be nulled;
    // a second unbind throws instead.
    NewSingleMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mail = null;
    target.message = null;
    target.recipient = null;
    target.progress = null;

    // The send button is held here because the fragment keeps no field for it.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
