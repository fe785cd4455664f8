/*
 * Wires the delete button of EditRelationFragment on top of the base class bindings. A debounced
 * click calls onClickedDeleteRelation, and unbind clears this listener before the base unbind
 * runs.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EditRelationFragment_ViewBinding extends BaseRelationFragment_ViewBinding {
  private EditRelationFragment target;

  private View view7f080096;

  public EditRelationFragment_ViewBinding(final EditRelationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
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
    // A second unbind throws, because the first one already cleared the target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f080096.setOnClickListener(null);
    view7f080096 = null;

    super.unbind();
  }
}
