/*
 * Glue that ButterKnife produces for BaseAboutFragment: the constructor fills each @BindView field
 * from the inflated view, and unbind sets them all back to null. Any view used after unbind is
 * therefore null.
 */
package com.brasator.poply.feature.event.management.information.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brasator.poply.R;

public class BaseAboutFragment_ViewBinding implements Unbinder {
  private BaseAboutFragment target;

  public BaseAboutFragment_ViewBinding(BaseAboutFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.image = Utils.findRequiredView(source, R.id.image, "field 'image'");
    target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
    // The AsType form also casts, throwing if the view found is not a TextInputLayout.
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.input_event_name, "field 'nameInput'", TextInputLayout.class);
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.input_event_description, "field 'descriptionInput'", TextInputLayout.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    BaseAboutFragment target = this.target;
    // Unbinding twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;
    target.contentContainer = null;
    target.nameInput = null;
    target.descriptionInput = null;
    target.progress = null;
  }
}
