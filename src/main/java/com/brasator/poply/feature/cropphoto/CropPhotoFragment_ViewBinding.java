/*
 * Connects CropPhotoFragment's fields and buttons to its inflated layout: the crop and progress
 * views are looked up by id, and the done and cancel buttons get debouncing click listeners that
 * call onClickedDone and onClickedCancel. The two button views are kept in fields so unbind can
 * detach their listeners and release every reference.
 */
package com.brasator.poply.feature.cropphoto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.brasator.poply.R;

public class CropPhotoFragment_ViewBinding implements Unbinder {
  private CropPhotoFragment target;

  private View view7f0900d8;

  private View view7f0900c6;

  public CropPhotoFragment_ViewBinding(final CropPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop, "field 'cropImageView'", CropImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // Each required lookup throws an exception naming the field or method when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClickedDone'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickedCancel'");
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedCancel();
      }
    });
  }

  @Override
  public void unbind() {
    CropPhotoFragment target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.progress = null;

    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
