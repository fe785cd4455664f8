/*
 * Binds the relation-selection sheet's views to the fragment's fields and wires the contact row,
 * close and done buttons to its click methods. The fragment calls this constructor when its view
 * is inflated. Each lookup must find its id in the inflated layout, or binding stops with an error
 * naming the field or method. unbind clears the fields and listeners and works only once; a second
 * call throws.
 */
package com.brasator.poply.feature.recipient.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class RelationSelectionBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private RelationSelectionBottomSheetDialogFragment target;

  private View contactRootView;

  private View closeView;

  private View doneView;

  public RelationSelectionBottomSheetDialogFragment_ViewBinding(final RelationSelectionBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup checks both that the id exists and that the view has the expected type, with the
    // quoted text naming the field in any error.
    target.image = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'name'", TextView.class);
    target.phoneOrMail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'phoneOrMail'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.contact_relation, "field 'relation'", TextView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.select, "field 'selectButton'", ToggleButton.class);
    target.contactList = Utils.findRequiredViewAsType(source, R.id.list_relations, "field 'contactList'", RecyclerView.class);
    target.headline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'headline'", TextView.class);
    // contact_root is bound only for its click, not to a field, so it is kept here to detach the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.contact_root, "method 'onClickedContact'");
    contactRootView = view;
    // Debounced listener: a second click arriving in quick succession is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedContact();
      }
    });
    // Close and done both call onClickedClose, so each needs its own kept view for unbinding.
    view = Utils.findRequiredView(source, R.id.action_close, "method 'onClickedClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onClickedClose'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    RelationSelectionBottomSheetDialogFragment target = this.target;
    // Guards against unbinding twice; the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.phoneOrMail = null;
    target.relation = null;
    target.selectButton = null;
    target.contactList = null;
    target.headline = null;

    // Listeners are removed before the kept views are dropped, so the views no longer hold the
    // fragment through them.
    contactRootView.setOnClickListener(null);
    contactRootView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
