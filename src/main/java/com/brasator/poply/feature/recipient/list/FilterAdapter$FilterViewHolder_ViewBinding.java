/*
 * Wires a FilterAdapter.FilterViewHolder to its row. The constructor finds the stroke and
 * list_title views in the source view and stores them in the holder's fields. It also attaches a
 * debounced click listener to the root view that calls onClickedContact. unbind reverses this once
 * by clearing both fields and the root listener; a second call throws.
 */
package com.brasator.poply.feature.recipient.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class FilterAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.FilterViewHolder target;

  /**
   * The root view is kept only so unbind can remove the click listener it was given.
   */
  private View view7f09038b;

  public FilterAdapter$FilterViewHolder_ViewBinding(final FilterAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.stroke = Utils.findRequiredView(source, R.id.stroke, "field 'stroke'");
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedContact'");
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContact();
      }
    });
  }

  @Override
  public void unbind() {
    FilterAdapter.FilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stroke = null;
    target.listTitle = null;

    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
  }
}
