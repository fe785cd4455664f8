/*
 * Connects DeleteEventFragment's layout to its title field and to the cancel, commit and close
 * handlers, and unbind reverses the work. The required lookups throw if the layout lacks any of
 * these ids or holds the wrong view type, so the layout must supply all of them.
 */
package com.brasator.poply.feature.event.management;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class DeleteEventFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value signals that unbinding already happened.
   */
  private DeleteEventFragment target;

  /**
   * The buttons are kept so their listeners can be removed in unbind.
   */
  private View view7f0900c6;

  private View view7f0900d0;

  private View view7f0900cf;

  public DeleteEventFragment_ViewBinding(final DeleteEventFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.delete_title, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view7f0900c6 = view;
    // The debouncing listener discards a click that comes before the previous one is handled, so a
    // double tap cannot send two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickedCommit'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedCommit();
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
    DeleteEventFragment target = this.target;
    // Clearing the target first means a repeated unbind throws rather than touching released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;

    // Removing each listener drops its captured reference to the fragment.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
