/*
 * Holds typed references to the manage-subscription layout's views plus one bindable
 * SubscriptionStateItem, for a data-binding layout. The static inflate and bind methods hand
 * R.layout.activity_manage_subscription to ViewDataBinding, which creates or attaches the views
 * and returns a concrete subclass; because this class is abstract, that subclass's constructor is
 * what passes each view into the protected constructor here. Callers then supply the state through
 * setSubscriptionState, whose body lives in the subclass, and read it back with
 * getSubscriptionState. The overloads without a component argument all delegate to the deprecated
 * ones, passing DataBindingUtil.getDefaultComponent().
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;
import com.brasator.poply.domain.SubscriptionStateItem;
import com.brasator.poply.old_structure.widget.button.RegularButton;

/**
 * Abstract because pushing mSubscriptionState into the views is left to the concrete subclass
 * returned by the inflate and bind methods.
 */
public abstract class ActivityManageSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionSubscribeNow;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  @NonNull
  public final RegularButton btnManageSubscription;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout containerManageSubscription;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ImageView imagePremiumHeaderSquirt;

  @NonNull
  public final TextView labelNextBillingTitle;

  @NonNull
  public final TextView labelNoSubscription;

  @NonNull
  public final TextView labelPaymentMethodTitle;

  @NonNull
  public final TextView labelPriceTitle;

  @NonNull
  public final TextView labelPurchaseDescription;

  @NonNull
  public final TextView labelPurchaseFromIos;

  @NonNull
  public final TextView labelRenewalTitle;

  @NonNull
  public final TextView labelSubscriptionFaq;

  @NonNull
  public final TextView outNextBilling;

  @NonNull
  public final TextView outPaymentMethod;

  @NonNull
  public final TextView outPremiumTitle;

  @NonNull
  public final TextView outPrice;

  @NonNull
  public final TextView outRenewal;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final MaterialToolbar toolbar;

  @Bindable
  protected SubscriptionStateItem mSubscriptionState;

  /**
   * _root is the inflated root view and _localFieldCount is the number of observed local fields
   * ViewDataBinding makes room for; every other argument is stored unchanged in the same-named
   * field.
   */
  protected ActivityManageSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionSubscribeNow, Barrier barrier3, Barrier barrier4,
      RegularButton btnManageSubscription, ConstraintLayout container,
      FrameLayout containerManageSubscription, View divider, View divider2, View divider3,
      View divider4, View divider5, ImageView imagePremiumHeaderSquirt,
      TextView labelNextBillingTitle, TextView labelNoSubscription,
      TextView labelPaymentMethodTitle, TextView labelPriceTitle,
      TextView labelPurchaseDescription, TextView labelPurchaseFromIos,
      TextView labelRenewalTitle, TextView labelSubscriptionFaq, TextView outNextBilling,
      TextView outPaymentMethod, TextView outPremiumTitle, TextView outPrice, TextView outRenewal,
      ScrollView scrollview, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSubscribeNow = actionSubscribeNow;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.btnManageSubscription = btnManageSubscription;
    this.container = container;
    this.containerManageSubscription = containerManageSubscription;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.imagePremiumHeaderSquirt = imagePremiumHeaderSquirt;
    this.labelNextBillingTitle = labelNextBillingTitle;
    this.labelNoSubscription = labelNoSubscription;
    this.labelPaymentMethodTitle = labelPaymentMethodTitle;
    this.labelPriceTitle = labelPriceTitle;
    this.labelPurchaseDescription = labelPurchaseDescription;
    this.labelPurchaseFromIos = labelPurchaseFromIos;
    this.labelRenewalTitle = labelRenewalTitle;
    this.labelSubscriptionFaq = labelSubscriptionFaq;
    this.outNextBilling = outNextBilling;
    this.outPaymentMethod = outPaymentMethod;
    this.outPremiumTitle = outPremiumTitle;
    this.outPrice = outPrice;
    this.outRenewal = outRenewal;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null per its annotation; getSubscriptionState returns whatever the implementation has
   * stored in mSubscriptionState.
   */
  public abstract void setSubscriptionState(@Nullable SubscriptionStateItem subscriptionState);

  @Nullable
  public SubscriptionStateItem getSubscriptionState() {
    return mSubscriptionState;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout with a null parent and attachToRoot false, then binds
    // the result as this type using the given component.
    return (ActivityManageSubscriptionBinding)ViewDataBinding.<ActivityManageSubscriptionBinding>inflateInternal(inflater, R.layout.activity_manage_subscription, null, false, component);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityManageSubscriptionBinding)ViewDataBinding.<ActivityManageSubscriptionBinding>inflateInternal(inflater, R.layout.activity_manage_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.activity_manage_subscription instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityManageSubscriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The Object component is cast to a DataBindingComponent inside ViewDataBinding before the
    // view is bound against this layout id.
    return (ActivityManageSubscriptionBinding)bind(component, view, R.layout.activity_manage_subscription);
  }
}
