/*
 * Binds a ButtonViewHolder to its row view. The title TextView is looked up into the holder's
 * field, and a debounced click on the root view calls onClickedAddMyRelation.
 */
package com.brasator.poply.feature.account.relations;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationsAdapter$ButtonViewHolder_ViewBinding implements Unbinder {
  private RelationsAdapter.ButtonViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the root view.
   */
  private View view7f0800a3;

  @UiThread
  public RelationsAdapter$ButtonViewHolder_ViewBinding(final RelationsAdapter.ButtonViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClickedAddMyRelation'");
    view7f0800a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedAddMyRelation();
      }
    });
  }

  @Override
  public void unbind() {
    RelationsAdapter.ButtonViewHolder target = this.target;
    // Unbinding twice throws. Otherwise the title field and the root listener are cleared, so the
    // holder no longer refers to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    view7f0800a3.setOnClickListener(null);
    view7f0800a3 = null;
  }
}
