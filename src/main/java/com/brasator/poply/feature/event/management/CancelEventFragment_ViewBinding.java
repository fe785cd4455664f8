/*
 * Connects CancelEventFragment's layout to its fields and click handlers. The constructor looks up
 * the title view, the message view and three buttons in the given root, and unbind later reverses
 * each step. Lookups use the required variants, which throw if a view is missing or of the wrong
 * type, so the layout must contain every id named here.
 */
package com.brasator.poply.feature.event.management;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CancelEventFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private CancelEventFragment target;

  /**
   * Each button is kept in a field so unbind can detach its listener.
   */
  private View view7f0900d0;

  private View view7f0900c6;

  private View view7f0900cf;

  public CancelEventFragment_ViewBinding(final CancelEventFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.delete_title, "field 'titleView'", TextView.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.delete_message, "field 'messageInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickedCommit'");
    view7f0900d0 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    CancelEventFragment target = this.target;
    // Nulling the target first makes a second unbind throw instead of running on released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.messageInput = null;

    // Removing the listeners drops their captured reference to the fragment.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
