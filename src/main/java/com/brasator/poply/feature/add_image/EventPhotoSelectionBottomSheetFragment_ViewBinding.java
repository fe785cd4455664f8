/*
 * Binds the two button containers of EventPhotoSelectionBottomSheetFragment and routes clicks on
 * six buttons to its handler methods. Each clicked view is kept in its own field so that unbind
 * can later detach the listener and drop the reference. unbind also nulls the two container fields
 * and target, so it can succeed only once.
 */
package com.brasator.poply.feature.add_image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class EventPhotoSelectionBottomSheetFragment_ViewBinding implements Unbinder {
  private EventPhotoSelectionBottomSheetFragment target;

  private View view2131296491;
  private View view2131296532;
  private View view2131296453;
  private View view2131296468;
  private View view2131296475;
  private View view2131296454;

  public EventPhotoSelectionBottomSheetFragment_ViewBinding(final EventPhotoSelectionBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws, naming the quoted field or method, when an id is missing from
    // source, so the layout must contain all eight ids used here.
    target.deleteBtnContainer = Utils.findRequiredView(source, R.id.container_btn_delete, "field 'deleteBtnContainer'");
    target.ediExistingBtnContainer = Utils.findRequiredView(source, R.id.container_btn_edit_existing, "field 'ediExistingBtnContainer'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_local_library, "method 'onClickedBtnLibrary'");
    view2131296491 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable post from the
    // previous click has run, so a quick double tap reaches onClickedBtnLibrary once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBtnLibrary();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unsplash_gallery, "method 'onClickedBtnGallery'");
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBtnGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onClickedBtnCamera'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBtnCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClichedDelete'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClichedDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_existing, "method 'onClichedEditExisting'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClichedEditExisting();
      }
    });
    // Cancel gets the same debounced wiring, but its handler only dismisses and notifies no
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedBtnCancel'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedBtnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    EventPhotoSelectionBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteBtnContainer = null;
    target.ediExistingBtnContainer = null;

    // Clearing each listener detaches the anonymous class, which holds target, from the view.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
