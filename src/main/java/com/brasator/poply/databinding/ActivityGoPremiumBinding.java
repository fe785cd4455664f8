/*
 * Data-binding base for the activity_go_premium layout that holds every view the layout names plus
 * one bindable presenter variable. Instances come only from inflate or bind. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with this layout's id. Because the class is abstract,
 * the returned object is a concrete subclass that implements setBPresenter. All view fields are
 * final and assigned once in the constructor.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.brasator.poply.R;
import com.brasator.poply.feature.premium.GoPremiumContract;
import com.brasator.poply.widget.BroadCirclePageIndicator;

public abstract class ActivityGoPremiumBinding extends ViewDataBinding {

  /**
   * Starts as null; getBPresenter returns it as stored, with no fallback.
   */
  @Bindable
  protected GoPremiumContract.Presenter mBPresenter;

  @NonNull
  public final MaterialButton actionFreeVsPremium;

  @NonNull
  public final MaterialButton actionGoPremium;

  /**
   * actionOneTimePurchase and actionSubscriptionPurchase are ConstraintLayouts, not
   * MaterialButtons like the other action fields, so only View-level APIs apply to them.
   */
  @NonNull
  public final ConstraintLayout actionOneTimePurchase;

  @NonNull
  public final MaterialButton actionPrivacy;

  @NonNull
  public final MaterialButton actionStayFree;

  @NonNull
  public final ConstraintLayout actionSubscriptionPurchase;

  @NonNull
  public final MaterialButton actionTerms;

  /**
   * Radio buttons for the one-time and subscription products; nothing in this class ties their
   * checked states together.
   */
  @NonNull
  public final MaterialRadioButton checkOneTimeProduct;

  @NonNull
  public final MaterialRadioButton checkSubscriptionProduct;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imagePremiumHeaderSquirt;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView labelOneTimeProductDescription;

  @NonNull
  public final TextView labelSubscriptionInfo;

  @NonNull
  public final TextView labelSubscriptionProductDescription;

  @NonNull
  public final TextView outOneTimeProductPrice;

  @NonNull
  public final TextView outPremiumTitle;

  @NonNull
  public final TextView outSubscriptionProductPrice;

  /**
   * The page indicator and the ViewPager are stored separately, and this class does not connect
   * them.
   */
  @NonNull
  public final BroadCirclePageIndicator pageIndicatorPremiumFeatures;

  @NonNull
  public final ViewPager pagerPremiumFeatures;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final FrameLayout root;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, where the last
   * is the number of observable fields the binding tracks; each view argument is stored in its
   * matching final field.
   */
  protected ActivityGoPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionFreeVsPremium, MaterialButton actionGoPremium,
      ConstraintLayout actionOneTimePurchase, MaterialButton actionPrivacy,
      MaterialButton actionStayFree, ConstraintLayout actionSubscriptionPurchase,
      MaterialButton actionTerms, MaterialRadioButton checkOneTimeProduct,
      MaterialRadioButton checkSubscriptionProduct, View divider, View divider2,
      ImageView imagePremiumHeaderSquirt, ImageView imageView2,
      TextView labelOneTimeProductDescription, TextView labelSubscriptionInfo,
      TextView labelSubscriptionProductDescription, TextView outOneTimeProductPrice,
      TextView outPremiumTitle, TextView outSubscriptionProductPrice,
      BroadCirclePageIndicator pageIndicatorPremiumFeatures, ViewPager pagerPremiumFeatures,
      FrameLayout progress, FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFreeVsPremium = actionFreeVsPremium;
    this.actionGoPremium = actionGoPremium;
    this.actionOneTimePurchase = actionOneTimePurchase;
    this.actionPrivacy = actionPrivacy;
    this.actionStayFree = actionStayFree;
    this.actionSubscriptionPurchase = actionSubscriptionPurchase;
    this.actionTerms = actionTerms;
    this.checkOneTimeProduct = checkOneTimeProduct;
    this.checkSubscriptionProduct = checkSubscriptionProduct;
    this.divider = divider;
    this.divider2 = divider2;
    this.imagePremiumHeaderSquirt = imagePremiumHeaderSquirt;
    this.imageView2 = imageView2;
    this.labelOneTimeProductDescription = labelOneTimeProductDescription;
    this.labelSubscriptionInfo = labelSubscriptionInfo;
    this.labelSubscriptionProductDescription = labelSubscriptionProductDescription;
    this.outOneTimeProductPrice = outOneTimeProductPrice;
    this.outPremiumTitle = outPremiumTitle;
    this.outSubscriptionProductPrice = outSubscriptionProductPrice;
    this.pageIndicatorPremiumFeatures = pageIndicatorPremiumFeatures;
    this.pagerPremiumFeatures = pagerPremiumFeatures;
    this.progress = progress;
    this.root = root;
  }

  /**
   * Abstract, so the concrete subclass decides how a new presenter is stored and whether bound
   * expressions are refreshed.
   */
  public abstract void setBPresenter(GoPremiumContract.Presenter bPresenter);

  public GoPremiumContract.Presenter getBPresenter() {
    return mBPresenter;
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, no attaching and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the caller's component, which may be null, goes
    // straight to inflateInternal.
    return ViewDataBinding.<ActivityGoPremiumBinding>inflateInternal(inflater, R.layout.activity_go_premium, null, false, component);
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the parented overload below, using the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent are passed through to inflateInternal together with this layout's
    // id.
    return ViewDataBinding.<ActivityGoPremiumBinding>inflateInternal(inflater, R.layout.activity_go_premium, parent, attachToParent, component);
  }

  public static ActivityGoPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding class registered for
    // R.layout.activity_go_premium.
    return (ActivityGoPremiumBinding)bind(component, view, R.layout.activity_go_premium);
  }
}
