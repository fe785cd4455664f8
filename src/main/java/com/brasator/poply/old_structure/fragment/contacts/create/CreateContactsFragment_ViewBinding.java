/*
 * Connects CreateContactsFragment's annotated fields and click methods to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id and fails
 * if a required one is missing. Clicks on close and done go through DebouncingOnClickListener
 * before reaching the fragment's handlers.
 */
package com.brasator.poply.old_structure.fragment.contacts.create;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brasator.poply.R;

public class CreateContactsFragment_ViewBinding implements Unbinder {
  private CreateContactsFragment target;

  /**
   * Kept only so unbind can detach the click listeners later.
   */
  private View btnCloseView;
  private View actionDoneView;

  public CreateContactsFragment_ViewBinding(final CreateContactsFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.selectedContactsCount = Utils.findRequiredViewAsType(source, R.id.out_count, "field 'selectedContactsCount'", TextView.class);
    target.doneBtnContainer = Utils.findRequiredView(source, R.id.container_action_done, "field 'doneBtnContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedBtnClose'");
    btnCloseView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBtnClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onClickedImportContacts'");
    actionDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedImportContacts();
      }
    });
  }

  @Override
  public void unbind() {
    CreateContactsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tabLayout = null;
    target.progress = null;
    target.selectedContactsCount = null;
    target.doneBtnContainer = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    actionDoneView.setOnClickListener(null);
    actionDoneView = null;
  }
}
