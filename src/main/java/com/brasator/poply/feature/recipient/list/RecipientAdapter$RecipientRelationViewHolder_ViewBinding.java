/*
 * Connects a RecipientAdapter.RecipientRelationViewHolder to its row. The constructor fills the
 * holder's seven view fields from ids in the source view. It also attaches debounced click
 * listeners that call onClickedRecipient for contact_root and onClickedDelete for btn_delete.
 * unbind clears the holder fields, detaches both listeners and drops the holder reference, and a
 * second call throws. The RecipientViewHolder binding calls this constructor first and this unbind
 * last.
 */
package com.brasator.poply.feature.recipient.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.brasator.poply.R;

public class RecipientAdapter$RecipientRelationViewHolder_ViewBinding implements Unbinder {
  private RecipientAdapter.RecipientRelationViewHolder target;

  /**
   * This is the contact_root view, kept so unbind can remove its click listener.
   */
  private View view7f09015a;

  /**
   * This is the btn_delete view, kept for the same reason.
   */
  private View view7f0900d4;

  public RecipientAdapter$RecipientRelationViewHolder_ViewBinding(
      final RecipientAdapter.RecipientRelationViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.out_name, "field 'name'", TextView.class);
    target.phoneOrEmail = Utils.findRequiredViewAsType(source, R.id.out_email, "field 'phoneOrEmail'", TextView.class);
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'contactImage'", ImageView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.out_relation, "field 'relation'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.out_state, "field 'state'", TextView.class);
    target.arrowOpenDetail = Utils.findRequiredViewAsType(source, R.id.arrow_open_detail, "field 'arrowOpenDetail'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    // The local variable is reused for each clicked id, so only the two fields keep each view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.contact_root, "method 'onClickedRecipient'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedRecipient();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickedDelete'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDelete();
      }
    });
  }

  @Override
  public void unbind() {
    RecipientAdapter.RecipientRelationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phoneOrEmail = null;
    target.contactImage = null;
    target.relation = null;
    target.state = null;
    target.arrowOpenDetail = null;
    target.swipeLayout = null;

    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
  }
}
