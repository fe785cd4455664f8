/*
 * Binds CropActivity's toolbar field to the view with id toolbar, found under the activity's decor
 * view unless another root is given, and clears the field on unbind.
 */
package com.brasator.poply.feature.cropphoto;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
