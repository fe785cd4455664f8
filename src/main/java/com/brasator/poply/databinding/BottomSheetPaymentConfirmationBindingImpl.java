/*
 * Concrete binding for the payment confirmation sheet that turns the fragment's isSubscription
 * flag into view state. The constructor resolves the fifteen views into an array by index, clears
 * marker tags and calls invalidateAll. setBinding and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings later snapshots and clears those bits and reads isSubscription
 * once. It then writes the guests enumeration's top radius, the subscription enumeration's
 * visibility flag and the description text. mDirtyFlags is shared by these methods and guarded by
 * synchronizing on this.
 */
package com.brasator.poply.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasator.poply.R;

public class BottomSheetPaymentConfirmationBindingImpl extends BottomSheetPaymentConfirmationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array passed to the private constructor.
        // Slots 0 to 3 are absent here because those views are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.imageView2, 5);
        sViewsWithIds.put(R.id.image_confetti, 6);
        sViewsWithIds.put(R.id.image_premium_header_squirt, 7);
        sViewsWithIds.put(R.id.out_premium_title, 8);
        sViewsWithIds.put(R.id.out_payment_confirmation_title, 9);
        sViewsWithIds.put(R.id.enumeration_photos, 10);
        sViewsWithIds.put(R.id.enumeration_themes, 11);
        sViewsWithIds.put(R.id.action_payment_confirmation_continue, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.action_close, 14);
    }

    public BottomSheetPaymentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array: indices 0 to 14, one per view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomSheetPaymentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.brasator.poply.widget.PoplyPremiumEnumeration) bindings[3]
            , (com.brasator.poply.widget.PoplyPremiumEnumeration) bindings[10]
            , (com.brasator.poply.widget.PoplyPremiumEnumeration) bindings[2]
            , (com.brasator.poply.widget.PoplyPremiumEnumeration) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            );
        // Clears the marker tags on the four views that were located by tag, now that mapping is
        // done.
        this.enumerationGuests.setTag(null);
        this.enumerationSubscription.setTag(null);
        this.outPaymentConfirmationDescription.setTag(null);
        this.sheetContainer.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2 set, so the first executeBindings pass writes the views even if
        // setBinding is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing; 0x2 alone still falls inside the 0x3 mask
                // that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the same property id that setBinding passes to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        if (2 == variableId) {
            setBinding((com.brasator.poply.feature.premium.payment_confirmation.PaymentConfirmationBottomSheetDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinding(@Nullable com.brasator.poply.feature.premium.payment_confirmation.PaymentConfirmationBottomSheetDialogFragment Binding) {
        this.mBinding = Binding;
        synchronized(this) {
            // Bit 0x1 marks the variable as changed. It is ORed so that a pending 0x2 from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so that a setBinding during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        boolean bindingIsSubscription = false;
        java.lang.String bindingDescription = null;
        boolean bindingIsSingle = false;
        com.brasator.poply.feature.premium.payment_confirmation.PaymentConfirmationBottomSheetDialogFragment binding = mBinding;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null fragment leaves bindingIsSubscription false, so the sheet is bound in the
                // single state.
                if (binding != null) {
                    // read binding.isSubscription
                    bindingIsSubscription = binding.isSubscription();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(bindingIsSubscription) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read isSingle
            bindingIsSingle = !bindingIsSubscription;
            // Example: isSubscription true selects payment_confirmation_description_subscription
            // and makes isSingle false. isSubscription false selects the _single string and makes
            // isSingle true.
            bindingDescription = outPaymentConfirmationDescription.getResources().getString(bindingIsSubscription ? R.string.payment_confirmation_description_subscription : R.string.payment_confirmation_description_single);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Guests gets a top radius only in the single case. The subscription enumeration
            // receives isSubscription as its visibility flag.
            this.enumerationGuests.setHasTopRadius(bindingIsSingle);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.enumerationSubscription, bindingIsSubscription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outPaymentConfirmationDescription, bindingDescription);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
