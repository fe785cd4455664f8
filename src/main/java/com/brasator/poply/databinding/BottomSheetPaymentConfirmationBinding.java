/*
 * Declares the data-binding holder for bottom_sheet_payment_confirmation: fifteen view fields plus
 * one bindable variable, a PaymentConfirmationBottomSheetDialogFragment, read back through
 * getBinding. The class is abstract and leaves setBinding to a subclass. The static inflate and
 * bind methods go through ViewDataBinding and DataBindingUtil, which pick the concrete instance
 * for this layout id. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones that take an explicit component.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;
import com.brasator.poply.feature.premium.payment_confirmation.PaymentConfirmationBottomSheetDialogFragment;
import com.brasator.poply.widget.PoplyPremiumEnumeration;

public abstract class BottomSheetPaymentConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final MaterialButton actionPaymentConfirmationContinue;

  @NonNull
  public final PoplyPremiumEnumeration enumerationGuests;

  @NonNull
  public final PoplyPremiumEnumeration enumerationPhotos;

  @NonNull
  public final PoplyPremiumEnumeration enumerationSubscription;

  @NonNull
  public final PoplyPremiumEnumeration enumerationThemes;

  @NonNull
  public final ImageView imageConfetti;

  @NonNull
  public final ImageView imagePremiumHeaderSquirt;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView outPaymentConfirmationDescription;

  @NonNull
  public final TextView outPaymentConfirmationTitle;

  @NonNull
  public final TextView outPremiumTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final AppBarLayout toolbar;

  @Bindable
  protected PaymentConfirmationBottomSheetDialogFragment mBinding;

  protected BottomSheetPaymentConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton actionClose,
      MaterialButton actionPaymentConfirmationContinue, PoplyPremiumEnumeration enumerationGuests,
      PoplyPremiumEnumeration enumerationPhotos, PoplyPremiumEnumeration enumerationSubscription,
      PoplyPremiumEnumeration enumerationThemes, ImageView imageConfetti,
      ImageView imagePremiumHeaderSquirt, ImageView imageView2,
      TextView outPaymentConfirmationDescription, TextView outPaymentConfirmationTitle,
      TextView outPremiumTitle, ScrollView scrollView, ConstraintLayout sheetContainer,
      AppBarLayout toolbar) {
    // The component, root and _localFieldCount go to ViewDataBinding, which owns the root and the
    // change-tracking state. The view fields are assigned only after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionClose = actionClose;
    this.actionPaymentConfirmationContinue = actionPaymentConfirmationContinue;
    this.enumerationGuests = enumerationGuests;
    this.enumerationPhotos = enumerationPhotos;
    this.enumerationSubscription = enumerationSubscription;
    this.enumerationThemes = enumerationThemes;
    this.imageConfetti = imageConfetti;
    this.imagePremiumHeaderSquirt = imagePremiumHeaderSquirt;
    this.imageView2 = imageView2;
    this.outPaymentConfirmationDescription = outPaymentConfirmationDescription;
    this.outPaymentConfirmationTitle = outPaymentConfirmationTitle;
    this.outPremiumTitle = outPremiumTitle;
    this.scrollView = scrollView;
    this.sheetContainer = sheetContainer;
    this.toolbar = toolbar;
  }

  /**
   * The implementation in BottomSheetPaymentConfirmationBindingImpl stores the fragment, marks
   * bindings dirty and requests a rebind. View values are applied later, not inside this call.
   */
  public abstract void setBinding(
      @Nullable PaymentConfirmationBottomSheetDialogFragment binding);

  @Nullable
  public PaymentConfirmationBottomSheetDialogFragment getBinding() {
    return mBinding;
  }

  @NonNull
  public static BottomSheetPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching it when attachToRoot is true,
    // and returns the binding for it with the type fixed by the type argument.
    return ViewDataBinding.<BottomSheetPaymentConfirmationBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned binding's root is detached.
    return ViewDataBinding.<BottomSheetPaymentConfirmationBinding>inflateInternal(inflater, R.layout.bottom_sheet_payment_confirmation, null, false, component);
  }

  /**
   * Binds a view of this layout that is already inflated, instead of inflating a new one.
   */
  public static BottomSheetPaymentConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPaymentConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind works from the layout id, and its result is cast down to
    // this type.
    return (BottomSheetPaymentConfirmationBinding)bind(component, view, R.layout.bottom_sheet_payment_confirmation);
  }
}
