/*
 * Connects the fragment's annotated fields and send handler to the inflated layout. The
 * constructor looks up each required view by id, fails with the quoted field or method name if one
 * is missing, and routes send-button clicks through a debouncing listener to onClickedSendMessage.
 * unbind undoes this by nulling the fragment's view fields and detaching the click listener;
 * calling it a second time throws IllegalStateException.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  /**
   * Holds the send button so unbind can remove its click listener.
   */
  private View view7f09010c;

  public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list_contact_lists, "field 'list'", RecyclerView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.sendTo = Utils.findRequiredViewAsType(source, R.id.out_name, "field 'sendTo'", InstantAutoComplete.class);
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onClickedSendMessage'");
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.list = null;
    target.message = null;
    target.progress = null;
    target.sendTo = null;

    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
  }
}
