/*
 * Declares the data binding type for the premium feature layout, exposing an ImageView and a
 * TextView as fields while leaving the binding logic to a subclass. Every static factory funnels
 * into ViewDataBinding, which inflates or wraps views for the fragment_premium_feature layout and
 * returns the concrete instance. The overloads without a component use the default component from
 * DataBindingUtil.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brasator.poply.R;

public abstract class FragmentPremiumFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePremiumFeature;

  @NonNull
  public final TextView outPremiumFeature;

  /**
   * Passes the binding component, the root and the count of observed local fields to
   * ViewDataBinding; the caller supplies the two views already resolved.
   */
  protected FragmentPremiumFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imagePremiumFeature, TextView outPremiumFeature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePremiumFeature = imagePremiumFeature;
    this.outPremiumFeature = outPremiumFeature;
  }

  @NonNull
  public static FragmentPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives root and attachToRoot unchanged, so attaching is left to it rather
    // than done here.
    return ViewDataBinding.<FragmentPremiumFeatureBinding>inflateInternal(inflater, R.layout.fragment_premium_feature, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPremiumFeatureBinding>inflateInternal(inflater, R.layout.fragment_premium_feature, null, false, component);
  }

  public static FragmentPremiumFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id to this type.
   */
  @Deprecated
  public static FragmentPremiumFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPremiumFeatureBinding)bind(component, view, R.layout.fragment_premium_feature);
  }
}
