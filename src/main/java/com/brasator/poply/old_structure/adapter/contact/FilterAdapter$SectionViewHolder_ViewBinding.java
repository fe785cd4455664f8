package com.brasator.poply.old_structure.adapter.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brasator.poply.R;

/**
 * Binds only the section title; there is no click handler to detach.
 */
public class FilterAdapter$SectionViewHolder_ViewBinding implements Unbinder {
    private FilterAdapter.SectionViewHolder target;

    @UiThread
    public FilterAdapter$SectionViewHolder_ViewBinding(FilterAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAdapter.SectionViewHolder target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
    }
}
