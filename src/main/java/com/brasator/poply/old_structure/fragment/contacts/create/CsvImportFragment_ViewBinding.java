/*
 * Adds CsvImportFragment's own bindings on top of those the base fragment binding sets up: it
 * looks up the empty view and attaches a debounced click on the start button that calls
 * onClickedStartCsvImport.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CsvImportFragment_ViewBinding extends BaseImportContactsFromListFragment_ViewBinding {
  private CsvImportFragment target;

  private View view7f090111;

  public CsvImportFragment_ViewBinding(CsvImportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.emptyViewCsvImport = Utils.findRequiredView(source, R.id.empty_view_csv_import, "field 'emptyViewCsvImport'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'onClickedStartCsvImport'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedStartCsvImport();
      }
    });
  }

  @Override
  public void unbind() {
    CsvImportFragment target = this.target;
    // A second unbind throws; clearing target first is what makes that check work, and the click
    // listener is removed before super.unbind releases the base bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyViewCsvImport = null;

    view7f090111.setOnClickListener(null);
    view7f090111 = null;

    super.unbind();
  }
}
