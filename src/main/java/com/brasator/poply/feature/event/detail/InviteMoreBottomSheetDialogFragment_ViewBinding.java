/*
 * Wires the four option buttons of the invite-more sheet to their handler methods on
 * InviteMoreBottomSheetDialogFragment and removes those listeners again on unbind. No fragment
 * fields are bound, so unbind only detaches the listeners and releases the stored views; a second
 * unbind throws IllegalStateException.
 */
package com.brasator.poply.feature.event.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class InviteMoreBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private InviteMoreBottomSheetDialogFragment target;

  /**
   * This field and the next three keep each clicked view so that unbind can remove its listener.
   */
  private View view7f0900de;

  private View view7f090110;

  private View view7f0900d9;

  private View view7f0900d3;

  public InviteMoreBottomSheetDialogFragment_ViewBinding(InviteMoreBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the inflated sheet lacks this button; each tap is debounced before it reaches the
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'onClickedEmail'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_magic_link, "method 'onClickedSms'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_qr, "method 'onClickedDownloadQR'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDownloadQR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClickedCopy'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCopy();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is cleared, so a second call fails here instead of calling
    // setOnClickListener on a view field that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released for the check above; the listeners still
    // point at the fragment until they are removed below.
    target = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
  }
}
