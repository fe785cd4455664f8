/*
 * Generated binder for RecipientDetailFragment: it assigns the toolbar placeholder, coordinator
 * layout, recipient list, progress view and button container from the inflated layout. It also
 * stores the save and save-and-resend buttons as fields and sends their clicks to onClickedSaveBtn
 * and onClickedSaveAndResendBtn. unbind nulls every field and removes both click listeners, and it
 * throws if the bindings were already cleared.
 */
package com.brasator.poply.feature.recipient.detail;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RecipientDetailFragment_ViewBinding implements Unbinder {
  private RecipientDetailFragment target;

  /**
   * The save button, kept so unbind can remove its click listener.
   */
  private View view2131296518;

  /**
   * The save-and-resend button, kept for the same reason.
   */
  private View view2131296519;

  public RecipientDetailFragment_ViewBinding(final RecipientDetailFragment target, View source) {
    this.target = target;

    View view;
    target.toolbarPlaceholder = Utils.findRequiredView(source, R.id.toolbar_placeholder, "field 'toolbarPlaceholder'");
    // findRequiredViewAsType also fails if the found view is not a CoordinatorLayout.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.recipientsList = Utils.findRequiredViewAsType(source, R.id.recipients_list, "field 'recipientsList'", RecyclerView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.buttonsContainer = Utils.findRequiredView(source, R.id.container_buttons, "field 'buttonsContainer'");
    // The description names both the field and the method because this one view is assigned to
    // saveBtn and also handles the click.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClickedSaveBtn'");
    target.saveBtn = view;
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSaveBtn();
      }
    });
    // Same double role as the save button, here for saveAndResendBtn and
    // onClickedSaveAndResendBtn.
    view = Utils.findRequiredView(source, R.id.btn_save_and_resend, "field 'saveAndResendBtn' and method 'onClickedSaveAndResendBtn'");
    target.saveAndResendBtn = view;
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSaveAndResendBtn();
      }
    });
  }

  @Override
  public void unbind() {
    RecipientDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarPlaceholder = null;
    target.coordinatorLayout = null;
    target.recipientsList = null;
    target.progress = null;
    target.buttonsContainer = null;
    target.saveBtn = null;
    target.saveAndResendBtn = null;

    // Detaching both listeners ends the buttons' references to the fragment through the anonymous
    // classes.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
