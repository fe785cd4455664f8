/*
 * Connects the bottom sheet's inflated layout to its fields and click handlers. The constructor
 * looks up each required view, assigns the two button containers to the target, and attaches a
 * click listener on each button that calls the matching method on the target. Each clickable view
 * is kept so that unbind can detach its listener.
 */
package com.brasator.poply.feature.add_image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class SourceSelectionBottomSheet_ViewBinding implements Unbinder {
  private SourceSelectionBottomSheet target;

  private View view7f0900eb;

  private View view7f0900c5;

  private View view7f0900d4;

  private View view7f0900db;

  private View view7f0900c6;

  public SourceSelectionBottomSheet_ViewBinding(final SourceSelectionBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // the message.
    target.deleteBtnContainer = Utils.findRequiredView(source, R.id.container_btn_delete, "field 'deleteBtnContainer'");
    target.ediExistingBtnContainer = Utils.findRequiredView(source, R.id.container_btn_edit_existing, "field 'ediExistingBtnContainer'");
    view = Utils.findRequiredView(source, R.id.btn_local_library, "method 'onClickedBtnGallery'");
    view7f0900eb = view;
    // The debouncing listener ignores a burst of taps after the first, so a quick double tap
    // cannot start two pickers or crops.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedBtnGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClickedBtnCamera'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedBtnCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClickedDelete'");
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_existing, "method 'onClichedEditExisting'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClichedEditExisting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedBtnCancel'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickedBtnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SourceSelectionBottomSheet target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtnContainer = null;
    target.ediExistingBtnContainer = null;

    // Removing the listeners stops the views from keeping the sheet reachable after unbinding.
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
