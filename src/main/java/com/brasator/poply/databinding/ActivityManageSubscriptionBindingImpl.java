/*
 * Keeps a SubscriptionStateItem in step with the subscription screen's views.
 * setSubscriptionState, or setVariable with id 10, stores the item, raises dirty bit 0x1 and asks
 * for a rebind, while invalidateAll raises bit 0x2 instead. executeBindings later takes and clears
 * the dirty bits under the object lock, reads six values from the item, then sets the visibility
 * of twelve views and the text of four. mDirtyFlags is the state shared between the setters and
 * the binding pass, and each method that reads or writes it does so inside synchronized(this).
 */
package com.brasator.poply.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasator.poply.R;

/**
 * Binds the manage-subscription screen to a SubscriptionStateItem. Slot 0 is the root, slots 1 to
 * 12 are the views the expressions update (tagged binding_1 to binding_12 in the layout), and slots
 * 13 to 26 are found by id. A null state shows the screen as without subscription.
 */
public class ActivityManageSubscriptionBindingImpl extends ActivityManageSubscriptionBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot. For example, R.id.toolbar goes to slot 13, which the private
        // constructor casts to MaterialToolbar as its last argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scrollview, 14);
        sViewsWithIds.put(R.id.image_premium_header_squirt, 15);
        sViewsWithIds.put(R.id.out_premium_title, 16);
        sViewsWithIds.put(R.id.label_purchase_description, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.barrier3, 19);
        sViewsWithIds.put(R.id.divider2, 20);
        sViewsWithIds.put(R.id.barrier4, 21);
        sViewsWithIds.put(R.id.divider3, 22);
        sViewsWithIds.put(R.id.divider4, 23);
        sViewsWithIds.put(R.id.divider5, 24);
        sViewsWithIds.put(R.id.btn_manage_subscription, 25);
        sViewsWithIds.put(R.id.label_subscription_faq, 26);
    }

    /**
     * mapBindings fills one array entry per slot from the view tree, using the tags for slots 0 to
     * 12 and sViewsWithIds for slots 13 to 26.
     */
    public ActivityManageSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count, 0 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityManageSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. The casts must follow both the slot numbers and
        // the superclass constructor's parameter order, and a view of another type in a slot fails
        // here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.brasator.poply.old_structure.widget.button.RegularButton) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[14]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[13]
            );
        // Clears the tags used to locate slots 0 to 12.
        this.actionSubscribeNow.setTag(null);
        this.container.setTag(null);
        this.containerManageSubscription.setTag(null);
        this.labelNextBillingTitle.setTag(null);
        this.labelNoSubscription.setTag(null);
        this.labelPaymentMethodTitle.setTag(null);
        this.labelPriceTitle.setTag(null);
        this.labelPurchaseFromIos.setTag(null);
        this.labelRenewalTitle.setTag(null);
        this.outNextBilling.setTag(null);
        this.outPaymentMethod.setTag(null);
        this.outPrice.setTag(null);
        this.outRenewal.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial binding; executeBindings tests 0x3, so it refreshes everything.
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is also true right after construction, until the first executeBindings clears the
        // 0x2 set by invalidateAll.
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
        // 10 is BR.subscriptionState. Any other id reports false.
        if (10 == variableId) {
            setSubscriptionState((com.brasator.poply.domain.SubscriptionStateItem) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id, and the value is
            // ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionState(@Nullable com.brasator.poply.domain.SubscriptionStateItem SubscriptionState) {
        // The field is written outside the lock. executeBindings reads it after taking the flags,
        // so it binds whichever item was set last.
        this.mSubscriptionState = SubscriptionState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners of this binding that id 10 changed. The next line
        // schedules the pass that applies the item.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setter that runs during the pass
        // raises a new bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null state binds: hasSubscription and fromIos are false and
        // every text is null.
        boolean hasSubscription = false;
        boolean fromIos = false;
        java.lang.String price = null;
        java.lang.String renewal = null;
        java.lang.String nextBilling = null;
        java.lang.String paymentMethod = null;
        // The item is read once into a local, so both blocks below use the same item even if a
        // setter replaces it during the pass.
        com.brasator.poply.domain.SubscriptionStateItem subscriptionState = mSubscriptionState;

        // Either bit triggers the full read: 0x1 from a new item or 0x2 from invalidateAll. No
        // other bits exist, so there is no narrower update.
        if ((dirtyFlags & 0x3L) != 0) {
                if (subscriptionState != null) {
                    hasSubscription = subscriptionState.hasSubscription();
                    // The provider code is compared with the IOS value. With hasSubscription true
                    // and provider IOS, containerManageSubscription is hidden and
                    // labelPurchaseFromIos is shown.
                    fromIos = subscriptionState.subscriptionProvider() == com.brasator.poply.domain.SubscriptionStateItem.SubscriptionProvider.IOS.getValue();
                    price = subscriptionState.price();
                    renewal = subscriptionState.automaticRenewal();
                    nextBilling = subscriptionState.nextBillingDate();
                    paymentMethod = subscriptionState.paymentMethod();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Without a subscription only the no-subscription text and the subscribe button show.
            // A subscription bought on iOS can't be managed here, so the label replaces the button.
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelNoSubscription, !hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.actionSubscribeNow, !hasSubscription);
            // With a null state, every row from here down is hidden, and so are the manage
            // container and the iOS label.
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelPriceTitle, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.outPrice, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelRenewalTitle, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.outRenewal, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelNextBillingTitle, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.outNextBilling, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelPaymentMethodTitle, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.outPaymentMethod, hasSubscription);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.containerManageSubscription, hasSubscription && !fromIos);
            com.brasator.poply.common.databinding.BindingAdapters.setVisibility(this.labelPurchaseFromIos, hasSubscription && fromIos);
            // Texts are set even while their views are hidden, so a null state also sets all four
            // to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outPrice, price);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outRenewal, renewal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outNextBilling, nextBilling);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outPaymentMethod, paymentMethod);
        }
    }
    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscriptionState
        flag 1 (0x2L): null
    flag mapping end*/
}
