/*
 * Connects ChangeEndpointFragment's annotated fields and click handlers to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id and keeps the two
 * clickable views in fields so their listeners can be removed later. Clicks pass through
 * debouncing listeners to the fragment's update and close methods.
 */
package com.brasator.poply.feature.dynamic_endpoint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class ChangeEndpointFragment_ViewBinding implements Unbinder {
  private ChangeEndpointFragment target;

  private View view7f090115;

  private View view7f0900cf;

  @UiThread
  public ChangeEndpointFragment_ViewBinding(final ChangeEndpointFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field or method in that error.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.endpointView = Utils.findRequiredViewAsType(source, R.id.input_endpoint, "field 'endpointView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update_endpoint, "field 'updateEndpointButton' and method 'onClickedUpdateEndpoint'");
    target.updateEndpointButton = view;
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedUpdateEndpoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickedClose'");
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEndpointFragment target = this.target;
    // A second call to unbind fails here because the first call nulls target. After that check,
    // the fragment's view fields and both click listeners are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.endpointView = null;
    target.updateEndpointButton = null;

    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
