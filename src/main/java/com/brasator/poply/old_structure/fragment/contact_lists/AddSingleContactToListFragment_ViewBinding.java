/*
 * ButterKnife view binding for the fragment. The constructor finds each required view by id and
 * stores it in the fragment's fields, failing if a view is missing or has the wrong type. It also
 * wires the close button to onClickedClose through a debouncing listener. unbind clears those
 * fields and the click listener, and may run only once.
 */
package com.brasator.poply.old_structure.fragment.contact_lists;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class AddSingleContactToListFragment_ViewBinding implements Unbinder {
  private AddSingleContactToListFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View closeButtonView;

  @UiThread
  public AddSingleContactToListFragment_ViewBinding(final AddSingleContactToListFragment target,
      View source) {
    this.target = target;

    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'contactImage'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.contactLists = Utils.findRequiredViewAsType(source, R.id.list_contact_lists, "field 'contactLists'", RecyclerView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'title'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    closeButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
    // onClickedClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    AddSingleContactToListFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactImage = null;
    target.progress = null;
    target.contactLists = null;
    target.container = null;
    target.title = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
