/*
 * Connects the onboarding fragment's layout to its field and click handlers. The constructor looks
 * up four required views, stores the change-endpoint view in the fragment, and gives each view a
 * debounced listener that calls the matching fragment method. unbind reverses this once: it clears
 * the fragment field and every listener, so the views no longer reference the fragment.
 */
package com.brasator.poply.feature.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

public class OnBoardingFragment_ViewBinding implements Unbinder {
  private OnBoardingFragment target;

  /**
   * Each view is kept only so unbind can remove its listener later.
   */
  private View view7f0900c7;

  private View view7f0900f2;

  private View view7f0900ec;

  private View view7f0900fe;

  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_change_endpoint, "field 'changeEndpointButton' and method 'onClickedChangeEndpoint'");
    target.changeEndpointButton = view;
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedChangeEndpoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_event, "method 'onClickedNewEvent'");
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedNewEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickedLogin'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickedRegisterTORsvp'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedRegisterTORsvp();
      }
    });
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeEndpointButton = null;

    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
