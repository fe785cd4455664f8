/*
 * Connects PhoneContactImportFragment to its layout on top of the base list fragment's bindings.
 * The superclass binds its own views first. This constructor then binds the coordinator, the
 * permission view, the list container and both permission buttons, wiring the buttons to
 * onClickedPermissionSettings and onClickedPermissionDialog. unbind clears these fields and
 * listeners before handing over to the superclass.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class PhoneContactImportFragment_ViewBinding extends BaseImportContactsFromListFragment_ViewBinding {
  private PhoneContactImportFragment target;

  /**
   * The two button references are kept so unbind can detach their listeners.
   */
  private View view2131296505;

  private View view2131296504;

  @UiThread
  public PhoneContactImportFragment_ViewBinding(final PhoneContactImportFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.emptyViewPermissionDenied = Utils.findRequiredView(source, R.id.empty_view_permission_denied, "field 'emptyViewPermissionDenied'");
    target.listContainer = Utils.findRequiredView(source, R.id.container_list, "field 'listContainer'");
    // Each permission button is both stored in a fragment field, for showEmptyPermissionView to
    // toggle, and given a debouncing click listener.
    view = Utils.findRequiredView(source, R.id.btn_permission_settings, "field 'btnPermissionSettings' and method 'onClickedPermissionSettings'");
    target.btnPermissionSettings = view;
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPermissionSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_permission_dialog, "field 'btnPermissionDialog' and method 'onClickedPermissionDialog'");
    target.btnPermissionDialog = view;
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPermissionDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneContactImportFragment target = this.target;
    // A second unbind throws before reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.emptyViewPermissionDenied = null;
    target.listContainer = null;
    target.btnPermissionSettings = null;
    target.btnPermissionDialog = null;

    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    // The superclass is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
