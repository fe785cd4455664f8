/*
 * Wires DeleteContactFragment's message view and its three button handlers. The constructor finds
 * each view by id, assigns the message view to the fragment, and gives each button a
 * DebouncingOnClickListener, which drops rapid repeat clicks, that calls the matching onClicked
 * method. The button views are kept in fields so unbind can remove their listeners and drop the
 * references along with the message view.
 */
package com.brasator.poply.old_structure.fragment.contacts.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class DeleteContactFragment_ViewBinding implements Unbinder {
  private DeleteContactFragment target;

  /**
   * Kept only so unbind can clear the cancel button's listener; the next two fields do the same
   * for commit and close.
   */
  private View view7f0900c6;

  private View view7f0900d0;

  private View view7f0900cf;

  public DeleteContactFragment_ViewBinding(final DeleteContactFragment target, View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.delete_contact_message, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickedCommit'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means any repeated unbind throws IllegalStateException.
    this.target = null;

    target.messageView = null;

    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
