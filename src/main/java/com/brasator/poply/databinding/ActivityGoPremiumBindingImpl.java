/*
 * Binds the go-premium screen's views to a GoPremiumContract.Presenter. The presenter's observable
 * properties decide the prices, labels, radio-button states, the visibility of several views and
 * the progress view. Clicks on nine views are sent back to presenter methods. setBPresenter and
 * the presenter's own change notifications set bits in mDirtyFlags, and requestRebind later runs
 * executeBindings, which takes and clears those bits and updates only the views whose inputs
 * changed. Each click listener carries a numeric source id that _internalCallbackOnClick switches
 * on, and each presenter call there is skipped while no presenter is set.
 */
package com.brasator.poply.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brasator.poply.R;
import com.brasator.poply.common.databinding.BindingAdapters;
import com.brasator.poply.feature.premium.GoPremiumActivity;

/**
 * Implementing the click-callback listener interface lets one method, _internalCallbackOnClick,
 * handle every click that comes through the nine listener fields.
 */
public class ActivityGoPremiumBindingImpl extends ActivityGoPremiumBinding implements com.brasator.poply.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 17 to 24 of the array that mapBindings fills; the constructor
     * reads these views from exactly those slots, and none of them is touched in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 17);
        sViewsWithIds.put(R.id.image_premium_header_squirt, 18);
        sViewsWithIds.put(R.id.out_premium_title, 19);
        sViewsWithIds.put(R.id.pager_premium_features, 20);
        sViewsWithIds.put(R.id.page_indicator_premium_features, 21);
        sViewsWithIds.put(R.id.label_one_time_product_description, 22);
        sViewsWithIds.put(R.id.label_subscription_product_description, 23);
        sViewsWithIds.put(R.id.divider2, 24);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView1 (slot 1) and mboundView8 (slot 8) are held here instead of being passed to the
     * superclass; mboundView1 gets the close click and mboundView8 shows the free-trial drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is built once in the constructor with the source id in its name, and it is
     * attached to its view only on the initial binding pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /* dirty flags:
        0x1L: bPresenter
        0x2L: bPresenter.subscriptionOnly
        0x4L: bPresenter.singleProductSelected
        0x8L: bPresenter.oneTimeProductPrice
        0x10L: bPresenter.subscriptionProductPrice
        0x20L: bPresenter.hasFreeTrial
        0x40L: bPresenter.stayFreeState
        0x80L: bPresenter.loading
        0x100L: initial binding
    */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 25-slot array (indices 0 to 24); views
     * listed in sViewsWithIds go to their mapped slot and the others go to their tag index.
     */
    public ActivityGoPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityGoPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding listens to; the presenter
        // occupies local field 0, as setBPresenter and onFieldChange show.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[3]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (com.brasator.poply.widget.BroadCirclePageIndicator) bindings[21]
            , (androidx.viewpager.widget.ViewPager) bindings[20]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then stores this binding as the root view's tag.
        this.actionFreeVsPremium.setTag(null);
        this.actionGoPremium.setTag(null);
        this.actionOneTimePurchase.setTag(null);
        this.actionPrivacy.setTag(null);
        this.actionStayFree.setTag(null);
        this.actionSubscriptionPurchase.setTag(null);
        this.actionTerms.setTag(null);
        this.checkOneTimeProduct.setTag(null);
        this.checkSubscriptionProduct.setTag(null);
        this.divider.setTag(null);
        this.labelSubscriptionInfo.setTag(null);
        // The two ImageViews are cast from their slots here because this class, not the
        // superclass, keeps them.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.outOneTimeProductPrice.setTag(null);
        this.outSubscriptionProductPrice.setTag(null);
        this.progress.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.brasator.poply.generated.callback.OnClickListener(this, 6);
        // Listener ids are 1 close, 2 and 3 one-time product, 4 and 5 subscription, 6 free vs
        // premium, 7 stay free, 8 privacy and 9 terms; _internalCallbackOnClick maps each one to a
        // presenter call.
        mCallback2 = new com.brasator.poply.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.brasator.poply.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.brasator.poply.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.brasator.poply.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.brasator.poply.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.brasator.poply.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.brasator.poply.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.brasator.poply.generated.callback.OnClickListener(this, 3);
        // invalidateAll replaces the -1 start value with only the initial bit 0x100, which every
        // mask in executeBindings includes, so the first pass sets every bound view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced, because 0x100 alone
                // already makes every block in executeBindings run.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings for a later pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial bit 0x100, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // bPresenter
        if (1 == variableId) {
            setBPresenter((com.brasator.poply.feature.premium.GoPremiumContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBPresenter(@Nullable com.brasator.poply.feature.premium.GoPremiumContract.Presenter BPresenter) {
        // updateRegistration(0, ...) moves the change listener from the old presenter to the new
        // one, so the new presenter's notifications reach onFieldChange as local field 0; a null
        // presenter only unregisters.
        updateRegistration(0, BPresenter);
        this.mBPresenter = BPresenter;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new presenter refreshes all
            // bound values.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the presenter, is the only observed object; notifications for any other
        // index are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBPresenter((com.brasator.poply.feature.premium.GoPremiumContract.Presenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBPresenter(com.brasator.poply.feature.premium.GoPremiumContract.Presenter BPresenter, int fieldId) {
        // Field id 0 means any property may have changed, so the presenter bit 0x1 is set and
        // every bound view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // Each remaining field id sets one bit from the dirty-flag table: 8 subscriptionOnly
            // 0x2, 6 singleProductSelected 0x4, 5 oneTimeProductPrice 0x8, 9
            // subscriptionProductPrice 0x10, 3 hasFreeTrial 0x20, 7 stayFreeState 0x40, 4 loading
            // 0x80.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change that arrives while views are
        // being updated sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps this whole pass on one presenter even if setBPresenter runs
        // at the same time.
        com.brasator.poply.feature.premium.GoPremiumContract.Presenter bPresenter = mBPresenter;
        GoPremiumActivity.StayFreeState bPresenterStayFreeState = null;
        boolean bPresenterStayFreeStateNAN = false;
        boolean bPresenterStayFreeStateNANActionStayFreeTextVisibilityGone = false;
        java.lang.String bPresenterOneTimeProductPrice = null;
        java.lang.String outOneTimeProductPriceText = null;
        boolean bPresenterHasFreeTrial = false;
        java.lang.String bPresenterSubscriptionProductPrice = null;
        java.lang.String outSubscriptionProductPriceText = null;
        boolean bPresenterSingleProductSelected = false;
        Drawable mboundView8Drawable = null;
        java.lang.String labelSubscriptionInfoText = null;
        boolean subscriptionProductSingleChecked = false;
        boolean bPresenterLoading = false;
        boolean actionOneTimePurchaseVisible = false;
        java.lang.String actionGoPremiumOneTimeText = null;
        java.lang.String actionGoPremiumSubscriptionText = null;
        java.lang.String actionGoPremiumText = null;

        // 0x1ff covers the presenter bit, the seven property bits and 0x100. Most masks below join
        // one property bit with 0x1 and 0x100, so that property is read when it changed, when the
        // presenter was replaced, or on the first pass.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Without a presenter the state is null, and null is not NAN, so the stay-free button
            // and the divider get a true visibility flag; with state NAN, NAN == NAN is true and
            // the flag is false.
            if ((dirtyFlags & 0x141L) != 0) {
                // read bPresenter.stayFreeState
                bPresenterStayFreeState = (bPresenter != null) ? bPresenter.getStayFreeState() : null;

                // read bPresenter.stayFreeState == NAN
                bPresenterStayFreeStateNAN = bPresenterStayFreeState == GoPremiumActivity.StayFreeState.NAN;

                // read !(bPresenter.stayFreeState == NAN)
                bPresenterStayFreeStateNANActionStayFreeTextVisibilityGone = !(bPresenterStayFreeStateNAN);
            }
            if ((dirtyFlags & 0x109L) != 0) {
                // read bPresenter.oneTimeProductPrice
                bPresenterOneTimeProductPrice = (bPresenter != null) ? bPresenter.getOneTimeProductPrice() : null;

                // read outOneTimeProductPrice.getResources().getString(@string/go_premium_one_time_product_title, bPresenter.oneTimeProductPrice)
                outOneTimeProductPriceText = outOneTimeProductPrice.getResources().getString(R.string.go_premium_one_time_product_title, bPresenterOneTimeProductPrice);
            }
            // hasFreeTrial falls back to false without a presenter; the value read here also
            // drives the free-trial image visibility near the end.
            if ((dirtyFlags & 0x121L) != 0) {
                // read bPresenter.hasFreeTrial
                bPresenterHasFreeTrial = (bPresenter != null) ? bPresenter.getHasFreeTrial() : false;
                if ((dirtyFlags & 0x8000L) != 0) {
                    if (bPresenterHasFreeTrial) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                // read bPresenter.subscriptionProductPrice
                bPresenterSubscriptionProductPrice = (bPresenter != null) ? bPresenter.getSubscriptionProductPrice() : null;

                // read outSubscriptionProductPrice.getResources().getString(@string/go_premium_subscription_product_title, bPresenter.subscriptionProductPrice)
                outSubscriptionProductPriceText = outSubscriptionProductPrice.getResources().getString(R.string.go_premium_subscription_product_title, bPresenterSubscriptionProductPrice);
            }
            // 0x13d joins every input of the main action button's text: presenter, single
            // selection, both prices and free trial. singleProductSelected is read whenever any of
            // these changed, because it picks which text to build.
            if ((dirtyFlags & 0x13dL) != 0) {
                // read bPresenter.singleProductSelected
                bPresenterSingleProductSelected = (bPresenter != null) ? bPresenter.getSingleProductSelected() : false;
                // Bits above 0x100 are branch markers kept only in this local copy; they record
                // which branch was taken and are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x105L) != 0) {
                    if (bPresenterSingleProductSelected) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // 0x10000 means the one-time button text is needed and 0x8000 means the
                // subscription text is needed; only the chosen text is built below.
                if ((dirtyFlags & 0x13dL) != 0) {
                    if (bPresenterSingleProductSelected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The drawable runs opposite to the flag: picking the single product shows
                // premium_free_trial_unselected, and picking the subscription shows
                // premium_free_trial_selected.
                if ((dirtyFlags & 0x105L) != 0) {
                    // read bPresenter.singleProductSelected ? @drawable/premium_free_trial_unselected : @drawable/premium_free_trial_selected
                    mboundView8Drawable = AppCompatResources.getDrawable(mboundView8.getContext(), (bPresenterSingleProductSelected) ? R.drawable.premium_free_trial_unselected : R.drawable.premium_free_trial_selected);

                    // read bPresenter.singleProductSelected ? @string/go_premium_one_time_purchase_info : @string/go_premium_subscription_info
                    labelSubscriptionInfoText = ((bPresenterSingleProductSelected) ? (labelSubscriptionInfo.getResources().getString(R.string.go_premium_one_time_purchase_info)) : (labelSubscriptionInfo.getResources().getString(R.string.go_premium_subscription_info)));

                    // read !bPresenter.singleProductSelected
                    subscriptionProductSingleChecked = !bPresenterSingleProductSelected;
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // read bPresenter.loading
                bPresenterLoading = (bPresenter != null) ? bPresenter.isLoading() : false;
            }
            // If subscriptionOnly is false, or there is no presenter, the one-time purchase button
            // stays visible.
            if ((dirtyFlags & 0x103L) != 0) {
                // read !bPresenter.subscriptionOnly
                actionOneTimePurchaseVisible = !((bPresenter != null) ? bPresenter.getSubscriptionOnly() : false);
            }
        }
        // This second stage builds only the action-button text picked by the branch bits 0x10000
        // and 0x8000.
        if ((dirtyFlags & 0x18000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0) {
                // read actionGoPremium.getResources().getString(@string/go_premium_one_time_product_title, bPresenter.oneTimeProductPrice)
                java.lang.String oneTimePrice = (bPresenter != null) ? bPresenter.getOneTimeProductPrice() : bPresenterOneTimeProductPrice;
                // The price comes from the presenter when one is set; otherwise the value read
                // earlier is used, and it is then null.
                actionGoPremiumOneTimeText = actionGoPremium.getResources().getString(R.string.go_premium_one_time_product_title, oneTimePrice);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // read bPresenter.hasFreeTrial
                if (bPresenter != null) {
                    // hasFreeTrial is read again because this block can run when 0x121 did not
                    // match (for example only 0x4 was dirty), which leaves the earlier local at
                    // false.
                    bPresenterHasFreeTrial = bPresenter.getHasFreeTrial();
                }
                // A trial marks 0x1000, the try-it text; no trial marks 0x800, the priced
                // subscribe text.
                if (bPresenterHasFreeTrial) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // Example: subscription chosen, no free trial, subscription price p. 0x8000 leads to
        // 0x800, and the button shows go_premium_subscription_subscribe formatted with p.
        if ((dirtyFlags & 0x800L) != 0) {
            // read actionGoPremium.getResources().getString(@string/go_premium_subscription_subscribe, bPresenter.subscriptionProductPrice)
            java.lang.String subscriptionPrice = (bPresenter != null) ? bPresenter.getSubscriptionProductPrice() : bPresenterSubscriptionProductPrice;
            actionGoPremiumSubscriptionText = actionGoPremium.getResources().getString(R.string.go_premium_subscription_subscribe, subscriptionPrice);
        }
        // In the subscription branch, a free trial replaces the priced text with the try-it
        // string. Outside that branch the subscription text is set to null, because the one-time
        // text is used instead.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (bPresenterHasFreeTrial) {
                actionGoPremiumSubscriptionText = actionGoPremium.getResources().getString(R.string.go_premium_subscription_try_it);
            }
        }
        else {
            actionGoPremiumSubscriptionText = null;
        }
        // With singleProductSelected true the button shows the one-time title with the one-time
        // price; otherwise it shows the subscription text built above.
        if ((dirtyFlags & 0x13dL) != 0) {
            // read bPresenter.singleProductSelected ? one time product text : subscription text
            actionGoPremiumText = (bPresenterSingleProductSelected) ? actionGoPremiumOneTimeText : actionGoPremiumSubscriptionText;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners are attached only on the initial pass; later passes skip this block
            // because the listener objects never change.
            this.actionFreeVsPremium.setOnClickListener(mCallback6);
            this.actionOneTimePurchase.setOnClickListener(mCallback2);
            this.actionPrivacy.setOnClickListener(mCallback8);
            this.actionStayFree.setOnClickListener(mCallback7);
            this.actionSubscriptionPurchase.setOnClickListener(mCallback4);
            this.actionTerms.setOnClickListener(mCallback9);
            this.checkOneTimeProduct.setOnClickListener(mCallback3);
            this.checkSubscriptionProduct.setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13dL) != 0) {
            TextViewBindingAdapter.setText(this.actionGoPremium, actionGoPremiumText);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            BindingAdapters.setVisibility(this.actionOneTimePurchase, actionOneTimePurchaseVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // The stay-free button and the divider share one visibility flag, and the state itself
            // is passed to the button for its own display.
            BindingAdapters.setVisibility(this.actionStayFree, bPresenterStayFreeStateNANActionStayFreeTextVisibilityGone);
            BindingAdapters.setStayFreeState(this.actionStayFree, bPresenterStayFreeState);
            BindingAdapters.setVisibility(this.divider, bPresenterStayFreeStateNANActionStayFreeTextVisibilityGone);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The two radio buttons get opposite values, so exactly one of them is checked.
            CompoundButtonBindingAdapter.setChecked(this.checkOneTimeProduct, bPresenterSingleProductSelected);
            CompoundButtonBindingAdapter.setChecked(this.checkSubscriptionProduct, subscriptionProductSingleChecked);
            TextViewBindingAdapter.setText(this.labelSubscriptionInfo, labelSubscriptionInfoText);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, mboundView8Drawable);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // The free-trial image is visible only when the presenter reports a trial; its
            // drawable is set in the 0x105 block above.
            BindingAdapters.setVisibility(this.mboundView8, bPresenterHasFreeTrial);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.outOneTimeProductPrice, outOneTimeProductPriceText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.outSubscriptionProductPrice, outSubscriptionProductPriceText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Progress visibility follows loading, which is false when there is no presenter.
            BindingAdapters.setVisibility(this.progress, bPresenterLoading);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bPresenter
        com.brasator.poply.feature.premium.GoPremiumContract.Presenter bPresenter = mBPresenter;
        // bPresenter != null
        boolean bPresenterJavaLangObjectNull = false;

        // Each case checks for a presenter first, so clicks before setBPresenter, or after it is
        // set to null, do nothing. Ids 2 and 3 both select the one-time product and ids 4 and 5
        // both select the subscription, so each purchase button acts like its radio button.
        switch(sourceId) {
            case 6: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.openFreeVsPremium()
                    bPresenter.openFreeVsPremium();
                }
                break;
            }
            case 2: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.oneTimeSelected()
                    bPresenter.oneTimeSelected();
                }
                break;
            }
            case 9: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.openTermsOfUse()
                    bPresenter.openTermsOfUse();
                }
                break;
            }
            case 5: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.subscriptionSelected()
                    bPresenter.subscriptionSelected();
                }
                break;
            }
            // Id 1 is mboundView1, which closes the premium screen.
            case 1: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.closePremium()
                    bPresenter.closePremium();
                }
                break;
            }
            case 8: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.openPrivacyPolicy()
                    bPresenter.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.subscriptionSelected()
                    bPresenter.subscriptionSelected();
                }
                break;
            }
            // Id 7 is the stay-free button.
            case 7: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.stayFree()
                    bPresenter.stayFree();
                }
                break;
            }
            case 3: {
                // bPresenter != null
                bPresenterJavaLangObjectNull = (bPresenter) != (null);
                if (bPresenterJavaLangObjectNull) {
                    // bPresenter.oneTimeSelected()
                    bPresenter.oneTimeSelected();
                }
                break;
            }
        }
    }
}
