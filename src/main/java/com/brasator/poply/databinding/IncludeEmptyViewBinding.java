/*
 * Binds the include_empty_view layout: a FrameLayout root with one required TextView. With a
 * single lookup, bind checks it directly without a labelled block and throws a
 * NullPointerException naming empty_text if it is absent.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class IncludeEmptyViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout emptyView;

    private IncludeEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText,
            @NonNull FrameLayout emptyView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. Attaching happens in addView, which fails on a
        // null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEmptyViewBinding bind(@NonNull View rootView) {
        TextView emptyText = rootView.findViewById(R.id.empty_text);
        if (emptyText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.empty_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This is the same object later passed as rootView, so the emptyView field and getRoot
        // return the same frame. The cast throws ClassCastException if the root is not a
        // FrameLayout.
        FrameLayout emptyView = (FrameLayout) rootView;

        return new IncludeEmptyViewBinding((FrameLayout) rootView, emptyText, emptyView);
    }
}
