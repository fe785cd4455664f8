/*
 * Gives typed access to a release-notes layout through the data binding runtime. The public
 * constructor has mapBindings walk the view tree into a three-slot array, and the private
 * constructor passes the button, root layout and text view from that array to the superclass. The
 * mDirtyFlags field starts with every bit set and records pending work. invalidateAll sets the
 * flag and requests a rebind, hasPendingBindings reads it, and executeBindings only clears it,
 * because nothing here is bound to a variable.
 */
package com.brasator.poply.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.brasator.poply.R;

public class ActivityReleaseNotesBindingImpl extends ActivityReleaseNotesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values 1 and 2 are indexes into the bindings array that the private constructor
        // casts, and index 0 holds the root, so changing a number here makes a wrong view land in
        // a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.out_markdown_notes, 1);
        sViewsWithIds.put(R.id.action_continue, 2);
    }

    public ActivityReleaseNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root at index 0 plus the two id-mapped views, so it must stay one
        // more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityReleaseNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.background.setTag(null);
        // setRootTag links this binding to the root view, so the runtime can later find the
        // binding from the view.
        setRootTag(root);
        // This runs last, after the superclass has its view references, so the first rebind it
        // schedules sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and writing it under the lock keeps it ordered with the
                // clearing in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-bits initial value set
            // before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll uses. An invalidation
            // that arrives afterwards therefore leaves a pending flag and its own rebind request.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
