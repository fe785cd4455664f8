/*
 * Gives typed, ready-made references to the views of the global_search layout: the back and clear
 * icons, the text input and the containers around them. Each inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required child by ID and stops at the first one
 * missing, throwing with that view's resource name. Once built, a binding never changes, and its
 * fields point into the tree returned by getRoot.
 */
package com.brasator.poply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brasator.poply.R;

public final class GlobalSearchBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView globalSearchBack;

    @NonNull
    public final ImageView globalSearchClearInput;

    @NonNull
    public final EditText globalSearchInput;

    @NonNull
    public final CardView globalSearchRootContainer;

    @NonNull
    public final LinearLayout globalSearchTopContainer;

    /**
     * This is the same object as rootView, because bind fills both from one cast of the root, so
     * the root frame is reachable under a public name too.
     */
    @NonNull
    public final FrameLayout searchContainer;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * that no view is null.
     */
    private GlobalSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView globalSearchBack,
            @NonNull ImageView globalSearchClearInput, @NonNull EditText globalSearchInput,
            @NonNull CardView globalSearchRootContainer,
            @NonNull LinearLayout globalSearchTopContainer, @NonNull FrameLayout searchContainer) {
        this.rootView = rootView;
        this.globalSearchBack = globalSearchBack;
        this.globalSearchClearInput = globalSearchClearInput;
        this.globalSearchInput = globalSearchInput;
        this.globalSearchRootContainer = globalSearchRootContainer;
        this.globalSearchTopContainer = globalSearchTopContainer;
        this.searchContainer = searchContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container, and the caller must add the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent's type without adding the view. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.global_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GlobalSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its ID to id before searching, so breaking out of this block leaves id
        // naming the first required view that was not found, in the order below.
        missingId: {
            id = R.id.global_search_back;
            // findViewById searches rootView and its descendants. The result is cast to ImageView
            // on assignment, so a view of another class under this ID throws ClassCastException
            // rather than breaking out.
            ImageView globalSearchBack = rootView.findViewById(id);
            if (globalSearchBack == null) {
                break missingId;
            }

            id = R.id.global_search_clear_input;
            ImageView globalSearchClearInput = rootView.findViewById(id);
            if (globalSearchClearInput == null) {
                break missingId;
            }

            id = R.id.global_search_input;
            EditText globalSearchInput = rootView.findViewById(id);
            if (globalSearchInput == null) {
                break missingId;
            }

            id = R.id.global_search_root_container;
            CardView globalSearchRootContainer = rootView.findViewById(id);
            if (globalSearchRootContainer == null) {
                break missingId;
            }

            id = R.id.global_search_top_container;
            LinearLayout globalSearchTopContainer = rootView.findViewById(id);
            if (globalSearchTopContainer == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a FrameLayout. It runs only
            // after all five lookups have succeeded.
            FrameLayout searchContainer = (FrameLayout) rootView;

            return new GlobalSearchBinding((FrameLayout) rootView, globalSearchBack,
                    globalSearchClearInput, globalSearchInput, globalSearchRootContainer,
                    globalSearchTopContainer, searchContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
