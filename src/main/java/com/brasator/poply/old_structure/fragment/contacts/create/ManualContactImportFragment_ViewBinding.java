/*
 * Connects ManualContactImportFragment to its layout. The constructor looks up the coordinator,
 * both text fields, the progress view and the import button in the inflated view, and routes
 * button clicks to onClickedImportManual. unbind reverses this once, nulling the fragment's view
 * fields and detaching the click listener.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ManualContactImportFragment_ViewBinding implements Unbinder {
  private ManualContactImportFragment target;

  private View view2131296488;

  @UiThread
  public ManualContactImportFragment_ViewBinding(final ManualContactImportFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.mail, "field 'phoneOrMail'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    view = Utils.findRequiredView(source, R.id.btn_import_manual, "method 'onClickedImportManual'");
    view2131296488 = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // create requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedImportManual();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualContactImportFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.phoneOrMail = null;
    target.name = null;
    target.progress = null;

    view2131296488.setOnClickListener(null);
    view2131296488 = null;
  }
}
