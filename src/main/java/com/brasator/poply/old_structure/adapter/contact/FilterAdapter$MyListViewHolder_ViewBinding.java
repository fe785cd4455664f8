package com.brasator.poply.old_structure.adapter.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasator.poply.R;

/**
 * Binds stroke, listTitle and the root click for a list row. A missing view throws when the row is
 * created.
 */
public class FilterAdapter$MyListViewHolder_ViewBinding implements Unbinder {
    private FilterAdapter.MyListViewHolder target;

    private View view7f09038b;

    @UiThread
    public FilterAdapter$MyListViewHolder_ViewBinding(final FilterAdapter.MyListViewHolder target, View source) {
        this.target = target;

        View view;
        target.stroke = Utils.findRequiredView(source, R.id.stroke, "field 'stroke'");
        target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'listTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.root, "method 'onClickedContact'");
        view7f09038b = view;
        // Debounced, so a second tap in the same frame is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedContact();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterAdapter.MyListViewHolder target = this.target;
        // One-shot: the first call clears target, and a further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stroke = null;
        target.listTitle = null;

        // Detaching the listener releases the holder from the root view.
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
