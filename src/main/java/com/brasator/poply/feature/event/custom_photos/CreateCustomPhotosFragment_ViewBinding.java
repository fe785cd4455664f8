/*
 * Wires the layout views of a CreateCustomPhotosFragment. The constructor lets the parent binding
 * bind its shared views first, then finds the premium icon, cancel button and done button and
 * routes their clicks to the fragment's handlers. unbind reverses this and may run only once per
 * binding.
 */
package com.brasator.poply.feature.event.custom_photos;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CreateCustomPhotosFragment_ViewBinding extends BaseCustomPhotosFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's field; it becomes null after unbind, which marks the
   * binding as cleared.
   */
  private CreateCustomPhotosFragment target;

  private View goPremiumView;

  private View cancelView;

  private View doneView;

  public CreateCustomPhotosFragment_ViewBinding(final CreateCustomPhotosFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is absent from the layout; the
    // same view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.action_go_premium, "field 'goPremiumItem' and method 'onClickedGoPremium'");
    target.goPremiumItem = Utils.castView(view, R.id.action_go_premium, "field 'goPremiumItem'", ImageView.class);
    goPremiumView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onClickedGoPremium twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedGoPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickedDone'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDone();
      }
    });
  }

  @Override
  public void unbind() {
    CreateCustomPhotosFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goPremiumItem = null;

    goPremiumView.setOnClickListener(null);
    goPremiumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    // The parent binding is cleared last, after this subclass has released its own views and
    // listeners.
    super.unbind();
  }
}
