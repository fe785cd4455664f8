/*
 * Binds a RelationViewHolder to its row view. The name TextView goes into the holder's field, a
 * debounced click on the root calls onClickedMyRelation, and a click on the delete button calls
 * onClickedDeleteRelation.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationsAdapter$RelationViewHolder_ViewBinding implements Unbinder {
  private RelationsAdapter.RelationViewHolder target;

  /**
   * Root view of the row, kept so that unbind can detach its click listener.
   */
  private View view7f0800a3;

  /**
   * Delete button of the row, kept for unbind in the same way.
   */
  private View view7f080096;

  @UiThread
  public RelationsAdapter$RelationViewHolder_ViewBinding(final RelationsAdapter.RelationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedMyRelation'");
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMyRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickedDeleteRelation'");
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDeleteRelation();
      }
    });
  }

  @Override
  public void unbind() {
    RelationsAdapter.RelationViewHolder target = this.target;
    // A second unbind throws. The first one nulls the name field and removes both listeners, so
    // neither click reaches the holder afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
  }
}
